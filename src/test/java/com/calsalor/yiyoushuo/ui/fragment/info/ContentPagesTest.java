/*
 * Robolectric tests that open the article, video and subject pages through DeepLinkRouter links
 * and the image browser through its start method, drive taps on them, and check both the screen
 * and what the shared test server then returns. The server is created once per class in
 * @BeforeClass, so it exists before any setUp reads its state. Each test gets a fresh AppHost and
 * a resumed bare opener Activity to start pages from. Pages open asynchronously, so steps advance
 * the host's clock with host.run or poll with until() before they assert. The tall "h6000dp"
 * screen lets most of a page lay out at once.
 */
package com.calsalor.yiyoushuo.ui.fragment.info;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.calsalor.yiyoushuo.AppHost;
import com.calsalor.yiyoushuo.FeedHost;
import com.calsalor.yiyoushuo.activity.ImageBrowseActivity;
import com.calsalor.yiyoushuo.activity.navigation.DeepLinkRouter;
import com.calsalor.yiyoushuo.app.HoApplication;
import com.calsalor.yiyoushuo.app.core.SettingsPrefs;
import com.calsalor.yiyoushuo.data.entity.info.InfoDetailEntity;
import com.calsalor.yiyoushuo.data.entity.subject.SubjectDetailEntity;
import com.calsalor.yiyoushuo.data.remote.api.CommentApi;
import com.calsalor.yiyoushuo.data.remote.api.SubjectRemoteSource;
import com.calsalor.yiyoushuo.data.remote.api.UgcRemoteSource;
import com.calsalor.yiyoushuo.ui.fragment.info.widget.InfoWebView;
import com.galrifen.commom.ladder.TestNetwork;
import com.ixingfei.helper.ftxd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import standin.server.ServerState;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The article, video and subject pages and the image browser, opened by their links the way the
 * app opens them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HoApplication.class, qualifiers = "w360dp-h6000dp")
public class ContentPagesTest {

    private ServerState state;
    private AppHost host;
    /**
     * Plain Activity that links and the image browser are started from; open() then takes the
     * started page as host.top().
     */
    private Activity opener;
    /**
     * Posts and reads comments directly against the server as whichever user FeedHost.login
     * selected last.
     */
    private final CommentApi comments = new CommentApi();

    @BeforeClass
    public static void startServer() {
        StandInServer.shared();
    }

    @Before
    public void setUp() {
        state = StandInServer.shared().state();
        host = new AppHost();
        // setup() runs the opener through create, start and resume, so it can start other
        // activities.
        opener = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Closed after each test, because setUp builds a new AppHost every time.
        host.close();
    }

    @Test
    public void articleShowsItsHtmlWithTappableImagesCommentsLikesAndTakesAComment() {
        // Seeds the comment as user 10002, then switches back to 10001, so the page is viewed by
        // one user and shows another user's comment.
        FeedHost.login(10002);
        assertTrue(comments.postComment(false, "751", "好图", "", 0, 1, null).isOk());
        FeedHost.login(10001);

        Activity page = open("yys://goto.ugcInfo?ugcId=751");
        // The web view can be found only once the page has loaded its detail, so the clock runs
        // until it appears.
        until(() -> page.findViewById(R.id.wv_detail) != null);
        InfoWebView web = (InfoWebView) page.findViewById(R.id.wv_detail);
        // Reads the HTML that the page last passed to loadDataWithBaseURL. The next checks need
        // its images wired to the Android bridge with the server's absolute raw URL.
        ShadowWebView.LoadDataWithBaseURL body = shadowOf(web).getLastLoadDataWithBaseURL();
        String image = raw("article/751-2.png");
        assertTrue(body.data, body.data.contains("开服首周的舰船一览"));
        assertTrue(body.data, body.data.contains("Android.onWebImageClick('" + image + "')"));
        List<String> texts = host.texts(page);
        assertTrue(texts.toString(), texts.contains("游说官方"));
        assertTrue(texts.contains("好图"));

        // the page's script hands the tapped image to the app, which opens the browser on it
        ((InfoWebView.JsImageBridge) shadowOf(web).getJavascriptInterface("Android")).onWebImageClick(image);
        // Lets the browser activity that the bridge started come up before it is taken as the top
        // activity.
        host.run(300);
        Activity browser = host.top();
        assertTrue(browser instanceof ImageBrowseActivity);
        // The counter reads position/total, so "2/2" means the browser opened on the tapped image,
        // the second of two.
        assertEquals("2/2", ((TextView) browser.findViewById(R.id.tv_number)).getText().toString());
        browser.finish();

        page.findViewById(R.id.iv_praise).performClick();
        host.run(500);
        // Reads the detail back from the server to check that the like was stored, not only drawn.
        InfoDetailEntity detail = new UgcRemoteSource().getInfoDetail(false, "751", null).getData();
        assertTrue(detail.isLike());
        assertEquals(7, detail.getLikeCount());
        // The count on screen must agree with the server's stored count of 7.
        assertEquals("7", ((TextView) page.findViewById(R.id.tv_praise_count)).getText().toString());

        // Tapping the content field opens the comment dialog that submit() finds by its tag.
        page.findViewById(R.id.tv_content).performClick();
        host.run(300);
        submit((FragmentActivity) page, "写得好");
        // The first comment the server lists for article 751 must be the one just sent.
        assertEquals("写得好", comments.getCommentsByKey(false, "751", 1, 1, null).getData().getList().get(0).getContent());
        assertTrue(host.texts(page).contains("写得好"));
    }

