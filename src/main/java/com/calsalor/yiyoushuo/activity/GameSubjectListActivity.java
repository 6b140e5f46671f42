/*
 * Shows GameSubjectListFragment under a fixed toolbar title; start takes no arguments, and the
 * fragment is built without any.
 */
package com.calsalor.yiyoushuo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calsalor.yiyoushuo.ui.fragment.game.GameSubjectListFragment;

public class GameSubjectListActivity extends BaseTitleBarActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, GameSubjectListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, which has already put the toolbar into the content.
        setToolbarTitle("往期专题");
    }

    @Override
    public Fragment createFragment() {
        return GameSubjectListFragment.newInstance();
    }
}
