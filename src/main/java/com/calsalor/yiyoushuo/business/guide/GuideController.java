/*
 * Shows the introduction guide when the hub delivers MSG_SHOW_GUIDE, and records that it did so.
 * It does this by pushing a GuideWindow onto the navigator. Other components can ask
 * synchronously, through MSG_QUERY_GUIDE_SHOWN, whether the guide was shown. The window reports
 * back through an anonymous MessageDispatcher, which turns its SHOW_GUIDE message into
 * MSG_STEP_DONE on the hub, so the guide step ends only when the user presses the start button.
 */
package com.calsalor.yiyoushuo.business.guide;

import android.os.Message;

import com.calsalor.yiyoushuo.app.utils.Logger;
import com.calsalor.yiyoushuo.framework.base.BaseComponent;
import com.calsalor.yiyoushuo.framework.base.ControllerMessages;
import com.calsalor.yiyoushuo.framework.base.MessageDispatcher;
import com.calsalor.yiyoushuo.framework.base.MessageWhat;
import com.calsalor.yiyoushuo.framework.base.PageContext;

public class GuideController extends BaseComponent {

    /**
     * Code used only between GuideWindow and the dispatcher created in showGuide, not on the hub;
     * the window sends it when the start button is clicked.
     */
    public static final int SHOW_GUIDE = 1;

    /**
     * Set in showGuide and never reset, so once true it stays true for this controller's lifetime.
     */
    private boolean guideShown = false;

    public GuideController(PageContext pageContext) {
        super(pageContext);
    }

    @Override
    public void onMessageReceived(Message msg) {
        if (msg.what == ControllerMessages.MSG_SHOW_GUIDE) {
            Logger.debug("lol", "show guide");
            showGuide();
        }
    }

    @Override
    public Object queryMessage(Message msg) {
        // Stays null for any other message kind, so only the guide query gets an answer.
        Boolean result = null;
        if (msg.what == ControllerMessages.MSG_QUERY_GUIDE_SHOWN) {
            Logger.debug("lol", "show sync check has show guide");
            result = guideShown;
        }
        return result;
    }

    @Override
    public void onMessage(Message msg) {
        if (msg.what == MessageWhat.PAGE_SHOWN) {

        }
    }

    private void showGuide() {
        // SplashController reads this flag on PAGE_SHOWN to decide whether it should end the
        // splash step itself or leave that to the guide.
        guideShown = true;
        GuideWindow window = new GuideWindow(activity, new MessageDispatcher() {
            @Override
            public void deliverMessage(Message msg) {
                if (msg.what == SHOW_GUIDE) {
                    // Forwards the window's local code as the hub-wide step completion.
                    messageHub.send(ControllerMessages.MSG_STEP_DONE);
                }
            }

            @Override
            public Object requestMessage(Message msg) {
                return null;
            }
        });
        navigator.push(window);
    }
}
