/*
 * A user's home page. start puts the user id into the intent, and createFragment builds
 * UserHomeFragment from the extras without adding a title bar.
 */
package com.calsalor.yiyoushuo.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalor.yiyoushuo.ui.fragment.social.UserHomeFragment;

public class UserHomeActivity extends BaseTitleBarActivity {

    /**
     * arg_user_id is the only extra this screen sets, and the fragment receives it through the
     * forwarded bundle.
     */
    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, UserHomeActivity.class);
        intent.putExtra("arg_user_id", userId);
        context.startActivity(intent);
    }

    @Override
    public Fragment createFragment() {
        // All extras, including arg_user_id, go to UserHomeFragment.
        return UserHomeFragment.newInstance(getIntent().getExtras());
    }

    /**
     * UserHomeFragment draws its own toolbar with back button and title.
     */
    @Override
    protected View inflateTitleBar(LayoutInflater inflater, ViewGroup container) {
        return null;
    }
}
