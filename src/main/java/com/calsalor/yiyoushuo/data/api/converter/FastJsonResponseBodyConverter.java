/*
 * Unwraps a response envelope of code, msg and data. A non-zero code throws a ServiceException
 * with that code and msg; otherwise data is parsed into the requested type. Any other failure
 * becomes a ServiceException with code 999, and the finally block closes the body on every path.
 */
package com.calsalor.yiyoushuo.data.api.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;
import com.calsalor.yiyoushuo.data.api.service.ServiceException;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Converts HTTP response bodies to objects using FastJson.
 */
final class FastJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private static final Feature[] emptyFeatures = new Feature[0];
    private Type type;
    private ParserConfig parserConfig;
    private int parserFeatures;
    private Feature[] features;


    FastJsonResponseBodyConverter(Type type, ParserConfig parserConfig, int parserFeatures, Feature... features) {
        this.type = type;
        this.parserConfig = parserConfig;
        this.parserFeatures = parserFeatures;
        this.features = features;
    }

    @Override
    public T convert(ResponseBody responseBody) {
        try {
            // response envelope: {code, msg, data}; a non-zero code is a service error
            JSONObject object = JSON.parseObject(responseBody.string());
            // A missing code reads as 0 and so passes as success.
            int code = object.getIntValue("code");
            String msg = object.getString("msg");
            if (code != 0) {
                throw new ServiceException(code, msg);
            }
            // data is read back as a JSON string and parsed again to apply the configured type,
            // config and features. emptyFeatures replaces a null array.
            return JSON.parseObject(object.getString("data"), type, parserConfig, parserFeatures, features != null ? features : emptyFeatures);
        } catch (ServiceException e) {
            throw e;
        } catch (Exception e) {
            throw new ServiceException(999, e.getMessage());
        } finally {
            responseBody.close();
        }
    }

}
