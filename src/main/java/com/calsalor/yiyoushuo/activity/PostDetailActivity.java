/*
 * Detail screen for a post, shown without the activity's title bar. start records the post id and
 * source type, and NewPostDetailFragment builds the page from them.
 */
package com.calsalor.yiyoushuo.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalor.yiyoushuo.ui.fragment.tribe.NewPostDetailFragment;

public class PostDetailActivity extends BaseTitleBarActivity {

    @Override
    public Fragment createFragment() {
        // All extras, including arg_post_id, go to the fragment.
        return NewPostDetailFragment.newInstance(getIntent().getExtras());
    }

    /**
     * Converts a numeric id to its decimal string so both overloads store arg_post_id as a String.
     * For example, 1024 becomes "1024".
     */
    public static void start(Context context, long id, int sourceType) {
        start(context, String.valueOf(id), sourceType);
    }

    public static void start(Context context, String id, int sourceType) {
        Intent intent = new Intent(context, PostDetailActivity.class);
        intent.putExtra("arg_post_id", id);
        intent.putExtra("arg_source_type", sourceType);
        context.startActivity(intent);
    }

    @Override
    protected View inflateTitleBar(LayoutInflater inflater, ViewGroup container) {
        // No title bar is inflated, so the page is the fragment alone.
        return null;
    }
}
