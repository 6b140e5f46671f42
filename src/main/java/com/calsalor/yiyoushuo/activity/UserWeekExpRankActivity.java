/*
 * Weekly experience ranking screen, launched with no extras: a title bar reading 经验周排行 above the
 * fragment from UserExpRankFragment.newInstance.
 */
package com.calsalor.yiyoushuo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calsalor.yiyoushuo.ui.fragment.user.UserExpRankFragment;

public class UserWeekExpRankActivity extends BaseTitleBarActivity {

    /**
     * No extras are needed; the fragment is created without arguments.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UserWeekExpRankActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("经验周排行");
    }

    @Override
    public Fragment createFragment() {
        return UserExpRankFragment.newInstance();
    }
}
