/*
 * Formats decimals, unit-scaled numbers, ratios and percentages as text. The two decimal
 * formatters build a DecimalFormat pattern with one symbol per wanted decimal place. The ratio and
 * percent helpers return 0 for a zero denominator and truncate rather than round when converting
 * to int.
 */
package com.calsalor.yiyoushuo.util;

import java.text.DecimalFormat;
import java.util.Locale;

public class NumberUtils {

    /**
     * 格式化小数，不足的位数不补0
     */
    public static String formatDecimal(double number, int decimalNum) {
        if (decimalNum == 0) {
            // Zero places truncates toward zero rather than rounding, so 2.9 gives "2".
            return String.valueOf((int) number);
        }
        StringBuilder builder = new StringBuilder();
        builder.append("0.");
        // Appends one '#' per place. decimalNum 3 builds "0.###", so 1.5 prints as "1.5" and
        // 1.23456 as "1.235".
        for (; ; ) {
            if (decimalNum-- == 0) {
                break;
            }
            builder.append('#');
        }
        DecimalFormat format = new DecimalFormat(builder.toString());
        return format.format(number);
    }

    /**
     * 格式化小数，不足的位数补0
     */
    public static String formatFixedDecimal(double number, int decimalNum){
        if (decimalNum == 0) {
            return String.valueOf((int) number);
        }
        StringBuilder builder = new StringBuilder();
        builder.append("0.");
        // Appends one '0' per place. decimalNum 2 builds "0.00", so 1.5 prints as "1.50".
        for (; ; ) {
            if (decimalNum-- == 0) {
                break;
            }
            builder.append('0');
        }
        DecimalFormat format = new DecimalFormat(builder.toString());
        return format.format(number);
    }


    /**
     * 得到带单位的数字
     * 10000 -> 1.0万 12343 -> 1.2万
     *
     * @param number    原始数字
     * @param scale     比例
     * @param unitLabel 单位
     */
    public static String formatWithUnit(long number, int scale, String unitLabel) {
        // Divides as float and keeps one decimal in the default locale. For example, 12343 with
        // scale 10000 gives 1.2343, which prints as "1.2" followed by unitLabel.
        return String.format(Locale.getDefault(), "%.1f%s", 1.0f * number / scale, unitLabel);
    }

    /**
     * 计算 10000, 12345 -> 0.81
     */
    public static float ratioOf(long up, long down) {
        // A zero denominator gives 0 instead of Infinity or NaN.
        return down == 0 ? 0 : 1.0f * up / down;

    }

    /**
     * 计算 10000, 12345 -> 81
     */
    public static int percentOf(long up, long down) {
        // Truncates: up 1 and down 3 give 33.33, which becomes 33.
        return down == 0 ? 0 : (int) (100.0f * up / down);
    }

    /**
     * ratio 0.81 -> 81
     */
    public static int toPercentInt(float ratio) {
        return (int) (100 * ratio);
    }

    /**
     * 计算百分数
     */
    public static String formatPercentOf(long up, long down) {
        float k = 0;
        if (down != 0) {
            k = 100f * up / down;
        }
        // Two decimals with the default locale's separator; a zero denominator yields zero, as
        // "0.00".
        return String.format("%.2f", k);
    }

    /**
     * 计算百分数
     */
    public static String formatPercent(float ratio) {
        return String.format("%.2f", 100 * ratio);
    }

    /**
     * ratio 转百分制，只取整数 0.874f 87
     */
    public static String toPercentString(float ratio) {
        // Truncates, so 0.874 gives 87.4, which becomes "87".
        return String.valueOf((int) (100 * ratio));
    }
}
