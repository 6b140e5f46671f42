/*
 * Stand-in for JPush's cn.jpush.android.api.JPluginPlatformInterface (JPush is a push service no
 * registry serves: a plain stand-in). It connects JPush to phone makers' push plugins; there are
 * none here, so starting, stopping and activity results have nothing to reach.
 */
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class JPluginPlatformInterface {

    public JPluginPlatformInterface(Context context) {
    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
