/*
 * Connects the four view fields of VHHtmlCommentUser to their views in an inflated header row, and
 * nulls them again on unbind. The holder reference is dropped before the fields are cleared, and a
 * second unbind throws.
 */
package com.calsalor.yiyoushuo.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class VHHtmlCommentUser_ViewBinding<T extends VHHtmlCommentUser> implements Unbinder {
    /**
     * Null once unbind has run; that is the marker for an already cleared binding.
     */
    protected T target;

    @UiThread
    public VHHtmlCommentUser_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view is of another class.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvUserLevel =
                Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tvUserLevel'", TextView.class);
        target.ivGender =
                Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These mirror the four assignments in the constructor.
        target.ivAvatar = null;
        target.tvName = null;
        target.tvUserLevel = null;
        target.ivGender = null;
    }
}
