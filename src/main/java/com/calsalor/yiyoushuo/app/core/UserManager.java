/*
 * Holds the signed-in user in memory and mirrors every field into UserPrefs, loading them once
 * when the singleton is first built. Login saves the entity, posts a UserEvent and registers the
 * user id with the crash reporter and as the push alias. Logout clears the stored user, undoes
 * those registrations, disables two notification bits and reports the old id. A user counts as
 * logged in only while both user id and token are non-empty.
 */
package com.calsalor.yiyoushuo.app.core;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.calsalor.yiyoushuo.app.event.LogoutEvent;
import com.calsalor.yiyoushuo.app.b.UserEvent;
import com.calsalor.yiyoushuo.app.c.FeedbackHelper;
import com.calsalor.yiyoushuo.app.utils.Logger;
import com.calsalor.yiyoushuo.data.entity.user.UserEntity;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.tencent.bugly.Bugly;
import com.galrifen.commom.ladder.LadderClient;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户相关信息管理
 */
public final class UserManager {
    private static final String TAG = "UserManager";
    /**
     * Volatile so a whole entity swapped in by saveUser or clearUser is seen by other threads; the
     * field setters below change the current entity in place instead.
     */
    private volatile UserEntity user;
    private UserPrefs prefs;
    private static volatile UserManager instance;

    private UserManager(UserPrefs userPrefs) {
        prefs = userPrefs;
        user = loadUserFromPrefs();
    }

    private UserManager() {
        user = new UserEntity();
    }

