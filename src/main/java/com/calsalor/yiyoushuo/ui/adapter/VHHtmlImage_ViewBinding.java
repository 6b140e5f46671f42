/*
 * Binds VHHtmlImage's image view and routes its clicks to onImageClick through a debouncing
 * listener, then undoes both on unbind. The view is looked up once and kept in clickView, so
 * unbind can detach the listener from that same view after nulling the holder's field; a second
 * unbind throws.
 */
package com.calsalor.yiyoushuo.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class VHHtmlImage_ViewBinding<T extends VHHtmlImage> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View clickView;

    @UiThread
    public VHHtmlImage_ViewBinding(T target, View source) {
        this.target = target;

        // One lookup serves both the field and the click handler; castView then checks the class.
        View clickView = Utils.findRequiredView(source, R.id.iv_html_img, "field 'ivHtmlImg' and method 'onImageClick'");
        target.ivHtmlImg = Utils.castView(clickView, R.id.iv_html_img, "field 'ivHtmlImg'", ImageView.class);
        this.clickView = clickView;
        // Debounced, so rapid repeat taps do not each open the browser.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImageClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind fails here, before clickView, which is already null by then, would be
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHtmlImg = null;
        // Removing the listener ends the anonymous listener's hold on target.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
