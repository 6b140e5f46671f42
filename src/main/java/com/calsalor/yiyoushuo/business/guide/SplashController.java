/*
 * Shows a SplashWindow when MSG_SHOW_SPLASH arrives, then sends MSG_STEP_DONE no sooner than
 * SPLASH_DELAY_MS after the window was pushed. The end is triggered by PAGE_SHOWN, but only when
 * the synchronous MSG_QUERY_GUIDE_SHOWN query reports that no guide was shown; otherwise the
 * guide's own MSG_STEP_DONE advances the flow. startTime is set in showSplash, and finishSplash
 * measures the elapsed time against it.
 */
package com.calsalor.yiyoushuo.business.guide;

import android.os.Message;

import com.calsalor.yiyoushuo.app.utils.Logger;
import com.calsalor.yiyoushuo.framework.base.BaseComponent;
import com.calsalor.yiyoushuo.framework.base.ControllerMessages;
import com.calsalor.yiyoushuo.framework.base.MessageDispatcher;
import com.calsalor.yiyoushuo.framework.base.MessageWhat;
import com.calsalor.yiyoushuo.framework.base.PageContext;

public class SplashController extends BaseComponent {

    /**
     * 闪屏界面会维持的最短时间，单位毫秒
     */
    private static final int SPLASH_DELAY_MS = 500;

    /**
     * Wall-clock time at which the splash was pushed, read by finishSplash.
     */
    private long startTime;

    public SplashController(PageContext pageContext) {
        super(pageContext);
    }

    @Override
    public void onMessageReceived(Message msg) {
        if (msg.what == ControllerMessages.MSG_SHOW_SPLASH) {
            Logger.debug("lol", "show splash window");
            showSplash();
        }
    }

    @Override
    public void onMessage(Message msg) {
        if (msg.what == MessageWhat.PAGE_SHOWN) {
            // Unboxes the answer that GuideController gives from its guideShown flag.
            boolean hasShownGuide = (boolean) messageHub.request(ControllerMessages.MSG_QUERY_GUIDE_SHOWN);
            if (!hasShownGuide) {
                finishSplash();
            }
        }
    }

    private void showSplash() {
        // Recorded before the push, so the minimum display time counts from here.
        startTime = System.currentTimeMillis();
        SplashWindow window = new SplashWindow(activity, new MessageDispatcher() {
            // The splash window needs no callbacks, so both dispatcher methods do nothing.
            @Override
            public void deliverMessage(Message msg) {
            }

            @Override
            public Object requestMessage(Message msg) {
                return null;
            }
        });
        navigator.push(window);
    }

    private void finishSplash() {
        long now = System.currentTimeMillis();
        long timeGone = now - startTime;
        // Example: 120 ms elapsed gives a delayed send after 380 ms; exactly 500 ms elapsed takes
        // the else branch with a delay of 0.
        if (timeGone > SPLASH_DELAY_MS) {
            messageHub.send(ControllerMessages.MSG_STEP_DONE);
        } else {
            long timeLeft = SPLASH_DELAY_MS - timeGone;
            messageHub.sendDelayed(ControllerMessages.MSG_STEP_DONE, timeLeft);
        }
    }
}
