/*
 * Lists posts for the signed-in user by passing UserManager's current user id to the tribe post
 * list fragment.
 */
package com.calsalor.yiyoushuo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calsalor.yiyoushuo.app.core.UserManager;
import com.calsalor.yiyoushuo.ui.fragment.tribe.TribePostListFragment;

public class MyPostsActivity extends BaseTitleBarActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MyPostsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("我的帖子");
    }

    @Override
    public Fragment createFragment() {
        // The user id is read when the fragment is created, not when start is called.
        return TribePostListFragment.newInstance(UserManager.getInstance().getUserId());
    }
}
