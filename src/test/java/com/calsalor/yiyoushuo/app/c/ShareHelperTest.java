/*
 * Drives ShareHelper's share board directly on a bare Activity under TestApplication, after
 * FeedHost.alone(). share(entry) opens the board for one fixed link with a title and image, then
 * clicks a single entry. The listener writes each callback into told as one line, so the checks
 * can read the order of calls. One test goes through three entries in turn on the same activity.
 */
package com.calsalor.yiyoushuo.app.c;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.calsalor.yiyoushuo.FeedHost;
import com.calsalor.yiyoushuo.app.TestApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What each entry of the share board does with a link: SMS copies the link, MORE shares the link
 * alone, and a platform that is not installed is told to the listener as a failure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ShareHelperTest {

    /**
     * Fixed link, compared against the clipboard and the text that is sent.
     */
    private static final String URL = "http://127.0.0.1/web/pk/401";

    /**
     * Each callback appends one line: its name, the platform, then the message; onShared records
     * the media instead.
     */
    private final List<String> told = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        FeedHost.alone();
        activity = Robolectric.setupActivity(Activity.class);
    }

    @Test
    public void eachBoardEntryHandlesTheLinkItsWay() {
        // board order: WeChat, moments, favourites, Weibo, QQ, QZone, SMS, more
        share(6);
        // Entry 6 leaves the link as the clipboard's first item.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(URL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        share(7);
        // Entry 7 starts a chooser whose wrapped intent carries the link alone as its text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(URL, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        share(0);
        // Entry 0 reports onShared first and then, with no app for that platform installed,
        // onFailure; reading from the end of told skips lines left by the earlier entries.
        assertEquals("onShared WEIXIN", told.get(told.size() - 2));
        assertEquals("onFailure WEIXIN 分享失败啦", told.get(told.size() - 1));
    }

    private void share(int entry) {
        ShareHelper.create(activity).shareLinkWithImage(URL, "开荒该选输出还是坦克？", "", "http://127.0.0.1/raw/pk/401.png",
                new ShareStatusListener() {
                    public void onSuccess(String platform, String message) {
                        told.add("onSuccess " + platform + " " + message);
                    }

                    public void onFailure(String platform, String message) {
                        told.add("onFailure " + platform + " " + message);
                    }

                    public void onCancel(String platform, String message) {
                        told.add("onCancel " + platform + " " + message);
                    }

                    public void onShared(String platform, String media) {
                        // Only the media is kept; the platform is left out of this line.
                        told.add("onShared " + media);
                    }
                });
        // Clicks the given entry on the board just shown, which is the latest dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(entry);
    }
}
