/*
 * Runs downloads in a bound Android service that clients drive through a Messenger. Incoming codes
 * 0–15 bind a client, query status, or start, add, pause, resume and delete tasks, and each state
 * change is sent back with codes 20–27. Task state lives in the processes map and the DAO and is
 * touched on one HandlerThread; worker callbacks arriving on other threads re-post themselves onto
 * it first. On creation the saved records are loaded, tasks that were running are marked paused
 * and restarted only on network type 1, and a connectivity receiver pauses running tasks when the
 * type switches to 2 or 3. Progress reports are throttled per task before being persisted.
 */
package com.galrifen.commom.downloader;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.alibaba.fastjson.JSON;
import com.calsalor.yiyoushuo.util.NetworkUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as the DownloadCallback for every DownloadWorker it creates, passing itself to each
 * worker's constructor.
 */
public class DownloadService extends Service implements DownloadCallback {
    /**
     * Wraps handler; its binder is what onBind hands out, so every client message lands on the
     * handler thread.
     */
    private Messenger serviceMessenger;
    /**
     * The single bound client that receives state notifications; a new bind replaces it, message 1
     * clears it, and while it is null every notify method does nothing.
     */
    private Messenger clientMessenger;
    /**
     * Live workers keyed by task id, added on start or resume and removed only on pause or delete.
     */
    private Map<Long, DownloadWorker> tasks;
    /**
     * Task records in insertion order, which is the order replyAllStatus reports them; created in
     * initProcesses, so it is null until that posted job runs.
     */
    private Map<Long, DownloadProcess> processes;
    /**
     * Time of the last progress report let through per task, read and written under
     * synchronized(this) because onProgress runs on worker threads and this is a plain HashMap.
     */
    private Map<Long, Long> lastUpdateTimes;
    private String defaultDir;
    private DownloadDao dao;
    private Handler handler;
    private Looper looper;
    /**
     * Overwritten in initNetworkListener before the receiver is registered, then compared against
     * each new type to detect a switch.
     */
    private int networkType = 3;

