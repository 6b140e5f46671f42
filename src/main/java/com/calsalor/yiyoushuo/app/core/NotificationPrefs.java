/*
 * Keeps four on/off notification switches as bits of one int stored under SYS_MSG_FLAG_KEY in its
 * own preferences file. Each setter reads the int (0 if unset), sets or clears one bit and writes
 * it back; the query methods test bits of a fresh read. The singleton is built from
 * AppEnvironment.app, so AppEnvironment.init must come first.
 */
package com.calsalor.yiyoushuo.app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 通知偏好设置
 * <p>
 * flag说明（使用位运算来控制），每一位0代表未开启，1代表开启
 */
public class NotificationPrefs extends PrefsStore {
    private static final String PREFS_NAME = "cf_app_notification";
    public static final String SYS_MSG_FLAG_KEY = "sys_msg_notification_flag";
    private static NotificationPrefs instance;

    // 每一bit位的定义，用于方便与消息标志进行位运算
    public static int FLAG_BIT_1 = 1; // 第1bit位
    public static int FLAG_BIT_2 = 1 << 1; // 第2bit位
    public static int FLAG_BIT_4 = 1 << 2; // 第3bit位
    public static int FLAG_BIT_8 = 1 << 3; // 第4bit位


    private NotificationPrefs(Context context) {
        super(context);
    }

    public static NotificationPrefs getInstance() {
        if (instance == null) {
            // Locks on UserPrefs.class, the same monitor UserPrefs.getInstance uses.
            synchronized (UserPrefs.class) {
                if (instance == null) {
                    instance = new NotificationPrefs(AppEnvironment.app);
                }
            }
        }
        return instance;
    }


    @Override
    protected SharedPreferences openPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 设置标识位2的值
     *
     * @param on 是否打开
     */
    public void setFlagBit2(boolean on) {
        int flag = getInt(SYS_MSG_FLAG_KEY, 0);
        // Example: a stored 5 (bits 1 and 4) with on=true gives 5|2 = 7. With on=false, 7 & ~2
        // gives 5 again, and the other bits stay untouched.
        flag = on ? flag | FLAG_BIT_2 : flag & (~FLAG_BIT_2);
        putInt(SYS_MSG_FLAG_KEY, flag);
    }

    /**
     * 设置标识位0的值
     *
     * @param on 是否打开
     */
    public void setFlagBit1(boolean on) {
        int flag = getInt(SYS_MSG_FLAG_KEY, 0);
        // 根据on的值来设置第0bit位的值
        flag = on ? flag | FLAG_BIT_1 : flag & (~FLAG_BIT_1);
        putInt(SYS_MSG_FLAG_KEY, flag);
    }

    public void setFlagBit4(boolean on) {
        int flag = getInt(SYS_MSG_FLAG_KEY, 0);
        flag = on ? flag | FLAG_BIT_4 : flag & (~FLAG_BIT_4);
        putInt(SYS_MSG_FLAG_KEY, flag);
    }

    public void setFlagBit8(boolean on) {
        int flag = getInt(SYS_MSG_FLAG_KEY, 0);
        flag = on ? flag | FLAG_BIT_8 : flag & (~FLAG_BIT_8);
        putInt(SYS_MSG_FLAG_KEY, flag);
    }

    public boolean hasAnyEnabledFlag() {
        int flag = getInt(SYS_MSG_FLAG_KEY, 0);
        // Tests bits 1, 2 and 4 only; bit 8 is checked separately by isFlagBit8Set.
        return (flag & FLAG_BIT_1) == FLAG_BIT_1 || (flag & FLAG_BIT_2) == FLAG_BIT_2 || (flag & FLAG_BIT_4) == FLAG_BIT_4;
    }

    public boolean isFlagBit8Set() {
        int flag = getInt(SYS_MSG_FLAG_KEY, 0);
        return (flag & FLAG_BIT_8) == FLAG_BIT_8;
    }

    /**
     * 判断flag位置2的值为1，代表应该打开
     */
    public boolean isFlagBit2Set() {
        int flag = getInt(SYS_MSG_FLAG_KEY, 0);
        return (flag & FLAG_BIT_2) == FLAG_BIT_2;
    }

    public boolean hasAnyFlag() {
        // True when any of the four bits is set. A stored 8 alone gives true here but false from
        // hasAnyEnabledFlag.
        return isFlagBit8Set() || hasAnyEnabledFlag() || isFlagBit2Set();
    }

    // 关闭标志位4和标志位1
    public void disableNotifications() {
        // The second call sees the first write because apply() updates the in-memory preferences
        // at once. Bits 2 and 8 keep their values.
        setFlagBit4(false);
        setFlagBit1(false);
    }
}
