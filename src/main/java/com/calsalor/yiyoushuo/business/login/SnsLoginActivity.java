/*
 * Finishes itself as soon as its login dialog is dismissed, because the dialog reports dismissal
 * to a host activity that implements OnDismissListener.
 */
package com.calsalor.yiyoushuo.business.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.calsalor.yiyoushuo.activity.BaseTitleBarActivity;

/**
 * 未登录时目标Activity启动就是该Activity。该Activity只容纳一个SNSLoginFragment。当SnsLogin处理完登录的工作时，该
 * Activity也关闭，重新进入被进前的Activity。
 *
 * 需要启动SnsLoginActivity的方法：
 * <pre>
 *     SnsLoginActivity.start(view.getContext())
 * </pre>
 */
public class SnsLoginActivity extends BaseTitleBarActivity implements DialogInterface.OnDismissListener {

    public static void start(Context context) {
        Intent starter = new Intent(context, SnsLoginActivity.class);
        // NEW_TASK lets start be called with a non-Activity Context, which otherwise cannot launch
        // an activity.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the dialog, so a new one is shown only on
        // first creation.
        if (savedInstanceState == null) {
            SNSLoginFragment fragment = new SNSLoginFragment();
            fragment.show(getSupportFragmentManager(), "UnLogin");
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // Any dismissal, whether from login, cancel or a touch outside, ends this screen and
        // returns to the previous one.
        finish();
    }
}
