/*
 * Stand-in for Umeng social's com.umeng.socialize.Config (Umeng share and sign-in is a service no
 * registry serves: this is a plain stand-in).
 */
package com.umeng.socialize;

public class Config {

    /** Whether the share SDK runs in debug mode. */
    public static boolean DEBUG = false;
}
