/*
 * Maps a feed source number to the short tag that ActionTracker sends as the category in home
 * view-time and tab-click reports.
 */
package com.calsalor.yiyoushuo.app.comment;

public class FeedSourceNames {
    /**
     * 0=tj, 1=dt, 其他返回空串
     *
     * @param sourceType
     * @return
     */
    public static String toSourceTag(int sourceType) {
        switch (sourceType) {
            case 0:
                return "tj";

            case 1:
                return "dt";

            default:
                return "";
        }
    }
}
