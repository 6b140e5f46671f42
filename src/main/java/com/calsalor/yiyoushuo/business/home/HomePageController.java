package com.calsalor.yiyoushuo.business.home;

import android.content.Intent;
import android.os.Message;

import com.calsalor.yiyoushuo.activity.MainActivity;
import com.calsalor.yiyoushuo.activity.navigation.DeepLinkRouter;
import com.calsalor.yiyoushuo.app.utils.Logger;
import com.calsalor.yiyoushuo.framework.base.BaseComponent;
import com.calsalor.yiyoushuo.framework.base.ControllerMessages;
import com.calsalor.yiyoushuo.framework.base.MessageWhat;
import com.calsalor.yiyoushuo.framework.base.PageContext;
import com.calsalor.yiyoushuo.framework.runtime.VersionTracker;
import com.calsalor.yiyoushuo.util.StringUtils;

import java.lang.ref.WeakReference;

/**
 * 首页控制器（组件5）：权限获得后显示闪屏并初始化核心环境；闪屏结束后首次启动显示引导，
 * 之后打开首页，并把启动链接交给DeepLinkRouter
 */
public class HomePageController extends BaseComponent {

    /**
     * Set by HomePageActivity when it is created. Held weakly, so a finished home is not kept.
     */
    private WeakReference<HomePageActivity> home = new WeakReference<>(null);

    public HomePageController(PageContext pageContext) {
        super(pageContext);
    }

    @Override
    public void onMessageReceived(Message msg) {
        if (msg.what == ControllerMessages.MSG_PERMISSION_GRANTED) {
            Logger.debug("lol", "start: splash, core env");
            startSteps();
        } else if (msg.what == ControllerMessages.MSG_STEP_DONE) {
            // The splash is followed by the guide on first launch; the guide, or the splash of a
            // later launch, by the home.
            boolean guideShown = (boolean) messageHub.request(ControllerMessages.MSG_QUERY_GUIDE_SHOWN);
            if (VersionTracker.isFirstLaunch() && !guideShown) {
                messageHub.send(ControllerMessages.MSG_SHOW_GUIDE);
            } else {
                Logger.debug("lol", "show home");
                showHome();
            }
        }
    }

    @Override
    public Object queryMessage(Message msg) {
        // The tab shown, or null while no home is open.
        Integer result = null;
        if (msg.what == ControllerMessages.HOME_CURRENT_TAB && home.get() != null) {
            result = home.get().getCurrentTab();
        }
        return result;
    }

    @Override
    public void onMessage(Message msg) {
        if (msg.what == MessageWhat.HOME_REFRESH && home.get() != null) {
            home.get().refreshCurrentTab();
        }
    }

    void attach(HomePageActivity homePage) {
        home = new WeakReference<>(homePage);
    }

    /**
     * Sent by the home on back: the app exits through SystemController.
     */
    void exitApp() {
        messageHub.send(ControllerMessages.MSG_EXIT_APP);
    }

    /**
     * The core environment initializes behind the splash. Its end (PAGE_SHOWN) lets the splash
     * finish once its minimum time is up.
     */
    private void startSteps() {
        messageHub.send(ControllerMessages.MSG_SHOW_SPLASH);
        messageHub.send(ControllerMessages.MSG_INIT_CORE_ENV);
    }

    private void showHome() {
        activity.startActivity(new Intent(activity, HomePageActivity.class));
        // The link the app was started with opens over the home, once.
        String uri = MainActivity.getProtocolUri();
        if (StringUtils.isNotEmpty(uri)) {
            MainActivity.clearProtocolUri();
            DeepLinkRouter.openUrl(activity, uri);
        }
    }
}