    @Test
    public void videoShowsThePlayerItsDescriptionAndCommentsAndLikes() {
        FeedHost.login(10002);
        assertTrue(comments.postComment(false, "702", "连招好帅", "", 0, 1, null).isOk());
        FeedHost.login(10001);
        // With autoplay off, the player stays in CURRENT_STATE_NORMAL, which is asserted below.
        new SettingsPrefs(RuntimeEnvironment.getApplication()).setAutoPlayVideoOnWifi(false);

        Activity page = open("yys://goto.videoInfo?videoId=702");
        JCVideoPlayerStandard player = (JCVideoPlayerStandard) page.findViewById(R.id.video_player);
        // The player's url is set only after the video detail has arrived.
        until(() -> player.url != null);
        // Only the path is compared, because the host and port come from the running server.
        assertEquals("/raw/video/702.mp4", Uri.parse(player.url).getPath());
        List<String> texts = host.texts(page);
        assertTrue(texts.toString(), texts.contains("刀锋之影连招教学"));
        assertTrue(texts.contains("03:05"));
        assertTrue(texts.contains("连招好帅"));
        assertEquals(JCVideoPlayer.CURRENT_STATE_NORMAL, player.currentState);

        page.findViewById(R.id.iv_praise).performClick();
        host.run(500);
        assertTrue(new UgcRemoteSource().getInfoDetail(false, "702", null).getData().isLike());
        // The count on screen after the like must read 31.
        assertEquals("31", ((TextView) page.findViewById(R.id.tv_praise_count)).getText().toString());
    }

    @Test
    public void playingOnMobileDataAsksUnlessTheSettingsAllowIt() {
        FeedHost.login(10001);
        SettingsPrefs prefs = new SettingsPrefs(RuntimeEnvironment.getApplication());
        prefs.setPlayVideoOnMobileNetwork(false);
        // Reports a mobile connection, so the player must decide against the mobile-network
        // setting, which is off at this point.
        TestNetwork.set(ConnectivityManager.TYPE_MOBILE, 13);
        Activity page = open("yys://goto.videoInfo?videoId=703");
        JCVideoPlayerStandard player = (JCVideoPlayerStandard) page.findViewById(R.id.video_player);
        until(() -> player.url != null);

        // With the setting off on mobile data, this click must show a dialog and leave the player
        // idle.
        player.z.performClick();
        host.run(100);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals(JCVideoPlayer.CURRENT_STATE_NORMAL, player.currentState);
        ask.dismiss();

        // Once the setting allows it, the same click plays at once, and the dismissed dialog does
        // not come back.
        prefs.setPlayVideoOnMobileNetwork(true);
        player.z.performClick();
        host.run(100);
        assertEquals(JCVideoPlayer.CURRENT_STATE_PLAYING, player.currentState);
        assertFalse(ask.isShowing());
    }

