/*
 * Sorts the push service's broadcasts by their action string and mostly just logs them. Two kinds
 * of push carry an upgrade-level record: a custom message, and a notification whose alert text is
 * empty. Both parse a JSON payload and, when its type is 10, store an UpgradeLevel in SpCache
 * under "UpGradeLevelKey". A later store replaces the earlier one. When the user opens a
 * notification, its extra JSON becomes a PushMessageEntity and goes to DeepLinkRouter. Intents
 * without extras are ignored.
 */
package com.calsalor.yiyoushuo.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.calsalor.yiyoushuo.activity.navigation.DeepLinkRouter;
import com.calsalor.yiyoushuo.app.utils.Logger;
import com.calsalor.yiyoushuo.data.entity.level.UpgradeLevel;
import com.calsalor.yiyoushuo.data.entity.message.PushMessageEntity;
import com.calsalor.yiyoushuo.data.entity.user.TaskRewardEntry;
import com.calsalor.yiyoushuo.data.local.SpCache;
import com.calsalor.yiyoushuo.util.StringUtils;

public class PushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        // A missing extras bundle skips every branch, including the connection branch, which reads
        // its flag from the intent rather than the bundle.
        if (bundle != null) {
            Logger.debug(TAG, "--> onReceive  action:" + intent.getAction());
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.info(TAG, "接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.info(TAG, "接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                saveUpgradeLevel(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.info(TAG, "接收到推送下来的通知");
                int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                String alert = bundle.getString("cn.jpush.android.ALERT");
                // A notification with no alert text carries its payload only in the extra JSON, so
                // it goes through the same type-10 upgrade handling as a custom message.
                if(StringUtils.isEmpty(alert)) {
                   handleEmptyNotification(context, bundle);
                }
                Logger.info(TAG, "接收到推送下来的通知的ID: " + notificationId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.info(TAG, "用户点击打开了通知");
                handleOpenNotification(context, bundle);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.info(TAG, "用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.warn(TAG, intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.info(TAG, "Unhandled intent - " + intent.getAction());
            }
        }
    }

    /**
     * 保存升级信息
     */
    private void saveUpgradeLevel(Context context, Bundle bundle) {
        // Reads the custom message text as JSON. Input that is null or not an object yields null
        // and stores nothing, and malformed JSON is caught and only printed. The type is read
        // boxed, so a missing "type" gives null and is checked before unboxing. Example:
        // {"type":10,"objectId":5,"value":{...}} stores a level with objectId 5. The nested
        // "value" is read back as JSON text and parsed into a TaskRewardEntry.
        if (null != bundle) {
            String str = bundle.getString("cn.jpush.android.MESSAGE");
            try {
                JSONObject result       = JSON.parseObject(str);
                if (result == null) {
                    return;
                }

                Integer    type         = result.getInteger("type");
                Integer    objectId     = result.getInteger("objectId");
                if (type != null && type == 10) {
                    TaskRewardEntry value = JSONObject.parseObject(result.getString("value"), TaskRewardEntry.class);
                    UpgradeLevel    level = new UpgradeLevel();
                    level.setObjectId(objectId);
                    level.setType(type);
                    level.setValue(value);

                    SpCache cache = new SpCache(context);
                    cache.put("UpGradeLevelKey", level);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same steps as saveUpgradeLevel, but reads the extra JSON and uses the primitive int getters.
     * A missing "type" becomes 0 and fails the type-10 check, and a missing "objectId" is stored
     * as 0 rather than null.
     */
    private void handleEmptyNotification(Context context, Bundle bundle) {
        String str = bundle.getString("cn.jpush.android.EXTRA");
        Logger.debug(TAG, "--> handleEmptyNotification: " + str);
        try {
            JSONObject result       = JSON.parseObject(str);
            if (result == null) {
                return;
            }

            int    type         = result.getIntValue("type");
            int    objectId     = result.getIntValue("objectId");
            if (type == 10) {
                TaskRewardEntry value = JSONObject.parseObject(result.getString("value"), TaskRewardEntry.class);
                UpgradeLevel    level = new UpgradeLevel();
                level.setObjectId(objectId);
                level.setType(type);
                level.setValue(value);

                SpCache cache = new SpCache(context);
                cache.put("UpGradeLevelKey", level);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleOpenNotification(Context context, Bundle bundle) {
        String str = bundle.getString("cn.jpush.android.EXTRA");
        Logger.debug(TAG, "--> handleOpenNotification: " + str);
        // parsePushMessage returns null when the JSON is malformed, and that null is passed to the
        // router as it is.
        DeepLinkRouter.handlePush(context, parsePushMessage(str));
    }

    /**
     * Returns null when parsing throws a JSONException; the exception is printed and not rethrown.
     */
    private PushMessageEntity parsePushMessage(String str) {
        PushMessageEntity message = null;

        try {
            message = JSONObject.parseObject(str, PushMessageEntity.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return message;
    }
}
