/*
 * Reports three home-page banner interaction events through the shared LadderClient instance. Each
 * event is tagged with the home page and the banner category from TrackKeys, and only the click
 * event carries extra fields.
 */
package com.calsalor.yyslibrary.analytics.banner;

import com.galrifen.commom.ladder.LadderClient;
import com.galrifen.commom.ladder.event.PageEvent;

public class BannerTracker {

    public static void trackSlideBanner() {
        LadderClient.getInstance().report(PageEvent.create(TrackKeys.SLIDE_BANNER).
                setPage(TrackKeys.HOME).setCategory(TrackKeys.BANNER));
    }

    /**
     * Both numbers are sent as strings, converted by concatenating them with an empty string.
     */
    public static void trackBannerClick(long bannerId, int listorder) {
        LadderClient.getInstance().report(PageEvent.create(TrackKeys.BTN_BANNER_AXIS).
                setPage(TrackKeys.HOME).setCategory(TrackKeys.BANNER).
                put("bannerid", "" + bannerId).put("listorder", "" + listorder));
    }

    public static void trackSlideAxis() {
        LadderClient.getInstance().report(PageEvent.create(TrackKeys.SLIDE_BANNER_AXIS).
                setPage(TrackKeys.HOME).setCategory(TrackKeys.BANNER));
    }

}
