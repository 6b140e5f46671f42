/*
 * Opens the user's game list fragment under a fixed "my games" title; no extras are passed in or
 * read.
 */
package com.calsalor.yiyoushuo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calsalor.yiyoushuo.ui.fragment.game.MyGameFragment;

public class MyGameActivity extends BaseTitleBarActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MyGameActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("我的游戏");
    }

    @Override
    public Fragment createFragment() {
        return MyGameFragment.newInstance();
    }
}
