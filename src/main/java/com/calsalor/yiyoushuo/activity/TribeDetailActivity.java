/*
 * Detail screen for a tribe, with no activity title bar. start stores the tribe id as a string
 * extra, and TribeDetailFragment builds the page from it.
 */
package com.calsalor.yiyoushuo.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalor.yiyoushuo.ui.fragment.tribe.TribeDetailFragment;

public class TribeDetailActivity extends BaseTitleBarActivity {

    @Override
    public Fragment createFragment() {
        // All extras, including arg_tribe_id, go to the fragment.
        return TribeDetailFragment.newInstance(getIntent().getExtras());
    }

    /**
     * A long id is stored as its decimal string, so arg_tribe_id always holds a String. For
     * example, 15 becomes "15".
     */
    public static void start(Context context, long id) {
        start(context, String.valueOf(id));
    }

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, TribeDetailActivity.class);
        intent.putExtra("arg_tribe_id", id);
        context.startActivity(intent);
    }

    @Override
    protected View inflateTitleBar(LayoutInflater inflater, ViewGroup container) {
        // null leaves out the activity title bar.
        return null;
    }
}
