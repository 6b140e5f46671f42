/*
 * Wires a MyLevelFragment to its layout. The constructor looks up each view by id, assigns it to
 * the fragment's fields and attaches listeners to the two buttons that call the fragment's click
 * handlers. unbind undoes all of this. It may be called at most once per instance; a second call
 * throws.
 */
package com.calsalor.yiyoushuo.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class MyLevelFragment_ViewBinding<T extends MyLevelFragment> implements Unbinder {
    protected T target;

    /**
     * The button views are kept here, not only on the target, so unbind can still remove their
     * listeners after the target's fields have been nulled.
     */
    private View btnWeekExpRankView;
    private View btnMyPageView;

    @UiThread
    public MyLevelFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is absent from source or
        // the view is not of the given class; the quoted text names the field in that message.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", QMUIRadiusImageView.class);
        target.tvMyLevel = Utils.findRequiredViewAsType(source, R.id.tv_my_level, "field 'tvMyLevel'", TextView.class);
        target.pbLevel = Utils.findRequiredViewAsType(source, R.id.pb_level, "field 'pbLevel'", ProgressBar.class);
        target.tvMyTotalExp = Utils.findRequiredViewAsType(source, R.id.tv_my_total_exp, "field 'tvMyTotalExp'", TextView.class);
        target.tvNextLevel = Utils.findRequiredViewAsType(source, R.id.tv_next_level, "field 'tvNextLevel'", TextView.class);
        btnWeekExpRankView = Utils.findRequiredView(source, R.id.btn_week_exp_rank, "field 'btnWeekExpRank' and method 'onWeekRankClick'");

        target.btnWeekExpRank = Utils.castView(btnWeekExpRankView,
                R.id.btn_week_exp_rank, "field 'btnWeekExpRank'", Button.class);
        // DebouncingOnClickListener drops a click that follows too closely after another, so a
        // double tap opens the ranking screen only once.
        btnWeekExpRankView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onWeekRankClick(v);
            }
        });
        btnMyPageView = Utils.findRequiredView(source, R.id.btn_my_page, "field 'btnMyPage' and method 'onMyPageClick'");

        target.btnMyPage = Utils.castView(btnMyPageView,
                R.id.btn_my_page, "field 'btnMyPage'", Button.class);
        btnMyPageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onMyPageClick(v);
            }
        });
        target.tvTodayExp = Utils.findRequiredViewAsType(source, R.id.tv_today_exp, "field 'tvTodayExp'", TextView.class);
        target.taskLayout = Utils.findRequiredViewAsType(source, R.id.task_layout, "field 'taskLayout'", LinearLayout.class);
    }

    @CallSuper
    @Override public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so this check makes a repeated unbind fail
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivAvatar = null;
        target.tvMyLevel = null;
        target.pbLevel = null;
        target.tvMyTotalExp = null;
        target.tvNextLevel = null;
        target.btnWeekExpRank = null;
        target.btnMyPage = null;
        target.tvTodayExp = null;
        target.taskLayout = null;

        btnWeekExpRankView.setOnClickListener(null);
        btnWeekExpRankView = null;

        btnMyPageView.setOnClickListener(null);
        btnMyPageView = null;

        this.target = null;
    }
}
