/*
 * Turns an HTTP response body into an ApiResponse. The body is read as UTF-8 and expected to be a
 * JSON object with a code, a msg and an optional data field. data is converted into the requested
 * class; for an array type, a typed array is built either from a bare JSON array or from a "list"
 * field inside an object. Any task rewards found in data are shown as toasts on the main thread
 * before conversion. ResponseParser.getInstance hands out this class as the shared parser.
 */
package com.calsalor.yiyoushuo.data.remote.parse;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.calsalor.yiyoushuo.app.exception.AppException;
import com.calsalor.yiyoushuo.app.c.CrashReporter;
import com.calsalor.yiyoushuo.app.utils.ViewHelper;
import com.calsalor.yiyoushuo.data.entity.user.TaskRewardEntry;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.HttpResponse;
import com.calsalor.yiyoushuo.util.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class JsonResponseParser extends ResponseParser {

    /**
     * Parses the response body as JSON. Only a null httpResponse throws; every failure inside the
     * try becomes code 120001 with ok false and "invalid data".
     */
    @Override
    @SuppressLint("all")
    public ApiResponse parse(HttpResponse httpResponse, Class<?> clazz) {
        if (httpResponse == null) {
            throw new IllegalArgumentException("httpResponse is null");
        }

        ApiResponse response = new ApiResponse();
        try {
            Object obj = JSON.parse(readBody(httpResponse));
            // A body that parses to something other than a JSON object, such as a bare array or a
            // number, counts as empty and returns code 120001 without an exception.
            JSONObject jsonObject = obj instanceof JSONObject ? (JSONObject) obj : null;

            if (jsonObject == null || !jsonObject.containsKey("code")) {
                response.setResponseCode(120001);
                response.setOk(false);
                response.setErrorMsg("empty response");
                return response;
            }

            // The whole object is kept as the param map, which makes fields beside data available
            // on the response.
            int responseCode = jsonObject.getIntValue("code");
            String message = jsonObject.getString("msg");
            response.setResponseCode(responseCode);
            response.setParamMap(jsonObject);

            // Only code 0 counts as success; any other code returns at once with msg as the error
            // and ok not set here.
            if (responseCode == 0) {
                response.setOk(true);
                response.setMessage(message);
            } else {
                response.setErrorMsg(message);
                response.setResponseCode(responseCode);
                return response;
            }

            // A success without a data key is a valid empty result and keeps ok true.
            if (!jsonObject.containsKey("data")) {
                response.setEmptyResult(true);
                return response;
            }

            Object data = jsonObject.get("data");

            // Rewards are shown before data is converted, so they still appear if the conversion
            // below fails.
            notifyTaskRewards(data);

            // The string "null", an empty array and an empty object all count as empty; for
            // example, data {} sets emptyResult and leaves data unset.
            if (data == null || data.equals("null")
                    || data.toString().equals("[]")
                    || data.toString().equals("{}")) {
                response.setEmptyResult(true);
                return response;
            }

            // With no class given, the raw fastjson value is stored as it is.
            if (clazz == null) {
                response.setData(data);
                return response;
            }
            JSONObject dataObj = null;
            if (data instanceof JSONObject) {
                dataObj = (JSONObject) data;
                // A non-array class maps the object directly, while an array class reads the array
                // from the object's "list" field.
                if (!clazz.isArray()) {
                    // 不是Array
                    response.setData(dataObj.toJavaObject(clazz));
                    return response;
                } else if (dataObj.containsKey("list")) {
                    // 是Array, 且为{}对象包着Array
                    parseArray(httpResponse, response, dataObj.getJSONArray("list"), clazz);
                    return response;
                } else {
                    // This exception is caught below, so the response ends with code 120001 and
                    // "invalid data".
                    throw new AppException("your Entry Array not match the json data without list");
                }
            } else if (data instanceof JSONArray && clazz.isArray()) {
                // 是Array, 且直接是[]的Array
                parseArray(httpResponse, response, (JSONArray) data, clazz);
                return response;
            }

            // Reached for scalar data, or for a JSON array paired with a non-array class; both are
            // stored raw.
            response.setData(data);
        } catch (Exception e) {
            // Every failure, including a type mismatch in toJavaObject or a failing newInstance in
            // parseArray, is reported and returned as a response instead of thrown.
            e.printStackTrace();
            CrashReporter.reportRequestError(httpResponse, e);
            response.setResponseCode(120001);
            response.setException(e);
            response.setOk(false);
            response.setErrorMsg("invalid data");
        }

        return response;
    }

    /**
     * Reads the stream in 8 KB chunks and decodes it as UTF-8. The stream is closed in the finally
     * block even when a read throws, and the IOException then lands in parse's catch.
     */
    private static String readBody(HttpResponse httpResponse) throws IOException {
        InputStream body = httpResponse.getBody();
        if (body == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int size;
            while ((size = body.read(buffer)) != -1) {
                out.write(buffer, 0, size);
            }
            return out.toString("UTF-8");
        } finally {
            IoUtils.closeQuietly(body);
        }
    }

    /**
     * For a class X[] and items [{...}, null, 5], the result is an X[] of length 2: the object is
     * converted, null is skipped and 5 becomes a new X().
     */
    private void parseArray(HttpResponse response, ApiResponse apiResponse,
                            JSONArray array, Class<?> clazz) throws Exception {
        // An empty array sets emptyResult and leaves data unset.
        if (array.isEmpty()) {
            apiResponse.setEmptyResult(true);
            return;
        }

        final int length = array.size();
        Class<?> arrayClazz = clazz.getComponentType();
        List list = new ArrayList();
        for (int i = 0; i < length; i++) {
            Object arrayItem = array.get(i);
            if (arrayItem == null) {
                continue;
            }

            Object item;
            try {
                if (arrayItem instanceof JSONObject) {
                    item = ((JSONObject) arrayItem).toJavaObject(arrayClazz);
                } else {
                    // Non-object items such as numbers or strings become a default instance, which
                    // needs a no-arg constructor; if that fails, the exception propagates to
                    // parse.
                    item = arrayClazz.newInstance();
                }
            } catch (JSONException e1) {
                // A conversion error on one item is reported and replaced by a default instance,
                // so one bad item does not fail the whole list.
                e1.printStackTrace();
                CrashReporter.reportRequestError(response, e1);
                item = arrayClazz.newInstance();
            }
            list.add(item);
        }
        int listSize = list.size();
        // Array.newInstance creates an array of the component type rather than Object[], so data
        // can be cast to the requested array class.
        final Object result = Array.newInstance(arrayClazz, listSize);
        for(int i = 0; i != listSize;++i) {
            Array.set(
                    result, i, list.get(i)
            );
        }
        apiResponse.setData(result);
    }

    /**
     * Only data that is a JSON object can carry rewards, and a single "doTaskData" wins over the
     * "doTaskDatas" array when both are present.
     */
    private void notifyTaskRewards(Object data) {
        if(data == null || !(data instanceof JSONObject)) {
            return;
        }
        JSONObject dataObj = (JSONObject) data;

        if(dataObj.containsKey("doTaskData")) {
            showTaskRewards(
                    dataObj.getObject("doTaskData", TaskRewardEntry.class)
            );
        } else if(dataObj.containsKey("doTaskDatas")) {
            showTaskRewards(
                    dataObj.getObject("doTaskDatas", TaskRewardEntry[].class)
            );
        }
    }

    /**
     * The first reward shows at once, and each later one is posted 3000 ms after the previous one.
     * With three rewards, the second shows at about 3 s and the third at about 6 s.
     */
    private void showTaskRewards(final TaskRewardEntry... rewards) {
        if(rewards == null || rewards.length == 0) {
            return;
        }
        // Posting to the main looper lets parse run on any thread while the toasts show on the UI
        // thread.
        Handler handler = new Handler(Looper.getMainLooper());
        final TaskRewardEntry first = rewards[0];
        handler.post(new Runnable(){
            @Override
            public void run() {
                ViewHelper.showRewardToast(first);
            }
        });
        if(rewards.length > 1) {
            for(int i = 1; i != rewards.length; ++i) {
                // Each iteration captures its own final entry, so every delayed runnable shows a
                // different reward.
                final TaskRewardEntry entry = rewards[i];
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ViewHelper.showRewardToast(entry);
                    }
                },3 * 1000 * i);
            }
        }
    }
}
