/*
 * Static helpers that check a mainland phone number or non-empty text and URL-encode text as
 * UTF-8.
 */
package com.calsalor.yiyoushuo.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

/**
 * 手机号与文本工具类
 */
public final class PhoneUtils {

    /**
     * 中国大陆手机号：1 开头的 11 位数字
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1\\d{10}$");

    private PhoneUtils() {
    }

    public static boolean isValidPhone(String phone) {
        // Matches the whole string only: eleven digits starting with 1 pass, while ten or twelve
        // digits or surrounding spaces fail. Null is false.
        return phone != null && PHONE_PATTERN.matcher(phone).matches();
    }

    /**
     * 按 UTF-8 整体编码；null 原样返回
     */
    public static String urlEncode(String value) {
        if (value == null) {
            return null;
        }
        try {
            // Form encoding, so a space becomes "+", e.g. "a b" gives "a+b".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Reached only if UTF-8 is unsupported, and then the raw value is returned.
            return value;
        }
    }

    public static boolean isNotEmpty(String value) {
        return !TextUtils.isEmpty(value);
    }
}
