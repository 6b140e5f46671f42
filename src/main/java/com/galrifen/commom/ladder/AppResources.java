/*
 * Holds one integer string-resource identifier in a nested constant class.
 */
package com.galrifen.commom.ladder;

/**
 * 资源常量
 */
public final class AppResources {

    public static final class StringResources {
        public static final int app_name = 0x7f080065;
    }
}
