/*
 * Opens the coin fragment under a fixed toolbar title.
 */
package com.calsalor.yiyoushuo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calsalor.yiyoushuo.ui.fragment.user.MyCoinFragment;

public class MyCoinActivity extends BaseTitleBarActivity {

    /**
     * Starts the screen with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyCoinActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike most screens here, the title setter gets an extra true flag.
        setToolbarTitle("我的说豆", true);
    }

    @Override
    public Fragment createFragment() {
        return MyCoinFragment.newInstance();
    }
}
