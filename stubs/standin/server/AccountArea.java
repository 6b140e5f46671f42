/*
 * Part of the stand-in for the app's own server (see StandInServer): accounts. A login code is
 * sent to a phone (here: kept in the state and printed), phoneLogin checks it and answers the user
 * with a new token, creating the user on a first login; socialLogin does the same for an account
 * of a social platform (type and openId); bindPhone, userinfo, updateUserinfo,
 * refreshToken and logout act on the caller's session.
 */
package standin.server;

import com.alibaba.fastjson.JSONObject;

final class AccountArea {

    private final ServerState state;

    AccountArea(ServerState state) {
        this.state = state;
    }

    void register(Routes routes) {
        routes.api("verificationCode", this::verificationCode)
                .api("phoneLogin", this::phoneLogin)
                .api("socialLogin", this::socialLogin)
                .api("bindPhone", this::bindPhone)
                .api("userinfo", this::userinfo)
                .api("updateUserinfo", this::updateUserinfo)
                .api("refreshToken", this::refreshToken)
                .api("logout", this::logout);
    }

    private Object verificationCode(ApiRequest request) throws ApiError {
        String phone = phone(request);
        String code = state.newCode(phone);
        // The code is shown on this server's standard output, where whoever tests the app reads it
        // before the app calls phoneLogin or bindPhone; both of those check it through
        // state.useCode.
        System.out.println("stand-in server: login code for " + phone + " is " + code);
        return new JSONObject();
    }

    private Object phoneLogin(ApiRequest request) throws ApiError {
        String phone = phone(request);
        if (!state.useCode(phone, request.param("verification_code"))) {
            throw new ApiError(10002, "验证码错误");
        }
        JSONObject user = state.find("users", "phone", phone);
        boolean isNew = user == null;
        if (isNew) {
            user = newUser("玩家" + phone.substring(phone.length() - 4), 0);
            user.put("phone", phone);
            user.put("hasPhoneBound", 1);
        }
        return withToken(user, state.login(user), isNew);
    }

    /**
     * The account of the platform (type 1 WeChat, 2 QQ, 3 Weibo) and its openId, created on its
     * first login.
     */
    private Object socialLogin(ApiRequest request) throws ApiError {
        String account = request.requireParam("type") + ":" + request.requireParam("openId");
        JSONObject user = state.find("users", "socialAccount", account);
        boolean isNew = user == null;
        if (isNew) {
            String nickname = request.param("nickname");
            user = newUser(nickname == null || nickname.isEmpty() ? "玩家" : nickname, request.intParam("gender", 0));
            user.put("socialAccount", account);
            user.put("hasPhoneBound", 0);
            String avatar = request.param("headimgurl");
            if (avatar != null && !avatar.isEmpty()) {
                user.put("avatar", avatar);
            }
        }
        return withToken(user, state.login(user), isNew);
    }

    private JSONObject newUser(String nickname, int gender) {
        synchronized (state) {
            JSONObject user = new JSONObject(true);
            long id = Math.max(state.nextId("users"), 10001);
            user.put("id", id);
            user.put("nickname", nickname);
            user.put("avatar", "avatar/" + id + ".png");
            user.put("gender", gender);
            user.put("level", 1);
            user.put("fansCount", 0);
            user.put("followCount", 0);
            user.put("createTime", System.currentTimeMillis() / 1000);
            state.list("users").add(user);
            return user;
        }
    }

    private Object bindPhone(ApiRequest request) throws ApiError {
        JSONObject user = request.requireUser();
        String phone = phone(request);
        if (!state.useCode(phone, request.param("verificationCode"))) {
            throw new ApiError(10002, "验证码错误");
        }
        JSONObject owner = state.find("users", "phone", phone);
        if (owner != null && owner != user) {
            throw new ApiError(10003, "该手机号已绑定其他账号");
        }
        synchronized (state) {
            user.put("phone", phone);
            user.put("hasPhoneBound", 1);
        }
        return new JSONObject();
    }

    /** A user's profile: targetUID's, or the caller's own when none is given. */
    private Object userinfo(ApiRequest request) throws ApiError {
        JSONObject caller = request.user();
        String target = request.param("targetUID");
        JSONObject user;
        if (target == null || target.isEmpty()) {
            user = request.requireUser();
        } else {
            user = state.find("users", "id", target);
            if (user == null) {
                throw new ApiError(10004, "用户不存在");
            }
        }
        JSONObject profile = profile(user);
        int followState = UserArea.followState(state, caller, user);
        profile.put("followState", followState);
        profile.put("follow", followState != UserArea.STATE_NONE);
        return profile;
    }

    private Object updateUserinfo(ApiRequest request) throws ApiError {
        JSONObject user = request.requireUser();
        synchronized (state) {
            String nickname = request.param("nickname");
            if (nickname != null && !nickname.trim().isEmpty()) {
                user.put("nickname", nickname.trim());
            }
            String gender = request.param("gender");
            if (gender != null && !gender.isEmpty()) {
                user.put("gender", request.intParam("gender", 0));
            }
            String birthday = request.param("birthday");
            if (birthday != null && !birthday.isEmpty()) {
                user.put("birthday", request.longParam("birthday", 0));
            }
            ApiRequest.Upload avatar = request.upload("headimgurl");
            if (avatar != null && avatar.data.length > 0) {
                String path = MediaArea.store(state, "avatar", avatar);
                user.put("avatar", path);
            }
        }
        return profile(user);
    }

    private Object refreshToken(ApiRequest request) throws ApiError {
        JSONObject user = request.requireUser();
        state.logout(request.param("token"));
        return withToken(user, state.login(user), false);
    }

    private Object logout(ApiRequest request) throws ApiError {
        request.requireUser();
        state.logout(request.param("token"));
        return new JSONObject();
    }

    private static String phone(ApiRequest request) throws ApiError {
        String phone = request.requireParam("phone").trim();
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(10001, "手机号格式不正确");
        }
        return phone;
    }

    /** The user as the app reads it: without the phone number. */
    private static JSONObject profile(JSONObject user) {
        JSONObject profile = new JSONObject(true);
        profile.putAll(user);
        profile.remove("phone");
        return profile;
    }

    private static JSONObject withToken(JSONObject user, String token, boolean isNew) {
        JSONObject reply = profile(user);
        reply.put("token", token);
        reply.put("isNewUser", isNew ? 1 : 0);
        return reply;
    }
}
