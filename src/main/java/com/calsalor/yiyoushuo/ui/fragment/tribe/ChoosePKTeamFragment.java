/*
 * A dialog fragment that lets the user pick a red or a blue side for the id given to newInstance.
 * The id travels in the arguments bundle and is read back in onCreate. Each side button sends
 * updateTribeFlag with that id; on success it posts ChooseTeamEvent and closes. The close button
 * only dismisses.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.app.b.EventBusHelper;
import com.calsalor.yiyoushuo.app.event.ChooseTeamEvent;
import com.calsalor.yiyoushuo.data.remote.api.TribeApi;
import com.calsalor.yiyoushuo.data.remote.api.TribeServiceImpl;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.ixingfei.helper.ftxd.R;

public class ChoosePKTeamFragment extends DialogFragment {

    /**
     * Stays empty when there are no arguments or the key is missing.
     */
    private String pkId = "";
    private TribeApi api = new TribeServiceImpl();

    /**
     * Captured in onCreate and used for error toasts shown from request callbacks.
     */
    private Activity activity;

    /**
     * Use this factory so the id survives re-creation of the fragment, which restores the
     * arguments bundle.
     */
    public static ChoosePKTeamFragment newInstance(String pkId) {

        Bundle args = new Bundle();
        args.putString("arg_pk_id", pkId);
        ChoosePKTeamFragment fragment = new ChoosePKTeamFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            pkId = bundle.getString("arg_pk_id", "");
        }

        activity = getActivity();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background means only the inflated layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        View view = inflater.inflate(R.layout.layout_choose_pk_team, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature has to be requested before content is set, so it is done here, before
        // onCreateView runs.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @OnClick(R.id.tv_red)
    void onClickRed(View view) {
        // Red passes true. On success, subscribers get ChooseTeamEvent and the dialog closes. On
        // failure the dialog stays open and shows the error text.
        api.updateTribeFlag(true, pkId, true, new RequestCallback(this) {
            @Override
            public void onSuccess(ApiResponse response) {
                EventBusHelper.post(new ChooseTeamEvent());
                dismiss();
            }

            @Override
            public void onFailure(ApiResponse response) {
                ToastUtils.showShort(activity, response.getErrorMsg());
            }
        });
    }

    @OnClick(R.id.tv_blue)
    void onClickBlue(View view) {
        // Same flow as red, but passes false as the side flag.
        api.updateTribeFlag(true, pkId, false, new RequestCallback(this) {
            @Override
            public void onSuccess(ApiResponse response) {
                EventBusHelper.post(new ChooseTeamEvent());
                dismiss();
            }

            @Override
            public void onFailure(ApiResponse response) {
                ToastUtils.showShort(activity, response.getErrorMsg());
            }
        });
    }

    @OnClick(R.id.iv_close)
    void onClickClose(View view) {
        // Closes without sending any request or posting an event.
        dismiss();
    }
}
