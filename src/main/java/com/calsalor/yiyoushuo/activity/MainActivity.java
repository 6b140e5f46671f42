/*
 * Hosts the app's fragment-based page framework and carries a launch deep link. onCreate builds
 * one MessageHub, FragmentNavigator and PageContext and registers them with MessageHubProxy and
 * ComponentManager. It also stores the Intent's data string in a static field and posts
 * MAIN_CREATED on the MessageBus. Start, stop and selected activity results are forwarded to a
 * JPush plugin interface, and permission results with request code 1 go into the hub. When the
 * task's root instance is destroyed, the shared bus and components are cleared.
 */
package com.calsalor.yiyoushuo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;

import cn.jpush.android.api.JPluginPlatformInterface;

import com.calsalor.yiyoushuo.app.utils.Logger;
import com.calsalor.yiyoushuo.framework.base.ComponentManager;
import com.calsalor.yiyoushuo.framework.base.ControllerMessages;
import com.calsalor.yiyoushuo.framework.base.FragmentNavigator;
import com.calsalor.yiyoushuo.framework.base.MessageBus;
import com.calsalor.yiyoushuo.framework.base.MessageHub;
import com.calsalor.yiyoushuo.framework.base.MessageHubProxy;
import com.calsalor.yiyoushuo.framework.base.MessageWhat;
import com.calsalor.yiyoushuo.framework.base.PageContext;
import com.calsalor.yiyoushuo.framework.runtime.ThreadDispatcher;
import com.calsalor.yiyoushuo.framework.runtime.VersionTracker;
import com.calsalor.yiyoushuo.util.MessageFactory;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.ixingfei.helper.ftxd.R;

public class MainActivity extends AppCompatActivity {
    private static final String TAG = "MainActivity";

    private MessageHub   messageHandler;
    private FragmentNavigator navigator;
    private PageContext controller;

    /**
     * Static so other code can read the launch link through getProtocolUri after this activity
     * starts, and drop it with clearProtocolUri once it is handled. A later onCreate overwrites
     * it.
     */
    private static String protocolUri = null;

    private JPluginPlatformInterface pluginInterface;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // don't let the support FragmentManager restore old fragments
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_FullScreen);
        Intent startIntent = getIntent();
        if (startIntent != null) {
            // getDataString returns null when the Intent has no data, which leaves protocolUri
            // null.
            protocolUri = startIntent.getDataString();
        }
        messageHandler = new MessageHub();
        // The hub is registered globally before ComponentManager.init, so components that receive
        // the PageContext reach the same hub.
        MessageHubProxy.getInstance().setHub(messageHandler);
        navigator = new FragmentNavigator(getSupportFragmentManager());
        controller = new PageContext();
        controller.setActivity(this);
        controller.setMessageHub(messageHandler);
        controller.setNavigator(navigator);
        ComponentManager.getInstance().init(controller);
        if (StringUtils.isNotEmpty(protocolUri) && protocolUri.startsWith("yys://goto.homePage")){
            protocolUri = protocolUri.replace("goto.homePage","goto.gameInfo");
        }
        Logger.info("vincent", "start protocol:" + protocolUri);
        // MAIN_CREATED is posted only after the controller and components are set up, so listeners
        // find them ready.
        MessageBus.getInstance().post(MessageFactory.create(MessageWhat.MAIN_CREATED));

        pluginInterface = new JPluginPlatformInterface(getApplicationContext());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.info("vincent", "main restart");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.info("vincent", "main start");
        // The plugin interface is created in onCreate, so it exists before the onStart and onStop
        // calls.
        pluginInterface.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        pluginInterface.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Global teardown runs only when this instance is the task root, so a MainActivity that is
        // not the root does not clear the shared bus and components.
        if (isTaskRoot()) {
            VersionTracker.restore();
            Logger.info("vincent", "main destroy:" + hashCode());
            MessageBus.getInstance().clear();
            ComponentManager.getInstance().clearComponents();
            ThreadDispatcher.getInstance().postMain(new Runnable() {
                @Override
                public void run() {
                    System.gc();
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        // Only request code 1 is forwarded. The permissions and their results travel together as a
        // Pair in msg.obj under PERMISSION_RESULT.
        if (requestCode == 1) {
            Message msg = Message.obtain();
            msg.what = ControllerMessages.PERMISSION_RESULT;
            msg.obj = new Pair<String[], int[]>(permissions, grantResults);
            messageHandler.send(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10001 reaches the plugin interface; other results stop at the
        // superclass.
        if (requestCode == 10001) {
            pluginInterface.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    public static String getProtocolUri() {
        return protocolUri;
    }

    public static void clearProtocolUri() {
        protocolUri = null;
    }
}
