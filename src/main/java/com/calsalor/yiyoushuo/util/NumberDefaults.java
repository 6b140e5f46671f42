/*
 * Holds Integer.MIN_VALUE under the name UNSET_INT for shared use.
 */
package com.calsalor.yiyoushuo.util;

public class NumberDefaults {

    public static int UNSET_INT = Integer.MIN_VALUE;
}
