/*
 * Binds the four view fields of a GuideWindow.LayoutGuide to children of a source view by id, and
 * clears them again in unbind. Construction throws if any id is missing or a view has the wrong
 * type. Unbind may run only once, because it nulls target.
 */
package com.calsalor.yiyoushuo.business.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.view.HorizontalDotView;
import com.ixingfei.helper.ftxd.R;

public class GuideWindow$LayoutGuide_ViewBinding<T extends GuideWindow.LayoutGuide> implements Unbinder {
    protected T target;

    @UiThread
    public GuideWindow$LayoutGuide_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name is used in the exception message if the view is absent or of
        // another type.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
        target.btnStartMain = Utils.findRequiredViewAsType(source, R.id.btn_start_main, "field 'btnStartMain'", Button.class);
        target.vDots = Utils.findRequiredViewAsType(source, R.id.v_dots, "field 'vDots'", HorizontalDotView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivPic = null;
        target.ivTip = null;
        target.btnStartMain = null;
        target.vDots = null;

        // Dropping the reference marks the binding as cleared for the check above.
        this.target = null;
    }
}
