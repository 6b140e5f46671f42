/*
 * Serializes a request value to JSON bytes with FastJson and wraps them in an OkHttp body marked
 * application/json with UTF-8. The factory may pass null for either setting. convert picks one of
 * four toJSONBytes overloads so no null reaches FastJson.
 */
package com.calsalor.yiyoushuo.data.api.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * Converts objects to HTTP request bodies using FastJson.
 */
final class FastJsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    /**
     * Parsed once and shared by every body this class creates.
     */
    private static final MediaType mediaType =
            MediaType.parse("application/json; charset=UTF-8");
    private SerializeConfig serializeConfig;
    private SerializerFeature[] serializerFeatures;

    FastJsonRequestBodyConverter(SerializeConfig serializeConfig, SerializerFeature... serializerFeatures) {
        this.serializeConfig = serializeConfig;
        this.serializerFeatures = serializerFeatures;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        // Example: with serializeConfig set and serializerFeatures null, only toJSONBytes(value,
        // serializeConfig) runs.
        byte[] bytes;
        if (serializeConfig != null) {
            if (serializerFeatures != null) {
                bytes = JSON.toJSONBytes(value, serializeConfig, serializerFeatures);
            } else {
                bytes = JSON.toJSONBytes(value, serializeConfig);
            }
        } else {
            if (serializerFeatures != null) {
                bytes = JSON.toJSONBytes(value, serializerFeatures);
            } else {
                bytes = JSON.toJSONBytes(value);
            }
        }
        return RequestBody.create(mediaType, bytes);
    }
}
