/*
 * Tests the tribe screens in HoApplication end to end: the home's tribe tab, a tribe page, a post
 * with its comments, writing a post and a PK debate. The StandInServer is started once before the
 * class runs, and setUp takes its state and reports a Wi-Fi network. Each test logs in with
 * FeedHost.login and calls start() for a fresh AppHost and a plain opener activity. It then
 * launches pages through their own static start methods, waits with host.open for a screen showing
 * a given text, interacts, and checks both the views and the server's tables. The very tall
 * qualifier lets RecyclerViews lay out many rows at once, and the loops over getChildCount depend
 * on that.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calsalor.yiyoushuo.AppHost;
import com.calsalor.yiyoushuo.FeedHost;
import com.calsalor.yiyoushuo.activity.MoreTribeActivity;
import com.calsalor.yiyoushuo.activity.PKDetailActivity;
import com.calsalor.yiyoushuo.activity.PostDetailActivity;
import com.calsalor.yiyoushuo.activity.TribeDetailActivity;
import com.calsalor.yiyoushuo.app.HoApplication;
import com.calsalor.yiyoushuo.business.detail.GameDetailActivity;
import com.calsalor.yiyoushuo.business.post.WritePostActivity;
import com.commonsware.cwac.richedit.RichEditText;
import com.galrifen.commom.ladder.TestNetwork;
import com.lzy.imagepicker.bean.ImageItem;
import com.ixingfei.helper.ftxd.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import standin.server.ServerState;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tribe pages against the stand-in server, opened the way the app opens them: the home's
 * tribe tab, a tribe, a post and its comments, writing a post, a PK debate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HoApplication.class, qualifiers = "w360dp-h6000dp")
public class TribesTest {

    /**
     * Used to read the intents the app starts and as the place to write test pictures into the
     * cache directory.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ServerState state;
    /**
     * Set only by start(); tearDown closes it when a test created one.
     */
    private AppHost host;
    private FeedHost home;
    /**
     * A plain setup activity used as the context that the static start methods launch pages from.
     */
    private Activity opener;

    @BeforeClass
    public static void startServer() {
        // before the application reads the hosts
        StandInServer.shared();
    }

    @Before
    public void setUp() {
        // Tests find rows by id or title, not by position, since the tables can hold rows other
        // tests added.
        state = StandInServer.shared().state();
        // The network is reported as Wi-Fi before any page makes a request.
        TestNetwork.set(ConnectivityManager.TYPE_WIFI, 0);
    }

    @After
    public void tearDown() {
        // Each test creates at most one of home or host, so both are checked for null before
        // closing.
        if (home != null) {
            home.close();
        }
        if (host != null) {
            host.close();
        }
    }

    @Test
    public void tribeTabShowsHotTribesTopicsThePkAndPosts() {
        home = FeedHost.home();
        FeedHost.login();
        View screen = home.tab("部落");
        // The wait ends when the last section's text appears; the earlier sections are then
        // expected to be on screen as well.
        home.until(() -> FeedHost.texts(screen).contains("平民也能轻松开荒的阵容"));
        List<String> texts = FeedHost.texts(screen);
        assertTrue(texts.contains("热门圈子"));
        assertTrue(texts.contains("星海远征部落"));
        // the newest PK, and the posts with their digests
        assertTrue(texts.contains("三星通关值得吗？"));
        assertTrue(texts.contains("前五十关这样走就能三星"));

        RecyclerView list = FeedHost.find(screen, RecyclerView.class);
        // Only rows that are laid out are children, so this finds the post only because the tall
        // screen lays it out; rows without tv_title are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null && "星海远征开荒阵容".equals(title.getText().toString())) {
                list.getChildAt(i).performClick();
            }
        }
        // The click does not open the page under Robolectric; the started intent is read back and
        // its target and post id are checked.
        Intent post = shadowOf(app).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("302", post.getStringExtra("arg_post_id"));
    }

    @Test
    public void tribeDetailShowsItsPostsAndHotTribesJoinsOne() {
        FeedHost.login();
        start();
        TribeDetailActivity.start(opener, "202");
        // host.open waits until a page shows the given text and returns that page.
        Activity page = host.open("糖果小镇隐藏关卡");
        List<String> texts = host.texts(page);
        assertTrue(texts.contains("三消爱好者一起闯关"));
        assertTrue(texts.contains("糖果小镇三星通关心得"));
        // A title from tribe 201 must not show on tribe 202's page.
        assertFalse(texts.contains("星海远征开荒阵容"));

        // as the tribe tab's 热门圈子 row opens it
        MoreTribeActivity.start(opener, "热门圈子");
        Activity more = host.open("糖果小镇部落");
        // the tribe the user belongs to reads 已加入, the other 加入
        assertTrue(joinButton(more, "星海远征部落").isSelected());
        View join = joinButton(more, "糖果小镇部落");
        assertFalse(join.isSelected());
        join.performClick();
        // 1500 ms lets the join request answer before the selected state and the tribeMembers
        // table are checked.
        host.run(1500);
        assertTrue(join.isSelected());
        assertTrue(member(202, 10001));
    }

    @Test
    public void postDetailShowsThePostAndItsCommentsAndTakesOne() {
        FeedHost.login();
        start();
        PostDetailActivity.start(opener, "302", 8);
        Activity page = host.open("写评论…");
        WebView web = FeedHost.find(page.getWindow().getDecorView(), WebView.class);
        // The URL the post page asked its WebView to load; it must end with the post's web path.
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/web/post/302"));
        // the web view has shown the post's page
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        host.run(500);
        assertTrue(host.texts(page).contains("这个阵容我试了，很稳。"));

        // On this page tv_content is the comment footer, which opens the writer.
        page.findViewById(R.id.tv_content).performClick();
        Activity write = host.open("发布");
        // The editor holds its paragraphs as views; first gives the first RichEditText found
        // inside it.
        RichEditText paragraph = first(write.findViewById(R.id.rich_editor), RichEditText.class);
        paragraph.requestFocus();
        paragraph.setText("学到了");
        write.findViewById(R.id.tv_send_post).performClick();
        host.run(500);
        // A sent comment finishes the writer, and the new text must then show on the post page.
        assertTrue(write.isFinishing());
        assertTrue(host.shows(page, "学到了"));
    }

    @Test
    public void aWrittenPostGoesIntoItsTribeAfterTheHotPostsAndAnEmptyTitleIsRefused() {
        FeedHost.login();
        start();
        TribeDetailActivity.start(opener, "201");
        Activity tribe = host.open("星海远征每日任务清单");
        tribe.findViewById(R.id.btn_write).performClick();
        Activity page = host.open("星海远征部落");
        RichEditText paragraph = first(page.findViewById(R.id.rich_editor), RichEditText.class);
        paragraph.requestFocus();
        paragraph.setText("远征第一天的收获");
        page.findViewById(R.id.tv_send_post).performClick();
        // The request and the toast get 2500 ms; without a title the page shows 标题不能为空 and stays
        // open.
        host.run(2500);
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        ((EditText) page.findViewById(R.id.write_post_title)).setText("远征日记");
        page.findViewById(R.id.tv_send_post).performClick();
        host.run(2500);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Looked up by title; the stored post must carry tribe 201 and the typed paragraph in its
        // content.
        JSONObject post = state.find("posts", "title", "远征日记");
        assertEquals(201, post.getIntValue("tribeId"));
        assertTrue(post.getString("content").contains("远征第一天的收获"));
        // After a successful send the app opens the new post's detail page with the post's id.
        assertTrue(host.top() instanceof PostDetailActivity);
        assertEquals(post.getString("id"), host.top().getIntent().getStringExtra("arg_post_id"));

        // the tribe's list has it right after the hot block and its closing split line
        RecyclerView list = FeedHost.find(tribe.getWindow().getDecorView(), RecyclerView.class);
        // lastHot ends as the index of the last row with a top mark, and written as the index of
        // the row showing the new title.
        int lastHot = -1;
        int written = -1;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.iv_top) != null) {
                lastHot = i;
            }
            if (FeedHost.find(list.getChildAt(i), "远征日记") != null) {
                written = i;
            }
        }
        assertTrue(lastHot > 0);
        // One split row lies between them: if the last hot row is at 3, the split line is at 4 and
        // the new post at 5.
        assertEquals(lastHot + 2, written);
    }

    @Test
    public void aPostWithTwoPicturesShowsThemOnItsGamesPage() throws Exception {
        FeedHost.login();
        start();
        TribeDetailActivity.start(opener, "201");
        host.open("星海远征每日任务清单").findViewById(R.id.btn_write).performClick();
        FragmentActivity page = (FragmentActivity) host.open("星海远征部落");
        ((EditText) page.findViewById(R.id.write_post_title)).setText("远征截图");
        ArrayList<ImageItem> picked = new ArrayList<>();
        // Two real 64 x 48 PNG files are written so the picked items point at images that exist on
        // disk.
        for (int i = 0; i < 2; i++) {
            ImageItem item = new ImageItem();
            item.path = new File(app.getCacheDir(), "shot" + i + ".png").getPath();
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", new File(item.path));
            picked.add(item);
        }
        // the picker hands the two pictures back
        page.getSupportFragmentManager().getFragments().get(0)
                .onActivityResult(1, 1004, new Intent().putExtra("extra_result_items", picked));
        // 1000 ms lets the page take in the two pictures before sending.
        host.run(1000);
        page.findViewById(R.id.tv_send_post).performClick();
        host.run(2500);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // The test expects the post written into tribe 201 to show on this game's page.
        GameDetailActivity.launch(opener, 5479, 0);
        Activity game = host.open("远征截图");
        // Climbs from the post's title to its row and takes the row's picture grid, which must
        // hold one child per picture.
        GridLayout grid = (GridLayout) FeedHost.row(FeedHost.find(game.getWindow().getDecorView(), "远征截图"))
                .findViewById(R.id.gl_post_item_imgs);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getChildCount());
    }

    @Test
    public void aPostWithoutATargetGoesIntoTheTribePickedThroughSearch() {
        FeedHost.login();
        start();
        // as the dynamic tab's write button opens it
        WritePostActivity.start(opener);
        Activity page = host.open("发布圈贴");
        // a finger on the screen, as when the user types
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        page.findViewById(R.id.tv_send_post).performClick();
        host.run(300);
        // Sending with no game or tribe chosen is refused with this toast.
        assertEquals("请选择发布到的游戏/圈子", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.write_post_select_container).performClick();
        host.run(1500);
        // The select container opens the search page, which is then the top activity.
        Activity search = host.top();
        EditText input = (EditText) search.findViewById(R.id.et_input);
        input.requestFocus();
        input.setText("糖果小镇");
        host.run(800);
        // 800 ms after typing, the IME search action starts the search; 1500 ms then lets the
        // results arrive.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.run(1500);
        // the game and the tribe that hold the word, each count on its own tab
        SmartTabLayout tabs = (SmartTabLayout) search.findViewById(R.id.stl_search);
        // Each tab shows its label and its count of hits as separate texts.
        assertEquals(Arrays.asList("游戏", "1"), FeedHost.texts(tabs.getTabAt(0)));
        assertEquals(Arrays.asList("圈子", "1"), FeedHost.texts(tabs.getTabAt(1)));
        tabs.getTabAt(1).performClick();
        host.run(300);
        View row = FeedHost.find(search.findViewById(android.R.id.content), "糖果小镇部落");
        // Climbs from the matched text up to the view whose parent is the ListView, so the click
        // falls on the list row itself.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Picking a row finishes the search page with a result.
        assertTrue(search.isFinishing());
        // the system hands the pick back to the page that asked for it
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent,
                shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        host.run(1000);
        assertTrue(host.texts(page).contains("糖果小镇部落"));

        ((EditText) page.findViewById(R.id.write_post_title)).setText("糖果日记");
        RichEditText paragraph = first(page.findViewById(R.id.rich_editor), RichEditText.class);
        paragraph.requestFocus();
        paragraph.setText("今天过了十关");
        page.findViewById(R.id.tv_send_post).performClick();
        host.run(2500);
        // The tribe chosen through search, 202, is the one the stored post carries.
        assertEquals(202, state.find("posts", "title", "糖果日记").getIntValue("tribeId"));
    }

    @Test
    public void pkDetailChoosesATeamOnceThenTakesACommentForItsSide() {
        // user 10002, who has not chosen (TribeRulesTest chooses as 10001)
        FeedHost.login(10002);
        start();
        PKDetailActivity.start(opener, "401");
        FragmentActivity page = (FragmentActivity) host.open("开荒该选输出还是坦克？");
        assertTrue(host.texts(page).containsAll(Arrays.asList("先练输出", "先练坦克")));
        TextView footer = (TextView) page.findViewById(R.id.tv_content);
        // Before a side is chosen, the footer asks the user to pick one.
        assertEquals("评论先要支持一方哦", footer.getText().toString());

        footer.performClick();
        host.run(500);
        Fragment detail = page.getSupportFragmentManager().getFragments().get(0);
        // The chooser is a child fragment of the detail fragment, found by the tag PKDetail.
        DialogFragment chooser = (DialogFragment) detail.getChildFragmentManager().findFragmentByTag("PKDetail");
        chooser.getView().findViewById(R.id.tv_blue).performClick();
        // the detail reloads on the choice
        assertTrue(host.shows(page, "为我方注入观点吧"));
        // tv_blue is stored as team 2 for user 10002.
        assertEquals(2, choice("401", "10002").getIntValue("team"));

        // With a side chosen, the same footer now opens the writer.
        footer.performClick();
        Activity write = host.open("发布");
        RichEditText paragraph = first(write.findViewById(R.id.rich_editor), RichEditText.class);
        paragraph.requestFocus();
        paragraph.setText("坦克才能稳住");
        write.findViewById(R.id.tv_send_post).performClick();
        assertTrue(host.shows(page, "坦克才能稳住"));
    }

    @Test
    public void pkDetailTimerKeepsCountingDownAfterAVote() {
        FeedHost.login();
        start();
        PKDetailActivity.start(opener, "401");
        Activity page = host.open("开荒该选输出还是坦克？");
        // Ten seconds of looper time lets the timer count down before the first reading.
        host.run(10000);
        // h:mm:ss, read as one number: a later time left reads smaller
        long before = Long.parseLong(((TextView) page.findViewById(R.id.tv_timer)).getText().toString().replace(":", ""));
        // The red praise button counts as a vote for team 1.
        page.findViewById(R.id.iv_red_praise).performClick();
        host.run(1500);
        assertEquals(1, choice("401", "10001").getIntValue("team"));
        long after = Long.parseLong(((TextView) page.findViewById(R.id.tv_timer)).getText().toString().replace(":", ""));
        // For example 1:02:05 reads as 10205; a later reading such as 1:02:03 gives 10203, which
        // is smaller.
        assertTrue(before + " then " + after, after < before);
    }

    /**
     * A new AppHost and opener for each test that calls this; tearDown closes the host.
     */
    private void start() {
        host = new AppHost();
        opener = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The join button on the row of the named tribe. */
    private static View joinButton(Activity page, String tribe) {
        return FeedHost.row(FeedHost.find(page.getWindow().getDecorView(), tribe)).findViewById(R.id.bt_join);
    }

    /**
     * Scans tribeMembers for a row with both ids, comparing them as longs.
     */
    private boolean member(long tribeId, long userId) {
        for (Object item : state.list("tribeMembers")) {
            JSONObject member = (JSONObject) item;
            if (member.getLongValue("tribeId") == tribeId && member.getLongValue("userId") == userId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first pkChoices row for this PK and user, or an empty JSONObject when none
     * exists, so team then reads 0.
     */
    private JSONObject choice(String pkId, String userId) {
        for (Object item : state.list("pkChoices")) {
            JSONObject choice = (JSONObject) item;
            if (pkId.equals(choice.getString("pkId")) && userId.equals(choice.getString("userId"))) {
                return choice;
            }
        }
        return new JSONObject();
    }

    /**
     * Depth-first search that checks a view before its children; returns null when nothing in the
     * tree matches the type.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