    @Test
    public void subjectShowsItsGamesAndCommentsLikesAndShares() {
        FeedHost.login(10002);
        assertTrue(comments.postComment(false, "901", "都玩过", "", 0, 2, null).isOk());
        FeedHost.login(10001);

        Activity page = open("yys://goto.subjectInfo?subjectId=901");
        // The subject loads asynchronously, so the clock runs until its title text is on screen.
        until(() -> host.texts(page).contains("暑期必玩"));
        List<String> texts = host.texts(page);
        assertTrue(texts.toString(), texts.contains("暑期必玩"));
        assertTrue(texts.contains("星海远征"));
        assertTrue(texts.contains("这个暑假值得一玩的三款新游"));

        ((RecyclerView) page.findViewById(R.id.rv_subject)).smoothScrollBy(0, 40);
        host.run(1000);
        assertTrue(host.texts(page).toString(), host.texts(page).contains("都玩过"));

        page.findViewById(R.id.iv_praise).performClick();
        host.run(500);
        SubjectDetailEntity detail = (SubjectDetailEntity) new SubjectRemoteSource().getGameInfo(false, "901", null).getData();
        assertTrue(detail.isLike());
        // After the tap, the server's like count for subject 901 is 1.
        assertEquals(1, detail.getLikeCount());

        page.findViewById(R.id.iv_share).performClick();
        host.run(500);
        // The share tap must open an AlertDialog with the share title.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("分享到", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void imageBrowserSwipesAndSavesAfterThePermission() {
        ArrayList<String> images = new ArrayList<>();
        images.add(raw("article/751-1.png"));
        images.add(raw("article/751-2.png"));
        // Index 0 opens the browser on the first of the two images, so the counter starts at
        // "1/2".
        ImageBrowseActivity.start(opener, images, 0);
        Activity browser = open();
        TextView number = (TextView) browser.findViewById(R.id.tv_number);
        assertEquals("1/2", number.getText().toString());

        ((ViewPager) browser.findViewById(R.id.vp_image_browse)).setCurrentItem(1);
        // Paging updates the counter synchronously, with no clock run needed.
        assertEquals("2/2", number.getText().toString());

        // the device's media store takes the picture
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        ShadowContentResolver media = shadowOf(browser.getContentResolver());
        // Fixing the insert id sequence makes the saved image's URI predictable, so the stream
        // registered for that URI receives the bytes the browser writes.
        media.setNextDatabaseIdForInserts(0);
        media.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), picture);
        browser.findViewById(R.id.tv_download).performClick();
        // The save first asks for storage permission; granting it lets the download and write go
        // ahead within the 2000 ms run.
        host.answerPermissions(true);
        host.run(2000);
        String toast = ShadowToast.getTextOfLatestToast();
        // Only the success prefix of the toast is checked; the text after it is not.
        assertTrue(toast, toast.startsWith("图片保存成功 "));
        assertTrue(picture.size() > 0);
    }

    // ---------------------------------------------------------------- helpers

    /** The media host's address of a file. */
    private static String raw(String path) {
        return "http://" + StandInServer.shared().hostAndPort() + "/raw/" + path;
    }

    /** Lets the clock run until the condition holds, for at most ten seconds. */
    private void until(BooleanSupplier condition) {
        // Up to 100 steps of 100 ms, so at most ten seconds of simulated time. The loop stops as
        // soon as the condition holds, and the assert fails the test if it never does.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            host.run(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    private Activity open(String link) {
        // dispatchUri returns false for a link it cannot route, which fails the test here instead
        // of at a later lookup.
        assertTrue(DeepLinkRouter.dispatchUri(opener, link));
        return open();
    }

    private Activity open() {
        // Gives the started page 1500 ms to come up and make its first requests before it is taken
        // as the top activity.
        host.run(1500);
        return host.top();
    }

    /** Types the text into the comment dialog the page shows and sends it. */
    private void submit(FragmentActivity page, String text) {
        // The comment dialog is a child fragment of the page's first fragment, so this lookup
        // depends on that fragment being first.
        DialogFragment dialogFragment = (DialogFragment) page.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("CommentDialog");
        Dialog dialog = dialogFragment.getDialog();
        ((EditText) dialog.findViewById(R.id.dialog_comment_input)).setText(text);
        dialog.findViewById(R.id.dialog_comment_send).performClick();
        // Leaves 800 ms for the comment to be sent and the page's list to refresh before the
        // caller checks them.
        host.run(800);
    }
}
