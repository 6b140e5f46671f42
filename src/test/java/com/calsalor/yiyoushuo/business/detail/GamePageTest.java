/*
 * Runs the game detail page and the pages reached from it (reviews, gifts, tags, posts and guides,
 * the developer page, writing a review) under Robolectric. Each test opens a page from a blank
 * opener or through a link, advances the AppHost by fixed times, and finds views by exact text or
 * by ids actually visible on screen, because the pager keeps the tabs beside the shown one laid
 * out. Server-side effects are read straight from ServerState collections such as comments,
 * giftCodes, giftBooks and gameFollows. logIn sets both the session and the bound-phone flag from
 * the user's record, and gift claims depend on that flag.
 */
package com.calsalor.yiyoushuo.business.detail;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calsalor.yiyoushuo.AppHost;
import com.calsalor.yiyoushuo.FeedHost;
import com.calsalor.yiyoushuo.app.HoApplication;
import com.calsalor.yiyoushuo.activity.ContentProviderActivity;
import com.calsalor.yiyoushuo.activity.GameTagListActivity;
import com.calsalor.yiyoushuo.activity.GameTagsActivity;
import com.calsalor.yiyoushuo.activity.navigation.DeepLinkRouter;
import com.calsalor.yiyoushuo.app.core.UserManager;
import com.calsalor.yiyoushuo.business.comment.WriteGameCommentActivity;
import com.calsalor.yiyoushuo.business.detail.gift.GameGiftListActivity;
import com.calsalor.yiyoushuo.business.login.SnsLoginActivity;
import com.calsalor.yiyoushuo.widget.RatingLayout;
import com.commonsware.cwac.richedit.RichEditText;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.server.ServerState;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The game page against the stand-in server, opened the way the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HoApplication.class, qualifiers = "w360dp-h6000dp")
public class GamePageTest {

    /**
     * Live state of the shared server; tests read records from it, and one test removes a game and
     * puts it back under the state's own lock.
     */
    private ServerState state;
    private AppHost host;
    private Activity opener;

    @BeforeClass
    public static void startServer() {
        StandInServer.shared();
    }

