package com.galrifen.commom.ladder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * 用于在日志平台，日志的头部包装一些数据
 *
 */
public interface PayloadWrapper {

    /**
     * 包装一些数据到日志中，
     * @param content 是序列化的日志数组
     */
    JSONObject wrap(JSONArray content);
}
