/*
 * Loads personal-center data from UserCenterApi and hands it to the view, choosing the guest or
 * logged-in layout by the current login state. Whether unread messages exist is stored in
 * NotificationPrefs before the view updates. Once receiveArguments has registered it on the
 * default EventBus, login, logout and profile-change events each start a fresh load on the main
 * thread. release unregisters it.
 */
package com.calsalor.yiyoushuo.ui.fragment.main;

import android.os.Bundle;

import com.calsalor.yiyoushuo.app.b.CurrentUserEvent;
import com.calsalor.yiyoushuo.app.event.LogoutEvent;
import com.calsalor.yiyoushuo.app.b.UserEvent;
import com.calsalor.yiyoushuo.app.core.NotificationPrefs;
import com.calsalor.yiyoushuo.app.core.UserManager;
import com.calsalor.yiyoushuo.data.entity.user.CenterEntity;
import com.calsalor.yiyoushuo.data.remote.api.UserCenterApi;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainPresenterImpl implements MainContract.MainPresenter {

    private UserCenterApi model;
    private MainContract.MainView view;
    private NotificationPrefs messageManager;


    public MainPresenterImpl(UserCenterApi model, MainContract.MainView view) {
        this.model = model;
        this.view = view;
        messageManager = NotificationPrefs.getInstance();
    }

    @Override
    public void loadData() {
        // The result arrives asynchronously, so the login check below reads the state when the
        // response lands, not when the request was sent.
        model.getUserCenter(true, new RequestCallback<CenterEntity>(view.getFragment()) {
            @Override
            public void onSuccess(ApiResponse<CenterEntity> response) {
                CenterEntity centerEntity = response.getData();
                // 更新是否显示通知的Flag
                messageManager.setFlagBit1(centerEntity.getUnReadMsgCount() > 0);
                // Runs after the unread flag is stored and before the layout is chosen. For
                // example, a count of 3 sets the flag to true first.
                view.dispatchVisibility();
                if (UserManager.getInstance().isLoggedIn()) {
                    view.showLoggedInCenter(centerEntity);
                } else {
                    view.showGuestCenter(centerEntity);
                }
            }

            @Override
            public void onFailure(ApiResponse<CenterEntity> response) {
                super.onFailure(response);
            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    /**
     * 在分发了参数后也要去注册EventBus
     */
    @Override
    public void receiveArguments(Bundle bundle) {
        // EventBus throws if the same subscriber is registered twice, so release must run before
        // this is called again.
        EventBus.getDefault().register(this);
    }

    @Override
    public void release() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void receiveLoginEvent(UserEvent event) {
        // 用户登陆后获取登陆用户个人中心数据
        loadData();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void receiveLogoutEvent(LogoutEvent event) {
        // Notifications are turned off before the reload starts, so the guest center that follows
        // loads with them already disabled.
        messageManager.disableNotifications();
        loadData();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void receivePersonaltEvent(CurrentUserEvent event) {
        // 个人资料变更后重新加载
        loadData();
    }

}
