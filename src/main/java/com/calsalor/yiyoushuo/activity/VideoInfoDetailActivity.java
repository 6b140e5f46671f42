/*
 * Detail screen for a video post, with no activity title bar. start stores the id and source type
 * in the intent, and VideoInfoFragment builds the page from them.
 */
package com.calsalor.yiyoushuo.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalor.yiyoushuo.ui.fragment.info.VideoInfoFragment;

public class VideoInfoDetailActivity extends BaseTitleBarActivity {

    @Override
    public Fragment createFragment() {
        // All extras, including arg_ugc_id, go to the fragment.
        return VideoInfoFragment.newInstance(getIntent().getExtras());
    }

    /**
     * A numeric id is turned into its decimal string, so arg_ugc_id is always a String. For
     * example, 300 becomes "300".
     */
    public static void start(Context context, long id, int sourceType) {
        start(context, String.valueOf(id), sourceType);
    }

    public static void start(Context context, String id, int sourceType) {
        Intent intent = new Intent(context, VideoInfoDetailActivity.class);
        intent.putExtra("arg_ugc_id", id);
        intent.putExtra("arg_source_type", sourceType);
        context.startActivity(intent);
    }

    @Override
    protected View inflateTitleBar(LayoutInflater inflater, ViewGroup container) {
        // null means the activity inflates no title bar.
        return null;
    }
}
