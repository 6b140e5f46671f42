/*
 * Assigns PostDetailHV's WebView field from the view with id webview under the given root, and
 * nulls it on unbind. A missing or mistyped view makes the lookup throw, and a second unbind
 * throws IllegalStateException.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class PostDetailHV_ViewBinding<T extends PostDetailHV> implements Unbinder{

    protected T target;

    @UiThread
    public PostDetailHV_ViewBinding(T target, View source) {
        this.target = target;
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.webView = null;
        this.target = null;
    }
}
