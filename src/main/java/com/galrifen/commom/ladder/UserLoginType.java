/*
 * SYSTEM_DEFAULT has ordinal 0 and SNS_WEIBO 3, so reordering changes the reported values.
 */
package com.galrifen.commom.ladder;

/**
 * 登录方式，上报时使用其序号
 */
public enum UserLoginType {
    SYSTEM_DEFAULT,
    SNS_WECHAT,
    SNS_QQ,
    SNS_WEIBO
}
