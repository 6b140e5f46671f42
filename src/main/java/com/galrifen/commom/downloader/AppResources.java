/*
 * Exposes one fixed integer resource id as a nested static constant.
 */
package com.galrifen.commom.downloader;

public final class AppResources {
    public static final class StringIds {
        public static final int app_name = 2131230821;
    }
}
