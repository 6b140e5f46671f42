/*
 * Drives SearchActivity end to end under Robolectric. Each test first appends rows to the
 * ServerState lists ("games", "posts", "hotSearches", "gameFollows"). It then launches the page
 * from a throwaway caller activity through SearchActivity.start or DeepLinkRouter, and steps the
 * main looper with run() while the network threads answer. Assertions read only what the user
 * could see: texts() and find() skip views that are hidden or have no on-screen area. The started
 * ActivityController is kept in a field so tearDown can wind the page down, and setUp empties the
 * persisted search history so history checks start from nothing.
 */
package com.calsalor.yiyoushuo.business.search;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calsalor.yiyoushuo.activity.navigation.DeepLinkRouter;
import com.calsalor.yiyoushuo.app.TestApplication;
import com.calsalor.yiyoushuo.app.core.UserManager;
import com.calsalor.yiyoushuo.data.DataLayer;
import com.calsalor.yiyoushuo.data.entity.user.UserEntity;
import com.calsalor.yiyoushuo.data.local.search.SearchHistory;
import com.calsalor.yiyoushuo.data.local.search.SearchHistoryDao;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.ixingfei.helper.ftxd.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search screen against the stand-in server, started the way its callers start it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class SearchTest {

    /**
     * The Robolectric application; shadowOf(app) is what reveals the detail-page intent the search
     * page starts, and the history DAO is built on it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set anew in setUp from DataLayer.start(); rows added to its lists before the page opens are
     * what the page's requests find.
     */
    private ServerState state;
    /**
     * Null until open or opened builds a page, so tearDown only winds down a page that was
     * actually created.
     */
    private ActivityController<SearchActivity> controller;

    @Before
    public void setUp() {
        // DataLayer.start prepares prefs, network and logging before any request and returns the
        // shared server whose state the add helpers write into.
        state = DataLayer.start().state();
        ScreenUtils.init(app);
        // a finger on the screen, as when the user types
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // History is stored through the DAO and would carry over between tests, so it is cleared
        // here; the history test's size of 1 and its emptiness checks rely on this baseline.
        new SearchHistoryDao(app).clearHistory();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void typingSuggestsAndSearchShowsTabsWithCountsAndOpensAResult() {
        // Added before the page opens so the first query already finds it; the returned id is
        // later compared with the detail intent's arg_game_id.
        long gameId = addGame("星际争霸");
        addPost("星际争霸开荒攻略");
        addPost("星际新手问答");
        // as the home feed's search entry starts it
        Activity activity = open(null, new SearchConfig().useHotSearchPage().addSearchType(0).addSearchType(2));

        // Typing alone, without the IME action, must bring suggestions, and the post title among
        // them shows that suggestions draw on posts as well as games.
        type(activity, "星际");
        assertTrue(shows(activity, "星际争霸开荒攻略"));

        // The IME search action turns suggestions into the tabbed results: one matching game gives
        // "游戏 1" and the two matching posts give "帖子 2".
        imeSearch(activity);
        assertTrue(shows(activity, "星际争霸"));
        assertEquals("游戏 1", tab(activity, 0));
        assertEquals("帖子 2", tab(activity, 1));
        // nothing loads under the short list
        assertFalse(texts(activity).contains("正在加载…"));

        // getNextStartedActivity hands back the intent without launching it, so the test can read
        // the target class and the game id extra.
        find(activity, ListView.class).getChildAt(0).performClick();
        Intent game = shadowOf(app).getNextStartedActivity();
        assertEquals("com.calsalor.yiyoushuo.business.detail.GameDetailActivity", game.getComponent().getClassName());
        assertEquals(gameId, game.getLongExtra("arg_game_id", 0));

        // the posts tab, tapped where the user sees it
        View posts = ((SmartTabLayout) activity.findViewById(R.id.stl_search)).getTabAt(1);
        // A true result means the tab occupies real screen area, not merely that it exists in the
        // layout.
        assertTrue(posts.getGlobalVisibleRect(new Rect()));
        posts.performClick();
        assertEquals(1, find(activity, ViewPager.class).getCurrentItem());
    }

    @Test
    public void hotSearchAndHistoryRowsSearchAndHistoryClears() {
        addGame("银河远征");
        hot("银河远征");
        Activity activity = open(null, new SearchConfig().useHotSearchPage().addSearchType(0).addSearchType(2));
        EditText input = (EditText) activity.findViewById(R.id.et_input);

        // an empty query is not searched
        imeSearch(activity);
        assertTrue(history().isEmpty());

        // A hot-search row fills the field, runs the search and stores the word as the newest
        // history entry, which is why it is read at index 0.
        row(activity.findViewById(R.id.rv_hot_search), "银河远征").performClick();
        run(800);
        assertEquals("银河远征", input.getText().toString());
        assertTrue(shows(activity, "游戏"));
        assertEquals("银河远征", history().get(0).getText());

        // emptying the field shows the history; its row searches again
        input.requestFocus();
        // The field is focused just above before clearing, and the 300 ms run lets the history
        // list appear before row() looks for its entries.
        activity.findViewById(R.id.iv_clear).performClick();
        run(300);
        row(activity.findViewById(R.id.rv_history), "银河远征").performClick();
        run(800);
        assertEquals("银河远征", input.getText().toString());
        // Searching the same word again from history keeps a single entry rather than adding a
        // duplicate.
        assertEquals(1, history().size());

        input.requestFocus();
        activity.findViewById(R.id.iv_clear).performClick();
        run(300);
        // The clear-all entry is itself a row of the history list, so row() finds it by its text
        // like any other row.
        row(activity.findViewById(R.id.rv_history), "清空搜索历史").performClick();
        run(100);
        assertTrue(history().isEmpty());
        // The cleared word must vanish from every visible text, not only from the DAO.
        assertFalse(texts(activity).contains("银河远征"));
    }

    @Test
    public void pickModeReturnsTheChosenFollowedGame() {
        long gameId = addGame("极光战记");
        UserEntity user = new UserEntity();
        user.setUserId("10001");
        // state.login issues a token for the server's user 10001, so requests made as this saved
        // user are answered as that user.
        user.setToken(state.login(state.find("users", "id", 10001)));
        UserManager.getInstance().saveUser(user);
        JSONObject follow = new JSONObject();
        follow.put("userId", 10001);
        follow.put("gameId", gameId);
        // This follow row links user 10001 to the game; the follow-game page opened below lists
        // it.
        state.list("gameFollows").add(follow);
        // as writing a review asks for its game
        Activity activity = open(null, new SearchConfig().useFollowGamePage().setSearchHint("搜索游戏")
                .addSearchType(0).needReturn(3));

        // In pick mode a tap finishes the page rather than searching; the result code asserted
        // below equals the value given to needReturn.
        row(activity.findViewById(R.id.recycler_view), "极光战记").performClick();

        assertTrue(activity.isFinishing());
        assertEquals(3, shadowOf(activity).getResultCode());
        assertEquals(gameId, shadowOf(activity).getResultIntent().getLongExtra("arg_game_id", 0));
    }

    @Test
    public void eachTabCountsItsWholeResultCappedAt99() {
        // Twelve games exceed one page of 10, yet the tab shows 12, so the badge counts the whole
        // result rather than the loaded page.
        for (int i = 0; i < 12; i++) {
            addGame("云顶之城" + i);
        }
        // 120 posts pass the cap of 99, so the posts badge reads "99+" instead of the number.
        for (int i = 0; i < 120; i++) {
            addPost("云顶之城心得" + i);
        }
        // Passing a keyword searches straight away, with no typing or IME action.
        Activity activity = open("云顶之城", new SearchConfig().addSearchType(0).addSearchType(2));

        assertEquals("游戏 12", tab(activity, 0));
        assertEquals("帖子 99+", tab(activity, 1));
    }

    @Test
    public void resultsComeTenAPageUntilTheLast() {
        // Twelve games make one full page of 10 and a last page of 2.
        for (int i = 0; i < 12; i++) {
            addGame("天穹传说" + i);
        }
        // as a game-only link opens it
        Activity activity = open("天穹传说", new SearchConfig().addSearchType(0));
        ListView list = find(activity, ListView.class);
        // rows() leaves out the footer, so the first page counts exactly 10.
        assertEquals(10, rows(list));

        scrollToEnd(list);
        assertEquals(12, rows(list));
        // A second scroll after the last page loads nothing more, and the count stays at 12.
        scrollToEnd(list);
        assertEquals(12, rows(list));
    }

    @Test
    public void aTribeLinkListsTheTribesThatHoldTheWord() {
        // a tribe-only link, its type key bare: one list, no tabs
        Activity caller = Robolectric.setupActivity(Activity.class);
        // route returns true for a link it handles; opened() then builds the page from the intent
        // that was started.
        assertTrue(DeepLinkRouter.route(caller, "yys://goto.search?content=%E9%83%A8%E8%90%BD&tribe"));
        Activity activity = opened(caller);
        assertTrue(texts(activity).containsAll(Arrays.asList("星海远征部落", "糖果小镇部落")));
    }

    /**
     * Starts the page from a real caller activity, so the intent carries the keyword and config
     * packed the way callers pack them.
     */
    private Activity open(String keyword, SearchConfig config) {
        Activity caller = Robolectric.setupActivity(Activity.class);
        SearchActivity.start(caller, keyword, config);
        return opened(caller);
    }

    /** The search page the caller started. */
    private Activity opened(Activity caller) {
        // setup() runs create, start and resume with the captured intent; the 800 ms run that
        // follows lets the first requests answer.
        controller = Robolectric.buildActivity(SearchActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        run(800);
        return controller.get();
    }

    /** Lets the clock run, giving the network threads real time to post back. */
    private static void run(long ms) {
        // Advances the main looper in 50 ms steps, so run(800) makes 16 of them. The 5 ms real
        // sleep between steps gives background threads time to post results, which the next step
        // then delivers.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the test thread still sees the interruption after
                // the loop.
                Thread.currentThread().interrupt();
            }
        }
    }

    private static void type(Activity activity, String text) {
        EditText input = (EditText) activity.findViewById(R.id.et_input);
        // The field is focused before its text changes, as with a user typing into it.
        input.requestFocus();
        input.setText(text);
        run(800);
    }

    private static void imeSearch(Activity activity) {
        ((EditText) activity.findViewById(R.id.et_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        run(800);
    }

    private static void scrollToEnd(ListView list) {
        // On a ListView, getCount includes footers, so this selects the very last item, footer
        // included.
        list.setSelection(list.getCount() - 1);
        run(100);
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        run(800);
    }

    /** A result tab's title and the count its badge shows. */
    private static String tab(Activity activity, int position) {
        View tab = ((SmartTabLayout) activity.findViewById(R.id.stl_search)).getTabAt(position);
        TextView count = (TextView) tab.findViewById(R.id.tv_count);
        // The count is appended only while its badge is visible, so a hidden badge gives the title
        // alone and a visible count of 12 gives "游戏 12".
        return ((TextView) tab.findViewById(R.id.tv_title)).getText()
                + (count.getVisibility() == View.VISIBLE ? " " + count.getText() : "");
    }

    private static int rows(ListView list) {
        // With footers the adapter reports them too: 12 results and one footer make 13, and this
        // returns 12.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private List<SearchHistory> history() {
        return new SearchHistoryDao(app).getHistory().getData();
    }

    /** The row of the list that shows the text. */
    private static View row(View list, String text) {
        ViewGroup group = (ViewGroup) list;
        // Only attached children are searched, so a row scrolled out of view is not found; the
        // first matching row wins.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (texts(group.getChildAt(i)).contains(text)) {
                return group.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Whether the page comes to show the text within 10 s. */
    private static boolean shows(Activity activity, String text) {
        // Polls in 100 ms steps until the text appears or 10 s of wall time pass, then checks once
        // more so a render in the last step still counts.
        for (long end = System.currentTimeMillis() + 10000; !texts(activity).contains(text) && System.currentTimeMillis() < end; ) {
            run(100);
        }
        return texts(activity).contains(text);
    }

    private static List<String> texts(Activity activity) {
        return texts(activity.findViewById(android.R.id.content));
    }

    /** The texts the user sees, in layout order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view, or one with no on-screen area, contributes nothing and neither does any
        // of its subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return texts;
        }
        // A TextView with text is taken as a leaf; empty TextViews and non-group views add
        // nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The first view of the type that the user sees. */
    private static <T extends View> T find(Activity activity, Class<T> type) {
        // Breadth-first, so the shallowest visible match wins over deeper ones.
        List<View> queue = new ArrayList<>();
        queue.add(activity.findViewById(android.R.id.content));
        while (!queue.isEmpty()) {
            View view = queue.remove(0);
            if (type.isInstance(view) && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
                return type.cast(view);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    queue.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        throw new AssertionError("nothing on screen is a " + type.getSimpleName());
    }

    private long addGame(String name) {
        // Takes the state's next id but never below 9001: if nextId gives 5, the game gets 9001.
        long id = Math.max(state.nextId("games"), 9001);
        JSONObject game = new JSONObject();
        game.put("id", id);
        game.put("name", name);
        game.put("icon", "game/" + id + ".png");
        game.put("score", 8.5);
        game.put("mainTag", "策略");
        game.put("recommendReason", name + "推荐");
        state.list("games").add(game);
        return id;
    }

    private void addPost(String title) {
        JSONObject post = new JSONObject();
        // Same floor rule as games, with 7001 as the lowest post id.
        post.put("id", Math.max(state.nextId("posts"), 7001));
        post.put("title", title);
        post.put("digest", title);
        post.put("tribeName", "星际部落");
        post.put("time", "刚刚");
        state.list("posts").add(post);
    }

    private void hot(String text) {
        JSONObject entry = new JSONObject();
        entry.put("text", text);
        entry.put("count", 1000);
        state.list("hotSearches").add(entry);
    }
}
