/*
 * Connects TribeSettingFragment's annotated fields and click handlers to its inflated layout, and
 * later undoes that. The constructor finds each required view by id and casts it into the target's
 * field. For four views it keeps a reference and installs a debouncing click listener that calls
 * the matching target method. unbind clears the fields and listeners and drops the target, so a
 * second call throws IllegalStateException.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.view.SingleLineTagLayout;
import com.ixingfei.helper.ftxd.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class TribeSettingFragment_ViewBinding<T extends TribeSettingFragment> implements Unbinder {
    /**
     * Set to null by unbind; that null is what unbind checks to reject a repeat call.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listeners from these views.
     */
    private View avatarView;
    private View countView;
    private View joinView;
    private View clearView;

    @UiThread
    public TribeSettingFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        // The view is found once and then cast, because it is both a field and a click source; the
        // description string appears in the error if the view is missing or of the wrong type.
        View view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onClickUser'");
        target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", QMUIRadiusImageView.class);
        avatarView = view;
        // The debouncing listener drops rapid repeat taps so onClickUser is not run several times
        // at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickUser(p0);
            }
        });
        target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
        target.mUserContainer = Utils.findRequiredViewAsType(source, R.id.user_container, "field 'mUserContainer'", SingleLineTagLayout.class);
        target.mFlTagContainer = Utils.findRequiredViewAsType(source, R.id.fl_tag, "field 'mFlTagContainer'", SingleLineTagLayout.class);
        target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_count, "field 'mTvCount' and method 'onClickCount'");
        target.mTvCount = Utils.castView(view, R.id.tv_count, "field 'mTvCount'", TextView.class);
        countView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCount(p0);
            }
        });
        target.mSbMsgOpen = Utils.findRequiredViewAsType(source, R.id.sb_msg_open, "field 'mSbMsgOpen'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.bt_join, "field 'mBtJoin' and method 'onClickJoin'");
        target.mBtJoin = Utils.castView(view, R.id.bt_join, "field 'mBtJoin'", Button.class);
        joinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickJoin(p0);
            }
        });
        target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
        target.mTvJoinTime = Utils.findRequiredViewAsType(source, R.id.tv_join_time, "field 'mTvJoinTime'", TextView.class);

        // tv_clear has no field, only a click handler, so clearView is its only reference.
        view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClickClear'");
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClear(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clears every bound field so the fragment keeps no reference to the destroyed views.
        target.mIvIcon = null;
        target.mTvName = null;
        target.mTvDesc = null;
        target.mIvAvatar = null;
        target.mTvLabel = null;
        target.mUserContainer = null;
        target.mFlTagContainer = null;
        target.mIvArrow = null;
        target.mTvCount = null;
        target.mSbMsgOpen = null;
        target.mBtJoin = null;
        target.mTvCreateTime = null;
        target.mTvJoinTime = null;

        // Listeners are removed before the saved views are dropped, so those views can no longer
        // call into the target.
        avatarView.setOnClickListener(null);
        avatarView = null;
        countView.setOnClickListener(null);
        countView = null;
        joinView.setOnClickListener(null);
        joinView = null;
        clearView.setOnClickListener(null);
        clearView = null;

        this.target = null;
    }
}
