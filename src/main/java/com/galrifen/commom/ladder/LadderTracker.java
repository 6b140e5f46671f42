/*
 * Records app events through a local log writer and sends stored logs to a server through an
 * uploader. The constructor sets everything up. It creates and flushes the writer, creates the
 * uploader (which starts its own upload cycle), prepares a one-minute heartbeat timer and
 * registers a connectivity receiver. Each track method builds an event with the same common fields
 * plus its own, then hands it to the writer. trackStartup also starts the heartbeat timer, so
 * heartbeats depend on that call. Network changes and triggerUpload both ask the uploader to send
 * pending logs.
 */
package com.galrifen.commom.ladder;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.galrifen.commom.ladder.event.Event;
import com.galrifen.commom.ladder.event.PageEvent;
import com.galrifen.commom.ladder.timer.PeriodicTimer;
import com.galrifen.commom.ladder.util.DeviceInfo;

/**
 * 日志搜集，采集用户的页面行为，发生的事件，做埋点的统计 + 应用启动，登录，退出的日志采集 + 心跳日志的采集
 *
 */
public class LadderTracker {

    // 心跳时间
    private final static int HEARTBEAT_INTERVAL_MS = 60 * 1000;

    // 心跳计数
    private int heartbeatCount = 0;

    /**
     * Supplies the uid for startup, heartbeat and page events; login and logout take their uid as
     * an argument instead.
     */
    private DeviceInfoProvider session;
    private LogUploader logUploader;
    private LogWriter eventSender;
    private PeriodicTimer heartbeatTimer;
    /**
     * Source of the channel, sub-channel, extra info and fc fields put on every event.
     */
    private ExtraInfoProvider deviceInfo;
    private NetMonitor netMonitor;

    /**
     * userId goes only to the uploader, which stamps it on every uploaded entry as "who"; it is
     * not the uid written into events.
     */
    public LadderTracker(String userId, DeviceInfoProvider session, ExtraInfoProvider extraInfo,
                           LogConfig config, PayloadWrapper wrapper) {
        this.session = session;
        this.deviceInfo = extraInfo;

        // 日志处理
        eventSender = new LogWriter(this.session);
        // Flushed once right after creation, before this tracker writes any event.
        eventSender.flush();

        // 日志上报
        logUploader = new LogUploader(userId, config, wrapper);

        // 设置心跳定时器
        heartbeatTimer = new PeriodicTimer(HEARTBEAT_INTERVAL_MS);
        // The callback is only attached here; this class starts the timer only in trackStartup.
        heartbeatTimer.setCallback(new PeriodicTimer.TimerCallback() {
            @Override
            protected void onTick() {
                sendHeartbeat();
            }
        });

        // 这里是监听网络变化通知，网络变化时触发上传log日志到服务器
        registerNetworkListener();
    }

    /**
     * 监听网络变化
     */
    public void registerNetworkListener() {
        // The null check means repeated calls register the receiver only once per tracker.
        if (netMonitor == null) {
            // 设置监听网络变化过滤条件
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

            // 创建网络监听自定义广播
            netMonitor = new NetMonitor();
            netMonitor.setListener(new NetMonitor.Listener() {
                @Override
                public void onNetworkChanged(int netType) {
                    // Device info is refreshed on every change notification, including the ones
                    // that then skip the upload.
                    DeviceInfo.collectDeviceInfo();

                    // 触发日志上传
                    if (netType != 2) {
                        // An upload is triggered for every network type except 2.
                        triggerUpload();
                    }
                }
            });
            // 注册广播
            AppInfo.app.registerReceiver(netMonitor, filter);
        }
    }

