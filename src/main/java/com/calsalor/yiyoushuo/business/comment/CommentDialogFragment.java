/*
 * Shows a bottom-anchored, full-width, dimmed input dialog for writing a comment and passes the
 * entered text to an OnCommentSubmitListener. Pressing send with text opens a progress dialog and
 * then calls the listener. Inside this class only the input's back-press handler closes that
 * progress dialog, so after a submit it is the caller's job to call dismissLoading, and clearInput
 * if the text should go. When the dialog is dismissed, the soft keyboard is hidden after a 200 ms
 * delay.
 */
package com.calsalor.yiyoushuo.business.comment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calsalor.yiyoushuo.app.utils.KeyboardUtils;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.calsalor.yiyoushuo.widget.SimpleTextWatcher;
import com.calsalor.yiyoushuo.widget.comment.CommentInputEditText;
import com.calsalor.yiyoushuo.widget.dialog.SimpleDialog;
import com.ixingfei.helper.ftxd.R;

public class CommentDialogFragment extends DialogFragment {

    /**
     * Captured in onAttach and used as the dialog's context, so onCreateDialog needs the fragment
     * to be attached first.
     */
    private Activity activity;
    private Dialog dialog;

    private CommentInputEditText inputEditText;
    /**
     * May be null: send then still opens the progress dialog, but nothing is submitted.
     */
    public OnCommentSubmitListener listener;

    public void setListener(OnCommentSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        this.activity = (Activity) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // A new Dialog is built on each onCreateDialog call and replaces the field, so the field
        // always holds the latest one.
        dialog = new Dialog(activity, R.style.AppTheme_BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = View.inflate(activity, R.layout.layout_dialog_comment, null);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);


        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Together with MATCH_PARENT width this makes the dialog a full-width bar at the bottom of
        // the screen; dimAmount 0.5 only takes effect because FLAG_DIM_BEHIND is added below.
        attributes.gravity = Gravity.BOTTOM;
        attributes.alpha = 1f;
        attributes.dimAmount = 0.5f;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(attributes);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        inputEditText = (CommentInputEditText) root.findViewById(R.id.dialog_comment_input);

        inputEditText.setBackPressListener(new CommentInputEditText.BackPressListener() {
            @Override
            public void onBackPress() {
                // The progress dialog is cancelled before the input dialog closes, so a back press
                // during an upload clears both.
                dismissLoading();
                dismiss();
            }
        });

        final TextView sendButton = (TextView) root.findViewById(R.id.dialog_comment_send);
        inputEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any character counts as content here, whitespace included; the click handler
                // also uses isEmpty without trimming, so text made only of spaces can be
                // submitted.
                if (s.length() > 0) {
                    sendButton.setBackgroundResource(R.drawable.bg_dialog_comment_send_selected);
                } else {
                    sendButton.setBackgroundResource(R.drawable.bg_dialog_comment_send_unselected);
                }
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(inputEditText.getText().toString())) {
                    ToastUtils.showShort(activity, activity.getString(R.string.comment_empty_tip));
                } else {

                    // Each valid click builds a new progress dialog and replaces the field, so
                    // dismissLoading only reaches the most recent one.
                    loadingDialog = new SimpleDialog.Builder(getContext())
                            .progress(true, 0)
                            .cancelable(true)
                            .title("正在上传内容")
                            .content("请稍候")
                            .build();
                    // Back can still cancel it (cancelable true), but taps outside cannot.
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.show();

                    if (listener != null) {
                        // The raw, untrimmed text is passed on; the input is not cleared here.
                        listener.onSubmit(inputEditText.getText().toString());

                    }
                }
            }
        });

        inputEditText.setFocusable(true);
        inputEditText.setFocusableInTouchMode(true);
        // Focus is requested while the dialog is built, so the field is ready for typing when the
        // dialog appears.
        inputEditText.requestFocus();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Handler() binds to the current thread's looper; hiding is delayed by 200 ms, and
                // any exception from the helper is printed instead of rethrown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            KeyboardUtils.hideSoftInput(activity, inputEditText);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 200);
            }
        });
        return dialog;
    }

    /**
     * Null until the first valid send; read only by dismissLoading.
     */
    private SimpleDialog loadingDialog;

    public void clearInput() {
        // Does nothing before onCreateDialog has run, because inputEditText is still null then.
        if (inputEditText != null) {
            inputEditText.setText("");
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }


    public interface OnCommentSubmitListener {
        void onSubmit(String content);
    }


}
