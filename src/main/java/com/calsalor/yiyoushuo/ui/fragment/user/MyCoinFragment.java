/*
 * Shows the user's coin summary as a LoadingFragment. createContentView inflates and binds the
 * layout, and requestData fetches coin data through UserServiceImpl. bindData takes the resulting
 * response and fills in the avatar, today's and total coin counts, and one task row per today
 * task.
 */
package com.calsalor.yiyoushuo.ui.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.app.utils.ViewHelper;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.data.entity.user.MyCoinEntry;
import com.calsalor.yiyoushuo.data.entity.user.TodayTaskEntry;
import com.calsalor.yiyoushuo.data.remote.api.UserCenterApi;
import com.calsalor.yiyoushuo.data.remote.api.UserServiceImpl;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.fragment.base.LoadingFragment;
import com.calsalor.yiyoushuo.util.CollectionUtils;
import com.ixingfei.helper.ftxd.R;

public class MyCoinFragment extends LoadingFragment {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_total_coin)
    TextView tvTotalCoin;
    @BindView(R.id.tv_coin_desc)
    TextView tvCoinDesc;
    @BindView(R.id.tv_today_coin)
    TextView tvTodayCoin;
    @BindView(R.id.task_layout)
    LinearLayout taskLayout;


    private UserCenterApi service = new UserServiceImpl();

    public static MyCoinFragment newInstance() {
        Bundle arg = new Bundle();
        arg.putBoolean("arg_load_on_start", true);
        MyCoinFragment myCoinFragment = new MyCoinFragment();
        myCoinFragment.setArguments(arg);
        return myCoinFragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // With a non-null container, this two-argument inflate attaches the layout and returns the
        // container, so binding searches the container; with null it returns the layout root.
        View view = inflater.inflate(R.layout.frag_my_coin, container);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected ApiResponse requestData() throws NetException {
        return service.getUserCoins(false, null);
    }

    @Override
    protected void bindData(ApiResponse resp) {
        // Assumes the response data is a MyCoinEntry; any other type throws ClassCastException.
        showCoinInfo((MyCoinEntry) resp.getData());
    }

    private void showCoinInfo(MyCoinEntry entry) {
        ImageLoaderFactory.with(this).load(entry.getAvatar(), ivAvatar);
        // Today's coin count goes in through ViewHelper.colorSpan with the text_orange_primary
        // colour.
        tvTodayCoin.setText(ViewHelper.colorSpan("今日获得的说豆", String.valueOf(entry.getTodayCoin()), ContextCompat.getColor(activity, R.color.text_orange_primary)));
        tvTotalCoin.setText(String.valueOf(entry.getTotalCoin()));

        TodayTaskEntry[] todayTasks = entry.getTodayTasks();
        // Cleared first so that a repeated bindData rebuilds the task rows instead of adding to
        // them.
        taskLayout.removeAllViews();
        // When CollectionUtils.isNotEmpty reports no tasks, the layout stays empty.
        if (CollectionUtils.isNotEmpty(todayTasks)) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            for (int i = 0; i != todayTasks.length; ++i) {
                // Each task gets its own holder; createView adds the row before bindData fills it
                // with index i and the task.
                VHTaskProgress child = new VHTaskProgress(activity, 1);
                taskLayout.addView(child.createView(inflater, taskLayout));
                child.bindData(i, todayTasks[i], 0);
            }
        }
    }

}
