/*
 * Hosts WriteGameCommentFragment for rating and reviewing a game. The start overloads optionally
 * add a game id and a preset score under the fragment's own argument keys. createFragment passes
 * the intent extras straight through as the fragment's arguments. The title bar's send button
 * forwards clicks to the fragment, which renames the title through updateTitle once the game's
 * info loads.
 */
package com.calsalor.yiyoushuo.business.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalor.yiyoushuo.activity.BaseTitleBarActivity;
import com.ixingfei.helper.ftxd.R;

public class WriteGameCommentActivity extends BaseTitleBarActivity {

    /**
     * With no game id, the fragment reads 0 and opens game search so the user can pick one.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WriteGameCommentActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, long gameId) {
        Intent intent = new Intent(context, WriteGameCommentActivity.class);
        intent.putExtra(WriteGameCommentFragment.ARG_GAME_ID, gameId);
        context.startActivity(intent);
    }

    public static void start(Context context, long gameId, float myScore) {
        Intent intent = new Intent(context, WriteGameCommentActivity.class);
        intent.putExtra(WriteGameCommentFragment.ARG_GAME_ID, gameId);
        // The preset score applies only if the server reports no score of its own for this user.
        intent.putExtra(WriteGameCommentFragment.ARG_MY_SCORE, myScore);
        context.startActivity(intent);
    }

    private WriteGameCommentFragment commentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.tv_send_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commentFragment is set in createFragment and must exist before the button is
                // clicked.
                commentFragment.onSendClick(v);
            }
        });
        // Placeholder title. updateTitle later replaces it with the game's name.
        setToolbarTitle("评价游戏");

    }

    @Override
    protected View inflateTitleBar(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.title_write_post, viewGroup, false);
    }

    @Override
    public Fragment createFragment() {
        // If the intent has no extras, the fragment gets a null bundle and keeps gameId 0.
        commentFragment = WriteGameCommentFragment.newInstance(getIntent().getExtras());
        return commentFragment;
    }

    /**
     * Called by the fragment with the loaded game name.
     */
    public void updateTitle(String title) {
        setToolbarTitle(title);
    }
}
