/*
 * Binds WriteGameCommentFragment's four header views (avatar, grade text, rating layout, grade
 * label) from the inflated layout after the base binding runs. It clears those fields again on
 * unbind.
 */
package com.calsalor.yiyoushuo.business.comment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.ui.fragment.base.BaseRichWriteFragment_ViewBinding;
import com.calsalor.yiyoushuo.widget.RatingLayout;
import com.ixingfei.helper.ftxd.R;

public class WriteGameCommentFragment_ViewBinding<T extends WriteGameCommentFragment> extends BaseRichWriteFragment_ViewBinding<T> {
    @UiThread
    public WriteGameCommentFragment_ViewBinding(final T target, View source) {
        // The base class binds its own fields first, so the base editor views are ready before
        // these are assigned.
        super(target, source);
        // findRequiredViewAsType fails if the id is missing or the view has the wrong type. The
        // quoted field name appears in that error.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
        target.prbGrade = Utils.findRequiredViewAsType(source, R.id.prb_grade, "field 'prbGrade'", RatingLayout.class);
        target.tvGradeDesc = Utils.findRequiredViewAsType(source, R.id.tv_grade_desc, "field 'tvGradeDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local before super.unbind, so the clearing below does not rely
        // on the field after the base unbind.
        T target = this.target;
        super.unbind();
        // Clearing the fields leaves the fragment holding no views after unbinding.
        target.ivAvatar = null;
        target.tvGrade = null;
        target.prbGrade = null;
        target.tvGradeDesc = null;
    }
}
