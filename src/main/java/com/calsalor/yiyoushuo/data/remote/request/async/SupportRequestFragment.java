/*
 * A fragment that implements AsyncRequester by building a RequestTask for each call and
 * remembering it with its path and params until the fragment is destroyed. enqueueTyped and
 * enqueue funnel into execute and refresh, which differ only in the task type they start.
 * onDestroy then cancels every remembered request, both in ApiClient and as a task.
 */
package com.calsalor.yiyoushuo.data.remote.request.async;

import android.support.v4.app.Fragment;

import com.calsalor.yiyoushuo.data.remote.request.ApiClient;
import com.calsalor.yiyoushuo.data.remote.request.RequestParams;

import java.util.HashSet;
import java.util.Set;

public class SupportRequestFragment extends Fragment implements AsyncRequester {

    /**
     * Entries are added for each created task and removed only by cancelAll; PendingRequest keeps
     * Object's identity equality, so two calls with the same path and params are both kept.
     */
    private Set<PendingRequest> pendingRequests = new HashSet<>();

    public static SupportRequestFragment newInstance() {
        return new SupportRequestFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelAll();
    }

    @Override
    public void enqueueTyped(String path, Class<?> cls, RequestCallback callback) {
        execute(path, null, cls, callback);
    }

    @Override
    public void enqueue(String path, RequestParams params, RequestCallback callback) {
        refresh(path, params, null, callback);
    }

    @Override
    public void execute(String path, RequestParams params, Class<?> cls, RequestCallback callback) {
        final RequestTask t = createTask(path, params, cls, callback);
        if (t != null) t.execute();
    }

    @Override
    public void refresh(String path, RequestParams params, Class<?> cls, RequestCallback callback) {
        final RequestTask t = createTask(path, params, cls, callback);
        if (t != null) t.executeRefresh();
    }

    private RequestTask createTask(String path, RequestParams params, Class<?> cls, RequestCallback callback) {
        RequestTask t = null;
        // While detached no task is made and null is returned, so the call is dropped without any
        // callback method running.
        if (!isDetached()) {
            t = new RequestTask(path, params, cls, callback);
            trackRequest(t, path, params);
        }
        return t;
    }

    private void cancelAll() {
        ApiClient client = ApiClient.getInstance();
        for (PendingRequest req : pendingRequests) {
            // The path doubles as the cancel tag; null params are passed on as null instead of
            // calling toPairs.
            client.cancel(req.tag, req.params == null ? null : req.params.toPairs());
            if (req.task != null) req.task.cancel(true);
        }
        pendingRequests.clear();
    }

    private void trackRequest(RequestTask task, String tag, RequestParams params) {
        PendingRequest req = new PendingRequest(task, tag, params);
        pendingRequests.add(req);
    }

    private static class PendingRequest {
        private final RequestTask task;
        private final String tag;
        private final RequestParams params;

        PendingRequest(RequestTask task, String tag, RequestParams params) {
            this.task = task;
            this.tag = tag;
            this.params = params;
        }
    }
}
