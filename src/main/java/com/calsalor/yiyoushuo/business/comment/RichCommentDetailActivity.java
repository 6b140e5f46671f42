/*
 * Hosts RichCommentDetailFragment for one comment under a title bar. The start overloads put the
 * comment id, game id, type and whether to show the keyboard into the intent, and the shorter
 * overload passes false for the keyboard flag. createFragment reads these back, using 0 or false
 * for any value that is missing.
 */
package com.calsalor.yiyoushuo.business.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calsalor.yiyoushuo.activity.BaseTitleBarActivity;

public class RichCommentDetailActivity extends BaseTitleBarActivity {

    public static void start(Context activity, long commentId, long gameId, int type) {
        RichCommentDetailActivity.start(activity, commentId, gameId, type, false);
    }

    public static void start(Context activity, long commentId, long gameId, int type, boolean showKeyboard) {
        Intent intent = new Intent(activity, RichCommentDetailActivity.class);
        intent.putExtra("arg_comment_id", commentId);
        intent.putExtra("arg_show_keyboard", showKeyboard);
        intent.putExtra("arg_game_id", gameId);
        intent.putExtra("arg_comment_type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("评价", true);
    }

    @Override
    public Fragment createFragment() {
        Intent intent = getIntent();
        long commentId = intent.getLongExtra("arg_comment_id", 0);
        boolean showKeyboard = intent.getBooleanExtra("arg_show_keyboard", false);
        // A missing extra becomes 0, or false for the keyboard flag, rather than failing.
        return RichCommentDetailFragment.newInstance(commentId, intent.getLongExtra("arg_game_id", 0), intent.getIntExtra("arg_comment_type", 0), showKeyboard);
    }
}
