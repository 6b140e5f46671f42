/*
 * Adds a rich text editor, with a footer edit bar of bold and image buttons, to BaseFragment and
 * runs a submit flow. submit shows a progress dialog, then uploadImages checks the editor's state,
 * re-checking every second through the MSG_RETRY_UPLOAD_IMG message handled in onMessage. Once the
 * state is STATE_DONE, UploadTask sends the editor's HTML through the subclass's sendRequest on a
 * worker thread. Back on the main thread it ends the submit and passes the response to
 * onUploadResult or showError. The submitting flag and the dialog last from submit until that
 * result or a timeout.
 */
package com.calsalor.yiyoushuo.ui.fragment.base;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.app.utils.RichEditorImageUploader;
import com.calsalor.yiyoushuo.app.utils.SystemUtils;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.util.AppResources;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.calsalor.yiyoushuo.widget.dialog.SimpleDialog;
import com.calsalor.yiyoushuo.widget.view.TabButton;
import com.commonsware.cwac.richedit.Effect;
import com.commonsware.cwac.richedit.RichEditText;
import com.github.yedaxia.richeditor.RichTextEditor;
import com.ixingfei.helper.ftxd.R;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRichWriteFragment extends BaseFragment {

    /**
     * These values are compared with richEditor.d() in uploadImages; only STATE_DONE lets the HTML
     * be sent.
     */
    public static final int STATE_INIT = 1;
    public static final int STATE_UPLOADING = 2;
    public static final int STATE_DONE = 3;

    private static final String TAG = "BaseRichWriteFragment";
    /**
     * At 1000 ms per retry, this gives the editor about ten seconds to reach STATE_DONE before the
     * submit is given up.
     */
    private static final int MAX_RETRY_COUNT = 10;      //重试10次
    /**
     * Bound by ButterKnife in onActivityCreated, so it is null before then.
     */
    @BindView(R.id.rich_editor)
    public RichTextEditor richEditor;
    @BindView(R.id.rich_editor_btn_img)
    TabButton btnImg;
    @BindView(R.id.rich_editor_btn_bold)
    TabButton btnBold;
    private View editBarView;
    /**
     * Mirrors the bold button's checked state; selection changes set it and onBoldClick flips it.
     */
    private boolean boldActive;
    /**
     * Blocks re-entry into submit until finishSubmit clears it.
     */
    private boolean submitting;
    private int retryCount;     //重试次数
    private UploadTask uploadTask;
    private SimpleDialog progressDialog;

    @Override
    protected View createFooterView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflated with the root as parent but not attached, so it has the
        // RelativeLayout.LayoutParams that BaseFragment's footer code casts to.
        editBarView = inflater.inflate(R.layout.include_edit_bar, container, false);
        return editBarView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run after super and onCreateView; getView() then holds both content and footer, so
        // the editor and the edit bar buttons resolve from one root.
        ButterKnife.bind(this, getView());
        richEditor.setUploadEngine(new RichEditorImageUploader());
        richEditor.setSelectChangeListener(new RichEditText.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(int selStart, int selEnd, List<Effect<?>> activeStyles) {

                // Only the first active style is checked: bold shows as active only when that
                // first effect is RichEditText.BOLD.
                if (ListUtils.isNotEmpty(activeStyles)) {
                    Effect iStyle = activeStyles.get(0);
                    if (RichEditText.BOLD == iStyle) {
                        boldActive = true;
                        btnBold.setChecked(true);
                    } else {
                        boldActive = false;
                        btnBold.setChecked(false);
                    }
                } else {
                    boldActive = false;
                    btnBold.setChecked(false);
                }
            }
        });
        // Both buttons and their icons follow editor focus; losing focus disables them and shows
        // the disabled icons.
        richEditor.setFocusListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    btnBold.setEnabled(true);
                    btnBold.setIcon(AppResources.getDrawable(R.drawable.ic_bold_selector));
                    btnImg.setEnabled(true);
                    btnImg.setIcon(AppResources.getDrawable(R.drawable.ic_edit_add_img));
                } else {
                    btnBold.setEnabled(false);
                    btnBold.setIcon(AppResources.getDrawable(R.drawable.ic_edit_bold_disable));
                    btnImg.setEnabled(false);
                    btnImg.setIcon(AppResources.getDrawable(R.drawable.ic_edit_add_img_disable));
                }
            }
        });
    }

    @OnClick(R.id.rich_editor_btn_bold)
    void onBoldClick(View view) {
        richEditor.b();
        boldActive = !boldActive;
        btnBold.setChecked(boldActive);
    }

    @OnClick(R.id.rich_editor_btn_img)
    void onAddImageClick(View view) {

        int imgCount = richEditor.getCurImgCount();
        // Passes the remaining slots, e.g. 9 - 3 inserted images = 6, so picking cannot exceed
        // getMaxImageCount().
        SystemUtils.openImagePicker(this, getMaxImageCount() - imgCount, 1);
    }

    protected int getMaxImageCount() {
        return 9;
    }

    protected void disableBoldButton() {
        btnBold.setEnabled(false);
        btnBold.setVisibility(View.GONE);
        // Removing the selection listener stops it from toggling the hidden button.
        richEditor.setSelectChangeListener(null);
    }

    protected void disableImageButton() {
        btnImg.setEnabled(false);
        btnImg.setVisibility(View.GONE);
    }

    protected void hideEditBar() {
        // INVISIBLE keeps the footer's space, so content laid out above it keeps its height.
        editBarView.setVisibility(View.INVISIBLE);
    }

    protected void clearEditorState() {
        richEditor.e();
    }

    //图片选择返回：resultCode 1004，requestCode 1
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1004
                && data != null
                && requestCode == 1) {
            ArrayList<ImageItem> value = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            // Each picked item is inserted as a file URI built from its path; afterwards the image
            // button stays enabled only below the maximum, e.g. it is disabled at 9 of 9.
            for (ImageItem imgItem : value) {
                richEditor.a(Uri.parse("file://" + imgItem.path));
            }

            btnImg.setEnabled(richEditor.getCurImgCount() < getMaxImageCount());
        }
    }

    protected String getHtmlContent() {
        return richEditor.getHtmlContent();
    }

    public void submit() {
        // A call while submitting does nothing, so repeated taps neither stack dialogs nor start
        // extra tasks.
        if (!submitting) {
            submitting = true;
            showSubmitDialog();
            uploadImages();
        }
    }

    @Override
    protected void onMessage(Message message) {
        super.onMessage(message);
        if (message.what == R.integer.MSG_RETRY_UPLOAD_IMG) {
            uploadImages();
        }
    }

    protected void showError(ApiResponse response) {
        ToastUtils.showShort(activity, response.getErrorMsg());
    }

    private void uploadImages() {
        // Worked trace: the first call, with retryCount 0 and state not done, schedules a retry
        // and sets retryCount to 1. The call that finds 10 gives up, so the state is checked
        // eleven times over about ten seconds.
        int state = richEditor.d();
        if (STATE_DONE == state) {
            String html = richEditor.getHtmlContent();
            uploadTask = new UploadTask(this);
            uploadTask.execute(html);
        } else {
            if (retryCount == MAX_RETRY_COUNT) {
                ToastUtils.showShort(activity, "上传图片超时，请重新提交。");
                finishSubmit();
            } else {
                retryCount++;
                sendEmptyMessageDelayed(R.integer.MSG_RETRY_UPLOAD_IMG, 1000);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (uploadTask != null) {
            // cancel(true) keeps onPostExecute from running, so finishSubmit and the result
            // callbacks never reach a destroyed fragment.
            uploadTask.cancel(true);
        }
        dismissSubmitDialog();
    }

    private void finishSubmit() {
        dismissSubmitDialog();
        // The reset gives the next submit the full ten retries.
        retryCount = 0;
        submitting = false;
    }

    private void showSubmitDialog() {
        if (progressDialog == null) {
            progressDialog = new SimpleDialog.Builder(activity)
                    .progress(true, 0)
                    .cancelable(true)
                    .content("正在提交...").build();

            // These run after the builder's cancelable(true) and override it, so back presses and
            // outside touches cannot close the dialog; only dismissSubmitDialog does.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    private void dismissSubmitDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Nulling it makes the next showSubmitDialog build a fresh dialog.
            progressDialog = null;
        }
    }

    /**
     * Runs on the AsyncTask worker thread, so it must not touch views; its return value reaches
     * handleResult on the main thread.
     */
    @WorkerThread
    protected abstract ApiResponse sendRequest(String html);

    protected abstract void onUploadResult(ApiResponse result);

    /**
     * 在后台提交内容的任务
     */
    private static class UploadTask extends AsyncTask<String, Integer, ApiResponse> {

        BaseRichWriteFragment fragment;

        @Override
        protected ApiResponse doInBackground(String[] params) {
            return upload(params);
        }

        @Override
        protected void onPostExecute(ApiResponse apiResponse) {
            handleResult(apiResponse);
        }

        UploadTask(BaseRichWriteFragment fragment) {
            this.fragment = fragment;
        }

        protected ApiResponse upload(String[] args) {
            return fragment.sendRequest(args[0]);
        }

        protected void handleResult(ApiResponse result) {
            // finishSubmit runs before the callbacks, so the dialog is closed and submit can be
            // called again from within onUploadResult or showError.
            fragment.finishSubmit();

            if (result.isOk()) {
                fragment.onUploadResult(result);
            } else {
                fragment.showError(result);
            }
        }
    }
}
