/*
 * Entry point for the library. Callers chain init and the setters, then call start, which fills
 * default timeouts and limits, validates the config, builds the LadderTracker, and hooks the
 * lifecycle and crash callbacks. After that, the report methods and flush forward to the tracker,
 * and stop asks it to upload. Any of these called before start throws a NullPointerException,
 * because the tracker field is still null.
 */
package com.galrifen.commom.ladder;

import android.app.Application;

import com.galrifen.commom.ladder.event.PageEvent;

public class LadderClient {
  private String appKey;
  private LadderTracker dispatcher;

  private PayloadWrapper formatter;
  private DeviceInfoProvider deviceInfo;
  private ExtraInfoProvider extraInfo;
  private int[] timeouts;
  private int[] limits;
  private String channel;

  private static class Holder {
    private static LadderClient instance = new LadderClient();
  }

  public static LadderClient getInstance() {
    return Holder.instance;
  }

  private LadderClient() {
  }

  private Application app;

  /**
   * Must be called before start, which registers callbacks on the stored app. It also fills
   * AppInfo.
   */
  public LadderClient init(String appKey, Application app) {
    this.appKey = appKey;
    this.app = app ;
    AppInfo.init(app);
    return this;
  }

  public LadderClient setTimeouts(int[] timeouts) {
    this.timeouts = timeouts;
    return this;
  }

  public LadderClient setLimits(int[] limits) {
    this.limits = limits;
    return this;
  }

  public LadderClient setChannel(String channel) {
    this.channel = channel;
    return this;
  }

  public LadderClient setFormatter(PayloadWrapper formatter) {
    this.formatter = formatter;
    return this;
  }

  public LadderClient setDeviceInfo(DeviceInfoProvider deviceInfo) {
    this.deviceInfo = deviceInfo;
    return this;
  }

  public LadderClient setExtraInfo(ExtraInfoProvider extraInfo) {
    this.extraInfo = extraInfo;
    return this;
  }

  /**
   * Each call builds a new tracker and registers the lifecycle callbacks and the crash handler
   * again, so calling it twice registers them twice.
   */
  public void start() {
    LogConfig config = new LogConfig();
    if (timeouts == null) {
      timeouts = LogConfig.defaultTimeouts();
    }
    if (limits == null) {
      limits = LogConfig.defaultLimits();
    }
    config.timeouts = timeouts;
    config.limits = limits;
    config.channel = channel;

    new UploadConfigValidator().validate(config);

    if (formatter == null) {
      formatter = new DefaultFormatter();
    }
    dispatcher = new LadderTracker(appKey, deviceInfo, extraInfo, config, formatter);
    app.registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
    CrashHandler.install(app);
  }

  public void flush() {
    dispatcher.trackStartup();
  }

  public void reportLogin(String userId, boolean newFlag, UserLoginType loginWay, long rtime) {
    // The ordinal is what gets sent, so reordering the UserLoginType constants changes the numbers
    // that are reported.
    dispatcher.trackLogin(userId, newFlag, loginWay.ordinal(), rtime);
  }

  public void reportEvent(String page) {
    dispatcher.trackLogout(page);
  }

  public void report(PageEvent event) {
    dispatcher.addCommonParams(event);
  }

  public void stop() {
    dispatcher.triggerUpload();
  }
}