    /**
     * Double-checked locking on a volatile field. The first call needs AppEnvironment.app, which
     * UserPrefs passes to its preferences.
     */
    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager(UserPrefs.getInstance());
                }
            }
        }
        return instance;
    }

    public void saveUser(UserEntity user) {
        // A null user is ignored, leaving both memory and storage unchanged.
        if (user == null) {
            return;
        }
        // Keeps the current token when the incoming entity has none. For example, a profile update
        // without a token still leaves the session logged in.
        if (TextUtils.isEmpty(user.getToken())) {
            user.setToken(this.user.getToken());
        }
        // Storage is written before the in-memory reference is replaced.
        saveUserToPrefs(user);
        this.user = user;
        FeedbackHelper.setUserInfo(user);
    }

    public void clearUser() {
        user = new UserEntity();
        saveUserToPrefs(user);
    }

    public void onLoginSuccess(UserEntity user) {
        // 只记录用户id，避免将token写入日志
        Logger.debug(TAG, "onLoginSuccess -- " + (user != null ? user.getUserId() : null));
        saveUser(user);

        // Posted even when user is null, in which case saveUser did nothing.
        EventBus.getDefault().post(new UserEvent(user));

        // getUserId() reads the entity saveUser just stored, not the argument directly.
        Bugly.setUserId(AppEnvironment.app, getUserId());
        JPushInterface.setAlias(AppEnvironment.app, 0, getUserId());
    }

    //用户退出登录
    public void logout() {
        // Captured before clearUser, which swaps in an empty entity; the old id is what gets
        // reported below.
        String uid = getUserId();
        Logger.debug(TAG, "logout -- ");
        clearUser();

        FeedbackHelper.clearUserInfo();
        EventBus.getDefault().post(new LogoutEvent());

        // Clears bits 4 and 1 of the notification flags; bits 2 and 8 stay as they were.
        NotificationPrefs.getInstance().disableNotifications();

        LadderClient.getInstance().reportEvent(uid);

        Bugly.setUserId(AppEnvironment.app, "");

        JPushInterface.deleteAlias(AppEnvironment.app, 0);
    }

    private UserEntity loadUserFromPrefs() {
        // Missing keys yield empty strings and zeros, so a fresh install loads an entity that
        // isLoggedIn rejects.
        String nickname = prefs.getString(UserPrefs.USER_NAME_KEY, "");
        String uid = prefs.getString(UserPrefs.USER_UID_KEY, "");
        String token = prefs.getString(UserPrefs.USER_TOKEN_KEY, "");
        int gender = prefs.getInt(UserPrefs.USER_GENDER_KEY, 0);
        String avatar = prefs.getString(UserPrefs.USER_AVATAR_KEY, "");
        String rongIMToken = prefs.getString(UserPrefs.IM_TOKEN_KEY, "");
        // Stored as an int, where 1 means bound and any other value means not bound.
        int hasBoundPhone = prefs.getInt(UserPrefs.HAS_BOUND_PHONE_KEY, 0);

        UserEntity user = new UserEntity();
        user.setToken(token);
        user.setNickname(nickname);
        user.setUserId(uid);
        user.setGender(gender);
        user.setAvatar(avatar);
        user.setRongIMToken(rongIMToken);
        user.setHasBoundPhone(hasBoundPhone);

        return user;
    }

    private void saveUserToPrefs(UserEntity user) {
        prefs.putString(UserPrefs.USER_TOKEN_KEY, user.getToken());
        prefs.putString(UserPrefs.USER_UID_KEY, user.getUserId());
        prefs.putString(UserPrefs.USER_NAME_KEY, user.getNickname());
        prefs.putString(UserPrefs.USER_AVATAR_KEY, user.getAvatar());
        prefs.putInt(UserPrefs.USER_GENDER_KEY, user.getGender());
        prefs.putString(UserPrefs.IM_TOKEN_KEY, user.getRongIMToken());
        prefs.putInt(UserPrefs.HAS_BOUND_PHONE_KEY, user.getHasBoundPhone());
    }

    public UserEntity getUser() {
        // Returns null rather than a partly filled entity when not logged in; the individual
        // getters below read the entity regardless.
        if (isLoggedIn()) {
            return user;
        } else {
            return null;
        }
    }

    public boolean isLoggedIn() {
        return !(user == null
                || StringUtils.isEmpty(user.getUserId())
                || StringUtils.isEmpty(user.getToken()));
    }

    public String getToken() {
        return user.getToken();
    }

    /**
     * Each setter updates the in-memory entity and persists just its own key.
     */
    public void setToken(String token) {
        Logger.debug(TAG, "setToken -- ");
        user.setToken(token);
        prefs.putString(UserPrefs.USER_TOKEN_KEY, token);
    }

    public String getUserId() {
        return user.getUserId();
    }

    public void setUserId(String uid) {
        Logger.debug(TAG, "setUserId -- " + uid);
        user.setUserId(uid);
        prefs.putString(UserPrefs.USER_UID_KEY, uid);
    }

    public String getNickname() {
        return user.getNickname();
    }

    public void setNickname(String nickname) {
        user.setNickname(nickname);
        prefs.putString(UserPrefs.USER_NAME_KEY, nickname);
    }

    public int getGender() {
        return user.getGender();
    }

    public void setGender(int gender) {
        user.setGender(gender);
        prefs.putInt(UserPrefs.USER_GENDER_KEY, gender);
    }

    public String getAvatar() {
        return user.getAvatar();
    }

    public void setAvatar(String avatar) {
        user.setAvatar(avatar);
        prefs.putString(UserPrefs.USER_AVATAR_KEY, avatar);
    }

    public String getRongIMToken() {
        return user.getRongIMToken();
    }

    public void setRongIMToken(String rongIMToken) {
        user.setRongIMToken(rongIMToken);
        prefs.putString(UserPrefs.IM_TOKEN_KEY, rongIMToken);
    }

    public boolean hasBoundPhone() {
        return user.getHasBoundPhone() == 1 ? true : false;
    }

    public void setHasBoundPhone(boolean hasBoundPhone) {
        Logger.debug(TAG, "setHasBoundPhone -- " + hasBoundPhone);
        user.setHasBoundPhone(hasBoundPhone ? 1 : 0);
        prefs.putInt(UserPrefs.HAS_BOUND_PHONE_KEY, hasBoundPhone ? 1 : 0);
    }
}