    @Before
    public void setUp() {
        state = StandInServer.shared().state();
        host = new AppHost();
        opener = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void gamePageShowsTheGameAndItsTabs() {
        GameDetailActivity.launch(opener, 5479, 0);
        Activity page = open();
        List<String> texts = host.texts(page);
        assertTrue(texts.toString(), texts.contains("游说游戏工作室"));
        assertTrue(texts.contains("1.0.0"));
        assertTrue(texts.contains("8.9"));
        assertTrue(texts.contains("详情"));
        assertTrue(texts.contains("评价"));
        assertTrue(texts.contains("圈子"));
        // Game 5479 has no guide tab, unlike 5481, whose posts tab test expects 攻略.
        assertFalse(texts.contains("攻略"));
        assertTrue(texts.contains("星海新手礼包"));
        assertTrue(texts.contains("星海远征玩家群"));
    }

    @Test
    public void reviewTabListsTheReviewsAndLikesOne() {
        logIn(10001);
        GameDetailActivity.launch(opener, 5479, 0);
        Activity page = host.open("评价");
        showTab(page, "评价");
        List<String> texts = host.texts(page);
        assertTrue(texts.toString(), texts.contains("小鱼儿"));
        assertTrue(texts.toString(), joined(texts).contains("画面很棒"));
        // the review's head is one row: the name right beside the avatar, the date, the five stars whole
        assertEquals(rect(page, R.id.comment_user_avatar).right, rect(page, R.id.comment_user_nickname).left);
        assertFalse(rect(page, R.id.comment_time).isEmpty());
        // The stars' full width equals their visible width only if no star is clipped.
        assertEquals(shown(page, R.id.comment_user_grade_stars).getWidth(), rect(page, R.id.comment_user_grade_stars).width());
        // the user has not rated the game: the stars are his to tap
        assertTrue(texts.contains("快来评分吧"));
        // The like count of review 1 is read from the server before the tap, so the check holds
        // whatever earlier tests left.
        int likes = review(1).getIntValue("likeCount");

        shown(page, R.id.comment_like_container).performClick();
        host.run(800);
        assertEquals(likes + 1, review(1).getIntValue("likeCount"));
    }

    @Test
    public void reviewSortShowsTheServersNewOrderOnceAndKeepsMyReviews() {
        logIn(10001);
        GameDetailActivity.launchWithTab(opener, 5482, GameDetailActivity.TAB_COMMENT, 0);
        Activity page = open();
        String shown = joined(host.texts(page));
        // Before sorting, the newer review 连招手感一流 is listed above 关卡有点难.
        assertTrue(shown, shown.indexOf("连招手感一流") < shown.indexOf("关卡有点难"));

        sortBy(page, "最热评论");
        shown = joined(host.texts(page));
        assertTrue(shown, shown.contains("我的评价") && shown.contains("连招手感很好"));
        assertTrue(shown, shown.indexOf("关卡有点难") < shown.indexOf("连招手感一流"));
        // Each review text appears exactly once, so the sorted list replaces the old one rather
        // than adding to it.
        assertEquals(shown, shown.indexOf("关卡有点难"), shown.lastIndexOf("关卡有点难"));
        assertEquals(shown, shown.indexOf("连招手感一流"), shown.lastIndexOf("连招手感一流"));
    }

    @Test
    public void claimingAGiftShowsTheCodeTheServerHandedOut() {
        logIn(10001);
        GameDetailActivity.launch(opener, 5479, 0);
        Activity page = open();
        textView(page, "领取").performClick();
        host.run(800);

        // The claim must have handed gift 601's code to user 10001, and the dialog message starts
        // with that same code.
        JSONObject code = state.find("giftCodes", "giftId", 601);
        assertEquals(10001, code.getIntValue("userId"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String shown = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(shown, shown.startsWith(code.getString("code")));
        dialog.dismiss();
        assertTrue(host.texts(page).contains("已领取"));
    }

    @Test
    public void giftListPageListsTheGiftsAndBooksOne() {
        logIn(10002);
        GameDetailActivity.launch(opener, 5479, 0);
        Activity page = open();
        // The tap goes to the row holding the 礼包 title, not to the title text.
        FeedHost.row(textView(page, "礼包")).performClick();
        Activity gifts = open();
        assertTrue(gifts instanceof GameGiftListActivity);
        List<String> texts = host.texts(gifts);
        assertTrue(texts.toString(), texts.contains("星海新手礼包"));
        assertTrue(texts.contains("星海公测礼包"));

        textView(gifts, "预约").performClick();
        host.run(800);
        // Booking writes a giftBooks record for user 10002; the button then reads 已预约.
        assertTrue(state.find("giftBooks", "key", "10002>602") != null);
        assertTrue(host.texts(gifts).contains("已预约"));
    }

    @Test
    public void tagsOpenTheirGamesAndTheGamesTagsPage() {
        GameDetailActivity.launch(opener, 5479, 0);
        Activity page = open();
        FeedHost.find(page.findViewById(R.id.all_tags_layout), "角色扮演").performClick();
        Activity tagged = host.open("仙侠问道");
        assertTrue(tagged instanceof GameTagListActivity);
        // 王城守卫 is a game without the 角色扮演 tag, so its absence shows the list is filtered.
        assertFalse(host.texts(tagged).contains("王城守卫"));

        page.findViewById(R.id.more_tag).performClick();
        Activity tags = open();
        assertTrue(tags instanceof GameTagsActivity);
        List<String> texts = host.texts(tags);
        assertTrue(texts.toString(), texts.contains("角色扮演"));
        assertTrue(texts.contains("动作"));
        ((View) textView(tags, "动作").getParent()).performClick();
        tagged = host.open("机甲风暴");
        assertTrue(tagged instanceof GameTagListActivity);
        assertFalse(host.texts(tagged).contains("仙侠问道"));
    }

    @Test
    public void writingAReviewPostsItWithTheStarsAndRefusesItUnratedOrEmpty() {
        logIn(10002);
        WriteGameCommentActivity.start(opener, 5481);
        Activity page = open();
        page.findViewById(R.id.tv_send_post).performClick();
        // The rating is checked before the content, so an unrated and empty review gets the rating
        // toast first.
        assertEquals("请点击星星给游戏打个分吧", ShadowToast.getTextOfLatestToast());

        RatingLayout stars = (RatingLayout) page.findViewById(R.id.prb_grade);
        // An ACTION_UP at four fifths of the stars' measured width sets the rating; the review
        // stored below has score 8.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                stars.getMeasuredWidth() * 4 / 5f, 1, 0));
        page.findViewById(R.id.tv_send_post).performClick();
        assertEquals("写一些游戏评价分享给小伙伴吧", ShadowToast.getTextOfLatestToast());

        List<RichEditText> paragraphs = new ArrayList<>();
        collect(page.findViewById(R.id.rich_editor), RichEditText.class, paragraphs);
        paragraphs.get(0).requestFocus();
        paragraphs.get(0).setText("关卡设计很用心");
        page.findViewById(R.id.tv_send_post).performClick();
        host.run(1500);
        // Game 5481 has no review before this, so the first comments record with targetId "5481"
        // is the one just posted.
        JSONObject review = state.find("comments", "targetId", "5481");
        assertEquals(8, review.getIntValue("score"));
        assertTrue(review.getString("content"), review.getString("content").contains("关卡设计很用心"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void postsTabListsTheGamesPostsAndTheGuideTabShowsForAGameWithGuides() {
        GameDetailActivity.launchWithTab(opener, 5481, GameDetailActivity.TAB_POST, 0);
        List<String> texts = host.texts(open());
        assertTrue(texts.toString(), texts.contains("攻略"));
        assertTrue(texts.contains("糖果小镇三星通关心得"));
        assertTrue(texts.contains("糖果小镇隐藏关卡"));
    }

    @Test
    public void postsTabSortsByHottestWhenTheGameHasNoPostTags() {
        GameDetailActivity.launchWithTab(opener, 5481, GameDetailActivity.TAB_POST, 0);
        Activity page = open();
        String shown = joined(host.texts(page));
        // By default 糖果小镇隐藏关卡 comes first; sorting by hottest must reverse the pair and update the
        // label.
        assertTrue(shown, shown.indexOf("糖果小镇隐藏关卡") < shown.indexOf("糖果小镇三星通关心得"));

        sortBy(page, "最热帖子");
        assertEquals("最热帖子", ((TextView) shown(page, R.id.tv_cur_sort_type)).getText().toString());
        shown = joined(host.texts(page));
        assertTrue(shown, shown.indexOf("糖果小镇三星通关心得") < shown.indexOf("糖果小镇隐藏关卡"));
    }

    @Test
    public void postAndGuideTabsOfferAReloadWhenTheirFirstPageFails() {
        GameDetailActivity.launch(opener, 5481, 0);
        Activity page = open();
        JSONObject game = state.find("games", "id", 5481);
        // The game record is removed under the state's lock, so the next requests for game 5481
        // fail; the same lock guards putting it back.
        synchronized (state) {
            state.list("games").remove(game);
        }
        showTab(page, "圈子");
        assertTrue(host.texts(page).toString(), host.texts(page).contains("加载失败，点击重试"));
        showTab(page, "攻略");
        assertTrue(host.texts(page).toString(), host.texts(page).contains("加载失败，点击重试"));

        synchronized (state) {
            state.list("games").add(game);
        }
        // the guide tab's reload, the one on screen
        List<TextView> views = new ArrayList<>();
        collect(page.getWindow().getDecorView(), TextView.class, views);
        // Only the reload visible on screen is tapped, through its parent; the other tab's copy
        // stays in the pager off screen and fails the visible-rect check.
        for (TextView view : views) {
            if ("加载失败，点击重试".equals(view.getText().toString()) && view.getGlobalVisibleRect(new Rect())) {
                ((View) view.getParent()).performClick();
            }
        }
        host.run(1500);
        assertTrue(host.texts(page).toString(), host.texts(page).contains("糖果小镇隐藏关卡"));
    }

    @Test
    public void developerLinkOpensTheDevelopersGames() {
        // A developer link with id 9009 must open ContentProviderActivity listing that developer's
        // game with its download button visible.
        DeepLinkRouter.openUrl(opener, "yys://goto.cpHome?id=9009");
        Activity page = open();
        assertTrue(page instanceof ContentProviderActivity);
        assertTrue(host.texts(page).toString(), host.texts(page).contains("星海远征"));
        assertEquals(View.VISIBLE, FeedHost.row(textView(page, "星海远征")).findViewById(R.id.tv_download).getVisibility());
    }

    @Test
    public void followTogglesOnTheServerAndTheIcon() {
        // from a game link, through the start: the home's feed rows hear the follow too (the
        // opener alone, with no MainActivity before it, had the app queue one without the link)
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The storage permission is granted before the link is launched, so the start does not
        // stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host.launch("yys://goto.gameInfo?gameId=5482");
        host.run(600);
        host.passGuide();
        Activity page = open();
        assertTrue(page instanceof GameDetailActivity);
        // Login happens after the page is open; the run lets the page catch up before the follow
        // taps.
        logIn(10002);
        host.run(1000);
        ImageView follow = (ImageView) page.findViewById(R.id.iv_like);
        follow.performClick();
        assertTrue(host.holds(() -> follows(10002, 5482)));
        assertTrue(host.holds(() -> shadowOf(follow.getDrawable()).getCreatedFromResId() == R.drawable.ic_game_detail_liked));
        // A short run between the two taps keeps the second tap apart from the first request.
        host.run(100);
        follow.performClick();
        assertTrue(host.holds(() -> !follows(10002, 5482)));
        assertTrue(host.holds(() -> shadowOf(follow.getDrawable()).getCreatedFromResId() == R.drawable.ic_game_detail_like_black));
    }

    @Test
    public void aGiftNeedsALoginAndABoundPhoneFirst() throws InterruptedException {
        GameDetailActivity.launch(opener, 5479, 0);
        Activity page = open();
        textView(page, "领取").performClick();
        host.run(300);
        // A claim while logged out opens the login page instead.
        assertTrue(host.top() instanceof SnsLoginActivity);

        logIn(10002);
        UserManager.getInstance().setHasBoundPhone(false);
        host.run(600);
        // the button takes one tap in 500 ms of the wall clock, which host.run does not move
        Thread.sleep(500);
        textView(page, "领取").performClick();
        host.run(300);
        // With no bound phone the claim opens a fragment tagged "bindPhone" somewhere in the
        // fragment tree, and no gift code goes to 10002.
        assertTrue(shows(((FragmentActivity) page).getSupportFragmentManager(), "bindPhone"));
        assertEquals(null, state.find("giftCodes", "userId", 10002));
    }

    // ---------------------------------------------------------------- helpers

    private JSONObject review(long id) {
        return state.find("comments", "id", id);
    }

    /**
     * Scans every gameFollows record; true only when one has both the user and the game id.
     */
    private boolean follows(long userId, long gameId) {
        for (Object item : state.list("gameFollows")) {
            JSONObject follow = (JSONObject) item;
            if (follow.getLongValue("userId") == userId && follow.getLongValue("gameId") == gameId) {
                return true;
            }
        }
        return false;
    }

    /** The view with the id that the user sees (the pager keeps the tabs beside the shown one). */
    private static View shown(Activity page, int id) {
        List<View> views = new ArrayList<>();
        collect(page.getWindow().getDecorView(), View.class, views);
        for (View view : views) {
            if (view.getId() == id && view.getGlobalVisibleRect(new Rect())) {
                return view;
            }
        }
        throw new AssertionError("not on screen: " + id);
    }

    /** Where the view with the id shows on screen. */
    private static Rect rect(Activity page, int id) {
        Rect rect = new Rect();
        shown(page, id).getGlobalVisibleRect(rect);
        return rect;
    }

    /**
     * Searches the manager's fragments and, recursively, each one's child fragments, so nested
     * dialogs and tabs are found too.
     */
    private static boolean shows(FragmentManager manager, String tag) {
        for (Fragment fragment : manager.getFragments()) {
            if (tag.equals(fragment.getTag()) || shows(fragment.getChildFragmentManager(), tag)) {
                return true;
            }
        }
        return false;
    }

    private void sortBy(Activity page, String label) {
        // The sort control opens a popup window; its content view holds the menu labels, and the
        // run lets the re-sorted list load.
        shown(page, R.id.ly_sort).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        FeedHost.find(menu, label).performClick();
        host.run(1500);
    }

    /** The user taps the tab's title; a frame the device draws ends the pager's scroll. */
    private void showTab(Activity page, String title) {
        View tab = textView(page, title);
        // The title text may not take clicks itself, so the walk climbs to the nearest clickable
        // ancestor, the tab.
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        host.run(1500);
        // The scroll only ends on a drawn frame, so computeScroll is called by hand after the run.
        page.findViewById(R.id.game_detail_viewpager).computeScroll();
    }

    private static String joined(List<String> texts) {
        return String.join("\n", texts);
    }

    private void logIn(long userId) {
        FeedHost.login(userId);
        // A hasPhoneBound value of 1 on the user's record means bound; any other value logs in
        // with an unbound phone.
        UserManager.getInstance().setHasBoundPhone(state.find("users", "id", userId).getIntValue("hasPhoneBound") == 1);
    }

    private Activity open() {
        // The longer 2000 ms run, against 1500 in CommentsTest, gives the game page's several
        // first requests time to finish.
        host.run(2000);
        return host.top();
    }

    /**
     * Returns the first TextView, in depth-first order, whose whole text equals the given string,
     * and fails the test otherwise.
     */
    private static TextView textView(Activity page, String text) {
        List<TextView> views = new ArrayList<>();
        collect(page.getWindow().getDecorView(), TextView.class, views);
        for (TextView view : views) {
            if (text.equals(view.getText().toString())) {
                return view;
            }
        }
        throw new AssertionError("not on screen: " + text);
    }

    /**
     * Depth-first walk adding a parent before its children, so shown and textView see views in
     * tree order.
     */
    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }
}
