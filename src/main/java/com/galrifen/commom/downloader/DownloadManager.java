/*
 * The single instance, made on the first getInstance call, holds all client state: the queue of
 * unsent messages, the observers, one-shot listeners per task and a first-in-first-out queue of
 * load listeners. Each command is a Message whose what code picks the operation and whose Bundle
 * carries the task id, and for new tasks the url and the extras as JSON. Replies are sorted by
 * what: 5 answers a listen, 6 answers a load, 27 carries task info, and every other code is a
 * status change mapped to an event status. Many public methods only forward to start, queue,
 * resume, refreshStatus or listen.
 */
package com.galrifen.commom.downloader;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * App side of the downloader. It binds DownloadService, sends it the commands as Messenger
 * messages and hands the replies, on the main thread, to the observers and to the listeners that
 * asked for them. Commands sent before the service is connected wait and go out in order.
 */
public class DownloadManager {

    /**
     * A StatusListener is called once, by the reply to the listen call that registered it.
     */
    public interface StatusListener {
        void onEvent(DownloadEvent event);
    }

    public interface DownloadListener extends StatusListener {
    }

    public interface DownloadListener2 {
        void onLoaded(List<DownloadEvent> events);
    }

    /**
     * The JVM initialises Holder only once, on the first getInstance call, which is when the
     * instance is made.
     */
    private static class Holder {
        private static final DownloadManager instance = new DownloadManager();
    }

    public static DownloadManager getInstance() {
        return Holder.instance;
    }

    /**
     * Sent together with the two concurrency values in the what-0 setup message on every
     * connection.
     */
    private String defaultDir;
    private int httpPoolSize = 4;
    private int taskThreadSize = 3;
    /**
     * Null before the connection, after a disconnect and after a failed send; while it is null,
     * send queues instead of sending.
     */
    private Messenger serviceMessenger;
    /**
     * Messages queued while there is no service messenger; they go out in order, after the setup
     * message, on the next connection.
     */
    private final List<Message> pending = new ArrayList<>();
    private final List<DownloadObserver> observers = new ArrayList<>();
    /**
     * The listeners per task waiting for the next what-5 reply; the reply removes the whole list,
     * so each listener fires once.
     */
    private final Map<Long, List<StatusListener>> statusListeners = new HashMap<>();
    /**
     * One entry per all-status query in flight, answered in order; a null entry goes to the
     * observers.
     */
    private final LinkedList<DownloadListener2> loadListeners = new LinkedList<>();

