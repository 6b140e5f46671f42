/*
 * Binds the two ViewStub fields of a PermissionWindow to views found by id in source, and fails
 * during construction if either is missing or not a ViewStub. unbind nulls both fields and the
 * target.
 */
package com.calsalor.yiyoushuo.business.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class PermissionWindow_ViewBinding<T extends PermissionWindow> implements Unbinder {
    protected T target;

    @UiThread
    public PermissionWindow_ViewBinding(T target, View source) {
        this.target = target;

        target.mPermissionRequestVS = Utils.findRequiredViewAsType(source, R.id.permission_permission_request_vs, "field 'mPermissionRequestVS'", ViewStub.class);
        target.mPermissionSettingVS = Utils.findRequiredViewAsType(source, R.id.permission_permission_setting_vs, "field 'mPermissionSettingVS'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would find target already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPermissionRequestVS = null;
        target.mPermissionSettingVS = null;

        // Clearing target is what makes any later unbind throw.
        this.target = null;
    }
}
