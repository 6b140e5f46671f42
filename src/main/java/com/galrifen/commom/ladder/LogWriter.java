/*
 * Queues events onto a dedicated background thread, which turns each one into a stored row. The
 * event name becomes the what value, and the content is JSON with a device section from
 * DeviceInfo.buildParams and a data section from the event's params. A periodic timer started in
 * the constructor calls DeviceInfo.collectDeviceInfo on each tick. Flush posts an age-based purge
 * onto the same thread, so purges and inserts run in the order they were queued.
 */
package com.galrifen.commom.ladder;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.galrifen.commom.ladder.timer.PeriodicTimer;
import com.galrifen.commom.ladder.event.Event;
import com.galrifen.commom.ladder.model.ServerInfo;
import com.galrifen.commom.ladder.util.DeviceInfo;
import com.galrifen.commom.ladder.util.FileUtils;

import java.util.Map;

public class LogWriter {
    private static final int TIMER_INTERVAL_MS = 30 * 1000;
    /**
     * The 150L keeps the product in long. 150 days is 12,960,000,000 ms, which would overflow an
     * int.
     */
    private static final long MAX_LOG_AGE_MS = 150L * 24 * 60 * 60 * 1000;
    private static final int WHAT_WRITE = 1;

    private LogDatabase logDb;
    private PeriodicTimer timer;
    private Handler writeHandler;
    private DeviceInfoProvider deviceInfo;


    private PeriodicTimer.TimerCallback timerListener = new PeriodicTimer.TimerCallback() {
        @Override
        protected void onTick() {
            DeviceInfo.collectDeviceInfo();
        }
    };

    public LogWriter(DeviceInfoProvider deviceInfo) {
        this.deviceInfo = deviceInfo;
        logDb = new LogDatabase();
        // Ticks every 30 seconds. This class starts the timer and never stops it.
        timer = new PeriodicTimer(TIMER_INTERVAL_MS);
        timer.setCallback(timerListener);
        timer.start();
    }

    /**
     * Returns at once. The database write happens later on the handler thread, where a null event
     * is dropped.
     */
    public void writeLog(Event event) {
        Message message = Message.obtain();
        message.what = WHAT_WRITE;
        message.obj = event;
        getWriteHandler().sendMessage(message);
    }

    /**
     * Synchronized so that concurrent first callers create only one thread and handler. That
     * thread then stays alive and serves every later write.
     */
    private synchronized Handler getWriteHandler() {
        if (writeHandler == null) {
            HandlerThread thread = new HandlerThread("ladder-log-write");
            thread.start();
            writeHandler = new Handler(thread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == WHAT_WRITE) {
                        Event event = (Event) msg.obj;
                        // Turning the params into JSON costs work, so it is skipped unless debug
                        // logging is on.
                        if (DebugLog.enabled && event != null) {
                            DebugLog.logDebug("insert private log, what:" + event.getName()
                                    +  ", content:" + JSONObject.toJSONString(event.getParams()));
                        }
                        ServerInfo logEntry = toLogEntry(event);
                        if (logEntry != null) {
                            logDb.insert(logEntry);
                            if (DebugLog.enabled) {
                                // With debug logging on, each stored row is also written to a file
                                // through FileUtils.
                                FileUtils.writeLog(logEntry.getHost(), logEntry.getRemark());
                            }
                        }
                    }
                }
            };
        }
        return writeHandler;
    }

    private ServerInfo toLogEntry(Event event) {
        // Events with null params are dropped and nothing is stored.
        if (event == null || event.getParams() == null) {
            return null;
        }
        ServerInfo logEntry = new ServerInfo();
        logEntry.setHost(event.getName());
        JSONObject all = new JSONObject();
        // Device params are built at write time on the handler thread, not at the moment the event
        // was queued.
        all.put("device", toJson(DeviceInfo.buildParams(deviceInfo)));
        all.put("data", toJson(event.getParams()));
        logEntry.setRemark(all.toJSONString());
        return logEntry;
    }

    /**
     * Copies each entry into a fastjson object; a null map gives an empty object.
     */
    private JSONObject toJson(Map<String, Object> params) {
        JSONObject map = new JSONObject();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        return map;
    }

    /**
     * Only removes rows older than 150 days, queued behind any pending writes. It neither writes
     * nor uploads anything.
     */
    public void flush() {
        getWriteHandler().post(new Runnable() {
            @Override
            public void run() {
                logDb.deleteOlderThan(MAX_LOG_AGE_MS);
            }
        });
    }
}
