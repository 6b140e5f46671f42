/*
 * Downloads one file by splitting it into byte ranges fetched concurrently through one OkHttp
 * client shared by all workers. start first sends a plain GET to learn and validate the length. It
 * then either resumes saved segments, or deletes the file, checks free space, splits the length
 * into subTaskCount ranges and preallocates the file. Each range runs in downloadRange, writing at
 * its own offset and updating the shared positions and byte count under progressLock. Failed
 * ranges are retried after 1.5 s on the main looper. activeCalls doubles as the stop flag: once
 * cancel or notifyError sets it to null, nothing new is enqueued.
 */
package com.galrifen.commom.downloader;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 分段下载单个文件
 *
 */
public class DownloadWorker {

    /**
     * 分段下载重试次数上限
     */
    private final int maxRetries = 20;
    /**
     * Static, so every worker shares one client and its connection pool; the first constructed
     * worker builds it.
     */
    private static OkHttpClient httpClient;
    /**
     * 最大复用连接数
     */
    public static int maxIdleConnections = 4;
    /**
     * 分段数
     */
    public static int subTaskCount = 3;
    /**
     * 临时文件
     */
    private File targetFile;
    /**
     * 下载任务信息
     */
    private DownloadRequest taskInfo;
    /**
     * 回调
     */
    private DownloadCallback listener;
    /**
     * 各子线程当前位置
     */
    private long[] subPositions;
    /**
     * 文件总长度
     */
    private long totalLength;
    /**
     * 已下载长度
     */
    private long downloadedBytes;

    /**
     * 连接锁,断开时使用
     */
    private final Object connLock = new Object();
    /**
     * 进度锁
     */
    private final Object progressLock = new Object();
    /**
     * 每个分段下载请求封装
     */
    private List<Call> activeCalls = new ArrayList<>();
    /**
     * 分段重试次数
     */
    private SparseIntArray retryCounts = new SparseIntArray();

    /**
     * 延迟重试
     */
    private Handler mainHandler;

    /**
     * The retry handler is bound to the main looper, so every delayed retry runs on the main
     * thread while responses arrive on OkHttp's threads.
     */
    DownloadWorker(DownloadRequest taskInfo, DownloadCallback listener) {
        this.taskInfo = taskInfo;
        this.listener = listener;
        this.targetFile = new File(this.taskInfo.getFilePath());
        this.mainHandler = new Handler(Looper.getMainLooper());
        // maxIdleConnections is read only here, so changing it after the first worker exists has
        // no effect on the shared client.
        if (DownloadWorker.httpClient == null) {
            ConnectionPool connectionPool = new ConnectionPool(maxIdleConnections, 10L, TimeUnit.SECONDS);
            // A stalled read hits the 10 s read timeout and surfaces as an IOException, which
            // downloadRange treats as retryable.
            DownloadWorker.httpClient = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .connectTimeout(10L, TimeUnit.SECONDS)
                    .writeTimeout(10L, TimeUnit.SECONDS)
                    .readTimeout(10L, TimeUnit.SECONDS)
                    .connectionPool(connectionPool)
                    .build();
        }
    }

