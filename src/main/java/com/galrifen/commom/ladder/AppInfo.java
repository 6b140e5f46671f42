/*
 * Keeps the Application and its version name in static fields; LogDatabase reads app in its
 * constructor, so init must run first.
 */
package com.galrifen.commom.ladder;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfo {
    public static String version;
    public static Application app;

    public static void init(Application application) {
        app = application;
        // This fallback stays when the package lookup fails or returns null.
        version = "0.0.0";
        try {
            PackageInfo e = application.getPackageManager().getPackageInfo(application.getPackageName(), 1);
            if (e != null) {
                version = e.versionName;
            }
        } catch (PackageManager.NameNotFoundException nnfe) {

        }
    }
}
