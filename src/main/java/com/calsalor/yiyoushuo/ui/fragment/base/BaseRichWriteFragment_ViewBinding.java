/*
 * Connects BaseRichWriteFragment's richEditor, btnImg and btnBold fields to views found in a
 * source view. Clicks on the two buttons go to onAddImageClick and onBoldClick through debouncing
 * listeners. unbind reverses this, clearing the fields, the listeners and the stored target, and
 * may run only once.
 */
package com.calsalor.yiyoushuo.ui.fragment.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.view.TabButton;
import com.github.yedaxia.richeditor.RichTextEditor;
import com.ixingfei.helper.ftxd.R;

public class BaseRichWriteFragment_ViewBinding<T extends BaseRichWriteFragment> implements Unbinder {
    protected T target;
    private View imgButtonView;
    private View boldButtonView;

    @UiThread
    public BaseRichWriteFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing from source or the view has
        // the wrong type.
        target.richEditor = Utils.findRequiredViewAsType(source, R.id.rich_editor, "field 'richEditor'", RichTextEditor.class);

        View imgButton = Utils.findRequiredView(source, R.id.rich_editor_btn_img, "field 'btnImg' and method 'onAddImageClick'");
        target.btnImg = Utils.castView(imgButton, R.id.rich_editor_btn_img, "field 'btnImg'", TabButton.class);
        // The button views are kept so unbind can clear their listeners after the target's fields
        // are nulled.
        imgButtonView = imgButton;
        imgButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAddImageClick(clickedView);
            }
        });

        View boldButton = Utils.findRequiredView(source, R.id.rich_editor_btn_bold, "field 'btnBold' and method 'onBoldClick'");
        target.btnBold = Utils.castView(boldButton, R.id.rich_editor_btn_bold, "field 'btnBold'", TabButton.class);
        boldButtonView = boldButton;
        boldButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBoldClick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.richEditor = null;
        target.btnImg = null;
        target.btnBold = null;

        imgButtonView.setOnClickListener(null);
        imgButtonView = null;

        boldButtonView.setOnClickListener(null);
        boldButtonView = null;

        this.target = null;
    }
}
