/*
 * Settings screen titled 设置. Its content comes from the fragment returned by
 * SettingFragment.dispatchVisibility.
 */
package com.calsalor.yiyoushuo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calsalor.yiyoushuo.ui.fragment.setting.SettingFragment;

public class SettingActivity extends BaseTitleBarActivity {

    /**
     * Carries no extras; the screen takes no arguments.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("设置");
    }

    @Override
    public Fragment createFragment() {
        return SettingFragment.dispatchVisibility();
    }
}
