/*
 * Stand-in for Umeng social's log switch, called by the app as com.umeng.socialize.utils.d
 * (Umeng is not served by any registry: a plain stand-in).
 */
package com.umeng.socialize.utils;

public class d {

    /** Whether the share SDK writes its log. */
    public static boolean b = true;
}