    /**
     * 开始下载
     */
    public synchronized void start(List<DownloadSubProcess> lastProcesses, long lastLength) {
        // Per-run state is reset so that a repeated start recomputes positions, byte counts and
        // retry budgets from scratch.
        subPositions = null;
        downloadedBytes = 0L;
        synchronized (retryCounts) {
            retryCounts.clear();
        }

        Callback fileTotalSizeCallback = new Callback() {
            @Override
            public void onFailure(Call okHttpCall, IOException exception) {
                DownloadLog.log("获取文件长度异常：" + exception.getMessage());
                // Code 3: the length probe itself is never retried.
                notifyError(3, exception.getMessage());
            }

            @Override
            public void onResponse(Call okHttpCall, Response response) {
                int resultCode = response.code();
                // Only an exact 200 is accepted; any other status, including 206, ends the run
                // with code 0 and the status as the message.
                if (resultCode != 200) {
                    DownloadLog.log("请求文件大小状态码异常：" + resultCode);
                    response.close();
                    notifyError(0, resultCode + "");
                    return;
                }
                // 校验 content_type 是否 application
                String contentType = response.body().contentType() == null ? null : response.body().contentType().type();
                // Only the top-level MIME type is compared, so application/octet-stream passes,
                // while text/html or a missing type (null) fails with code 1.
                if (!"application".equalsIgnoreCase(contentType)) {
                    response.close();
                    notifyError(1, contentType);
                    return;
                }
                // 文件长度
                totalLength = response.body().contentLength();
                // The body is closed unread because only the header-derived length is needed.
                response.close();
                // OkHttp reports -1 when the length is unknown, for example in a chunked response,
                // so such servers end with code 2.
                if (totalLength <= 0) {
                    notifyError(2, "");
                    return;
                }

                // 现存下载长度
                long lastFileLength = targetFile.exists() ? targetFile.length() : 0;
                DownloadLog.log(String.format("请求文件大小 %s, 临时文件存在与否 %s, 临时文件大小 %s",
                        totalLength, targetFile.exists(), lastFileLength));

                // 上次执行下载，上次下载线程总数，并且文件长度与记录文件等大，继续上次下载
                boolean continuePrev = false;
                // Resuming needs a non-empty saved layout, a saved length equal to the server's,
                // and a file on disk of exactly that length, which the fresh path guarantees
                // through setLength. Example: saved 1000, server 1000, file 1000 resumes; if the
                // server now reports 1200, the download starts fresh.
                if (lastProcesses != null && !lastProcesses.isEmpty()
                        && lastLength == totalLength
                        && targetFile.exists() && targetFile.length() == totalLength) {
                    continuePrev = true;
                }

                // onLengthKnown always precedes onStartedChanged, whose flag is false for a resume
                // and true for a fresh start.
                listener.onLengthKnown(taskInfo.getTaskId(), totalLength);
                // 继续上次下载
                if (continuePrev) {
                    listener.onStartedChanged(taskInfo.getTaskId(), false);
                    DownloadLog.log("继续上次下载，上次下载线程总数:" + (lastProcesses == null ? 0 : lastProcesses.size()));

                    // The array is sized to the saved segment count, not subTaskCount.
                    // downloadRange indexes it by subId, so the saved list must hold subId i at
                    // index i.
                    subPositions = new long[lastProcesses.size()];
                    for (int i = 0; i < lastProcesses.size(); i++) {
                        DownloadSubProcess db = lastProcesses.get(i);
                        subPositions[i] = db.currentIdx;
                        DownloadLog.log("start:" + db.currentIdx + "," + db.startIdx);
                        // Bytes already written by each segment are pre-counted; for example start
                        // 0 and current 400 adds 400.
                        downloadedBytes += (db.currentIdx - db.startIdx);
                    }
                    // 判断之前每个线程的下载情况，未完成的继续下载
                    for (DownloadSubProcess db : lastProcesses) {
                        // endIdx is inclusive, so a segment covering 0..332 is complete once
                        // currentIdx reaches 333. If every saved segment is complete, no request
                        // is made here.
                        if (db.currentIdx == db.endIdx + 1) {
                            DownloadLog.log(String.format("上次下载，子线程 %s 已经完成", db.subId));
                            continue;
                        }
                        // The request resumes at currentIdx; startIdx travels along only for
                        // retries and logging.
                        downloadRange(db.taskId, db.subId, db.startIdx, db.currentIdx, db.endIdx);
                    }
                } else {
                    // 不是继续下载，判断是否存在临时目录
                    if (!targetFile.getParentFile().exists()) {
                        // Code 20 when the parent directory cannot be created.
                        if (!targetFile.getParentFile().mkdirs()) {
                            notifyError(20, "");
                            return;
                        }
                    }
                    // 临时文件存在则删除
                    if (targetFile.exists()) {
                        // A leftover file is removed, code 25 on failure, before free space is
                        // measured.
                        if (!targetFile.delete()) {
                            notifyError(25, "");
                            return;
                        }
                    }
                    // 判断剩余容量并下载
                    long rest = StorageUtils.getAvailableBytes(targetFile);
                    DownloadLog.log("剩余容量:" + rest);
                    // The check runs after the old file is deleted, so its space counts as free;
                    // code 26 if less than the full length is available.
                    if (rest < totalLength) {
                        notifyError(26, "");
                        return;
                    }
                    listener.onStartedChanged(taskInfo.getTaskId(), true);
                    List<DownloadSubProcess> subProcesses = new ArrayList<>();
                    subPositions = new long[subTaskCount];
                    // Ranges are inclusive and the last one absorbs the remainder. Example: 1000
                    // bytes in 3 segments gives eachSize 333 and ranges 0-332, 333-665 and
                    // 666-999.
                    long eachSize = totalLength / subTaskCount;
                    for (int i = 0; i < subTaskCount; i++) {
                        long startIdx = i * eachSize;
                        long endIdx = (i + 1) * eachSize - 1;
                        if (i == subTaskCount - 1) {
                            endIdx = totalLength - 1;
                        }
                        DownloadSubProcess db = new DownloadSubProcess();
                        db.taskId = taskInfo.getTaskId();
                        db.subId = i;
                        db.startIdx = startIdx;
                        db.currentIdx = startIdx;
                        db.endIdx = endIdx;

                        subProcesses.add(db);
                        subPositions[i] = startIdx;
                    }
                    // The layout is reported before the file is sized and before any range request
                    // is enqueued.
                    listener.onSubProcessesCreated(taskInfo.getTaskId(), subProcesses);
                    // 创建对应大小的临时文件
                    try (RandomAccessFile raf = new RandomAccessFile(targetFile, "rw")) {
                        // Preallocating the full length lets each segment write at its own offset;
                        // failure gives code 22.
                        raf.setLength(totalLength);
                    } catch (IOException e) {
                        String error = e.getMessage();
                        DownloadLog.log("构造临时文件异常：" + error);
                        notifyError(22, error);
                        return;
                    }
                    // 下载
                    DownloadLog.log("完全下载，下载线程总数:" + (subProcesses == null ? 0 : subProcesses.size()));
                    for (DownloadSubProcess db : subProcesses) {
                        downloadRange(db.taskId, db.subId, db.startIdx, db.currentIdx, db.endIdx);
                    }
                }
            }
        };
        // The probe is tracked in activeCalls so cancel can abort it. If the worker was already
        // cancelled or failed, activeCalls is null and start silently does nothing.
        synchronized (connLock) {
            if (null != activeCalls) {
                Request request = new Request.Builder().url(taskInfo.getUrl()).build();
                Call realCall = DownloadWorker.httpClient.newCall(request);
                realCall.enqueue(fileTotalSizeCallback);
                activeCalls.add(realCall);
            }
        }
    }

