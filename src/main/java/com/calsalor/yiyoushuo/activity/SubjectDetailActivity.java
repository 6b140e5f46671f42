/*
 * Detail screen for a game subject, with no activity title bar. start stores the subject id as a
 * string extra for NewGameSubjectFragment.
 */
package com.calsalor.yiyoushuo.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalor.yiyoushuo.ui.fragment.game.NewGameSubjectFragment;

public class SubjectDetailActivity extends BaseTitleBarActivity {

    @Override
    public Fragment createFragment() {
        // All extras, including arg_subject_id, go to the fragment.
        return NewGameSubjectFragment.newInstance(getIntent().getExtras());
    }

    /**
     * A long id is stored in decimal form, the same way the String overload stores it. For
     * example, 7 is stored as "7".
     */
    public static void start(Context context, long id) {
        start(context, String.valueOf(id));
    }

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, SubjectDetailActivity.class);
        intent.putExtra("arg_subject_id", id);
        context.startActivity(intent);
    }

    @Override
    protected View inflateTitleBar(LayoutInflater inflater, ViewGroup container) {
        // null means the activity adds no title bar above the fragment.
        return null;
    }
}
