/*
 * Binds VHHtmlParagraph's single text field to its view in an inflated row and nulls it on unbind.
 * The holder reference is cleared first, and a second unbind throws.
 */
package com.calsalor.yiyoushuo.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class VHHtmlParagraph_ViewBinding<T extends VHHtmlParagraph> implements Unbinder {
    protected T target;

    @UiThread
    public VHHtmlParagraph_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the row has no such id or the view is not a TextView.
        target.tvParagraph =
                Utils.findRequiredViewAsType(source, R.id.tv_html_paragraph, "field 'tvParagraph'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind is caught here and fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvParagraph = null;
    }
}
