/*
 * Shows one of four message lists, chosen by the integer type passed in the Intent, under a
 * matching toolbar title.
 */
package com.calsalor.yiyoushuo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calsalor.yiyoushuo.data.constants.ModeTypeDef;
import com.calsalor.yiyoushuo.ui.fragment.message.MyCommentFragment;
import com.calsalor.yiyoushuo.ui.fragment.message.PraiseMeFragment;
import com.calsalor.yiyoushuo.ui.fragment.message.ReplyMeFragment;
import com.calsalor.yiyoushuo.ui.fragment.message.SysMessageFragment;

public class MessagesActivity extends BaseTitleBarActivity {

    /**
     * Assigned only in createFragment. onCreate reads it after super.onCreate to pick the title,
     * so it is 0 unless createFragment has run by then, and 0 gives the system-message title.
     */
    private int messageType;

    public static void start(Context context, @ModeTypeDef int msgType) {
        Intent intent = new Intent(context, MessagesActivity.class);
        intent.putExtra("arg_message_type", msgType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (messageType == 1) {
            setToolbarTitle("回复我的");
        } else if (messageType == 3){
            setToolbarTitle("我的评论");
        } else if (messageType == 2){
            setToolbarTitle("赞我的");
        }else {
            setToolbarTitle("系统消息");
        }
    }

    @Override
    public Fragment createFragment() {
        Bundle bundle = getIntent().getExtras();
        // A missing type extra throws, so this screen must be opened with a type, as start does.
        if (bundle != null && bundle.containsKey("arg_message_type")) {
            messageType = bundle.getInt("arg_message_type");
        } else {
            throw new IllegalArgumentException("must pass bundle");
        }

        // Type 1 is replies, 3 is my comments and 2 is praise. Any other value, such as 0 or 4,
        // falls back to system messages, matching the title chain in onCreate.
        if (messageType == 1) {
            return ReplyMeFragment.newInstance();
        } else if (messageType == 3){
            return MyCommentFragment.newInstance();
        } else if (messageType == 2){
            return PraiseMeFragment.newInstance();
        }else {
            return SysMessageFragment.newInstance();
        }
    }
}
