package com.calsalor.yiyoushuo.data.api.meta;

// 部落类型
public interface TribeKind {
    /**
     * Values start at 1, so an int left at its default 0 matches neither kind.
     */
    int NORMAL = 1; // 普通部落
    int NEWS = 2; // 资讯部落
}
