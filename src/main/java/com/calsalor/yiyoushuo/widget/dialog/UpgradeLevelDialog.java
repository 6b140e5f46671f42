/*
 * Shows the level-up reward popup. The constructor applies a custom theme, inflates the layout and
 * binds three text views and the close button through ButterKnife; showLevel then fills the texts
 * from an UpgradeLevel.
 */
package com.calsalor.yiyoushuo.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.data.entity.level.UpgradeLevel;
import com.ixingfei.helper.ftxd.R;

/**
 * 升级提示对话框
 */
public class UpgradeLevelDialog extends Dialog {

    @BindView(R.id.tv_desc)
    TextView mTvDesc;//等级描述

    @BindView(R.id.tv_bean)
    TextView mTvBean;//说豆 奖励

    @BindView(R.id.tv_coin)
    TextView mTvCoin;//经验奖励

    public UpgradeLevelDialog(@NonNull Context context) {
        super(context, R.style.AppTheme_UpgradeLevelDialog);
        setContentView(R.layout.layout_upgrade_level);
        // The dialog is both the binding target and the view source; this has to run after
        // setContentView, or the views looked up by id would not exist yet.
        ButterKnife.bind(this, this);
    }

    /**
     * Only sets the texts and does not show the dialog. For example, objectId 5, coin 20 and exp
     * 50 give "您的等级升到 LV.5" on the first line, "20说豆" and "50经验".
     */
    public void showLevel(UpgradeLevel level) {
        int levelId = level.getObjectId();
        int bean = level.getValue().getCoin();
        int coin = level.getValue().getExp();
        mTvDesc.setText(String.format("您的等级升到 LV.%s\n获得以下奖励", levelId));
        mTvBean.setText(bean + "说豆");
        mTvCoin.setText(coin + "经验");
    }

    @OnClick(R.id.iv_close)
    public void onClickClose(View view) {
        dismiss();
    }
}
