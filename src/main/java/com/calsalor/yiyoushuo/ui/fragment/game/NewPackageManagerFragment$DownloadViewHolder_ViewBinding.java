/*
 * Wires the row views of a download list holder to its fields and clears them again. The
 * constructor looks up each view by id in the inflated row and stores it on the holder. unbind
 * nulls the same twelve fields and drops the holder reference, so a binding can be cleared only
 * once.
 */
package com.calsalor.yiyoushuo.ui.fragment.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.view.ProgressTextView;
import com.ixingfei.helper.ftxd.R;

import me.grantland.widget.AutofitTextView;

public class NewPackageManagerFragment$DownloadViewHolder_ViewBinding<T extends NewPackageManagerFragment.DownloadViewHolder> implements Unbinder {
    /**
     * The holder whose fields are filled. unbind sets it to null, and that is how a second unbind
     * is detected.
     */
    protected T target;

    @UiThread
    public NewPackageManagerFragment$DownloadViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is absent or the view
        // is not of the given class, so a layout missing any of these ids fails at bind time.
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", AutofitTextView.class);
        target.mTvOldVersion = Utils.findRequiredViewAsType(source, R.id.tv_old_version, "field 'mTvOldVersion'", TextView.class);
        target.mTvNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'mTvNewVersion'", TextView.class);
        target.mLlUpdateContainer = Utils.findRequiredViewAsType(source, R.id.ll_update_container, "field 'mLlUpdateContainer'", LinearLayout.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
        target.mPbDownload = Utils.findRequiredViewAsType(source, R.id.pb_download, "field 'mPbDownload'", ProgressBar.class);
        target.mMidLayout = Utils.findRequiredViewAsType(source, R.id.mid_layout, "field 'mMidLayout'", RelativeLayout.class);
        target.mCbPackage = Utils.findRequiredViewAsType(source, R.id.cb_package, "field 'mCbPackage'", CheckBox.class);
        target.mTvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'mTvDownload'", ProgressTextView.class);
        target.mGameItemLayout = Utils.findRequiredViewAsType(source, R.id.game_item_layout, "field 'mGameItemLayout'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws rather than quietly succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvIcon = null;
        target.mTvName = null;
        target.mTvOldVersion = null;
        target.mTvNewVersion = null;
        target.mLlUpdateContainer = null;
        target.mTvDesc = null;
        target.mTvSize = null;
        target.mPbDownload = null;
        target.mMidLayout = null;
        target.mCbPackage = null;
        target.mTvDownload = null;
        target.mGameItemLayout = null;

        this.target = null;
    }
}
