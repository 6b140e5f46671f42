/*
 * Carries what a third-party login sends: a numeric type, an access token and an open id, plus
 * nickname, gender and avatar url. It flattens all of them into request parameters.
 */
package com.calsalor.yiyoushuo.data.remote.form;

import com.calsalor.yiyoushuo.data.remote.request.RequestParams;

public class ThirdPartyLoginForm {

    /**
     * Values meant for the type field; nothing in this class checks that type is one of them.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    private int type;
    private String accessToken;
    private String openId;
    private String nickname;
    /**
     * Defaults to 0 when never set, and 0 is still sent.
     */
    private int gender;
    private String headImgUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    /**
     * type and gender go in as Integer, so a value of 0 becomes "0", which is non-empty text. The
     * empty filter therefore keeps it, while unset String fields are null and get dropped.
     */
    public RequestParams toRequestParams() {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("openId", openId);
        params.put("accessToken", accessToken);
        params.put("nickname", nickname);
        params.put("gender", gender);
        // The wire key is the lowercase headimgurl, not the field name. UserProfileForm uses the
        // same name as its upload field.
        params.put("headimgurl", headImgUrl);
        return params;
    }

}
