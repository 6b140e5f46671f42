/*
 * Sends stored log entries to a server in gzip-compressed JSON batches and retries on an interval
 * that depends on the network type. Upload passes run on one handler thread. triggerUpload and the
 * timer both post UPLOAD_WHAT; the handler reads every entry from the database, and uploadLogs
 * sends the first batch. After a success response the sent range is deleted and the remainder is
 * sent next. An empty list or a failure clears the uploading flag and schedules the next pass
 * through resetUploadTimer.
 */
package com.galrifen.commom.ladder;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galrifen.commom.ladder.model.ServerInfo;
import com.galrifen.commom.ladder.util.FileUtils;
import com.galrifen.commom.ladder.util.NetworkType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * log上传器，将生成的log日志上传到服务器端的日志平台
 *
 */
public class LogUploader {

    /**
     * Message code for one upload pass; both immediate and delayed triggers use it, so removing it
     * cancels a waiting pass.
     */
    private static final int UPLOAD_WHAT = 1;
    private String userId;
    private LogDatabase logDatabase;
    private LogConfig config;
    private Handler handler;
    private PayloadWrapper payloadWrapper;
    private OkHttpClient httpClient;
    /**
     * Set while a pass runs; triggerUpload ignores calls while it is true, and it is cleared when
     * a pass ends empty or fails.
     */
    private boolean uploading = false;