    @Override
    public void onCreate() {
        // One looper thread serializes client messages, worker callbacks and the initial load, so
        // the task maps need no locking apart from lastUpdateTimes.
        HandlerThread ht = new HandlerThread("download-service-notify");
        ht.start();
        this.looper = ht.getLooper();
        this.handler = new Handler(looper){
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    DownloadLog.log("bind client");
                    clientMessenger = msg.replyTo;
                    Bundle bundle = msg.getData();
                    defaultDir = bundle.getString(DownloadKeys.defaultDirKey);
                    // Pool and thread counts go into static fields of DownloadWorker, which are
                    // shared by all workers rather than held per client.
                    DownloadWorker.maxIdleConnections = bundle.getInt(DownloadKeys.httpPoolSizeKey);
                    DownloadWorker.subTaskCount = bundle.getInt(DownloadKeys.taskThreadSizeKey);
                }else if (msg.what == 1) {
                    DownloadLog.log("unbind client");
                    clientMessenger = null;
                }else if (msg.what == 2) {
                    // The answer goes to the bound client as a notify message with from 0, not to
                    // replyTo.
                    final long taskId = msg.getData().getLong(DownloadKeys.taskIdKey);
                    replyStatus(taskId);
                }else if (msg.what == 3) {
                    final long taskId = msg.getData().getLong(DownloadKeys.taskIdKey);
                    // Answers through the requester's own replyTo messenger, so a caller that
                    // never sent message 0 still gets message 5.
                    Messenger clientMessenger = msg.replyTo;
                    replyTaskStatus(taskId,clientMessenger);
                }else if (msg.what == 4) {
                    Messenger clientMessenger = msg.replyTo;
                    replyAllStatus(clientMessenger);
                }else if (msg.what == 10) {
                    Bundle bundle = msg.getData();
                    final long taskId = bundle.getLong(DownloadKeys.taskIdKey);
                    final String url = bundle.getString(DownloadKeys.urlKey);
                    final String extend = bundle.getString(DownloadKeys.extendKey);
                    startTask(taskId,url,extend);
                }else if (msg.what == 11) {
                    Bundle bundle = msg.getData();
                    final long taskId = bundle.getLong(DownloadKeys.taskIdKey);
                    final String url = bundle.getString(DownloadKeys.urlKey);
                    final String extend = bundle.getString(DownloadKeys.extendKey);
                    // Unlike message 10, this only records the task as paused and starts no
                    // worker.
                    addTask(taskId,url,extend);
                }else if (msg.what == 12) {
                    final long taskId = msg.getData().getLong(DownloadKeys.taskIdKey);
                    pauseTask(taskId);
                }else if (msg.what == 13) {
                    pauseAll();
                }else if (msg.what == 14) {
                    final long taskId = msg.getData().getLong(DownloadKeys.taskIdKey);
                    resumeTask(taskId);
                }else if (msg.what == 15) {
                    final long taskId = msg.getData().getLong(DownloadKeys.taskIdKey);
                    deleteTask(taskId);
                }
            }
        };
        this.serviceMessenger = new Messenger(handler);
        dao = new DownloadDao(this);
        // Posted rather than called so the load runs on the handler thread; it is queued before
        // any client message because the binder is handed out in onBind, after onCreate returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                initProcesses();
            }
        });
        initNetworkListener();

    }
    private void initNetworkListener(){
        networkType = NetworkUtils.getNetworkType();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                    // Read before networkType is updated at the end, so each broadcast is compared
                    // with the previous one.
                    int lastNetType = networkType;
                int netType =  NetworkUtils.getNetworkType();
                DownloadLog.log("lastNetType:"+lastNetType+", netType:"+netType);
                // pause everything when switching onto network type 2 or 3 from another type
                if(lastNetType!= 2
                        &&lastNetType!= 3
                        &&(netType== 2
                        ||netType== 3)){
                    // Message 13 runs pauseAll on the handler thread, after the posted loading.
                    handler.sendEmptyMessage(13);
                }
                networkType = netType;
            }
        };
        registerReceiver(mNetworkReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DownloadLog.log("onBind");
    }

    @Override
    public IBinder onBind(Intent intent) {
        DownloadLog.log("onBind");
        return serviceMessenger.getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DownloadLog.log("onStartCommand");
        // START_STICKY lets the system recreate the service after it is killed; initProcesses then
        // turns tasks left in status 1 into paused ones.
        return START_STICKY;
    }
    /**
     * Rebuilds in-memory state from the DAO. Status 1 records, which were in progress when the
     * service last stopped, are saved as status 2 and listed for restart; status 4 records whose
     * file is missing are deleted with their sub-processes and skipped. Length and saved size are
     * recomputed from the sub-process ranges instead of being taken from the stored record.
     */
    private void initProcesses(){
        DownloadLog.log("init download process");
        processes = new LinkedHashMap<>();
        tasks = new HashMap<>();
        lastUpdateTimes = new HashMap<>();
        List<DownloadProcess> lists = dao.queryProcesses();
        if(lists!=null&&!lists.isEmpty()){
            List<Long> waitingStarts = new ArrayList<>();
            for(DownloadProcess process:lists){
                final long taskId = process.taskId;
                final int downloadStatus = process.downloadStatus;
                if(downloadStatus==1){
                    waitingStarts.add(taskId);
                    // Set to 2 so that resumeTask below, which ignores status 1, will start them
                    // again.
                    process.downloadStatus = 2;
                    dao.saveProcess(process);
                }else if(downloadStatus==4){
                    final boolean exists = new File(process.filePath).exists();
                    if(!exists){
                        dao.deleteProcess(taskId);
                        dao.deleteSubProcesses(taskId);
                        continue;
                    } 
                }
                processes.put(taskId,process);
                List<DownloadSubProcess> subProcesses = dao.querySubProcesses(taskId);
                long fileLength = 0;
                long savedSize = 0;
                // Example: ranges 0–499 at currentIdx 200 and 500–999 at currentIdx 700 give
                // fileLength 500 then 1000, and savedSize 200 + 200 = 400. With no sub-processes
                // both stay 0.
                if(subProcesses!=null&&!subProcesses.isEmpty()) {
                    for (DownloadSubProcess subProcess : subProcesses) {
                        if (fileLength < subProcess.endIdx) {
                            fileLength = subProcess.endIdx + 1;
                        }
                        savedSize += subProcess.currentIdx - subProcess.startIdx;
                    }
                }
                process.fileLength = fileLength;
                process.savedSize = savedSize;
            }
            // Interrupted tasks are restarted only when the current type is 1; otherwise they stay
            // paused until a client resumes them.
            if(NetworkUtils.getNetworkType()== 1){
                for(long taskId:waitingStarts){
                    resumeTask(taskId);
                }
            }
        }
        DownloadLog.log("init download process finished");
    }
    /**
     * Maps each status to the notify method of the same state and sends from 0 to mark it as a
     * query answer; an unknown id has status 0 and gets the bare unset message.
     */
    private void replyStatus(long taskId){
        DownloadLog.log("query download status:"+taskId);
        int downloadStatus = getStatus(taskId);
        if(downloadStatus==0){
            notifyUnset(taskId,0);
        }else if(downloadStatus==2){
            notifyPaused(taskId,0);
        }else if(downloadStatus==3){
            notifyError(taskId,0);
        }else if(downloadStatus==4){
            notifyFinished(taskId,0);
        }else if(downloadStatus==1) {
            notifyWaiting(taskId,0);
        }
    }
    /**
     * Builds a full snapshot of one task; for an unknown id the getters' defaults are sent (status
     * 0, length 0, null url and path, error type -1, empty message).
     */
    private void replyTaskStatus(long taskId,Messenger caller){
        try{
            DownloadLog.log("sync query download status:"+taskId);
            Bundle bundle = new Bundle();
            bundle.putLong(DownloadKeys.taskIdKey,taskId);
            bundle.putInt(DownloadKeys.statusKey,getStatus(taskId));
            bundle.putString(DownloadKeys.urlKey,getUrl(taskId));
            bundle.putLong(DownloadKeys.soFarKey,getSavedSize(taskId));
            bundle.putLong(DownloadKeys.fileLengthKey,getFileLength(taskId));
            bundle.putString(DownloadKeys.filePathKey,getFilePath(taskId));
            bundle.putInt(DownloadKeys.errorTypeKey,getErrorType(taskId));
            bundle.putString(DownloadKeys.errorMessageKey,getErrorMessage(taskId));
            bundle.putLong(DownloadKeys.createTimeKey,getCreateTime(taskId));
            bundle.putString(DownloadKeys.extendKey,getExtend(taskId));

            Message msg = Message.obtain();
            msg.what = 5;
            msg.setData(bundle);

            caller.send(msg);
        }catch (RemoteException e){

        }
    }
    /**
     * Packs every task's snapshot into one message 6, each nested under its task id as a decimal
     * string key.
     */
    private void replyAllStatus(Messenger caller){
        DownloadLog.log("sync query all download status");
        try{
            Bundle master = new Bundle();
            Set<Long> keys = processes.keySet();
            for(Long key:keys){
                final long taskId = key;
                Bundle bundle = new Bundle();
                bundle.putLong(DownloadKeys.taskIdKey,taskId);
                bundle.putInt(DownloadKeys.statusKey,getStatus(taskId));
                bundle.putString(DownloadKeys.urlKey,getUrl(taskId));
                bundle.putLong(DownloadKeys.soFarKey,getSavedSize(taskId));
                bundle.putLong(DownloadKeys.fileLengthKey,getFileLength(taskId));
                bundle.putString(DownloadKeys.filePathKey,getFilePath(taskId));
                bundle.putInt(DownloadKeys.errorTypeKey,getErrorType(taskId));
                bundle.putString(DownloadKeys.errorMessageKey,getErrorMessage(taskId));
                bundle.putLong(DownloadKeys.createTimeKey,getCreateTime(taskId));
                bundle.putString(DownloadKeys.extendKey,getExtend(taskId));
                master.putBundle(String.valueOf(taskId),bundle);
            }
            Message msg = Message.obtain();
            msg.what = 6;
            msg.setData(master);
            caller.send(msg);
        }catch (RemoteException e){

        }
    }
    /**
     * Returns the lowercase hex of the MD5 of the UTF-8 bytes, always 32 characters.
     */
    private static String md5(String message) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(message.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Pads bytes below 0x10 because toHexString drops the leading zero: 0x0a alone gives
            // "a", and this makes it "0a".
            if ((b & 0xFF) < 0x10) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }
    /**
     * Starts or restarts a task. A known task in status 1 is left alone, and any other known task
     * gets a new worker for the given url, resuming from its saved sub-processes and known length.
     * A new id gets a fresh record saved with status 1 before its worker starts.
     */
    private void startTask(long taskId,String url,String extend){
        DownloadProcess process = processes.get(taskId);
        // The path depends only on the url and defaultDir, so the same url always maps to the same
        // file name.
        final String filePath = new File(defaultDir, md5(url) + ".apk").getPath();
        final DownloadRequest request = new DownloadRequest(taskId, url, filePath);
        if(process!=null){
            if(process.downloadStatus!=1){
                process.downloadStatus = 1;
                dao.saveProcess(process);
                notifyWaiting(taskId, 1);
                DownloadWorker task = new DownloadWorker(request, this);
                List<DownloadSubProcess> subProcesses = dao.querySubProcesses(taskId);
                // The saved ranges and length let the worker continue where it stopped; the length
                // is 0 for a record that has just been created.
                task.start(subProcesses,getFileLength(taskId));
                tasks.put(taskId,task);
            }
        }else {
            DownloadProcess downloadProcess = new DownloadProcess();
            downloadProcess.taskId = taskId;
            downloadProcess.downloadUrl = request.getUrl();
            downloadProcess.filePath = request.getFilePath();
            downloadProcess.downloadStatus = 1;
            downloadProcess.createTime = System.currentTimeMillis();
            downloadProcess.extend = extend;
            processes.put(taskId, downloadProcess);
            dao.saveProcess(downloadProcess);
            notifyWaiting(taskId, 1);
            DownloadWorker task = new DownloadWorker(request, this);
            List<DownloadSubProcess> subProcesses = dao.querySubProcesses(taskId);
            task.start(subProcesses,getFileLength(taskId));
            tasks.put(taskId,task);
        }
    }
    /**
     * Registers a task without downloading: the record is saved as status 1 and then at once as
     * status 2, so the client sees a waiting and then a paused notification. An id that is already
     * known is ignored with no reply.
     */
    private void addTask(long taskId,String url,String extend){
        final String filePath = new File(defaultDir, md5(url) + ".apk").getPath();
        final DownloadRequest request = new DownloadRequest(taskId, url, filePath);
        DownloadProcess process = processes.get(taskId);
        if(process==null){
            DownloadProcess downloadProcess = new DownloadProcess();
            downloadProcess.taskId = taskId;
            downloadProcess.downloadUrl = request.getUrl();
            downloadProcess.filePath = request.getFilePath();
            downloadProcess.downloadStatus = 1;
            downloadProcess.createTime = System.currentTimeMillis();
            downloadProcess.extend = extend;
            processes.put(taskId, downloadProcess);
            dao.saveProcess(downloadProcess);
            notifyWaiting(taskId, 1);

            downloadProcess.downloadStatus = 2;
            dao.saveProcess(downloadProcess);
            notifyPaused(taskId, 1);
        }
    }
    /**
     * Only a task in status 1 can be paused; its worker is cancelled and dropped before the paused
     * state is saved, so a later resume creates a new worker.
     */
    private void pauseTask(long taskId){
        DownloadProcess process = processes.get(taskId);
        if(process!=null&&process.downloadStatus==1) {
            DownloadWorker removed = tasks.remove(taskId);
            if(removed!=null){
                removed.cancel();
            }
            process.downloadStatus = 2;
            dao.saveProcess(process);
            notifyPaused(taskId, 1);
        }
    }

    /**
     * Iterating the key set directly works because pauseTask changes only status and tasks, never
     * the processes map; tasks not in status 1 are skipped inside pauseTask.
     */
    private void pauseAll(){
        Set keys = processes.keySet();
        Iterator iterator = keys.iterator();
        while (iterator.hasNext()){
            long item = (Long) iterator.next();
            pauseTask(item);
        }
    }
    /**
     * Restarts any known task not in status 1, including finished and failed ones, from its stored
     * url and path and its saved sub-processes.
     */
    private void resumeTask(long taskId){
        DownloadProcess process = processes.get(taskId);
        if(process!=null && process.downloadStatus !=1) {
            process.downloadStatus = 1;
            dao.saveProcess(process);
            notifyWaiting(taskId, 1);
            DownloadRequest request = new DownloadRequest(process.taskId,process.downloadUrl,process.filePath);
            DownloadWorker task = new DownloadWorker(request, this);
            List<DownloadSubProcess> subProcesses = dao.querySubProcesses(taskId);
            task.start(subProcesses,getFileLength(taskId));
            tasks.put(taskId,task);
        }
    }
    /**
     * Removes a task everywhere: the worker through cancelAndDelete, the in-memory record, both
     * DAO tables and the file at the stored path. Unknown ids are ignored and no notification is
     * sent.
     */
    private void deleteTask(long taskId){
        DownloadProcess process = processes.get(taskId);
        if(process!=null) {
            DownloadWorker removed = tasks.remove(taskId);
            if(removed!=null){
                removed.cancelAndDelete();
            }
            processes.remove(taskId);
            dao.deleteProcess(taskId);
            dao.deleteSubProcesses(taskId);
            new File(process.filePath).delete();
            notifyDeleted(taskId, 1);
        }
    }
    /**
     * Updates the length in memory only; it is not saved to the DAO, and after a restart
     * initProcesses derives it again from the sub-process ranges.
     */
    @Override
    public void onLengthKnown(final long taskId,final long fileLength) {
        // Called from worker threads; re-posting the same call runs the body on the handler
        // thread, where the maps may be touched.
        if(Looper.myLooper()!=looper) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onLengthKnown(taskId,fileLength);
                }
            });
        }else {
            DownloadProcess process = processes.get(taskId);
            if (process != null) {
                process.fileLength = fileLength;
            }
        }
    }
    /**
     * Persists the ranges a worker created, one saveSubProcess per range, so initProcesses and
     * later restarts can resume from them.
     */
    @Override
    public void onSubProcessesCreated(final long taskId,final List<DownloadSubProcess> subProcesses) {
        if(Looper.myLooper()!=looper) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onSubProcessesCreated(taskId,subProcesses);
                }
            });
        }else {
            for (DownloadSubProcess subProcess : subProcesses) {
                dao.saveSubProcess(taskId,subProcess);
            }
        }
    }

    /**
     * Forwards the worker's started flag to the client as message 27 under the new-task key.
     */
    @Override
    public void onStartedChanged(final long taskId,final boolean started) {
        if(Looper.myLooper()!=looper) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onStartedChanged(taskId,started);
                }
            });
        }else {
            notifyTaskAdded(taskId,started);
        }
    }

    /**
     * Throttles per task: a report is handled only if more than 300 ms have passed since the last
     * handled one. Example: reports at 0, 250 and 301 ms post the first and third and drop the
     * second. The time is recorded only for handled reports.
     */
    @Override
    public void onProgress(final long taskId,final long[] progresses,final long savedSize) {
        synchronized (this){
            long currentTime = System.currentTimeMillis();
            if(lastUpdateTimes.containsKey(taskId)){
                long lastUpdateTime = lastUpdateTimes.get(taskId);
                if(currentTime-lastUpdateTime<=300){
                    return;
                }else{
                    lastUpdateTimes.put(taskId,currentTime);
                }
            }else{
                lastUpdateTimes.put(taskId,currentTime);
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                saveProgress(taskId,progresses,savedSize);
            }
        });
    }
    /**
     * Runs on the handler thread. Progress is written only while the task is in status 1, so
     * reports still queued after a pause or delete are dropped; progresses[i] is stored as the
     * position of sub-process i.
     */
    public void saveProgress(long taskId, long[] progresses, long savedSize) {
        DownloadProcess item = processes.get(taskId);
        if(item!=null&& item.downloadStatus ==1) {
            for (int i = 0; i < progresses.length; i++) {
                dao.updateSubProcess(taskId, i, progresses[i]);
            }
            if (DownloadLog.enabled) {
                // The query and the JSON conversion are guarded because the string would otherwise
                // be built even when logging is off.
                DownloadLog.log("save update:" + JSON.toJSONString(dao.querySubProcesses(taskId)));
            }
            item.savedSize = savedSize;
            // Progress reaches the client as a repeated waiting notification that carries the new
            // saved size.
            notifyWaiting(taskId, 1);
        }
    }

    /**
     * Marks the task 4 and saves it; the worker stays in tasks until a pause or delete removes it.
     * The finished notification is sent even for an id not in processes.
     */
    @Override
    public void onFinished(final long taskId) {
        if(Looper.myLooper()!=looper) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onFinished(taskId);
                }
            });
        }else {
            DownloadProcess process = processes.get(taskId);
            if (process != null) {
                process.downloadStatus = 4;
                dao.saveProcess(process);
            }
            notifyFinished(taskId, 1);
        }
    }
    /**
     * Records the error type and message with status 3, so later status queries return them
     * through getErrorType and getErrorMessage.
     */
    @Override
    public void onError(final long taskId,final int type,final String message) {
        if(Looper.myLooper()!=looper) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onError(taskId,type,message);
                }
            });
        }else {
            DownloadProcess process = processes.get(taskId);
            if (process != null) {
                process.downloadStatus = 3;
                process.errorType = type;
                process.errorMessage = message;
                dao.saveProcess(process);
            }
            notifyError(taskId, 1);
        }
    }
    /**
     * Does nothing without a bound client, like every notify method; send failures are printed and
     * otherwise ignored.
     */
    private void notifyTaskAdded(long taskId,boolean isNewTask){
        if(clientMessenger!=null) {
            try {
                Bundle bundle = new Bundle();
                bundle.putLong(DownloadKeys.taskIdKey,taskId);
                bundle.putString(DownloadKeys.urlKey,getUrl(taskId));
                bundle.putLong(DownloadKeys.soFarKey,getSavedSize(taskId));
                bundle.putLong(DownloadKeys.fileLengthKey,getFileLength(taskId));
                bundle.putLong(DownloadKeys.createTimeKey,getCreateTime(taskId));
                bundle.putBoolean(DownloadKeys.newTaskKey,isNewTask);
                bundle.putString(DownloadKeys.extendKey,getExtend(taskId));
                Message msg = Message.obtain();
                msg.what =  27;
                msg.setData(bundle);
                clientMessenger.send(msg);
            }catch (RemoteException e){
                e.printStackTrace();
            }
        }
    }
    /**
     * from is 0 when answering a status query and 1 for a state change.
     */
    private void notifyPaused(long taskId,int from) {
        if(clientMessenger!=null) {
            try {
                DownloadLog.log("notify pause:"+taskId);
                Bundle bundle = new Bundle();
                bundle.putLong(DownloadKeys.taskIdKey,taskId);
                bundle.putInt(DownloadKeys.notifyFromKey,from);
                bundle.putString(DownloadKeys.urlKey,getUrl(taskId));
                bundle.putLong(DownloadKeys.soFarKey,getSavedSize(taskId));
                bundle.putLong(DownloadKeys.fileLengthKey,getFileLength(taskId));
                bundle.putString(DownloadKeys.filePathKey,getFilePath(taskId));
                bundle.putLong(DownloadKeys.createTimeKey,getCreateTime(taskId));
                bundle.putString(DownloadKeys.extendKey,getExtend(taskId));

                Message msg = Message.obtain();
                msg.what = 23;
                msg.setData(bundle);
                clientMessenger.send(msg);
            }catch (RemoteException e){
                e.printStackTrace();
            }
        }
    }
    private void notifyWaiting(long taskId,int from) {
        if(clientMessenger!=null) {
            try {
                Bundle bundle = new Bundle();
                bundle.putLong(DownloadKeys.taskIdKey,taskId);
                bundle.putInt(DownloadKeys.notifyFromKey,from);
                bundle.putString(DownloadKeys.urlKey,getUrl(taskId));
                bundle.putLong(DownloadKeys.soFarKey,getSavedSize(taskId));
                bundle.putLong(DownloadKeys.fileLengthKey,getFileLength(taskId));
                bundle.putString(DownloadKeys.filePathKey,getFilePath(taskId));
                bundle.putLong(DownloadKeys.createTimeKey,getCreateTime(taskId));
                bundle.putString(DownloadKeys.extendKey,getExtend(taskId));
                Message msg = Message.obtain();
                msg.what = 22;
                msg.setData(bundle);
                clientMessenger.send(msg);
            }catch (RemoteException e){
                e.printStackTrace();
            }
        }
    }
    private void notifyFinished(long taskId,int from) {
        if(clientMessenger!=null) {
            try {
                DownloadLog.log("notify finished:"+taskId);
                Bundle bundle = new Bundle();
                bundle.putLong(DownloadKeys.taskIdKey,taskId);
                bundle.putInt(DownloadKeys.notifyFromKey,from);
                bundle.putString(DownloadKeys.urlKey,getUrl(taskId));
                bundle.putLong(DownloadKeys.soFarKey,getSavedSize(taskId));
                bundle.putLong(DownloadKeys.fileLengthKey,getFileLength(taskId));
                bundle.putString(DownloadKeys.filePathKey,getFilePath(taskId));
                bundle.putLong(DownloadKeys.createTimeKey,getCreateTime(taskId));
                bundle.putString(DownloadKeys.extendKey,getExtend(taskId));
                Message msg = Message.obtain();
                msg.what = 25;
                msg.setData(bundle);
                clientMessenger.send(msg);
            }catch (RemoteException e){
                e.printStackTrace();
            }
        }
    }
    private void notifyError(long taskId,int from) {
        if(clientMessenger!=null) {
            try {
                DownloadLog.log("notify error");
                Bundle bundle = new Bundle();
                bundle.putLong(DownloadKeys.taskIdKey,taskId);
                bundle.putInt(DownloadKeys.notifyFromKey,from);
                bundle.putString(DownloadKeys.urlKey,getUrl(taskId));
                bundle.putLong(DownloadKeys.soFarKey,getSavedSize(taskId));
                bundle.putLong(DownloadKeys.fileLengthKey,getFileLength(taskId));
                bundle.putString(DownloadKeys.filePathKey,getFilePath(taskId));
                bundle.putInt(DownloadKeys.errorTypeKey,getErrorType(taskId));
                bundle.putString(DownloadKeys.errorMessageKey,getErrorMessage(taskId));
                bundle.putLong(DownloadKeys.createTimeKey,getCreateTime(taskId));
                bundle.putString(DownloadKeys.extendKey,getExtend(taskId));
                Message msg = Message.obtain();
                msg.what = 26;
                msg.setData(bundle);
                clientMessenger.send(msg);
            }catch (RemoteException e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Carries only the id and from, since an unknown task has no fields to report.
     */
    private void notifyUnset(long taskId,int from){
        if(clientMessenger!=null) {
            try {
                DownloadLog.log("notify unset:"+taskId);
                Bundle bundle = new Bundle();
                bundle.putLong(DownloadKeys.taskIdKey,taskId);
                bundle.putInt(DownloadKeys.notifyFromKey,from);

                Message msg = Message.obtain();
                msg.what = 20;
                msg.setData(bundle);

                clientMessenger.send(msg);
            }catch (RemoteException e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Sent after the record is removed, so only the id and from are included.
     */
    private void notifyDeleted(long taskId,int from){
        if(clientMessenger!=null) {
            try {
                DownloadLog.log("notify delete:"+taskId);
                Bundle bundle = new Bundle();
                bundle.putLong(DownloadKeys.taskIdKey,taskId);
                bundle.putInt(DownloadKeys.notifyFromKey,from);

                Message msg = Message.obtain();
                msg.what = 24;
                msg.setData(bundle);

                clientMessenger.send(msg);
            }catch (RemoteException e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Each getter returns a default for an unknown id: 0 for numbers, null for url, path and
     * extend, -1 for error type and an empty string for the error message.
     */
    private long getFileLength(long taskId){
        return processes.containsKey(taskId) ? processes.get(taskId).fileLength : 0;
    }
    private int getStatus(long taskId){
        return processes.containsKey(taskId) ? processes.get(taskId).downloadStatus : 0;
    }
    private String getUrl(long taskId){
        return processes.containsKey(taskId) ? processes.get(taskId).downloadUrl : null;
    }
    private String getFilePath(long taskId){
        return processes.containsKey(taskId) ? processes.get(taskId).filePath : null;
    }
    private int getErrorType(long taskId){
        return processes.containsKey(taskId) ? processes.get(taskId).errorType : -1;
    }
    private String getErrorMessage(long taskId){
        return processes.containsKey(taskId) ? processes.get(taskId).errorMessage : "";
    }
    private String getExtend(long taskId){
        return processes.containsKey(taskId) ? processes.get(taskId).extend : null;
    }
    private long getCreateTime(long taskId){
        return processes.containsKey(taskId) ? processes.get(taskId).createTime : 0;
    }
    private long getSavedSize(long taskId){
        return processes.containsKey(taskId) ? processes.get(taskId).savedSize : 0;
    }
}
