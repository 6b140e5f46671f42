/*
 * Reacts to controller messages for the hosting page. One message runs the app's startup sequence,
 * one closes every tracked activity, and two switch the window into or out of full screen. Startup
 * passes SDK setup to a worker thread and runs one-time and per-version setup guarded by
 * VersionTracker. It then makes sure a device id exists and fires several asynchronous requests
 * whose results land in preferences, the user token and tracking. The CORE_ENV_INITIALIZED
 * broadcast is posted once these steps have been started, not once the requests finish.
 */
package com.calsalor.yiyoushuo.business;

import android.os.Message;
import android.view.WindowManager;

import com.calsalor.yiyoushuo.activity.ActivityStack;
import com.calsalor.yiyoushuo.app.comment.ActionTracker;
import com.calsalor.yiyoushuo.app.core.SdkInitializer;
import com.calsalor.yiyoushuo.app.core.UserManager;
import com.calsalor.yiyoushuo.app.utils.Logger;
import com.calsalor.yiyoushuo.business.download.DownloadNotifier;
import com.calsalor.yiyoushuo.business.download.DownloadPaths;
import com.calsalor.yiyoushuo.component.storage.SettingPrefs;
import com.calsalor.yiyoushuo.data.api.meta.StartPageData;
import com.calsalor.yiyoushuo.data.api.service.ConfigService;
import com.calsalor.yiyoushuo.data.api.service.StartPageService;
import com.calsalor.yiyoushuo.data.entity.user.UserEntity;
import com.calsalor.yiyoushuo.data.remote.api.UserServiceImpl;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;
import com.calsalor.yiyoushuo.framework.base.BaseComponent;
import com.calsalor.yiyoushuo.framework.base.ControllerMessages;
import com.calsalor.yiyoushuo.framework.base.MessageBus;
import com.calsalor.yiyoushuo.framework.base.MessageWhat;
import com.calsalor.yiyoushuo.framework.base.PageContext;
import com.calsalor.yiyoushuo.framework.runtime.ChannelManager;
import com.calsalor.yiyoushuo.framework.runtime.DeviceIdStore;
import com.calsalor.yiyoushuo.framework.runtime.ThreadDispatcher;
import com.calsalor.yiyoushuo.framework.runtime.VersionTracker;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.galrifen.commom.downloader.DownloadManager;
import com.galrifen.commom.ladder.LadderClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * 处理系统相关事件
 */
public class SystemController extends BaseComponent {

    private static final String TAG = "SystemController";

    public SystemController(PageContext ctx) {
        super(ctx);
    }

    @Override
    public void onMessageReceived(Message msg) {
        // Messages whose what matches none of the four constants are ignored.
        final int what = msg.what;
        if (msg.what == ControllerMessages.MSG_INIT_CORE_ENV) {
            Logger.debug("lol", "init core env");
            initCoreEnv();
        } else if (what == ControllerMessages.MSG_EXIT_APP) {
            Logger.debug("lol", "exit yiyoushuo");
            exitApp();
        } else if (what == ControllerMessages.MSG_EXIT_FULL_SCREEN) {
            Logger.debug("lol", "exit exit full screen");
            exitFullScreen();
        } else if (what == ControllerMessages.MSG_ENTER_FULL_SCREEN) {
            Logger.debug("lol", "enter exit full screen");
            enterFullScreen();
        }
    }

    /**
     * Runs on whatever thread delivered the message. Only SdkInitializer.init is moved to a
     * worker, so the code below does not wait for it and may run before it finishes.
     */
    private void initCoreEnv() {
        ThreadDispatcher.getInstance().postWorker(new Runnable() {
            @Override
            public void run() {
                SdkInitializer.init(activity);
            }
        });

        // Only a first launch creates the database directory that DownloadPaths points at.
        if (VersionTracker.isFirstLaunch()) {
            DownloadPaths.createDatabaseDir();
        }

        if (VersionTracker.isVersionChanged()) {
            ChannelManager.init();
        }

        // A device id is stored only when none is present, so an existing id is kept across
        // launches.
        if (StringUtils.isEmpty(DeviceIdStore.getDeviceId())) {
            DeviceIdStore.saveDeviceId();
        }

        // initStartPage, loadConfig and refreshLoginState only start requests, which complete
        // later on their own callbacks.
        initDownloader();
        initStartPage();
        flushLadder();
        loadConfig();
        refreshLoginState();
        // Saved after the first-launch and version-changed checks above have already been
        // evaluated.
        VersionTracker.save();

        // Listeners of this broadcast cannot rely on the start page, config or user refresh having
        // returned.
        MessageBus.getInstance().post(MessageWhat.CORE_ENV_INITIALIZED);
        Logger.info("morgan", "initCoreEnv");
    }


    // 初始化启动页
    private void initStartPage() {
        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();
        StartPageService.getInstance().getStartPage(screenWidth, screenHeight)
                .subscribe(new Consumer<StartPageData>() {
                    @Override
                    public void accept(StartPageData startPageData) throws Exception {
                        handleStartPage(startPageData);
                    }

                    // The start page data is not used; a successful response only records a
                    // startup event.
                    public void handleStartPage(StartPageData startPageData) throws Exception {
                        ActionTracker.trackStartup();
                    }
                }, new Consumer<Throwable>() {
                    // An error consumer is supplied so a failed request does not go to RxJava's
                    // default error handler; the failure is dropped.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    private void flushLadder() {
        LadderClient.getInstance().flush();
    }

    /**
     * Does nothing when no user is logged in; otherwise it asks for a fresh user record and stores
     * its token.
     */
    private void refreshLoginState() {
        if (UserManager.getInstance().isLoggedIn()) {
            new UserServiceImpl().refreshUser(true, new RequestCallback<UserEntity>(activity) {
                @Override
                public void onSuccess(ApiResponse<UserEntity> apiResponse) {
                    // Relies on the response carrying data; a null data object would throw here.
                    UserManager.getInstance().setToken(apiResponse.getData().getToken());
                }
            });
        }
    }

    private void loadConfig() {
        ConfigService.getInstance().getDownloadModuleFlag()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The emitted value must be an Integer, since the cast throws for any
                        // other type. It is stored under config_show_download_module on the main
                        // thread.
                        SettingPrefs.putInt2("config_show_download_module", (Integer) o);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    private void exitApp() {
        // Finishes every activity in the stack, then the host activity as well.
        ActivityStack.getInstance().finishAll();
        activity.finish();

        ThreadDispatcher.getInstance().postMainDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 200);
    }

    /**
     * Each toggle clears the opposite flag before adding its own, so after either call the window
     * holds just one of FLAG_FULLSCREEN and FLAG_FORCE_NOT_FULLSCREEN.
     */
    private void exitFullScreen() {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    private void enterFullScreen() {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Registers a DownloadNotifier with the shared DownloadManager, so download progress reaches
     * notifications and the message bus.
     */
    private void initDownloader() {
        DownloadManager.getInstance()
                .registerObserver(new DownloadNotifier());
    }
}