    /**
     * 启动埋点
     */
    public void trackStartup() {
        Event openEvent = new Event("startup");
        openEvent.put("c", deviceInfo.getChannel());
        openEvent.put("sc", deviceInfo.getSubChannel());
        openEvent.put("extc", deviceInfo.getExtraInfo());
        openEvent.put("fc", deviceInfo.getFc());
        openEvent.put("uid", session.getUserId());
        openEvent.put("time", System.currentTimeMillis());
        openEvent.put("cip", "0.0.0.0");
        openEvent.put("appv", AppInfo.version);


        eventSender.writeLog(openEvent);
        // Heartbeats begin only through this call; without trackStartup the timer is never started
        // here.
        heartbeatTimer.start();
    }

    /**
     * 登陆埋点
     */
    public void trackLogin(String uid, boolean newLogin, int loginWay, long rtime) {
        // Uses the uid passed in, not session.getUserId(). "new" is encoded as 1 or 0, and rtime is
        // passed through unchanged.
        Event registerEvent = new Event("login");
        registerEvent.put("c", deviceInfo.getChannel());
        registerEvent.put("sc", deviceInfo.getSubChannel());
        registerEvent.put("extc", deviceInfo.getExtraInfo());
        registerEvent.put("fc", deviceInfo.getFc());
        registerEvent.put("time", System.currentTimeMillis());
        registerEvent.put("rtime", rtime);
        registerEvent.put("cip", "0.0.0.0");
        registerEvent.put("appv", AppInfo.version);
        registerEvent.put("uid", uid);
        registerEvent.put("new", newLogin ? 1 : 0);
        registerEvent.put("lway", loginWay);

        eventSender.writeLog(registerEvent);
    }

    /**
     * 退出埋点
     */
    public void trackLogout(String uid) {
        Event registerEvent = new Event("logout");
        registerEvent.put("c", deviceInfo.getChannel());
        registerEvent.put("sc", deviceInfo.getSubChannel());
        registerEvent.put("extc", deviceInfo.getExtraInfo());
        registerEvent.put("fc", deviceInfo.getFc());
        registerEvent.put("time", System.currentTimeMillis());
        registerEvent.put("cip", "0.0.0.0");
        registerEvent.put("appv", AppInfo.version);
        registerEvent.put("uid", uid);

        eventSender.writeLog(registerEvent);
    }

    /**
     * 心跳
     */
    private void sendHeartbeat() {
        // The counter appears only in the debug log line; it is not sent with the event.
        heartbeatCount += 1;
        DebugLog.logDebug(" heartbeat " + heartbeatCount);
        Event heartbeatEvent = new Event("heartbeat");
        heartbeatEvent.put("c", deviceInfo.getChannel());
        heartbeatEvent.put("sc", deviceInfo.getSubChannel());
        heartbeatEvent.put("extc", deviceInfo.getExtraInfo());
        heartbeatEvent.put("fc", deviceInfo.getFc());
        heartbeatEvent.put("uid", session.getUserId());
        heartbeatEvent.put("time", System.currentTimeMillis());
        heartbeatEvent.put("cip", "0.0.0.0");
        heartbeatEvent.put("appv", AppInfo.version);
        eventSender.writeLog(heartbeatEvent);
    }

    /**
     * 公共的日志参数数据
     */
    public void addCommonParams(PageEvent pageEvent) {
        pageEvent.putParam("c", deviceInfo.getChannel());
        pageEvent.putParam("sc", deviceInfo.getSubChannel());
        pageEvent.putParam("extc", deviceInfo.getExtraInfo());
        pageEvent.putParam("fc", deviceInfo.getFc());
        pageEvent.putParam("time", System.currentTimeMillis());
        pageEvent.putParam("cip", "0.0.0.0");
        pageEvent.putParam("appv", AppInfo.version);
        pageEvent.putParam("uid", session.getUserId());
        // action carries the page event's own name, since a page event's base name is always
        // "event".
        pageEvent.putParam("action", pageEvent.getEventName());

        // This fills in the common fields and also writes the event, so one call both completes
        // and records it.
        eventSender.writeLog(pageEvent);
    }

    public void triggerUpload() {
        // The uploader reposts the request onto its own handler thread, so this can be called from
        // any thread.
        logUploader.triggerUpload();
    }
}
