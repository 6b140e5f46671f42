/*
 * Full-screen login dialog that collects a phone number and SMS code and renders what its
 * presenter reports back. onAttach builds the SNSLoginPresenterImpl and resolves colors before
 * onCreateDialog inflates the layout, so the text-change handlers can already query the presenter.
 * Text watchers recolor each input's underline and enable the code and confirm buttons, and button
 * clicks hand the field texts to the presenter. Dismissal is forwarded to a listening parent
 * fragment or host activity, and onDestroy cancels the presenter's countdown.
 */
package com.calsalor.yiyoushuo.business.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.calsalor.yiyoushuo.activity.ComplementUserInfoActivity;
import com.calsalor.yiyoushuo.app.utils.KeyboardUtils;
import com.calsalor.yiyoushuo.data.remote.api.UserServiceImpl;
import com.calsalor.yiyoushuo.util.AppResources;
import com.calsalor.yiyoushuo.util.PhoneUtils;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.calsalor.yiyoushuo.widget.ColorUtils;
import com.calsalor.yiyoushuo.widget.layout.LineLinearLayout;
import com.ixingfei.helper.ftxd.R;
import com.umeng.socialize.UMShareAPI;

public class SNSLoginFragment extends DialogFragment implements SNSLoginContract.SNSLoginView {

    @BindView(R.id.et_tel_number)
    EditText mEtTelNumber;
    @BindView(R.id.ll_login_phone_container)
    LineLinearLayout mLlLoginPhoneContainer;
    @BindView(R.id.et_verify_code)
    EditText mEtVerifyCode;
    @BindView(R.id.bt_verify_code)
    Button mBtVerifyCode;
    @BindView(R.id.ll_verify_code_container)
    LineLinearLayout mLlVerifyCodeContainer;
    @BindView(R.id.bt_confirm)
    Button mBtConfirm;
    @BindView(R.id.tv_login_tip)
    TextView mLoginTip;

    private SNSLoginContract.SNSLoginPresenter presenter;

    /**
     * 验证码倒计时的颜色
     */
    private int countdownTextColor;
    /**
     * Host activity captured in onAttach. It is the Context for toasts and for the next screen,
     * and every dismissal here first checks isFinishing on it.
     */
    private Activity activity;

