package com.calsalor.yiyoushuo.data.api.meta;

// 部落成员角色
public interface TribeRole {
    /**
     * Values start at 1, so a default 0 matches neither role.
     */
    int MEMBER = 1; // 普通成员
    int ADMIN = 2; // 管理员
}
