/*
 * Part of the stand-in for Alibaba feedback (a hosted service no registry serves): the plain
 * screen FeedbackAPI.openFeedbackActivity() opens. It shows the extra info the app attached, takes
 * a message and hands it to FeedbackAPI. Register it in the manifest.
 */
package com.alibaba.sdk.android.feedback.impl;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class FeedbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("意见反馈");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        if (FeedbackAPI.getAppExtInfo() != null) {
            TextView info = new TextView(this);
            info.setText(FeedbackAPI.getAppExtInfo().toString());
            root.addView(info);
        }
        final EditText message = new EditText(this);
        message.setHint("请写下您的意见或问题");
        message.setMinLines(4);
        root.addView(message);
        Button send = new Button(this);
        send.setText("提交");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.getTrimmedLength(message.getText()) == 0) {
                    Toast.makeText(FeedbackActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                FeedbackAPI.send(message.getText().toString());
                Toast.makeText(FeedbackActivity.this, "已提交", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
        root.addView(send);
        setContentView(root);
    }
}
