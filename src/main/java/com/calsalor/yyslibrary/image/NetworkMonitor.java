/*
 * Wraps a connectivity-change broadcast receiver and turns each change into one of three Listener
 * calls, using NetworkUtils.getNetworkType to classify the connection. register creates the
 * receiver on first use and reuses it afterwards, and unregister detaches it from the given
 * Context.
 */
package com.calsalor.yyslibrary.image;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * 监听网络连接状态变化
 */
public class NetworkMonitor {

  private Listener listener;

  private BroadcastReceiver receiver;

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  public void register(Context context) {
    if (receiver == null) {
      createReceiver(context);
    }
    IntentFilter filter = new IntentFilter();
    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    context.registerReceiver(receiver, filter);
  }

  public void unregister(Context context) {
    if (receiver != null) {
      context.unregisterReceiver(receiver);
    }
  }

  private void createReceiver(Context context) {
    receiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive while no listener is set are ignored.
        if (listener != null) {
          if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            String netType = NetworkUtils.getNetworkType(context);
            // The type strings "none" and "unknow" count as offline and "wifi" as Wi-Fi; any other
            // string is passed on as a mobile type.
            if (netType.equals("none") || netType.equals("unknow")) {
              listener.onOffline();
            } else {
              if (netType.equals("wifi")) {
                listener.onWifiConnected();
              } else {
                listener.onMobileConnected(netType);
              }
            }
          }
        }
      }
    };
  }

  public interface Listener {

    void onWifiConnected();

    void onMobileConnected(String type);

    void onOffline();

  }

}
