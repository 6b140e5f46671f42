/*
 * Stores objects and lists as JSON strings in one private SharedPreferences file and reads them
 * back with fastjson. Writes go through put and putList and reads through get and getList, always
 * with the same key. The deprecated trio saveObject, getByClass and removeByClass use the object's
 * canonical class name as the key instead. On read, a missing key, an empty value or a parse
 * failure all give null.
 */
package com.calsalor.yiyoushuo.data.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calsalor.yiyoushuo.util.StringUtils;

import java.util.List;

/**
 * 本地存储文件管理
 */
public class SpCache {

    /**
     * Created once in the constructor and shared by every method, so all keys live in the single
     * file "SPCacheFile".
     */
    private SharedPreferences preferences;
    public static final String cacheFileName = "SPCacheFile";
    //网络获取的标签
    public static final String netTagsKey = "NetGetTagsKey";
    //本地获取的标签
    public static final String localTagsKey = "LocalGetTagsKey";
    //视频标签
    public static final String netVideoTagsKey = "NetVideoTagsKey";
    //缓存升级级别
    public static final String upGradeLevelKey = "UpGradeLevelKey";
    //启动缓存
    public static final String launchCacheKey = "LaunchCacheKey";
    //推荐页面的 recommendPageCacheKey
    public static final String recommendPageCacheKey = "recommend_page_cache_key";
    //视频页面 videoPageCacheKey
    public static final String videoPageCacheKey = "video_page_cache_key";
    //话题页面 talkPageCacheKey
    public static final String talkPageCacheKey = "talk_page_cache_key";
    //发现页面 discoverPageCacheKey
    public static final String discoverPageCacheKey = "discover_page_cache_key_v2";

    public SpCache(Context context) {
        if (context == null) {
            // Fails at once instead of leaving preferences null for every later call.
            throw new NullPointerException("context must not be null");
        }
        preferences = context.getSharedPreferences(cacheFileName, Context.MODE_PRIVATE);
    }

    /**
     * 根据class名字移除对应value
     */
    @Deprecated
    public <T> void removeByClass(T t){
        // The key is the canonical class name, so removeByClass(userEntity) deletes what
        // saveObject stored under "com.calsalor.yiyoushuo.data.entity.user.UserEntity".
        String className = t.getClass().getCanonicalName();
        preferences.edit().remove(className).apply();
    }

    /**
     * 根据class保存 此时需要以class的名称作为key
     */
    @Deprecated
    public <T> void saveObject(T t) {
        SharedPreferences.Editor editor = preferences.edit();
        String datas = JSON.toJSONString(t);
        String className = t.getClass().getCanonicalName();
        // Uses apply(), which writes to disk asynchronously, so the value is in memory at once but
        // may not yet be on disk.
        editor.putString(className, datas).apply();
    }

    /**
     * Serializes any object to a JSON string before storing it; reading it back needs get with the
     * same key and a class matching that JSON.
     */
    public <T> void put(String key,T t){
        if(StringUtils.isEmpty(key)){
            throw new IllegalArgumentException("key must not empty");
        }
        SharedPreferences.Editor editor = preferences.edit();
        String datas = JSON.toJSONString(t);
        editor.putString(key, datas).apply();
    }

    /**
     * Reports whether the key exists even when its stored string is empty, a case in which get
     * still returns null.
     */
    public boolean contains(String key){
        return preferences.contains(key);
    }

    public void remove(String key){
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Stores the whole list as one JSON array string, replacing any earlier value under the key;
     * read it back with getList, not get.
     */
    public <T> void putList(String key,List<T> list){
        if(StringUtils.isEmpty(key)){
            throw new IllegalArgumentException("key must not empty");
        }
        SharedPreferences.Editor editor = preferences.edit();
        String datas = JSON.toJSONString(list);
        editor.putString(key, datas).apply();
    }

    /**
     * 根据class获取数据
     */
    @Deprecated
    public <T> T getByClass(Class<T> klass) {
        T t = null;
        String fileName = klass.getCanonicalName();
        SharedPreferences preferences = this.preferences;
        // Defaults to "" so that a missing key and an empty value both skip parsing and return
        // null.
        String jsonObj = preferences.getString(fileName, "");
        if (!TextUtils.isEmpty(jsonObj)) {
            try {
                t = JSON.parseObject(jsonObj, klass);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return t;
    }

    public <T> T get(String key,Class<T> klass){
        if(StringUtils.isEmpty(key)){
            // Unlike put, an empty key returns null here instead of throwing.
            return null;
        }
        T t = null;
        SharedPreferences preferences = this.preferences;
        String jsonObj = preferences.getString(key, "");
        if (!TextUtils.isEmpty(jsonObj)) {
            try {
                t = JSON.parseObject(jsonObj, klass);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return t;
    }

    public <T> List<T> getList(String key,Class<T> klass){
        if(StringUtils.isEmpty(key)){
            return null;
        }
        List<T> t = null;
        SharedPreferences preferences = this.preferences;
        String jsonObj = preferences.getString(key, "");
        if (!TextUtils.isEmpty(jsonObj)) {
            try {
                // Parses each array element into klass; for a key written by put instead of
                // putList the parse fails, is printed, and null is returned.
                t = JSON.parseArray(jsonObj, klass);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return t;
    }
}
