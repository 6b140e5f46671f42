/*
 * Replaces the active network Robolectric reports with a connected one of the given type and
 * subtype, so code that reads the connection sees the change.
 */
package com.galrifen.commom.ladder;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * Sets the active network as a device reports it, with its type name (Robolectric's has none).
 */
public class TestNetwork {
    public static void set(int type, int subtype) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype,
                true, NetworkInfo.State.CONNECTED);
        // Any type other than Wi-Fi is named MOBILE.
        ReflectionHelpers.setField(info, "mTypeName", type == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the shadow's active network changes; no broadcast is sent, so tests send
        // CONNECTIVITY_ACTION themselves.
        shadowOf(cm).setActiveNetworkInfo(info);
    }
}
