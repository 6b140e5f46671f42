/*
 * Builds the shared ApiClient with the default executor and parser, and installs an interceptor
 * that sends a fixed User-Agent. For API urls the interceptor also merges non-empty request
 * params, device defaults and login data. It signs the merged set with an MD5 over sorted
 * key=value pairs. Query params from the url and the name of an attached file or credential enter
 * the signature but are not resent as body params.
 */
package com.calsalor.yiyoushuo.data.remote.request;

import com.calsalor.yiyoushuo.app.core.AppEnvironment;
import com.calsalor.yiyoushuo.app.core.UserManager;
import com.calsalor.yiyoushuo.data.remote.call.ApiRequester;
import com.calsalor.yiyoushuo.data.remote.parse.ResponseParser;
import com.calsalor.yiyoushuo.framework.runtime.ChannelManager;
import com.calsalor.yiyoushuo.framework.runtime.DeviceIdStore;
import com.calsalor.yiyoushuo.util.Md5Utils;
import com.calsalor.yiyoushuo.util.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

class ApiClientFactory {

    /**
     * Called once from ApiClient.getInstance under its lock.
     */
    static ApiClient create() {
        RequestExecutor httpClient = RequestExecutorFactory.createDefault();
        ResponseParser converter = ResponseParser.getDefault();
        ApiClient client = new ApiClient(httpClient, converter);
        client.setInterceptor(new RequestInterceptor() {
            @Override
            public RequestHeader[] getHeaders() {
                // Every request through this client carries just this one default header.
                final RequestHeader[] headers = new RequestHeader[1];
                headers[0] = new RequestHeader("User-Agent", "YiYouShuo ForAndroid");
                return headers;
            }

            @Override
            public RequestParam[] buildParams(String url, RequestParams params) {
                // Non-API urls skip defaults and signature and send the caller's params unchanged.
                if (!ApiRequester.isApiUrl(url)) {
                    return params == null ? null : params.toPairs();
                }

                // signParams is what gets hashed; newParams is what gets sent. They differ by the
                // url query and the file or credential entry, which are signed but not added to
                // newParams.
                Map<String, Object> signParams = new HashMap<>();
                RequestParams newParams = new RequestParams();

                // Query values are already in the url, so they are only signed, not sent again.
                Map<String, String> query = StringUtils.parseQuery(url);
                if (query != null) {
                    signParams.putAll(filterEmpty(query));
                }

                if (params != null) {

                    Map<String, Object> requestParams = filterEmpty(params.getParams());
                    signParams.putAll(requestParams);
                    newParams.putAll(requestParams);

                    FilePart data = params.getFilePart();
                    AuthCredential cred = params.getMultipart();

                    // A file part takes precedence: when both are present, the credential's key
                    // and value are not signed.
                    if (data != null) {
                        String formKey = data.getFieldName();
                        String fileName = data.getFileName();
                        // Signs fieldName=fileName, for example headimgurl=a.jpg, not the file
                        // contents.
                        if (StringUtils.isNotEmpty(formKey) && StringUtils.isNotEmpty(fileName)) {
                            signParams.put(formKey, fileName);
                        }
                    } else if (cred != null) {
                        String key = cred.getKey();
                        String value = cred.getValue();
                        if (StringUtils.isNotEmpty(key) && StringUtils.isNotEmpty(value)) {
                            signParams.put(key, value);
                        }
                    }
                }

                // Defaults go in after the caller's params, so a default with the same key, such
                // as userId, overwrites the caller's value in both maps.
                Map<String, Object> dp = filterEmpty(defaultParams());
                signParams.putAll(dp);
                newParams.putAll(dp);

                // Must run after every signed entry is in signParams and before toPairs, so
                // signature is the last key sent.
                String sign = sign(signParams);
                newParams.put("signature", sign);

                return newParams.toPairs();
            }
        });
        return client;
    }

    /**
     * Returns a new map with entries dropped when the key is null or empty, the value is null, or
     * the value's toString is empty. For example {a="", b=0, c=null} becomes {b=0}. A null input
     * gives null, which putAll on the caller side then skips.
     */
    private static <T> Map<String, T> filterEmpty(Map<String, T> params) {
        if (params == null) {
            return null;
        }
        Map<String, T> target = new HashMap<>();
        Iterator<Map.Entry<String, T>> iterator = params.entrySet().iterator();
        String key;
        T value;
        while (iterator.hasNext()) {
            Map.Entry<String, T> entry = iterator.next();
            key = entry.getKey();
            value = entry.getValue();
            if (StringUtils.isNotEmpty(key) && value != null && StringUtils.isNotEmpty(value.toString())) {
                target.put(key, value);
            }
        }
        return target;
    }

    /**
     * 默认请求参数
     *
     * @return 默认参数集合
     */
    private static Map<String, Object> defaultParams() {
        // device and gw are always present, so after filtering the signed map has at least two
        // entries.
        Map<String, Object> defaultParams = new HashMap<>();
        defaultParams.put("device", 1);
        defaultParams.put("gw", 1);
        defaultParams.put("channel", ChannelManager.getChannel());
        defaultParams.put("version", AppEnvironment.versionName);
        defaultParams.put("identifier", DeviceIdStore.getDeviceId());
        // userId and token are added only while logged in, so signatures differ before and after
        // login.
        if (UserManager.getInstance().isLoggedIn()) {
            defaultParams.put("userId", UserManager.getInstance().getUserId());
            defaultParams.put("token", UserManager.getInstance().getToken());
        }
        return defaultParams;
    }

    /**
     * 计算请求参数签名
     *
     * @param params 请求参数
     * @return 请求参数签名值
     */
    private static String sign(Map<String, Object> params) {
        StringBuilder builder = new StringBuilder();
        // With at most one entry the builder stays empty, and the MD5 of empty text is returned.
        if (params != null && params.size() > 1) {
            // A TreeMap sorts keys in natural String order, so the hash does not depend on HashMap
            // iteration order.
            params = new TreeMap<>(params);
            Object value;
            String key;
            for (Iterator<String> i = params.keySet().iterator(); i.hasNext(); ) {
                key = i.next();
                value = params.get(key);
                // Null or empty values are skipped again, since this method can be given maps that
                // were not filtered.
                if (key == null || value == null || !StringUtils.isNotEmpty(value.toString())) {
                    continue;
                }
                builder.append(key);
                builder.append("=");
                builder.append(value.toString());
                // Each pair ends with a comma, so {b=2, a=1} hashes the text "a=1,b=2," including
                // the trailing comma.
                builder.append(",");
            }
        }
        return Md5Utils.md5(builder.toString());
    }
}
