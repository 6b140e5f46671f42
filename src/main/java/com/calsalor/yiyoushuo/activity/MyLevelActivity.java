/*
 * Opens the level fragment under a fixed title, passing the same extra true flag to the title
 * setter as the coin screen.
 */
package com.calsalor.yiyoushuo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calsalor.yiyoushuo.ui.fragment.user.MyLevelFragment;

public class MyLevelActivity extends BaseTitleBarActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MyLevelActivity.class);
        context.startActivity(intent);
    }

    @Override
    public Fragment createFragment() {
        return MyLevelFragment.newInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("我的等级",true);
    }
}
