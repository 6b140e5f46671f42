/*
 * Shows the replies to one comment. start stores the comment id under arg_comment_id, and
 * createFragment hands the whole extras bundle to CommentReplysFragment, which the base class
 * installs during super.onCreate.
 */
package com.calsalor.yiyoushuo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calsalor.yiyoushuo.business.comment.CommentReplysFragment;
import com.ixingfei.helper.ftxd.R;

public class CommentReplysActivity extends BaseTitleBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which has already put the toolbar into the content.
        setToolbarTitle(getString(R.string.comment_title));
    }

    @Override
    public Fragment createFragment() {
        return CommentReplysFragment.newInstance(getIntent().getExtras());
    }

    public static void start(Context context, String commentId) {
        Intent intent = new Intent(context, CommentReplysActivity.class);
        intent.putExtra("arg_comment_id", commentId);
        context.startActivity(intent);
    }
}
