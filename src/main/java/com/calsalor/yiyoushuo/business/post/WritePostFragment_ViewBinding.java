/*
 * Fills WritePostFragment's @BindView fields from the inflated view on top of what the base
 * binding assigns; unbind() clears them again, so the fragment keeps no view references
 * afterwards.
 */
package com.calsalor.yiyoushuo.business.post;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.ui.fragment.base.BaseRichWriteFragment_ViewBinding;
import com.calsalor.yiyoushuo.widget.view.CompatTextView;
import com.ixingfei.helper.ftxd.R;

public class WritePostFragment_ViewBinding<T extends WritePostFragment> extends BaseRichWriteFragment_ViewBinding<T> {
  @UiThread
  public WritePostFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup names its field in the failure message, so a missing id or a view of the wrong
    // class fails here rather than at first use.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.write_post_title, "field 'etTitle'", EditText.class);
    target.mTargetIcon = Utils.findRequiredViewAsType(source, R.id.write_post_target_icon, "field 'mTargetIcon'", ImageView.class);
    target.mTargetName = Utils.findRequiredViewAsType(source, R.id.write_post_target_name, "field 'mTargetName'", TextView.class);
    target.mSelectTip = Utils.findRequiredViewAsType(source, R.id.write_post_select_tip, "field 'mSelectTip'", CompatTextView.class);
    target.mSelectContainer = Utils.findRequiredView(source, R.id.write_post_select_container, "field 'mSelectContainer'");
  }

  @Override
  public void unbind() {
    // target is read before super.unbind() so that the local still points at the fragment for the
    // nulling below.
    T target = this.target;

    super.unbind();

    target.etTitle = null;
    target.mTargetIcon = null;
    target.mTargetName = null;
    target.mSelectTip = null;
    target.mSelectContainer = null;
  }
}