    /**
     * Bound to the main looper, so onReply, and with it every listener and observer callback, runs
     * on the main thread.
     */
    private final Messenger clientMessenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            onReply(msg);
        }
    });

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceMessenger = new Messenger(service);
            Bundle bundle = new Bundle();
            bundle.putString(DownloadKeys.defaultDirKey, defaultDir);
            bundle.putInt(DownloadKeys.httpPoolSizeKey, httpPoolSize);
            bundle.putInt(DownloadKeys.taskThreadSizeKey, taskThreadSize);
            // The setup message, what 0, goes out before any queued command.
            send(obtain(0, bundle));
            // Copying and clearing first matters: a failed send appends to pending, which would
            // otherwise be the list being iterated and would throw a
            // ConcurrentModificationException.
            List<Message> queued = new ArrayList<>(pending);
            pending.clear();
            for (Message msg : queued) {
                send(msg);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Later commands queue until onServiceConnected runs again, which the system does for
            // a BIND_AUTO_CREATE binding when the service comes back.
            serviceMessenger = null;
        }
    };

    private DownloadManager() {
    }

    /**
     * Binds the service; every task file is saved under dir.
     */
    public DownloadManager init(Context context, String dir) {
        this.defaultDir = dir;
        // Commands wait for this binding, not for an earlier one.
        serviceMessenger = null;
        // Binding through the application context ties the binding to the app's context rather
        // than to the caller's.
        Context app = context.getApplicationContext();
        // The connection arrives later on the main thread, so commands sent right after init wait
        // in pending.
        app.bindService(new Intent(app, DownloadService.class), connection, Context.BIND_AUTO_CREATE);
        return this;
    }

    /**
     * Read when the service connects: the http connection pool size and the parts of each file.
     */
    public DownloadManager setConcurrency(int httpPoolSize, int taskThreadSize) {
        this.httpPoolSize = httpPoolSize;
        this.taskThreadSize = taskThreadSize;
        return this;
    }

    public void registerObserver(DownloadObserver observer) {
        // No method here removes an observer; registering the same observer twice makes it get
        // every event twice.
        observers.add(observer);
    }

    public void start(long taskId, String url, Map<String, String> extras) {
        // What 10 carries the task id, the url and the extras as one JSON string, which comes back
        // in events as DownloadEvent.extra.
        send(obtain(10, taskBundle(taskId, url, extras)));
    }

    public void startDownload(long taskId, String url, Map<String, String> extras) {
        start(taskId, url, extras);
    }

    public void download(long taskId, String url, Map<String, String> extras) {
        start(taskId, url, extras);
    }

    /**
     * Adds the task paused, to be resumed later.
     */
    public void queue(long taskId, String url, Map<String, String> extras) {
        // Same bundle as start, sent with what 11.
        send(obtain(11, taskBundle(taskId, url, extras)));
    }

    public void addPausedDownload(long taskId, String url, Map<String, String> extras) {
        queue(taskId, url, extras);
    }

    public void addPendingTask(long taskId, String url, Map<String, String> extras) {
        queue(taskId, url, extras);
    }

    public void pause(long taskId) {
        send(obtain(12, idBundle(taskId)));
    }

    public void stopAll() {
        // The bundle is empty because no task id is named.
        send(obtain(13, new Bundle()));
    }

    public void resume(long taskId) {
        send(obtain(14, idBundle(taskId)));
    }

    public void resumeDownload(long taskId) {
        resume(taskId);
    }

    public void resumeTask(long taskId) {
        resume(taskId);
    }

    /**
     * Removes the task and its file.
     */
    public void deleteTask(long taskId) {
        send(obtain(15, idBundle(taskId)));
    }

    /**
     * The status of the task reaches the observers as an event of kind 0.
     */
    public void refreshStatus(long taskId) {
        send(obtain(2, idBundle(taskId)));
    }

    public void requestStatus(long taskId) {
        refreshStatus(taskId);
    }

    /**
     * The status of every task reaches the observers as events of kind 0.
     */
    public void refresh() {
        loadTasks(null);
    }

    /**
     * Calls the listener once with the current status of the task.
     */
    public void listen(long taskId, StatusListener listener) {
        // Listeners pile up per task until a reply comes: two listen calls before the first reply
        // send two what-3 queries, the first reply calls both listeners, and the second finds no
        // list and calls nobody.
        List<StatusListener> listeners = statusListeners.get(taskId);
        if (listeners == null) {
            listeners = new ArrayList<>();
            statusListeners.put(taskId, listeners);
        }
        listeners.add(listener);
        send(obtain(3, idBundle(taskId)));
    }

    public void observeStatus(long taskId, DownloadListener listener) {
        listen(taskId, listener);
    }

    /**
     * Calls the listener once with every known task, oldest first.
     */
    public void loadTasks(DownloadListener2 listener) {
        // The listener is enqueued before the query is sent, so the queue's order matches the
        // order in which the queries go out.
        loadListeners.add(listener);
        send(obtain(4, new Bundle()));
    }

    private Bundle idBundle(long taskId) {
        Bundle bundle = new Bundle();
        bundle.putLong(DownloadKeys.taskIdKey, taskId);
        return bundle;
    }

    private Bundle taskBundle(long taskId, String url, Map<String, String> extras) {
        Bundle bundle = idBundle(taskId);
        bundle.putString(DownloadKeys.urlKey, url);
        bundle.putString(DownloadKeys.extendKey, JSON.toJSONString(extras));
        return bundle;
    }

    private Message obtain(int what, Bundle data) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.setData(data);
        // The client messenger rides on every message as its reply address.
        msg.replyTo = clientMessenger;
        return msg;
    }

    private void send(Message msg) {
        if (serviceMessenger == null) {
            pending.add(msg);
            return;
        }
        try {
            serviceMessenger.send(msg);
        } catch (RemoteException e) {
            // The failed message is queued and the messenger dropped, so it and every later
            // command go out on the next onServiceConnected.
            serviceMessenger = null;
            pending.add(msg);
        }
    }

    private void onReply(Message msg) {
        Bundle data = msg.getData();
        if (msg.what == 5) {
            DownloadEvent event = toEvent(data, data.getInt(DownloadKeys.statusKey));
            // The list is looked up by gameId, which toEvent reads from the task id key.
            List<StatusListener> listeners = statusListeners.remove(event.gameId);
            if (listeners != null) {
                for (StatusListener listener : listeners) {
                    listener.onEvent(event);
                }
            }
        } else if (msg.what == 6) {
            List<DownloadEvent> events = new ArrayList<>();
            // Each key of the reply holds one task's bundle; only the bundles are read, the keys
            // themselves are not used.
            for (String key : data.keySet()) {
                Bundle bundle = data.getBundle(key);
                events.add(toEvent(bundle, bundle.getInt(DownloadKeys.statusKey)));
            }
            // A bundle keeps no order, so the tasks are put back in creation order.
            Collections.sort(events, new Comparator<DownloadEvent>() {
                @Override
                public int compare(DownloadEvent a, DownloadEvent b) {
                    // Comparing instead of subtracting avoids overflow when a long difference is
                    // cast to int; equal start times keep their order, since Collections.sort is
                    // stable.
                    return a.startTime < b.startTime ? -1 : (a.startTime == b.startTime ? 0 : 1);
                }
            });
            // An empty queue also gives null, so a what-6 reply nobody asked for goes to the
            // observers too.
            DownloadListener2 listener = loadListeners.poll();
            if (listener != null) {
                listener.onLoaded(events);
            } else {
                for (DownloadEvent event : events) {
                    notifyObservers(event);
                }
            }
        } else if (msg.what == 27) {
            DownloadTaskInfo info = new DownloadTaskInfo();
            info.taskId = data.getLong(DownloadKeys.taskIdKey);
            info.url = data.getString(DownloadKeys.urlKey);
            info.contentLength = data.getLong(DownloadKeys.fileLengthKey);
            info.downloadedBytes = data.getLong(DownloadKeys.soFarKey);
            // The worker's started flag: true for a new download, false for one that continues.
            info.newTask = data.getBoolean(DownloadKeys.newTaskKey);
            // Iterating a copy lets an observer register another one during the callback without a
            // ConcurrentModificationException.
            for (DownloadObserver observer : new ArrayList<>(observers)) {
                observer.onInfo(info);
            }
        } else {
            int status;
            // Example: what 22 becomes status 1, downloading, and what 26 becomes status 3,
            // failed, in DownloadEvent's numbering.
            switch (msg.what) {
                case 22:
                    status = 1;
                    break;
                case 23:
                    status = 2;
                    break;
                case 25:
                    status = 4;
                    break;
                case 26:
                    status = 3;
                    break;
                default:
                    // 20 unset and 24 deleted: no task left
                    status = 0;
                    break;
            }
            DownloadEvent event = toEvent(data, status);
            // Only status changes read kind from the bundle; it is 0 when the key is absent.
            event.kind = data.getInt(DownloadKeys.notifyFromKey);
            notifyObservers(event);
        }
    }

    private void notifyObservers(DownloadEvent event) {
        for (DownloadObserver observer : new ArrayList<>(observers)) {
            observer.onEvent(event);
        }
    }

    private DownloadEvent toEvent(Bundle data, int status) {
        DownloadEvent event = new DownloadEvent();
        event.gameId = data.getLong(DownloadKeys.taskIdKey);
        event.status = status;
        event.url = data.getString(DownloadKeys.urlKey);
        event.filePath = data.getString(DownloadKeys.filePathKey);
        event.downloadedBytes = data.getLong(DownloadKeys.soFarKey);
        event.totalBytes = data.getLong(DownloadKeys.fileLengthKey);
        event.extra = data.getString(DownloadKeys.extendKey);
        // The defaults -1 and "" match those of a new DownloadEvent when no error key is present.
        event.errorCode = data.getInt(DownloadKeys.errorTypeKey, -1);
        event.errorMessage = data.getString(DownloadKeys.errorMessageKey, "");
        // The task's create time becomes startTime, which the what-6 branch sorts by.
        event.startTime = data.getLong(DownloadKeys.createTimeKey);
        return event;
    }
}
