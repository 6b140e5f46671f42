/*
 * Connects SNSLoginFragment's annotated fields and handlers to the views under a given root. The
 * constructor looks each view up by id, stores it in the fragment, and installs text watchers and
 * click listeners that forward to telPhoneChange, verifyCodeChange, onClickVerifyCode,
 * onClickLogin and onClickCancel. It keeps its own reference to every view it put a listener on,
 * so unbind can detach exactly those listeners and null the fragment's fields. unbind may run only
 * once per binding.
 */
package com.calsalor.yiyoushuo.business.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.layout.LineLinearLayout;
import com.ixingfei.helper.ftxd.R;

public class SNSLoginFragment_ViewBinding<T extends SNSLoginFragment> implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * These views and watchers are kept only so unbind can remove the listeners added here.
   */
  private View telNumberView;
  private TextWatcher telNumberWatcher;
  private View verifyCodeInputView;
  private TextWatcher verifyCodeWatcher;
  private View verifyCodeButtonView;
  private View confirmButtonView;
  private View cancelButtonView;

  @UiThread
  public SNSLoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.et_tel_number, "field 'mEtTelNumber' and method 'telPhoneChange'");
    target.mEtTelNumber = Utils.castView(view, R.id.et_tel_number, "field 'mEtTelNumber'", EditText.class);
    telNumberView = view;
    // Only afterTextChanged forwards, which matches the AFTER_TEXT_CHANGED callback requested on
    // telPhoneChange; the other two methods stay empty.
    telNumberWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.telPhoneChange(editable);
      }
    };
    ((TextView) view).addTextChangedListener(telNumberWatcher);
    target.mLlLoginPhoneContainer = Utils.findRequiredViewAsType(source, R.id.ll_login_phone_container, "field 'mLlLoginPhoneContainer'", LineLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_verify_code, "field 'mEtVerifyCode' and method 'verifyCodeChange'");
    target.mEtVerifyCode = Utils.castView(view, R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
    verifyCodeInputView = view;
    verifyCodeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.verifyCodeChange(editable);
      }
    };
    ((TextView) view).addTextChangedListener(verifyCodeWatcher);
    view = Utils.findRequiredView(source, R.id.bt_verify_code, "field 'mBtVerifyCode' and method 'onClickVerifyCode'");
    target.mBtVerifyCode = Utils.castView(view, R.id.bt_verify_code, "field 'mBtVerifyCode'", Button.class);
    verifyCodeButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVerifyCode(v);
      }
    });
    target.mLlVerifyCodeContainer = Utils.findRequiredViewAsType(source, R.id.ll_verify_code_container, "field 'mLlVerifyCodeContainer'", LineLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'onClickLogin'");
    target.mBtConfirm = Utils.castView(view, R.id.bt_confirm, "field 'mBtConfirm'", Button.class);
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLogin(v);
      }
    });
    target.mLoginTip = Utils.findRequiredViewAsType(source, R.id.tv_login_tip, "field 'mLoginTip'", TextView.class);
    // The cancel button has no field in the fragment, so only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onClickCancel'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing listener views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mEtTelNumber = null;
    target.mLlLoginPhoneContainer = null;
    target.mEtVerifyCode = null;
    target.mBtVerifyCode = null;
    target.mLlVerifyCodeContainer = null;
    target.mBtConfirm = null;
    target.mLoginTip = null;

    ((TextView) telNumberView).removeTextChangedListener(telNumberWatcher);
    telNumberWatcher = null;
    telNumberView = null;
    ((TextView) verifyCodeInputView).removeTextChangedListener(verifyCodeWatcher);
    verifyCodeWatcher = null;
    verifyCodeInputView = null;
    verifyCodeButtonView.setOnClickListener(null);
    verifyCodeButtonView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;

    // Clearing target last marks the binding as released.
    this.target = null;
  }
}
