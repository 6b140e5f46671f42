/*
 * Static, stateless string helpers. They check emptiness and blankness, take bounded substrings
 * and supply defaults for null. They also parse text leniently into numbers and booleans and split
 * query strings into maps. The rest check URL schemes and format file sizes, capped counts and
 * HTML-stripped text.
 */
package com.calsalor.yiyoushuo.util;

import android.support.annotation.NonNull;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class StringUtils
{
    public static final String EMPTY = "";
    /**
     * Binary units: 1 MB is 1,048,576 bytes and 1 GB is 1,073,741,824 bytes, which still fits in
     * an int.
     */
    private static final int ONE_MB = 1024 * 1024;
    private static final int ONE_GB = 1024 * 1024 * 1024;

    /**
     * 检查一个字符串是否为空（不包含空格）
     */
    public static boolean isEmpty(CharSequence value){
        // Whitespace counts as content here, so " " is not empty.
        return value==null || value.length()==0;
    }

    public static boolean isNotEmpty(CharSequence value){
        return !isEmpty(value);
    }

    /**
     * 检查字符串是否为空（包含空格）
     */
    public static boolean isBlank(CharSequence value) {
        int strLen;
        // strLen is assigned inside the condition so the length is read once; null and "" are both
        // blank.
        if (value == null || (strLen = value.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            // Character.isWhitespace excludes the non-breaking space, so a string made only of
            // those is not blank.
            if (!Character.isWhitespace(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence value) {
        return !isBlank(value);
    }

    /**
     * 截取字符
     */
    public static String truncate(String str, final int maxWidth) {
        // Keeps at most maxWidth characters from the start: ("hello", 3) gives "hel", and null
        // gives null.
        return safeSubstring(str,0,maxWidth);
    }

    /**
     * Returns up to maxWidth characters starting at offset, clipped at the string end. A negative
     * offset or maxWidth throws IllegalArgumentException, null returns null, and an offset past
     * the length returns "".
     */
    public static String safeSubstring(String value, int offset, final int maxWidth){
        if(offset<0){
            throw new IllegalArgumentException("offset cannot be negative");
        }
        if(maxWidth<0){
            throw new IllegalArgumentException("maxWith cannot be negative");
        }
        if(value==null){
            return null;
        }
        if(offset > value.length()){
            return StringUtils.EMPTY;
        }
        if(value.length() > maxWidth){
            // Clamps the end to the string length. For example, ("abcdef", 2, 3) gives end 5,
            // which yields "cde".
            int end = offset + maxWidth > value.length() ? value.length() : offset + maxWidth;
            return value.substring(offset, end);
        }
        // Reached when the whole string fits in maxWidth, so the tail is already short enough. For
        // example, ("abc", 1, 5) gives "bc".
        return value.substring(offset);
    }

    public static String nullToEmpty(String value){
        return value==null ? EMPTY  :value;
    }

    public static String defaultIfNull(String value, String defaultValue){
        return value!=null? value : defaultValue;
    }

    public static int toIntOrDefault(String value, int defaultValue) {
        int result = defaultValue;
        if (value != null) {
            try {
                // trim lets " 42 " parse as 42; empty, non-numeric or out-of-range text keeps
                // defaultValue.
                result = Integer.parseInt(value.trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return result;
    }

    public static long toLongOrDefault(String value, long defaultValue) {
        long result = defaultValue;
        if (value != null) {
            try {
                result = Long.parseLong(value.trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return result;
    }

    public static float toFloatOrDefault(String value, float defaultValue) {
        float result = defaultValue;
        if (value != null) {
            try {
                // Text that Float.parseFloat rejects keeps defaultValue.
                result = Float.parseFloat(value.trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return result;
    }

    public static boolean toBooleanOrDefault(String value, boolean defaultValue) {
        boolean result = defaultValue;
        // Only "true" or "false", ignoring case, are recognised; null, "1", "yes" or any other
        // text gives defaultValue.
        if ("true".equalsIgnoreCase(value)) {
            result = true;
        } else if ("false".equalsIgnoreCase(value)) {
            result = false;
        }
        return result;
    }

    /**
     * A null safe string equals which doesn't show warning.
     * @param first The first string to check.
     * @param second The second string to check.
     * @return true if and only if first and second arguments are both null or are both equal.
     */
    public static boolean equalsNullSafe(String first, String second) {
        // Doesn't show warning, likely to be an intendend usage of equals().
        return first != null ? first.equals(second) : second == null || second.equals(first);
    }
    /**
     * 分割参数
     */
    @NonNull
    public static Map<String, String> parseQuery(String query) {
        Map<String, String> queryParams = new HashMap<>();
        if (isEmpty(query)) return queryParams;

        // Everything after the first '?' is the query, so "a=1&b=2" without a '?' gives an empty
        // map.
        int index = query.indexOf('?');
        if (index == -1) return queryParams;

        String pair = query.substring(index + 1, query.length());
        // split drops trailing empty strings. An empty item between two '&' is stored as key ""
        // with value "".
        String[] items = pair.split("&");
        if (!CollectionUtils.isNotEmpty(items)) return queryParams;

        for (String item : items) {
            // A key with no value ("a" or "a=") is kept with an empty value; "a=b=c" is dropped.
            // Only values are URL-decoded; keys are used as they are, and a value that fails to
            // decode is skipped.
            String[] temp = item.split("=");
            if (temp.length == 1) {
                queryParams.put(temp[0], "");
            } else if (temp.length == 2) {
                try {
                    // Decoding turns '+' into a space and %XX escapes into UTF-8 characters. For a
                    // duplicate key, the later pair replaces the earlier one.
                    queryParams.put(temp[0], URLDecoder.decode(temp[1], "utf-8"));
                } catch (Exception e) {
                }
            }
        }
        return queryParams;
    }

    /**
     * 判断是否为http(s)链接
     */
    public static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * 判断是否为file链接
     */
    public static boolean isFileUrl(String url) {
        return url != null && url.startsWith("file:");
    }

    /**
     * 格式化文件大小
     */
    public static String formatFileSize(long size) {
        // Picks the largest unit that size reaches, formatted in the default locale: 1,572,864
        // gives "1.5 MB", and 500 gives "500 B". GB shows two decimals, MB and KB one.
        if (size >= ONE_GB) {
            return String.format("%.2f GB", 1.0 * size / ONE_GB);
        } else if (size >= ONE_MB) {
            return String.format("%.1f MB", 1.0 * size / ONE_MB);
        } else if (size >= 1024) {
            return String.format("%.1f KB", 1.0f * size / 1024);
        }
        return String.format("%s B", size);
    }


    /**
     * 格式化数字，位数超过 maxDigit 时显示为 maxDigit 个 9 加 "+"
     * @param count     原始数字
     * @param maxDigit  最大位数
     */
    public static String formatCountWithCap(int count, int maxDigit) {
        int digit = 0;
        int temp = count;
        // Counts decimal digits; 0 and negative counts have 0 digits and so are never capped.
        while (temp > 0) {
            temp = temp / 10;
            digit++;
        }

        String countStr;
        if (digit > maxDigit) {
            int limit = 1;
            for (int i = 0; i < maxDigit; i++) {
                // limit becomes 10^maxDigit. With maxDigit 2, the 3-digit count 150 gives limit
                // 100 and so "99+", while 42 stays "42".
                limit *= 10;
            }
            countStr = String.valueOf(limit - 1) + "+";
        } else {
            countStr = String.valueOf(count);
        }
        return countStr;
    }

    /**
     * 移除html标签
     */
    public static String stripHtml(String html){
        // Image tags are replaced with the placeholder before the generic tag removal, which would
        // otherwise delete them. Then &nbsp; becomes a space, newlines are removed and all
        // remaining tags are stripped. Other entities such as &amp; are left as they are.
        return isEmpty(html) ? EMPTY : html
                .replaceAll("<img[^>]+>","[图片]")
                .replaceAll("&nbsp;"," ")
                .replaceAll("\\n","")
                .replaceAll("<[^>]+>","");
    }
}
