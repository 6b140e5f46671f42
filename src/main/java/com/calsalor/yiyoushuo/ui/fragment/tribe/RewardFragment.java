/*
 * Shows a post-reward dialog in one of two forms, chosen by the alert type argument: type 0 lets
 * the user pick an amount and submit it, and any other type shows the remaining bean count with a
 * close button. newInstance packs the post id, bean count and alert type into the arguments, and
 * onCreate reads them back before onCreateDialog and onCreateView use alertType to shape the
 * dialog. Submitting calls TribeApi.getRewards with the chosen amount. Its callback shows a
 * progress dialog while the request runs, then either posts the new coin count on the EventBus and
 * dismisses, or writes the server message into the tip view.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calsalor.yiyoushuo.app.b.CountEvent;
import com.calsalor.yiyoushuo.data.entity.tribe.RewardEntity;
import com.calsalor.yiyoushuo.data.remote.api.TribeApi;
import com.calsalor.yiyoushuo.data.remote.api.TribeServiceImpl;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;
import com.calsalor.yiyoushuo.widget.dialog.SimpleDialog;
import com.ixingfei.helper.ftxd.R;

import org.greenrobot.eventbus.EventBus;

public class RewardFragment extends DialogFragment {

    private static final String ARG_BEAN_COUNT = "arg_bean_count";
    private static final String ARG_ALERT_TYPE = "arg_alert_type";
    private TextView amountView;
    private TextView tipView;
    private RadioGroup radioGroup;


    /**
     * Read from the literal "arg_post_id" key, which newInstance and onCreate each spell out
     * separately and must keep equal.
     */
    private String postId;
    private TribeApi tribeApi;
    /**
     * Progress dialog for the current request; it is replaced on each submit and closed in
     * onFinish.
     */
    private SimpleDialog loadingDialog;

    private int beanCount;
    /**
     * 0 selects the amount picker and blocks cancelling by an outside touch; the value also stays
     * 0 when no arguments were set.
     */
    private int alertType;


    public static RewardFragment newInstance(String postId, int beanCount, int alertType) {
        RewardFragment fragment = new RewardFragment();
        Bundle args = new Bundle();
        args.putString("arg_post_id", postId);
        args.putInt(ARG_BEAN_COUNT, beanCount);
        args.putInt(ARG_ALERT_TYPE, alertType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing post id becomes an empty string rather than null.
            postId = arguments.getString("arg_post_id", "");
            beanCount = arguments.getInt(ARG_BEAN_COUNT);
            alertType = arguments.getInt(ARG_ALERT_TYPE);
        }
        tribeApi = new TribeServiceImpl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // alert type 0 shows the amount picker, any other type the result view
        if (alertType == 0) {
            view = createRewardView(inflater, container);
        } else {
            view = createSuccessView(inflater, container);
        }
        return view;
    }

    private View createSuccessView(LayoutInflater inflater, ViewGroup container) {
        // getDialog() already returns a dialog here because DialogFragment creates it before the
        // view; the transparent drawable removes the default window background behind the layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.frag_reward_success, container, false);
        amountView = (TextView) view.findViewById(R.id.tv_amount);
        // The label text formats beanCount, the balance passed to newInstance.
        amountView.setText(String.format("您剩余%s说豆", beanCount));
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    private View createRewardView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.frag_reward, container, false);
        amountView = (TextView) view.findViewById(R.id.tv_amount);
        tipView = (TextView) view.findViewById(R.id.tv_tip);
        radioGroup = (RadioGroup) view.findViewById(R.id.rg_container);
        view.findViewById(R.id.iv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                submitReward(v);
            }
        });
        amountView.setText(String.format("您有%s说豆", beanCount));
        return view;
    }

    @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (alertType == 0) {
            // The picker can only be closed by its own controls, while the result view can still
            // be dismissed by tapping outside it.
            dialog.setCanceledOnTouchOutside(false);
        }
        // Requested before DialogFragment sets the dialog's content view, since window features
        // must be requested before content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    void submitReward(View v){
        // Maps the checked radio button to the amount sent; when no listed button is checked, num
        // stays 0 and is passed on as 0.
        int num = 0;
        switch (radioGroup.getCheckedRadioButtonId()){
            case R.id.rb_one:
                num = 1;
                break;
            case R.id.rb_three:
                num = 10;
                break;
            case R.id.rb_five:
                num = 5;
                break;
        }
        tribeApi.getRewards(true, postId, num, new RequestCallback<RewardEntity>(this) {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(ApiResponse<RewardEntity> response) {
                RewardEntity entity = response.getData();
                // Broadcasts the coin count from the response as a CountEvent, then closes this
                // dialog.
                EventBus.getDefault().post(new CountEvent(entity.getUserCoinCount()));
                dismiss();
            }

            @Override
            public void onFailure(ApiResponse<RewardEntity> response) {
                // On failure the dialog stays open and the server's error message appears in the
                // tip line.
                tipView.setVisibility(View.VISIBLE);
                tipView.setText(response.getErrorMsg());
            }

            @Override
            public void onFinish(ApiResponse<RewardEntity> resp) {
                // Closes the progress dialog opened in onStart if it is still on screen.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    private void showLoadingDialog() {
        // A dialog left over from an earlier submit is closed before the field is overwritten, so
        // only one progress dialog is shown at a time.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new SimpleDialog.Builder(getContext())
                .progress(true, 0)
                .cancelable(true)
                .title("正在上传内容")
                .content("请稍候")
                .build();
        loadingDialog.show();
    }

}
