/*
 * Hosts QuickReplyFragment under a title bar whose right-hand button acts as send. start puts a
 * Serializable reply target and a comment type in the intent, and createFragment passes all extras
 * to the fragment as its arguments. The fragment turns the send button on and off through
 * setRightEnabled, and a tap on it is forwarded to the fragment's onSendClick. Back, send and
 * destroy all hide the soft keyboard first; back waits 150 ms before it completes.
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
import com.calsalor.yiyoushuo.app.utils.KeyboardUtils;
import com.calsalor.yiyoushuo.ui.toolbar.ToolbarCallback;
import com.ixingfei.helper.ftxd.R;

import java.io.Serializable;

public class QuickReplyActivity extends BaseTitleBarActivity implements View.OnClickListener, ToolbarCallback {

    private Fragment contentFragment;
    private String title = "评论";

    /**
     * QuickReplyFragment casts publishInfo to CommentConfig, so callers must pass that type.
     */
    public static void start(final Context context, final Serializable publishInfo, int type) {
        Intent starter = new Intent(context, QuickReplyActivity.class);
        starter.putExtra("arg_publish_info", publishInfo);
        starter.putExtra("arg_comment_type", type);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(title);
    }

    @Override
    public Fragment createFragment() {
        Bundle bundle = getIntent().getExtras();
        title = "回复评论";
        // Kept in a field so that onClick can forward the send tap to it.
        contentFragment = QuickReplyFragment.newInstance(bundle);
        return contentFragment;
    }

    @Override
    protected View inflateTitleBar(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.layout_publish_title, parent, false);
        View rightView = rootView.findViewById(R.id.iv_toolbar_right);
        rightView.setOnClickListener(this);
        // Enabled when the title bar is inflated; after that the fragment sets it from the input
        // text through setRightEnabled.
        rightView.setEnabled(true);
        return rootView;
    }

    @Override
    public void onBackPressed() {
        KeyboardUtils.hideSoftInput(this, fragmentContainer);
        // Waits 150 ms after asking for the keyboard to hide, then runs the normal back handling.
        fragmentContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                QuickReplyActivity.super.onBackPressed();
            }
        }, 150);
    }

    @Override
    public void onClick(View v) {

        // The tap is forwarded only if the fragment implements ReplySendListener; otherwise the
        // tap does nothing.
        if (contentFragment instanceof ReplySendListener) {
            KeyboardUtils.hideSoftInput(this, fragmentContainer);
            ((ReplySendListener) contentFragment).onSendClick(v);
        }
    }

    public interface ReplySendListener {
        void onSendClick(View v);
    }

    @Override
    public void setRightEnabled(boolean enable) {
        findViewById(R.id.iv_toolbar_right).setEnabled(enable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardUtils.hideSoftInput(this, fragmentContainer);
    }
}