    /**
     * 延迟重试分段下载
     */
    public void retryRange(final long taskId, final int subId, final long startIdx, final long currentIdx, final long endIdx) {
        // The counter is incremented when the delayed task runs, not when it is scheduled. With
        // maxRetries 20, the check that sees 19 still retries and raises the count to 20. The next
        // failure of that segment then reports an error, so each segment gets at most 20 retries
        // per start.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int currentRetry;
                synchronized (retryCounts) {
                    currentRetry = retryCounts.get(subId, 0);
                    retryCounts.put(subId, currentRetry + 1);
                }
                DownloadLog.log(String.format("%s, 子线程 %s 第 %s 次延迟重试, url: %s", taskId, subId, currentRetry + 1, taskInfo.getUrl()));
                // Retries cannot be withdrawn from the handler; a retry firing after cancellation
                // reaches downloadRange, which only logs and enqueues nothing.
                downloadRange(taskId, subId, startIdx, currentIdx, endIdx);
            }
        }, 1500);
    }

    /**
     * 分段下载
     */
    public void downloadRange(final long taskId, final int subId, final long startIdx, final long currentIdx, final long endIdx) {
        DownloadLog.log(String.format("%s, 子线程 %s 开始下载, 开始字节: %s, 当前字节: %s, 结束字节: %s", taskId, subId, startIdx, currentIdx, endIdx));

        Callback callback = new Callback() {
            @Override
            public void onFailure(Call okHttpCall, IOException exception) {
                DownloadLog.log(subId + ", " + taskInfo.getUrl() + ":" + exception.getMessage());
                // A failure before any response means nothing was written, so the retry reuses the
                // original currentIdx; code 7 once the limit is reached.
                if (getRetryCount(subId) < maxRetries) {
                    DownloadLog.log(subId + " 分段下载网络异常，未到重试限制，重试");
                    retryRange(taskId, subId, startIdx, currentIdx, endIdx);
                } else {
                    DownloadLog.log(subId + " 分段下载网络异常，达到重试限制，抛出异常");
                    notifyError(7, exception.getMessage());
                }
            }

            @Override
            public void onResponse(Call okHttpCall, Response response) {
                int resultCode = response.code();
                // 非部分成功
                if (resultCode != 206) {
                    DownloadLog.log(subId + " 分段下载状态码异常 :" + resultCode);
                    response.close();
                    if (getRetryCount(subId) < maxRetries) {
                        DownloadLog.log(subId + " 分段下载状态码异常, 未到重试限制，重试");
                        retryRange(taskId, subId, startIdx, currentIdx, endIdx);
                    } else {
                        DownloadLog.log(subId + " 分段下载状态码异常, 达到重试限制，抛出异常");
                        notifyError(4, resultCode + "");
                    }
                    return;
                }
                // 校验 content_type 是否为 application
                String contentType = response.body().contentType() == null ? null : response.body().contentType().type();
                // Content-type and length mismatches (codes 5 and 6) are never retried.
                if (!"application".equalsIgnoreCase(contentType)) {
                    notifyError(5, contentType);
                    return;
                }
                // 当前请求长度是否正确
                if (response.body().contentLength() != endIdx - currentIdx + 1) {
                    notifyError(6, "");
                    return;
                }
                // 指定文件与开始位置
                RandomAccessFile raf;
                try {
                    // Each call opens its own file handle, so concurrent segments seek and write
                    // independently.
                    raf = new RandomAccessFile(targetFile, "rw");
                    raf.seek(currentIdx);
                } catch (IOException e) {
                    notifyError(23, e.getMessage());
                    return;
                }

                byte[] buf = new byte[2048];
                int length;
                InputStream inputStream = response.body().byteStream();
                DownloadLog.log("子线程 " + subId + " 开始读取网络字节流");
                try {
                    // Reading stops when read returns -1 at end of stream, and also on a return of
                    // 0.
                    while ((length = inputStream.read(buf)) > 0) {
                        try {
                            raf.write(buf, 0, length);
                        } catch (IOException ee) {
                            String msg = ee.getMessage();
                            // A write failure is matched on its message text: no-space errors give
                            // code 28, all others code 27; neither is retried.
                            if (msg.contains("No space left")) {
                                notifyError(28, msg);
                            } else {
                                notifyError(27, msg);
                            }
                            return;
                        }
                        // progressLock serialises updates from concurrent segments. onProgress
                        // receives the live shared array on an OkHttp thread after every chunk.
                        // onFinished fires from whichever segment writes the byte that brings the
                        // total to totalLength.
                        synchronized (progressLock) {
                            // The position advances only after a successful write, so it always
                            // points at the first byte not yet written.
                            subPositions[subId] += length;
                            downloadedBytes += length;
                            listener.onProgress(taskId, subPositions, downloadedBytes);
                            if (downloadedBytes == totalLength) {
                                listener.onFinished(taskInfo.getTaskId());
                            }
                        }
                    }
                } catch (IOException e) {
                    DownloadLog.log(subId + ", " + taskInfo.getUrl() + ":" + e.getMessage());
                    if (getRetryCount(subId) < maxRetries) {
                        DownloadLog.log(subId + " 分段下载读取字节流异常，未到重试限制，重试");
                        // The retry starts at the segment's current position rather than the
                        // original currentIdx, so written bytes are not fetched again. Example: a
                        // segment started at 333 that fails at 500 retries with Range 500-665.
                        retryRange(taskId, subId, startIdx, subPositions[subId], endIdx);
                    } else {
                        DownloadLog.log(subId + " 分段下载读取字节流异常，达到重试限制，抛出异常");
                        notifyError(7, e.getMessage());
                    }
                } finally {
                    // 关闭资源
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // The finally block also runs after the early return on a write error, so both
                    // streams are closed however the loop ends.
                    try {
                        raf.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Every attempt is appended and never removed, so cancel and notifyError reach each call
        // made so far. A null list means the worker was stopped, which also ends pending retries.
        synchronized (connLock) {
            if (null != activeCalls) {
                // The range is inclusive on both ends, matching endIdx; HTTP header names are
                // case-insensitive.
                Request request = new Request.Builder().header("RANGE", "bytes=" + currentIdx + "-" + endIdx).url(taskInfo.getUrl()).build();
                Call realCall = DownloadWorker.httpClient.newCall(request);
                realCall.enqueue(callback);
                activeCalls.add(realCall);
            } else {
                DownloadLog.log(subId + " 分段下载被取消，不再重试");
            }
        }
    }

    /**
     * 取消并终止
     */
    public void cancel() {
        // Setting the list to null stops this worker for good, since nothing ever reassigns it.
        // Later start or retry calls enqueue nothing, and failures from the cancelled calls reach
        // notifyError, which then reports nothing. No onError is sent for a cancel.
        synchronized (connLock) {
            if (activeCalls != null) {
                for (Call call : activeCalls) {
                    call.cancel();
                }
            }
            activeCalls = null;
        }
    }

    /**
     * 取消并删除
     */
    public void cancelAndDelete() {
        // The file is deleted after all calls are cancelled, so no new request is issued for it.
        synchronized (connLock) {
            if (activeCalls != null) {
                for (Call call : activeCalls) {
                    call.cancel();
                }
            }
            activeCalls = null;
        }
        targetFile.delete();
    }

    private int getRetryCount(int subId) {
        // Reads share retryCounts' monitor with the increments made on the main thread in
        // retryRange.
        synchronized (retryCounts) {
            return retryCounts.get(subId, 0);
        }
    }

    private void notifyError(int code, String message) {
        // Only the first error is reported: it cancels every call and nulls the list. Errors
        // raised afterwards by other segments, including their cancelled calls, find null and are
        // dropped, so the listener sees at most one onError per worker.
        synchronized (connLock) {
            if (activeCalls != null) {
                for (Call call : activeCalls) {
                    call.cancel();
                }
                listener.onError(taskInfo.getTaskId(), code, message);
            }
            activeCalls = null;
        }
    }

}
