/*
 * Hosts RichWriteCommentFragment for writing a comment or a reply. The start overloads put the
 * target id, type, and an optional reply id or game id into the intent. createFragment reads those
 * extras to pick the title text and build the fragment. The title bar's send button forwards
 * clicks to that fragment.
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
import com.calsalor.yiyoushuo.util.StringUtils;
import com.ixingfei.helper.ftxd.R;

public class WriteCommentActivity extends BaseTitleBarActivity {

    /**
     * Puts no reply id, so createFragment falls back to "" and titles the screen "评论". With no
     * game id, it reads 0.
     */
    public static void start(Context context, String commentId, int type) {
        Intent intent = new Intent(context, WriteCommentActivity.class);
        intent.putExtra("arg_comment_object_id", commentId);
        intent.putExtra("arg_comment_type", type);
        context.startActivity(intent);
    }

    /**
     * Adds the game id, which createFragment passes to the fragment. Callers of the other
     * overloads get 0.
     */
    public static void start(Context context, String commentId, long gameId, int type) {
        Intent intent = new Intent(context, WriteCommentActivity.class);
        intent.putExtra("arg_comment_object_id", commentId);
        intent.putExtra("arg_comment_type", type);
        intent.putExtra("arg_game_id", gameId);
        context.startActivity(intent);
    }


    /**
     * A non-empty reply id makes createFragment title the screen "回复评论" instead of "评论".
     */
    public static void start(Context context, String commentId, String replyId, int type) {

        Intent intent = new Intent(context, WriteCommentActivity.class);
        intent.putExtra("arg_comment_object_id", commentId);
        intent.putExtra("arg_comment_type", type);
        intent.putExtra("arg_reply_comment_id", replyId);
        context.startActivity(intent);
    }

    private RichWriteCommentFragment commentFragment;
    /**
     * Stays "" until createFragment runs. onCreate reads it once, so the title shows the chosen
     * label only if the fragment was created before that call.
     */
    private String titleText ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(titleText,true);

        // The send button is part of the inflated title bar. commentFragment must already be set
        // by createFragment when it is clicked.
        findViewById(R.id.tv_send_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentFragment.onSendClick(v);
            }
        });
    }


    @Override
    protected View inflateTitleBar(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.title_write_post, viewGroup, false);
    }

    @Override
    public Fragment createFragment() {
        Bundle bundle = getIntent().getExtras();
        // The type defaults to 1 and the reply id to "" when missing. getExtras() must not be
        // null, so the activity is meant to be opened through one of the start methods.
        final int commentType = bundle.getInt("arg_comment_type", 1);
        String commentId = bundle.getString("arg_comment_object_id");
        String replyCommentId = bundle.getString("arg_reply_comment_id", "");
        long gameId = bundle.getLong("arg_game_id",0);

        if(StringUtils.isEmpty(replyCommentId)){
            titleText = "评论";
        }else{
            titleText = "回复评论";
        }
        commentFragment = RichWriteCommentFragment.newInstance(commentId, commentType, replyCommentId,gameId);
        return commentFragment;
    }


}
