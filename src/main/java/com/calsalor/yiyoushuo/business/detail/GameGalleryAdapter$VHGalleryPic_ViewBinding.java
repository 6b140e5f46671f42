/*
 * Binds the gallery picture holder: iv_screen becomes ivScreen, and its clicks reach onImageClick
 * through a debouncing listener. screenView is kept so unbind can remove that listener. unbind
 * nulls the field and the target, and a second call throws.
 */
package com.calsalor.yiyoushuo.business.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class GameGalleryAdapter$VHGalleryPic_ViewBinding<T extends GameGalleryAdapter.VHGalleryPic> implements Unbinder {
    protected T target;
    private View screenView;

    @UiThread
    public GameGalleryAdapter$VHGalleryPic_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_screen, "field 'ivScreen' and method 'onImageClick'");
        target.ivScreen = Utils.castView(view, R.id.iv_screen, "field 'ivScreen'", ImageView.class);
        screenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImageClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ivScreen = null;
        // The listener holds the holder, so it is removed before the view reference is dropped.
        this.screenView.setOnClickListener(null);
        this.screenView = null;
        this.target = null;
    }
}
