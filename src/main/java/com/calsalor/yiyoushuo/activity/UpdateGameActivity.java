/*
 * Game update screen titled 游戏更新. It takes no extras, so UpdateGameFragment is built with a null
 * argument bundle.
 */
package com.calsalor.yiyoushuo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calsalor.yiyoushuo.ui.fragment.game.UpdateGameFragment;

public class UpdateGameActivity extends BaseTitleBarActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, UpdateGameActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("游戏更新");
    }

    @Override
    public Fragment createFragment() {
        // null is passed as the argument bundle because the launch intent carries nothing to
        // forward.
        return UpdateGameFragment.newInstance(null);
    }
}
