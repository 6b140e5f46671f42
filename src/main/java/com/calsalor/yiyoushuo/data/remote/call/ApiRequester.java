/*
 * Single entry point for the API classes' calls. get and post mark a request as a read or a write,
 * and dispatch either queues it on an AsyncRequester tied to the callback's fragment or activity,
 * or runs it on the calling thread through execute. execute picks the ApiClient method from the
 * mode and from the request's credential and file part, then checks the response code: 40001
 * triggers a logout on the main thread, and a NetException becomes a response with code 120002.
 * isApiUrl separately tests whether a URL points at the current API host.
 */
package com.calsalor.yiyoushuo.data.remote.call;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.calsalor.yiyoushuo.app.core.AppEnvironment;
import com.calsalor.yiyoushuo.app.core.UserManager;
import com.calsalor.yiyoushuo.business.login.SnsLoginActivity;
import com.calsalor.yiyoushuo.data.remote.exception.HttpException;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiClient;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.AuthCredential;
import com.calsalor.yiyoushuo.data.remote.request.FilePart;
import com.calsalor.yiyoushuo.data.remote.request.RequestParams;
import com.calsalor.yiyoushuo.data.remote.request.async.AsyncRequester;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestManager;

public class ApiRequester {

    /**
     * Any mode other than MODE_READ takes the write path in both dispatch and execute.
     */
    private static final int MODE_READ = 1;
    private static final int MODE_WRITE = 2;

    public static ApiResponse get(boolean async, String url, RequestParams requestParams,
                                  Class<?> clazz, RequestCallback callback) {

        return dispatch(MODE_READ, async, url, requestParams, clazz, callback);
    }

    public static ApiResponse post(boolean async, String url, RequestParams requestParams,
                                   Class<?> clazz, RequestCallback callback) {
        return dispatch(MODE_WRITE, async, url, requestParams, clazz, callback);
    }

    /**
     * Behaves exactly like post.
     */
    public static ApiResponse post2(boolean async, String url, RequestParams requestParams,
                                    Class<?> clazz, RequestCallback callback) {
        return post(async, url, requestParams, clazz, callback);
    }

    private static ApiResponse dispatch(int mode, boolean async, String url,
                                        RequestParams requestParams, Class<?> clazz,
                                        RequestCallback callback) {
        // Stays null on the async path, so async callers get null back and receive the result only
        // through the callback.
        ApiResponse response = null;

        if (async) {
            AsyncRequester requester;

            // The fragment is checked first, so when both a fragment and an activity are set, an
            // attached fragment decides which requester is used.
            Fragment fragment = callback.getFragment();
            requester = null;
            if (fragment != null) {
                // A detached or not-yet-added fragment gets an empty response and no request is
                // sent.
                if (fragment.isDetached() || !fragment.isAdded()) {
                    return new ApiResponse();
                } else {
                    requester = RequestManager.get(fragment);
                }
            }

            FragmentActivity activity = callback.getActivity();
            if (requester == null && activity != null) {
                // A finishing activity is handled the same way: the request is skipped and an
                // empty response returned.
                if (activity.isFinishing()) {
                    return new ApiResponse();
                } else {
                    requester = RequestManager.get(activity);
                }
            }

            // Reached only when the callback has neither a fragment nor an activity.
            if (requester == null) {
                throw new IllegalArgumentException("ApiCallback must have fragment or activity field");
            }

            // Reads use the requester's execute and writes use its refresh.
            if (MODE_READ == mode) {
                requester.execute(url, requestParams, clazz, callback);
            } else {
                requester.refresh(url, requestParams, clazz, callback);
            }
        } else {
            response =  execute(mode, url, requestParams, clazz);
        }
        return response;
    }

    /**
     * Runs the request synchronously on the calling thread; a NetException is caught and returned
     * as an error response instead of being thrown.
     */
    public static ApiResponse execute(int mode, String url, RequestParams requestParams,
                                                 Class<?> clazz) {
        ApiResponse response;
        try {
            if (MODE_READ == mode) {
                response = ApiClient.getInstance().getWithParams(url, requestParams, clazz);
            } else {
                // For writes, a credential from getMultipart selects putWithHeaders, otherwise a
                // file part selects uploadWithHeaders, otherwise a plain post is made; null params
                // always end in the plain post.
                AuthCredential authCredential = null;
                FilePart filePart = null;
                if (requestParams != null) {
                    authCredential = requestParams.getMultipart();
                    filePart = requestParams.getFilePart();
                }

                if (authCredential != null) {
                    response = ApiClient.getInstance().putWithHeaders(
                            url,
                            null,
                            requestParams,
                            clazz
                    );
                } else if (filePart != null) {
                    response = ApiClient.getInstance().uploadWithHeaders(
                            url,
                            null,
                            requestParams,
                            clazz
                    );
                } else {
                    response = ApiClient.getInstance().post(url, requestParams, clazz);
                }
            }

            // Runs only when ApiClient returned without a NetException, so network errors never
            // reach the logout path.
            handleResponseCode(response);
        } catch (NetException e) {
            response = buildNetError(e);
        }
        return response;
    }

    private static void handleResponseCode(final ApiResponse response) {
        switch (response.getResponseCode()) {
            case 40001:
                // 令牌过期
                response.setErrorMsg("登录已过期，请重新登录");
                // Logout and the login screen are run on the main looper, which keeps them on the
                // UI thread even when execute runs on a worker thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        UserManager.getInstance().logout();
                        // The login screen is not opened when the failing request's final URL
                        // contains "refreshToken".
                        if (!response.getFinalUrl().contains("refreshToken")) {
                            SnsLoginActivity.start(AppEnvironment.app);
                        }
                    }
                });
                break;
            default:

        }
    }


    private static ApiResponse buildNetError(NetException e) {
        ApiResponse response = new ApiResponse();
        // Every network failure gets code 120002: an HttpException gets a generic network-error
        // message, and any other NetException gets a timeout-and-retry message.
        response.setResponseCode(120002);
        if (e instanceof HttpException) {
            response.setErrorMsg("网络错误");
        } else {
            response.setErrorMsg("网络超时，请重试");
        }
        return response;
    }

    /**
     * Null and non-http(s) URLs return false. Otherwise everything up to and including the first
     * "//" is cut off, and the rest must start with the current API host, so any path or query on
     * that host still matches.
     */
    public static boolean isApiUrl(String url) {

        if (url == null) {
            return false;
        }

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return false;
        }

        url = url.substring(url.indexOf("//") + 2);

        return url.startsWith(ApiEndpoints.currentApiHost());
    }

}
