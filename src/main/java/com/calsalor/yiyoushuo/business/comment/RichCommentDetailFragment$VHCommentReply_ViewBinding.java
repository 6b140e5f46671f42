/*
 * Binds a reply row holder to its inflated view. Each required view is looked up by id and cast
 * into the holder's fields, and the avatar, name and content views get click listeners that
 * forward to the holder's onUserClick or onAnswerClick. The three clickable views are also kept in
 * this binding so that unbind can detach their listeners after clearing the holder fields. A
 * binding can be unbound once; target becomes null at the end, and a second unbind throws.
 */
package com.calsalor.yiyoushuo.business.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

/**
 * 回复
 */
public class RichCommentDetailFragment$VHCommentReply_ViewBinding<T extends RichCommentDetailFragment.VHCommentReply> implements Unbinder {
    protected T target;

    private View ivAvatarView;

    private View tvNameView;

    private View tvContentView;

    @UiThread
    public RichCommentDetailFragment$VHCommentReply_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The view is looked up once and serves both as the field value and as the click source,
        // so the lookup message names both the field and the method.
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onUserClick'");
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        ivAvatarView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not call
        // onUserClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUserClick(p0);
            }
        });

        target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onUserClick'");
        target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
        tvNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUserClick(p0);
            }
        });

        target.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tvUserLevel'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'onAnswerClick'");
        target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
        tvContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAnswerClick(p0);
            }
        });

        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.ivAvatar = null;
        target.ivGender = null;
        target.tvName = null;
        target.tvUserLevel = null;
        target.tvContent = null;
        target.tvTime = null;

        // Listeners are removed before the references are dropped, so the views stop holding the
        // anonymous listeners, which capture target.
        ivAvatarView.setOnClickListener(null);
        ivAvatarView = null;

        tvNameView.setOnClickListener(null);
        tvNameView = null;

        tvContentView.setOnClickListener(null);
        tvContentView = null;

        this.target = null;
    }
}
