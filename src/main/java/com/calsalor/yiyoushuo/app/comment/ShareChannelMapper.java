/*
 * Turns a share channel name into the numeric code sent with share events. Matching is exact and
 * case-sensitive, so "qq" gives 0.
 */
package com.calsalor.yiyoushuo.app.comment;

public class ShareChannelMapper {
    /**
     * 渠道：1=WEIXIN 2=WEIXIN_CIRCLE 3=WEIXIN_FAVORITE 4=QQ 5=QZONE 6=SINA，其他=0
     *
     * @param channel
     * @return
     */
    public static int toChannelCode(String channel) {
        // A switch on a null String throws NullPointerException before any case is tested, so null
        // never reaches the default branch.
        switch (channel) {
            case "WEIXIN":
                return 1;
            case "WEIXIN_CIRCLE":
                return 2;
            case "WEIXIN_FAVORITE":
                return 3;
            case "QQ":
                return 4;
            case "QZONE":
                return 5;
            case "SINA":
                return 6;
            default:
                return 0;
        }
    }
}
