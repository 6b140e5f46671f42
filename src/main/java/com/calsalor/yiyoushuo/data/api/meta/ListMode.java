package com.calsalor.yiyoushuo.data.api.meta;

/**
 * 获取列表的模式
 */
public interface ListMode {
    /**
     * 全量拉取
     */
    int FULL = 0;
    /**
     * 加载更多
     */
    int LOAD_MORE = 1;
    /**
     * 下拉刷新
     */
    int REFRESH = 2;
}
