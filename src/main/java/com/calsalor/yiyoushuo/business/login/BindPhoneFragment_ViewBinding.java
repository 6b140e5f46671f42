/*
 * Connects the phone-binding dialog's layout to BindPhoneFragment. The two inputs and the code
 * button go into its fields, and three views get debounced clicks that call getVerifyCode,
 * verifyPhoneAndCode and closeBindPhoneDialog. unbind nulls the fields, detaches the listeners,
 * and throws if called a second time.
 */
package com.calsalor.yiyoushuo.business.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class BindPhoneFragment_ViewBinding<T extends BindPhoneFragment> implements Unbinder {
    protected T target;

    /**
     * Clickable views kept only so unbind can detach their listeners.
     */
    private View codeButtonView;
    private View containerView;
    private View closeView;

    @UiThread
    public BindPhoneFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mPhoneNumberInput = Utils.findRequiredViewAsType(source, R.id.bind_phone_number, "field 'mPhoneNumberInput'", EditText.class);
        target.mVerifyCodeInput = Utils.findRequiredViewAsType(source, R.id.bind_verify_code, "field 'mVerifyCodeInput'", EditText.class);
        // The code button is both a field and a click target. It is found as a plain View, kept
        // for unbind, and cast separately into mGetCodeBtn.
        View codeButtonView = Utils.findRequiredView(source, R.id.bind_get_code, "field 'mGetCodeBtn' and method 'getVerifyCode'");
        target.mGetCodeBtn = Utils.castView(codeButtonView, R.id.bind_get_code, "field 'mGetCodeBtn'", TextView.class);
        this.codeButtonView = codeButtonView;
        codeButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getVerifyCode();
            }
        });

        // The container and close views have no field on the fragment; they are bound only for
        // their click handlers.
        View containerView = Utils.findRequiredView(source, R.id.bind_phone_btn_container, "method 'verifyPhoneAndCode'");
        this.containerView = containerView;
        containerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.verifyPhoneAndCode();
            }
        });

        View closeView = Utils.findRequiredView(source, R.id.bind_phone_close_btn, "method 'closeBindPhoneDialog'");
        this.closeView = closeView;
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeBindPhoneDialog();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of this method, so a second unbind fails here instead of
        // reaching the cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPhoneNumberInput = null;
        target.mVerifyCodeInput = null;
        target.mGetCodeBtn = null;

        this.codeButtonView.setOnClickListener(null);
        this.codeButtonView = null;

        this.containerView.setOnClickListener(null);
        this.containerView = null;

        this.closeView.setOnClickListener(null);
        this.closeView = null;

        this.target = null;
    }
}
