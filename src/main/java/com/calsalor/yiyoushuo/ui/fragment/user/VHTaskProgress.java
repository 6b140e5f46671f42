/*
 * Renders one daily-task row with its title, reward and a completed or uncompleted icon. The type
 * given to the constructor decides which side of a TodayTaskEntry is read: TYPE_EXP uses the
 * experience fields, and any other value uses the coin fields. createView inflates the layout and
 * binds the views itself, so bindData can follow it directly.
 */
package com.calsalor.yiyoushuo.ui.fragment.user;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.data.entity.user.TodayTaskEntry;
import com.calsalor.yiyoushuo.ui.adapter.ItemViewFactory;
import com.ixingfei.helper.ftxd.R;

class VHTaskProgress implements ItemViewFactory {

    /**
     * Type codes for the constructor; only TYPE_EXP is tested, so TYPE_COIN and any unknown value
     * take the coin branch.
     */
    static final int TYPE_COIN = 1;
    static final int TYPE_EXP = 2;
    @BindView(R.id.tv_task_name)
    TextView tvTaskName;

    @BindView(R.id.tv_reward)
    TextView tvReward;

    @BindView(R.id.iv_complete)
    ImageView ivComplete;

    private int highlightColor;
    private int type;

    @Override
    public void bindViewData(int position, Object data, int extra) {
        bindData(position, (TodayTaskEntry) data, extra);
    }

    VHTaskProgress(Context context, int type) {
        highlightColor = ContextCompat.getColor(context, R.color.text_orange_primary);
        this.type = type;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_task_progress, parent, false);
        // Binding here means the returned view's fields are already set when bindData first runs.
        initView(view, 0);
        return view;
    }

    @Override
    public void initView(View mainView, int bindingExtra) {
        ButterKnife.bind(this, mainView);
    }

    public void bindData(int position, TodayTaskEntry entry, int viewType) {
        tvTaskName.setText(entry.getTitle());

        if (type == TYPE_EXP) {
            // The per-task reward gets a plus sign; an every-exp value of 5 shows as +5.
            tvReward.setText(String.format("+%s", entry.getEveryExp()));
            // A task counts as done once the earned amount reaches or passes the cap: exp 30 with
            // maxExp 30 shows the completed icon, and 29 shows the uncompleted one.
            if (entry.getExp() >= entry.getMaxExp()) {
                ivComplete.setImageResource(R.drawable.ic_task_completed);
            } else {
                ivComplete.setImageResource(R.drawable.ic_task_uncompleted);
            }
        } else {
            tvReward.setText(String.format("+%s", entry.getEveryCoin()));
            // The coin branch uses the same rule: coin equal to or above maxCoin counts as
            // completed.
            if (entry.getCoin() >= entry.getMaxCoin()) {
                ivComplete.setImageResource(R.drawable.ic_task_completed);
            } else {
                ivComplete.setImageResource(R.drawable.ic_task_uncompleted);
            }
        }
    }
}
