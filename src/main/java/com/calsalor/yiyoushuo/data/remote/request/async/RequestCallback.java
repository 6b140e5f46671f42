package com.calsalor.yiyoushuo.data.remote.request.async;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;

/**
 * RequestCallback, 处理网络请求回调
 * <p>
 * 对于不同的请求结果, 会调用到不同的方法: {@link #onSuccess(ApiResponse)} 调用成功, 且返回对象不为空; {@link #onEmpty(ApiResponse)} 返回对象为空; {@link #onFailure(ApiResponse)} 调用失败; {@link #onFinish(ApiResponse)} 调用结束; {@link #onStart()} 调用开始
 * <p>
 * 可持有所在的Activity或Fragment
 */
public abstract class RequestCallback<T> {

    /**
     * At most one constructor sets a host, so the other field stays null. The names differ from
     * "activity" and "fragment" so that anonymous subclasses in a fragment still reach the
     * fragment's own fields of those names.
     */
    private FragmentActivity hostActivity;

    private Fragment hostFragment;

    public RequestCallback() {
        super();
    }

    public RequestCallback(FragmentActivity activity) {
        super();
        this.hostActivity = activity;
    }

    public RequestCallback(Fragment fragment) {
        super();
        this.hostFragment = fragment;
    }

    public FragmentActivity getActivity() {
        return hostActivity;
    }

    public Fragment getFragment() {
        return hostFragment;
    }

    /**
     * 请求封装对象 {@link ApiResponse} 调用结束, 调用 {@link #onSuccess}, {@link #onFailure},
     * {@link #onEmpty} 会先于 {@link #onFinish}
     *
     * @param response 请求结果, 可能为null
     */
    void dispatch(@Nullable ApiResponse<T> response) {
        try {
            // A null response, or a GET with an empty result, goes to onEmpty before isOk is
            // checked. An empty GET therefore never reaches onSuccess or onFailure, while other
            // methods follow isOk.
            if (response == null
                    || ("get".equalsIgnoreCase(response.method()) && response.isEmptyResult())) {
                onEmpty(response);
            } else if (response.isOk()) {
                onSuccess(response);
            } else {
                onFailure(response);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Only unchecked exceptions can reach this point, so the rethrow needs no throws
            // clause. The trace is printed first.
            throw ex;
        } finally {
            // Runs even when a handler throws, and receives the same response, which may be null.
            onFinish(response);
        }
    }

    /**
     * 请求成功, 且返回对象不为空
     */
    public abstract void onSuccess(@NonNull ApiResponse<T> response);

    /**
     * 返回对象为空或为null
     */
    public void onEmpty(@Nullable ApiResponse<T> response) {

    }

    /**
     * 请求返回失败
     */
    public void onFailure(@NonNull ApiResponse<T> response) {

    }

    /**
     * 请求结束之后, 一定会执行
     */
    public void onFinish(@Nullable ApiResponse<T> response) {
    }

    /**
     * 请求开始之前
     */
    public void onStart() {
    }
}
