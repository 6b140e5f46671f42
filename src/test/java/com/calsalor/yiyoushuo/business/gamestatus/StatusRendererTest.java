/*
 * Calls StatusRenderer.bindStatus and applyUpdateStatus directly on a bare ProgressTextView, under
 * a plain Application with only AppEnvironment and AppResources initialised. Each render passes a
 * DownloadEvent, or none, and the test reads back the button's visibility, text and status code. A
 * change to StatusRenderer's mapping therefore shows up here as a mismatched label or number.
 */
package com.calsalor.yiyoushuo.business.gamestatus;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.calsalor.yiyoushuo.app.core.AppEnvironment;
import com.calsalor.yiyoushuo.business.download.ButtonStatus;
import com.calsalor.yiyoushuo.util.AppResources;
import com.calsalor.yiyoushuo.widget.view.ProgressTextView;
import com.galrifen.commom.downloader.DownloadEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * What the download button of a game that is not installed shows for each download state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatusRendererTest {
    /**
     * Made fresh before each test; renders within one test reuse it, so each assertion sees only
     * the latest bind.
     */
    private ProgressTextView button;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Both initialisers run before the button is created, so the view and the renderer find
        // them set up.
        AppEnvironment.init(app);
        AppResources.init(app);
        button = new ProgressTextView(app);
    }

    /**
     * Binds a game whose package name is not on the device and which has a download URL, so the
     * label depends on the event passed.
     */
    private void render(DownloadEvent event) {
        StatusRenderer.bindStatus(button, 5479, false, true, 0, "http://host/raw/games/5479.apk",
                "com.example.notinstalled", 2, "2.0", 1, event, StatusRenderer.STYLE_2);
    }

    /**
     * 150 of 300 bytes, so a downloading event renders as 150/300 = 0.5, shown as 50.00%.
     */
    private DownloadEvent event(int status) {
        DownloadEvent event = new DownloadEvent();
        event.gameId = 5479;
        event.status = status;
        event.downloadedBytes = 150;
        event.totalBytes = 300;
        return event;
    }

    private void assertShows(String text, int buttonStatus) {
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(text, button.getText().toString());
        assertEquals(buttonStatus, button.getStatus());
    }

    @Test
    public void eachDownloadStateHasItsLabel() {
        // No event and an event with status 0 both render as the start label 下载 with button status
        // 0.
        render(null);
        assertShows("下载", 0);
        render(event(0));
        assertShows("下载", 0);
        render(event(1));
        // Status 1 shows the progress percentage with two decimals and button status 2; the later
        // states map to 继续 4, 重试 6 and 安装 5.
        assertShows("50.00%", 2);
        render(event(2));
        assertShows("继续", 4);
        render(event(3));
        assertShows("重试", 6);
        render(event(4));
        assertShows("安装", 5);
        // The states that a click starts a download from.
        assertEquals(true, ButtonStatus.isNotStarted(button));
    }

    @Test
    public void aGameWithoutAFileShowsFollowAndAHiddenButtonKeepsItsSpace() {
        // With an empty download URL the button reports STATUS_FOLLOWED, even though a downloading
        // event is passed.
        StatusRenderer.bindStatus(button, 5479, false, true, 1, "", "com.example.notinstalled", 2, "2.0", 1,
                event(1), StatusRenderer.STYLE_2);
        assertEquals(ButtonStatus.STATUS_FOLLOWED, button.getStatus());
        // With the fourth argument false and no event, the button becomes INVISIBLE rather than
        // GONE, so it still takes its place in the row.
        StatusRenderer.bindStatus(button, 5479, false, false, 1, "", "com.example.notinstalled", 2, "2.0", 1,
                null, StatusRenderer.STYLE_2);
        assertEquals(View.INVISIBLE, button.getVisibility());
    }

    @Test
    public void style3UpdateNamesTheVersionOnlyWhenItHasOne() {
        // STYLE_3 appends the version to 更新 when one is given; an empty version leaves the label
        // as 更新.
        StatusRenderer.applyUpdateStatus(button, "2.0", StatusRenderer.STYLE_3);
        assertEquals("更新2.0", button.getText().toString());
        StatusRenderer.applyUpdateStatus(button, "", StatusRenderer.STYLE_3);
        assertEquals("更新", button.getText().toString());
    }
}
