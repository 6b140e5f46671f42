/*
 * Connects an ADDialogFragment to its inflated layout: the constructor finds the close button, ad
 * image and root view by ID, stores them in the fragment's package-visible fields, and routes
 * clicks on the button and image to onCloseClick and onIVClick through debouncing listeners.
 * unbind undoes all of this and can run only once per binding.
 */
package com.calsalor.yiyoushuo.ui.fragment.launch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class ADDialogFragment_ViewBinding<T extends ADDialogFragment> implements Unbinder {
    protected T target;

    private View adImageView;

    private View closeButtonView;

    @UiThread
    public ADDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;

        // findRequiredView fails with the quoted field and method names when the layout lacks this
        // ID, so a missing view shows up at bind time.
        view = Utils.findRequiredView(source, R.id.btn_close_dialog_ad, "field 'mBtnClose' and method 'onCloseClick'");
        target.mBtnClose = Utils.castView(view, R.id.btn_close_dialog_ad, "field 'mBtnClose'", Button.class);
        closeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_dialog_ad, "field 'mImageView' and method 'onIVClick'");
        target.mImageView = Utils.castView(view, R.id.iv_dialog_ad, "field 'mImageView'", ImageView.class);
        adImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIVClick();
            }
        });

        target.mRootView = Utils.findRequiredView(source, R.id.ly_root_ad_dialog, "field 'mRootView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The first unbind nulls target last, so a second call finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBtnClose = null;
        target.mImageView = null;
        target.mRootView = null;

        // Removing the listeners drops the views' path back to the target through the click
        // callbacks.
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;

        adImageView.setOnClickListener(null);
        adImageView = null;

        this.target = null;
    }
}