    //构造函数
    public LogUploader(String userId, LogConfig config, PayloadWrapper payloadWrapper) {
        this.userId = userId;
        this.config = config;
        this.payloadWrapper = payloadWrapper;

        // A dedicated looper thread serializes the work; triggerUpload and uploadLogs hop onto it
        // when called from elsewhere.
        HandlerThread thread = new HandlerThread("ladder-log-upload");
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == UPLOAD_WHAT) {
                    // Every stored entry is loaded at once, then sent batch by batch from this
                    // in-memory list.
                    List<ServerInfo> data = getLogDatabase().queryAll();
                    DebugLog.logDebug("query all logs from db:" + data.size());
                    uploadLogs(data);
                }
            }
        };

        // The first pass starts as soon as the uploader is built.
        triggerUpload();
    }

    public void triggerUpload() {
        // 保证所有请求在 handler 的线程上执行
        if (Looper.myLooper() != handler.getLooper()) {
            // A call from another thread is reposted and re-entered here, so the flag check below
            // only runs on the handler thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    triggerUpload();
                }
            });
            return;
        }

        DebugLog.logDebug("trigger upload is in uploading:" + uploading);
        if (!uploading) {
            uploading = true;
            DebugLog.logDebug("do trigger upload");
            // 先取消现有的任务
            handler.removeMessages(UPLOAD_WHAT);
            // The removal just before this drops any waiting delayed pass, so only this immediate
            // pass stays queued.
            handler.sendEmptyMessage(UPLOAD_WHAT);
        }
    }

    /**
     * 上传日志数据到服务器
     * @param logs 待上传的日志
     */
    private void uploadLogs(final List<ServerInfo> logs) {
        // 保证所有请求在 handler 的线程上执行
        if (Looper.myLooper() != handler.getLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    uploadLogs(logs);
                }
            });
            return;
        }

        if (logs == null || logs.isEmpty()) {
            // An empty list ends the pass: the flag is cleared and the next pass waits for the
            // network-dependent interval.
            uploading = false;
            resetUploadTimer();
            return;
        }

        // 拆分赢上传的数据，和剩余数据
        List<ServerInfo>[] data = splitBatch(logs, getBatchSize());
        final List<ServerInfo> sending = data[0];
        final List<ServerInfo> remain = data[1];
        // The level values of the first and last sent entries bound the range deleted from the
        // database after a successful upload.
        int sendingMinId = sending.get(0).getLevel();
        int sendingMaxId = sending.get(sending.size() - 1).getLevel();

        // 封装成Json数组，放入context字段中，上送到服务器
        JSONArray array = new JSONArray();
        for (ServerInfo entry : sending) {
            JSONObject item = new JSONObject();
            item.put("who", this.userId);
            item.put("platform", "app");
            // when is stamped at send time, once per entry in the batch.
            item.put("when", System.currentTimeMillis());
            item.put("what", entry.getHost());
            // The stored remark is parsed back into a JSON object, so context is nested JSON
            // rather than a string.
            item.put("context", JSONObject.parseObject(entry.getRemark()));
            array.add(item);
        }

        // 由 payloadWrapper 包装日志数组
        final String payload = payloadWrapper.wrap(array).toJSONString();

        // 发送请求
        getHttpClient()
                .newCall(buildRequestBody(payload))
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        DebugLog.logDebug("upload fail:" + e.getMessage());
                        uploading = false;
                        resetUploadTimer();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // This callback runs on an OkHttp thread, not on the handler thread.
                        String body = response.body().string();
                        JSONObject ret = null;
                        try {
                            ret = JSONObject.parseObject(body);
                        } catch (Exception ignored) {
                        }

                        // Only a parsable body with a code of 0 counts as success; anything else
                        // keeps the entries stored and schedules another pass.
                        if (ret == null
                                || !ret.containsKey("code")
                                || ret.getInteger("code") != 0) {

                            // 上传log日志失败
                            DebugLog.logDebug("upload fail:" + body);
                            uploading = false;
                            resetUploadTimer();
                            return;
                        }

                        // debug情况下，写入文件，
                        if (DebugLog.enabled) {
                            FileUtils.writeSendLog(payload);
                        }

                        // 上传成功，下一次继续上传，删除保存的log日志
                        DebugLog.logDebug("upload success, remain:" + remain.size());
                        // Deleting before sending remain keeps accepted entries from being
                        // uploaded again on a later pass.
                        getLogDatabase().deleteRange(sendingMinId, sendingMaxId);
                        // uploadLogs reposts itself to the handler thread to send the next batch;
                        // the chain ends when remain is empty.
                        uploadLogs(remain);
                    }
                });
    }

    /**
     * 上传一次log日志的个数
     */
    private int getBatchSize() {
        // A network type outside 0 to 2 leaves the limit at 0; splitBatch then never meets its
        // size check and puts every entry into one batch.
        int limit = 0;
        switch (NetworkType.getNetworkType()) {
            case 0:
                limit = config.limits[0];
                break;
            case 1:
                limit = config.limits[1];
                break;
            case 2:
                limit = config.limits[2];
                break;
        }
        return limit;
    }

    /**
     * 上传间隔时间
     */
    private int getUploadInterval() {
        // The value is used as milliseconds by sendEmptyMessageDelayed; a type outside 0 to 2
        // gives 0, so the next pass is queued with no delay.
        int limit = 0;
        switch (NetworkType.getNetworkType()) {
            case 0:
                limit = config.timeouts[0];
                break;
            case 1:
                limit = config.timeouts[1];
                break;
            case 2:
                limit = config.timeouts[2];
                break;
        }
        return limit;
    }

    /**
     * Moves up to batchSize entries from the front of logs into result[0], then copies what is
     * left into result[1].
     */
    private List<ServerInfo>[] splitBatch(List<ServerInfo> logs, int batchSize) {
        List[] result = new List[]{new ArrayList<>(), new ArrayList<>()};
        Iterator<ServerInfo> itr = logs.iterator();
        while (itr.hasNext()) {
            result[0].add(itr.next());
            // Removing as it goes leaves logs holding only the entries after the batch, which the
            // line after the loop copies.
            itr.remove();
            if (result[0].size() == batchSize) {
                break;
            }
        }
        result[1].addAll(logs);
        return result;
    }

    private void resetUploadTimer() {
        DebugLog.logDebug("reset upload timer");
        handler.removeMessages(UPLOAD_WHAT);
        // The removal just before this makes a reset replace a waiting pass rather than add a
        // second one.
        handler.sendEmptyMessageDelayed(UPLOAD_WHAT, getUploadInterval());
    }

    private LogDatabase getLogDatabase() {
        if (logDatabase == null) {
            // Created lazily on first use and then reused.
            logDatabase = new LogDatabase();
        }
        return logDatabase;
    }

    private OkHttpClient getHttpClient() {
        if (httpClient == null) {
            // Built once and reused; it keeps at most two idle connections for 60 seconds, and
            // connect, read and write each wait up to 60 seconds.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectionPool(new ConnectionPool(2, 60, TimeUnit.SECONDS))
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS);

            // 重试拦截器，请求失败时最多尝试3次
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    Request request = chain.request();
                    Response response = null;

                    int tryCount = 0;
                    do {
                        // The earlier unsuccessful response is closed before the retry so its
                        // connection is released.
                        if (response != null) {
                            response.close();
                        }
                        // A request is made at most three times; a non-2xx response on the third
                        // try is returned as is, and an IOException from proceed is not caught
                        // here, so it reaches onFailure.
                        response = chain.proceed(request);
                        tryCount++;
                        DebugLog.logDebug("try count:" + tryCount);
                    } while (!response.isSuccessful() && tryCount < 3);
                    return response;
                }
            });


            // debug 时打印请求日志
            if (DebugLog.enabled) {
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        DebugLog.logDebug(message);
                    }
                });
                // BODY level sends the headers and body of each request and response to the debug
                // log.
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(logging);
            }

            httpClient = builder.build();
        }

        return httpClient;
    }

    /**
     * 构建请求的本体，将日志的内容序列化，传入到Body里面，上传到服务器
     */
    private Request buildRequestBody(String payload) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // 使用gzip压缩
            GZIPOutputStream gs = new GZIPOutputStream(bos);
            gs.write(payload.getBytes("utf-8"));
            // Closing the gzip stream writes its trailer, so bos holds a complete gzip body only
            // after this.
            gs.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // config.channel is used as the upload URL.
        return new Request.Builder()
                .url(config.channel)
                .post(RequestBody.create(MediaType.parse("application/json"), bos.toByteArray()))
                .header("Content-Encoding", "gzip")
                .build();
    }
}