    /**
     * Records which of the two inputs has focus so hideKeyboard knows which view to close the
     * keyboard from. Losing focus clears the record only if that view was the recorded one, so a
     * focus handoff in either order leaves the newly focused view stored.
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                focusedView = v;
            } else {
                if (focusedView == v) {
                    focusedView = null;
                }
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the context is an Activity; the cast throws ClassCastException otherwise.
        activity = (Activity) context;
        // The presenter keeps this fragment as its view and casts it back to Fragment for its
        // request callbacks.
        presenter = new SNSLoginPresenterImpl(this, new UserServiceImpl(), UMShareAPI.get(activity));

        // Colors are read once here; telPhoneChange and verifyCodeChange choose between the valid
        // and invalid line colors and the enabled and disabled text colors.
        validLineColor = ContextCompat.getColor(context, R.color.new_text_black);
        invalidLineColor = ContextCompat.getColor(context, R.color.split_line);
        disabledTextColor = ContextCompat.getColor(context, R.color.white);
        enabledTextColor = ContextCompat.getColor(context, R.color.new_text_black);
        countdownTextColor = ContextCompat.getColor(context, R.color.new_text_grey);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Notifies a listening parent fragment first, then the host activity. SnsLoginActivity is
        // such a listener and finishes itself, so closing the dialog closes that screen.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) parentFragment).onDismiss(dialog);
        }
        FragmentActivity parentAct = getActivity();
        if (parentAct != null && parentAct instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) parentAct).onDismiss(dialog);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.AppTheme_SNSDialog);
        View root = dialog.getLayoutInflater().inflate(R.layout.frag_sns_login, null, false);
        // Binding must come before the lines below touch mLoginTip and the inputs, since the bind
        // is what sets those fields.
        ButterKnife.bind(this, root);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        // Stretches the dialog window to fill the screen.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);


        int appNameRes = com.wang.avi.R.string.app_name;
        String loginTip = AppResources.getString(R.string.helper_login_tip);
        // The tip resource is used as a format string and receives the app name as its argument.
        mLoginTip.setText(String.format(loginTip, AppResources.getString(appNameRes)));

        mEtTelNumber.setOnFocusChangeListener(focusListener);
        mEtVerifyCode.setOnFocusChangeListener(focusListener);

        return dialog;
    }

    @Override
    public void dismissView() {
        // dismissAllowingStateLoss lets the dialog close even after the activity state was saved,
        // for example when a network callback arrives while the app is in the background.
        if (!activity.isFinishing()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void showToast(final String msg) {
        // Posting to the UI thread lets the presenter call this from any thread, such as a share
        // SDK auth callback.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(activity, msg);
            }
        });
    }

    private void hideKeyboard() {
        // Acts only if one of the inputs had focus; clearing focusedView afterwards stops a second
        // call from acting again.
        if (focusedView != null) {
            KeyboardUtils.hide(getContext(), focusedView);
            focusedView = null;
        }
    }

    @Override
    public void onLoginSuccess(boolean isNewUser) {
        // A new user is sent to ComplementUserInfoActivity before this dialog closes; an existing
        // user only gets the dialog dismissed.
        if (isNewUser) {
            ComplementUserInfoActivity.start(activity);
        }
        if (!activity.isFinishing()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.showShort(activity, errorMsg);
    }

    @Override
    public void showSendCodeError(String errorMsg) {
        ToastUtils.showShort(activity, errorMsg);
        // onClickVerifyCode disabled the button before the request, so a failed send must enable
        // it again to allow a retry.
        mBtVerifyCode.setEnabled(true);
    }

    @Override
    public void showCountdown(String seconds) {
        // Called on each countdown tick; the button stays disabled until resetVerifyCodeButton
        // runs at the end.
        mBtVerifyCode.setText(seconds);
        mBtVerifyCode.setTextColor(countdownTextColor);
    }

    @Override
    public void resetVerifyCodeButton() {
        mBtVerifyCode.setText(AppResources.getString(R.string.get_verify_code));
        mBtVerifyCode.setTextColor(enabledTextColor);
        mBtVerifyCode.setEnabled(true);
    }

    @OnClick(R.id.bt_cancel)
    public void onClickCancel(View view) {
        if (!activity.isFinishing()) {
            dismissAllowingStateLoss();
        }
    }

    // ********************************* 手机号登录 ************************************** //
    @OnClick(R.id.bt_confirm)
    void onClickLogin(View v) {
        hideKeyboard();
        // loginWithPhone drops the call itself if either text is empty.
        presenter.loginWithPhone(ColorUtils.getText(mEtTelNumber), ColorUtils.getText(mEtVerifyCode));

    }

    @OnClick(R.id.bt_verify_code)
    void onClickVerifyCode(View v) {
        // Disabled at once so repeated taps cannot send several requests; showSendCodeError or
        // resetVerifyCodeButton enables it again.
        mBtVerifyCode.setEnabled(false);
        presenter.sendVerifyCode(ColorUtils.getText(mEtTelNumber));
    }

    private void updateConfirmButton(String phone, String verifyCode) {
        boolean phoneEmpty = StringUtils.isEmpty(phone);
        boolean codeEmpty = StringUtils.isEmpty(verifyCode);

        // Confirm is enabled whenever both fields are non-empty, independent of the format checks
        // that color the underlines.
        boolean isChange = !phoneEmpty && !codeEmpty;
        mBtConfirm.setEnabled(isChange);
    }

    private int validLineColor;
    private int invalidLineColor;

    private int disabledTextColor;
    private int enabledTextColor;

    @OnTextChanged(value = R.id.et_tel_number, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void telPhoneChange(Editable editable) {
        boolean isPhoneValid = PhoneUtils.isValidPhone(editable.toString().trim());
        if (isPhoneValid) {
            mLlLoginPhoneContainer.setLineColor(validLineColor);
        } else {
            mLlLoginPhoneContainer.setLineColor(invalidLineColor);
        }

        // While a countdown runs, the code button stays disabled even for a valid number, so
        // editing the phone cannot skip the 60-second wait.
        boolean canClick = isPhoneValid && !presenter.isCountingDown();
        if (canClick) {
            mBtVerifyCode.setEnabled(true);
            mBtVerifyCode.setTextColor(enabledTextColor);
        } else {
            mBtVerifyCode.setEnabled(false);
            mBtVerifyCode.setTextColor(disabledTextColor);
        }
        updateConfirmButton(editable.toString().trim(), ColorUtils.getText(mEtVerifyCode));
    }

    @OnTextChanged(value = R.id.et_verify_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void verifyCodeChange(Editable editable) {
        // Accepts four or more digits after trimming: "1234" and "123456" color the line as valid,
        // while "123" or "12a4" color it as invalid.
        boolean isCodeValid = editable.toString().trim().matches("\\d{4,}");
        if (isCodeValid) {
            mLlVerifyCodeContainer.setLineColor(validLineColor);
        } else {
            mLlVerifyCodeContainer.setLineColor(invalidLineColor);
        }

        updateConfirmButton(ColorUtils.getText(mEtTelNumber), editable.toString().trim());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter's timer and its pending send request so neither calls back into this
        // destroyed view.
        presenter.cancelCountdown();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Input that last gained focus, or null; focusListener keeps it and hideKeyboard consumes it.
     */
    private View focusedView;
}
