/*
 * Shows the signed-in user's level screen: avatar, level label, progress toward the next level,
 * total and today's experience, and one row per task for today. The api is created in
 * onActivityCreated. requestData fetches the level record through it, and bindData casts the
 * response to MyLevelEntry and hands it to showLevel. showLevel fills the views that ButterKnife
 * bound in createContentView. The two buttons open the weekly experience ranking and the user's
 * own home page.
 */
package com.calsalor.yiyoushuo.ui.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.activity.UserHomeActivity;
import com.calsalor.yiyoushuo.activity.UserWeekExpRankActivity;
import com.calsalor.yiyoushuo.app.core.UserManager;
import com.calsalor.yiyoushuo.app.utils.ViewHelper;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.data.entity.user.MyLevelEntry;
import com.calsalor.yiyoushuo.data.entity.user.TodayTaskEntry;
import com.calsalor.yiyoushuo.data.remote.api.UserCenterApi;
import com.calsalor.yiyoushuo.data.remote.api.UserServiceImpl;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.fragment.base.LoadingFragment;
import com.calsalor.yiyoushuo.util.CollectionUtils;
import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class MyLevelFragment extends LoadingFragment {

    @BindView(R.id.iv_avatar)
    QMUIRadiusImageView ivAvatar;
    @BindView(R.id.tv_my_level)
    TextView tvMyLevel;
    @BindView(R.id.pb_level)
    ProgressBar pbLevel;
    @BindView(R.id.tv_my_total_exp)
    TextView tvMyTotalExp;
    @BindView(R.id.tv_next_level)
    TextView tvNextLevel;
    @BindView(R.id.btn_week_exp_rank)
    Button btnWeekExpRank;
    @BindView(R.id.btn_my_page)
    Button btnMyPage;
    @BindView(R.id.tv_today_exp)
    TextView tvTodayExp;
    @BindView(R.id.task_layout)
    LinearLayout taskLayout;

    /**
     * Created in onActivityCreated; requestData dereferences it, so requestData must not run
     * before that callback.
     */
    private UserCenterApi api;

    /**
     * Use this factory instead of the constructor: it puts the arg_load_on_start flag, set to
     * true, into the arguments Bundle.
     */
    public static MyLevelFragment newInstance() {
        Bundle args = new Bundle();
        args.putBoolean("arg_load_on_start", true);
        MyLevelFragment fragment = new MyLevelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View contentView = inflater.inflate(R.layout.frag_my_level, container);
        // Fills every @BindView field from the inflated views; showLevel relies on them being set.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        api = new UserServiceImpl();
    }

    @OnClick(R.id.btn_week_exp_rank)
    final void onWeekRankClick(View view) {
        UserWeekExpRankActivity.start(activity);
    }

    @OnClick(R.id.btn_my_page)
    final void onMyPageClick(View view) {
        UserHomeActivity.start(activity, UserManager.getInstance().getUserId());
    }

    @Override
    protected ApiResponse requestData() throws NetException {
        return api.getUserLevel(false, null);
    }

    @Override
    protected void bindData(ApiResponse response) {
        // The cast assumes the response from requestData carries a MyLevelEntry; any other payload
        // type throws ClassCastException here.
        MyLevelEntry data = (MyLevelEntry) response.getData();
        showLevel(data);
    }

    private void showLevel(MyLevelEntry data) {
        ImageLoaderFactory.with(this).load(data.getAvatar(),ivAvatar);
        tvMyLevel.setText(String.format("LV.%s", data.getLevel()));
        // 升级进度 = (所需经验值 - 还差经验值)/所需经验值
        long required = data.getNeedExp() + data.getTotalExp() - data.getCurrentLevelExp();
        // required is the span of the current level, needExp + totalExp - currentLevelExp. For
        // example, needExp 40, totalExp 160 and currentLevelExp 100 give required 100 and progress
        // (100 - 40) / 100 * 100 = 60; the int cast truncates any fraction toward zero. If
        // required is 0, the double division yields NaN, which the cast turns into 0.
        int progress = (int) (((double) required - data.getNeedExp()) / required * 100.0);
        pbLevel.setProgress(progress);
        tvMyTotalExp.setText(String.format("累计经验值: %s", data.getTotalExp()));
        tvNextLevel.setText(String.format("距离升级还差: %s", data.getNeedExp()));
        tvTodayExp.setText(ViewHelper.colorSpan("今日经验值", String.valueOf(data.getTodayExp()), ContextCompat.getColor(activity, R.color.text_orange_primary)));
        TodayTaskEntry[] itemList = data.getTodayTasks();
        // Clears rows from an earlier bind so repeated calls don't stack duplicate task rows.
        taskLayout.removeAllViews();
        if (CollectionUtils.isNotEmpty(itemList)) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            for (int i = 0; i != itemList.length; ++i) {
                // Each task gets a fresh holder that is not kept; it inflates and fills its own
                // row, and that row is added to taskLayout before bindData runs.
                VHTaskProgress holder = new VHTaskProgress(activity, 2);
                View itemView = holder.createView(inflater, taskLayout);
                taskLayout.addView(itemView);
                holder.bindData(i, itemList[i], 0);
            }
        }
    }
}
