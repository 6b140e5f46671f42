/*
 * Supplies Retrofit with FastJson converters: responseBodyConverter builds a
 * FastJsonResponseBodyConverter from the parser settings, and requestBodyConverter builds a
 * FastJsonRequestBodyConverter from the serializer settings. Instances come only from create().
 * The chained setters adjust the settings beforehand. Each converter takes the field values
 * current when it is built, so a later setter call changes only converters built after it.
 */
package com.calsalor.yiyoushuo.data.api.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class FastJsonConverterFactory extends Converter.Factory {

    private ParserConfig parserConfig = ParserConfig.getGlobalInstance();
    /**
     * Until overridden, parsing uses FastJson's default feature mask and global parser config. The
     * other three settings start null; the converters then fall back to an empty feature array or
     * to a simpler overload.
     */
    private int parserFeatures = JSON.DEFAULT_PARSER_FEATURE;
    private Feature[] features;
    private SerializeConfig serializeConfig;
    private SerializerFeature[] serializerFeatures;

    private FastJsonConverterFactory() {
    }

    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    /**
     * Returns a converter for every type and ignores the annotations, so Retrofit never consults a
     * converter factory registered after this one.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new FastJsonResponseBodyConverter<>(type, parserConfig, parserFeatures, features);
    }

    /**
     * The type is not passed on, because FastJson serializes each value by its runtime class.
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new FastJsonRequestBodyConverter<>(serializeConfig, serializerFeatures);
    }

    public ParserConfig getParserConfig() {
        return parserConfig;
    }

    public FastJsonConverterFactory setParserConfig(ParserConfig parserConfig) {
        this.parserConfig = parserConfig;
        return this;
    }

    public int getParserFeatures() {
        return parserFeatures;
    }

    public FastJsonConverterFactory setParserFeatures(int parserFeatures) {
        this.parserFeatures = parserFeatures;
        return this;
    }

    public Feature[] getFeatures() {
        return features;
    }

    public FastJsonConverterFactory setFeatures(Feature[] features) {
        this.features = features;
        return this;
    }

    public SerializeConfig getSerializeConfig() {
        return serializeConfig;
    }

    public FastJsonConverterFactory setSerializeConfig(SerializeConfig serializeConfig) {
        this.serializeConfig = serializeConfig;
        return this;
    }

    public SerializerFeature[] getSerializerFeatures() {
        return serializerFeatures;
    }

    public FastJsonConverterFactory setSerializerFeatures(SerializerFeature[] serializerFeatures) {
        this.serializerFeatures = serializerFeatures;
        return this;
    }

}
