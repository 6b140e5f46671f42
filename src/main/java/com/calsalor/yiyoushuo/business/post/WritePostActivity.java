/*
 * Hosts the post editor: the static starters open this activity with optional game, tribe or
 * topic-HTML extras, and createFragment hands those extras unchanged to WritePostFragment as its
 * arguments. The title bar's send button forwards each click to that fragment. The fragment
 * reference saved in createFragment is the only state the click handler reads.
 */
package com.calsalor.yiyoushuo.business.post;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalor.yiyoushuo.activity.BaseTitleBarActivity;
import com.ixingfei.helper.ftxd.R;

public class WritePostActivity extends BaseTitleBarActivity {

    private Fragment currentFragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, WritePostActivity.class);
        context.startActivity(intent);
    }

    public static void startForTribe(Context context, long tribeId) {
        Intent intent = new Intent(context, WritePostActivity.class);
        intent.putExtra("arg_tribe_id", tribeId);
        context.startActivity(intent);
    }

    public static void startForGame(Context context, long gameId) {
        Intent intent = new Intent(context, WritePostActivity.class);
        intent.putExtra("arg_game_id", gameId);
        context.startActivity(intent);
    }

    public static void startForTribeTopic(Context context, long tribeId, String topicHtml) {
        Intent intent = new Intent(context, WritePostActivity.class);
        intent.putExtra("arg_tribe_id", tribeId);
        intent.putExtra("arg_hot_topic", topicHtml);
        context.startActivity(intent);
    }

    @Override
    public Fragment createFragment() {
        // getExtras() is null after start(Context), so the fragment can receive null arguments;
        // WritePostFragment.onCreate checks for that and leaves both ids at zero.
        WritePostFragment fragment = WritePostFragment.newInstance(getIntent().getExtras());
        currentFragment = fragment;
        return fragment;
    }

    private static final String gameChangeableKey = "game_changeable";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("发布圈贴", true);
        // tv_send_post has to be in the view tree once super.onCreate returns; otherwise
        // findViewById yields null and this call throws.
        findViewById(R.id.tv_send_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // instanceof is false for null, so a click that arrives before createFragment has
                // run does nothing.
                if (currentFragment instanceof WritePostFragment) {
                    ((WritePostFragment) currentFragment).onSendClick(v);
                }
            }
        });
    }

    @Override
    protected View inflateTitleBar(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.title_write_post, parent, false);
    }
}
