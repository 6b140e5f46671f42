/*
 * On every broadcast it receives, reads the current network type from NetworkType and passes that
 * int to the listener, if one is set.
 */
package com.galrifen.commom.ladder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galrifen.commom.ladder.util.NetworkType;

public class NetMonitor
        extends BroadcastReceiver {

    /**
     * Only one listener is held, and setting a new one replaces the old.
     */
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context,
                          Intent intent) {
        int type = NetworkType.getNetworkType();
        if (listener != null) {
            listener.onNetworkChanged(type);
        }
    }

    public static interface Listener {
        void onNetworkChanged(int networkType);
    }
}
