/*
 * Tracks the paging cursor for the dynamic feed in one shared WrapperParam. It holds the lowest
 * and highest recUgcId seen, the request limit and a first-run flag. initParams must run before
 * writeCache, because writeCache and updateCache read and write params without a null check. Each
 * non-empty result passed to writeCache clears the first-run flag, drops the limit from 20 to 5,
 * and widens the min/max id range over the new items. DynamicWidget sends this same params object
 * back with every data request.
 */
package com.calsalor.yiyoushuo.business.infoflow.dynamicTab;

import com.alibaba.fastjson.annotation.JSONField;
import com.calsalor.yiyoushuo.app.utils.Logger;
import com.calsalor.yiyoushuo.data.api.meta.DynamicData;
import com.calsalor.yiyoushuo.data.api.meta.DynamicResult;
import com.calsalor.yiyoushuo.util.CollectionUtils;

import java.io.Serializable;
import java.util.List;

public class DynamicDataHelper {

    private static final int DEFAULT_LIMIT = 20;
    /**
     * MAX_LIMIT equals DEFAULT_LIMIT (20) and only seeds pageSize.
     */
    private static final int MAX_LIMIT = DEFAULT_LIMIT;

    private static final int FIRST_RUN_LIMIT = 5;
    private static final String CACHE_LIST_KEY = "home_dynamic_list";
    private static final String CACHE_VALUE_KEY = "home_dynamic_cache_value";

    /**
     * Holds the size of the last written list, not a running total, and is only reported in debug
     * logs.
     */
    private int cacheSize = 0;
    private int pageSize = MAX_LIMIT;

    public WrapperParam params;

    /**
     * Replaces params with a fresh object, so earlier min/max ids are dropped. The limit becomes
     * 20 and isFirstRun true, overriding WrapperParam's own defaults of 5 and false.
     */
    public WrapperParam initParams() {
        params = new WrapperParam();
        params.limit = DEFAULT_LIMIT;
        params.isFirstRun = true;

        Logger.debug("lol", "dynamic cache --- cur cache size " + cacheSize + "\n" +
                "max: " + params.maxId + "\n" +
                "min: " + params.minId);

        return params;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void writeCache(DynamicResult result) {
        // Null or empty results leave params untouched, so a first-run limit of 20 stays in force
        // for the next request.
        if (result == null || CollectionUtils.isEmpty(result.getList())) {
            return;
        }

        // Only the first non-empty result after initParams switches the limit to 5; later results
        // keep the current limit.
        if (params.isFirstRun) {
            params.isFirstRun = false;
            params.limit = FIRST_RUN_LIMIT;
        }

        updateCache(result.getList());

        Logger.debug("lol", "write cache --- list size :" + result.getList().size());
    }


    private void updateCache(List<DynamicData> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        // A minId of 0 means no item has been seen yet. Raising it to Long.MAX_VALUE lets the
        // first id win the min comparison. Example: ids 42 then 37 on a fresh params give minId 37
        // and maxId 42.
        if (params.minId == 0) {
            params.minId = Long.MAX_VALUE;
        }

        cacheSize = list.size();

        // The range only widens: across calls maxId never falls and minId never rises until
        // initParams replaces params.
        for (DynamicData dynamicData : list) {
            long curRecUgcId = dynamicData.getRecUgcId();
            params.maxId = curRecUgcId > params.maxId ? curRecUgcId : params.maxId;
            params.minId = curRecUgcId < params.minId ? curRecUgcId : params.minId;
        }
        Logger.debug("lol", "dynamic cache --- cur cache size " + cacheSize + "\n" +
                "max: " + params.maxId + "\n" +
                "min: " + params.minId);
    }

    /**
     * Request cursor whose fields fastjson reads and writes under the names given in each
     * JSONField annotation.
     */
    public static class WrapperParam implements Serializable {

        @JSONField(name = "minId")
        public long minId = 0;

        @JSONField(name = "maxId")
        public long maxId = 0;

        @JSONField(name = "limit")
        public int limit = FIRST_RUN_LIMIT;

        @JSONField(name = "isFirstRun")
        public boolean isFirstRun = false;

        public boolean isIsFirstRun() {
            return isFirstRun;
        }

        public void setIsFirstRun(boolean isFirstRun) {
            this.isFirstRun = isFirstRun;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public long getMaxId() {
            return maxId;
        }

        public void setMaxId(long maxId) {
            this.maxId = maxId;
        }

        public long getMinId() {
            return minId;
        }

        public void setMinId(long minId) {
            this.minId = minId;
        }
    }
}
