/*
 * LadderClient.start uses this wrapper when none is set. It puts the log array under content, a
 * fixed type string, and the current local time as date.
 */
package com.galrifen.commom.ladder;

import android.text.format.DateFormat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Date;

public class DefaultFormatter implements PayloadWrapper {
    @Override
    public JSONObject wrap(JSONArray logs) {
        JSONObject res = new JSONObject();
        res.put("type", "1");
        res.put("content", logs);
        res.put("date", DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()));
        return res;
    }
}
