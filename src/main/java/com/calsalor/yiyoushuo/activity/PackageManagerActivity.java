/*
 * Download manager screen whose toolbar carries an added text button that toggles edit mode.
 * createFragment keeps the fragment it builds. The button's click handler flips editMode, swaps
 * the label between 编辑 and 完成, and passes the new mode to that fragment.
 */
package com.calsalor.yiyoushuo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calsalor.yiyoushuo.ui.fragment.game.NewPackageManagerFragment;

/**
 * 下载管理：任务列表，标题栏右侧切换编辑模式以删除任务
 */
public class PackageManagerActivity extends BaseTitleBarActivity {

    /**
     * Set in createFragment; the click handler relies on it being set before the first tap.
     */
    private NewPackageManagerFragment fragment;
    /**
     * Starts false, which matches the initial 编辑 label.
     */
    private boolean editMode;

    public static void start(Context context, int gameType) {
        Intent intent = new Intent(context, PackageManagerActivity.class);
        intent.putExtra("arg_game_type", gameType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = setToolbarTitle("下载管理");
        final TextView editView = new TextView(this);
        editView.setText("编辑");
        // These padding values are in pixels, not dp.
        editView.setPadding(24, 12, 24, 12);
        // END combined with CENTER_VERTICAL places the button at the toolbar's trailing edge,
        // centred in its height.
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
        toolbar.addView(editView, params);
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editMode = !editMode;
                editView.setText(editMode ? "完成" : "编辑");
                fragment.setEditMode(editMode);
            }
        });
    }

    @Override
    public Fragment createFragment() {
        fragment = NewPackageManagerFragment.createSwipeRefreshLayout();
        return fragment;
    }
}
