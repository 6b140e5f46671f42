/*
 * Shows a full-screen dialog for binding a phone number. It enables the code-request button only
 * for a valid number, requests a verification code, runs a 60-second countdown on the button, and
 * then submits phone and code to AccountService. The text watcher, the request callbacks and the
 * countdown share the codeSent flag, so typing does not reset the button while a request or
 * countdown is pending. Network results are observed on the main thread and held in one
 * CompositeDisposable, which onDetach clears along with the countdown.
 */
package com.calsalor.yiyoushuo.business.login;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.app.core.UserManager;
import com.calsalor.yiyoushuo.app.utils.CountDownTimer;
import com.calsalor.yiyoushuo.app.utils.KeyboardUtils;
import com.calsalor.yiyoushuo.data.api.service.AccountService;
import com.calsalor.yiyoushuo.util.PhoneUtils;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.ixingfei.helper.ftxd.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class BindPhoneFragment extends DialogFragment {

    @BindView(R.id.bind_phone_number)
    EditText mPhoneNumberInput;

    @BindView(R.id.bind_verify_code)
    EditText mVerifyCodeInput;

    @BindView(R.id.bind_get_code)
    TextView mGetCodeBtn;

    /**
     * True from a code request until the countdown finishes or the request fails; while it is
     * true, the text watcher leaves the button alone.
     */
    private boolean codeSent;

    /**
     * Created on the first successful request and reused on later ones.
     */
    private CountDownTimer countDownTimer;

    /**
     * Holds every pending request so onDetach can drop their callbacks.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * The last input that gained focus, so hideKeyboard knows which view holds the soft keyboard.
     */
    private View focusedView;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.AppTheme_SNSDialog);
        LayoutInflater inflater = dialog.getLayoutInflater();
        View dialogContent = inflater.inflate(R.layout.frag_bind_phone, null, false);
        // Fields are bound to the inflated content before any listener below touches them.
        ButterKnife.bind(this, dialogContent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogContent);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        mPhoneNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // while the countdown runs, the button keeps its waiting state
                if (!codeSent) {
                    mGetCodeBtn.setText("获取");
                    // Each keystroke re-runs the phone check. The button turns enabled only once
                    // the whole text passes PhoneUtils.isValidPhone, and disables again as soon as
                    // it stops passing.
                    if (PhoneUtils.isValidPhone(s.toString())) {
                        mGetCodeBtn.setEnabled(true);
                        mGetCodeBtn.setBackgroundResource(R.drawable.bg_bind_phone_btn_enable);
                    } else {
                        mGetCodeBtn.setEnabled(false);
                        mGetCodeBtn.setBackgroundResource(R.drawable.bg_bind_phone_btn_disabled);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        View.OnFocusChangeListener listener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus clears focusedView only if it still points at this view. That way,
                // whichever order the two inputs report focus lost and focus gained, the newly
                // focused one is not wiped.
                if (hasFocus) {
                    focusedView = v;
                } else {
                    if (focusedView == v) {
                        focusedView = null;
                    }
                }
            }
        };

        mPhoneNumberInput.setOnFocusChangeListener(listener);
        mVerifyCodeInput.setOnFocusChangeListener(listener);

        return dialog;
    }

    /**
     * Does nothing when no input has focus. Otherwise it hides the keyboard and forgets the view,
     * so a second call is a no-op.
     */
    private void hideKeyboard() {
        if (focusedView != null) {
            KeyboardUtils.hideSoftInput(getContext(), focusedView);
            focusedView = null;
        }
    }

    @OnClick(R.id.bind_get_code)
    void getVerifyCode() {
        // The button is disabled before the request is sent, so repeated taps cannot fire a second
        // request while one is pending.
        codeSent = true;
        mGetCodeBtn.setText("等待");
        mGetCodeBtn.setEnabled(false);
        mGetCodeBtn.setBackgroundResource(R.drawable.bg_bind_phone_btn_disabled);

        mDisposables.add(AccountService.getInstance().requestVerificationCode(mPhoneNumberInput.getText().toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (countDownTimer == null) {
                            // 60000 ms in total with 1000 ms ticks. The button shows whole seconds
                            // left; for example, 59999 ms left shows "59 s".
                            countDownTimer = new CountDownTimer(60000L, 1000L) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    mGetCodeBtn.setText(millisUntilFinished / 1000L + " s");
                                }

                                @Override
                                public void onFinish() {
                                    // When the countdown ends, the button returns to the same
                                    // state the text watcher would give it for the current phone
                                    // text.
                                    codeSent = false;
                                    mGetCodeBtn.setText("获取");
                                    if (PhoneUtils.isValidPhone(mPhoneNumberInput.getText().toString())) {
                                        mGetCodeBtn.setEnabled(true);
                                        mGetCodeBtn.setBackgroundResource(R.drawable.bg_bind_phone_btn_enable);
                                    } else {
                                        mGetCodeBtn.setEnabled(false);
                                        mGetCodeBtn.setBackgroundResource(R.drawable.bg_bind_phone_btn_disabled);
                                    }
                                }
                            };
                        }
                        countDownTimer.start();
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable tr) throws Exception {
                        ToastUtils.showLongToast(getContext(), tr.getMessage());
                        // On failure the button is re-enabled whatever the phone text is; the
                        // watcher adjusts it on the next edit.
                        codeSent = false;
                        mGetCodeBtn.setText("获取");
                        mGetCodeBtn.setEnabled(true);
                        mGetCodeBtn.setBackgroundResource(R.drawable.bg_bind_phone_btn_enable);
                    }
                }));
    }

    @OnClick(R.id.bind_phone_btn_container)
    void verifyPhoneAndCode() {
        String phone = mPhoneNumberInput.getText().toString();
        String code = mVerifyCodeInput.getText().toString();

        // Checks run in order: an invalid phone is reported first, then a code that is not at
        // least four digits. For example, "123" and "12a4" fail, while "1234" and "123456" pass.
        if (!PhoneUtils.isValidPhone(phone)) {
            ToastUtils.showShortToast(getContext(), "请输入正确的手机号码");
        } else if (!code.matches("\\d{4,}")) {
            ToastUtils.showShortToast(getContext(), "请输入正确的验证码");
        } else {
            hideKeyboard();
            mDisposables.add(AccountService.getInstance().bindPhone(phone, code)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Success records the bound state in UserManager, then dismisses only
                            // while the host activity is not finishing. dismissAllowingStateLoss
                            // also works after the activity state has been saved.
                            UserManager.getInstance().setHasBoundPhone(true);
                            ToastUtils.showShortToast(getContext(), "绑定成功");
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                dismissAllowingStateLoss();
                            }
                        }
                    }, new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            handleError((Throwable) o);
                        }

                        public void handleError(Throwable tr) throws Exception {
                            ToastUtils.showLongToast(getContext(), tr.getMessage());
                        }
                    }));
        }
    }

    @OnClick(R.id.bind_phone_close_btn)
    void closeBindPhoneDialog() {
        // Dismisses only when the host activity is not finishing, hiding the keyboard first.
        if (!getActivity().isFinishing()) {
            hideKeyboard();
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // clear disposes every pending request so no callback touches views after detach, and the
        // container stays usable. Cancelling the countdown stops further button updates.
        mDisposables.clear();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
