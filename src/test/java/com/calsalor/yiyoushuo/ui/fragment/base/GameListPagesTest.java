/*
 * Runs MyGameActivity against the server state that FeedHost provides and pages through the
 * followed games. The user's existing follows and books are removed and twelve follows are added.
 * The test waits for ten items, then twelve after a fling, then the no-more text after a second
 * fling. It then switches to the booked tab and waits for its empty tip. find reaches the
 * fragments the pager makes, and toTheEnd triggers the next page.
 */
package com.calsalor.yiyoushuo.ui.fragment.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calsalor.yiyoushuo.FeedHost;
import com.calsalor.yiyoushuo.activity.MyGameActivity;
import com.calsalor.yiyoushuo.app.TestApplication;
import com.calsalor.yiyoushuo.ui.fragment.game.FollowGameFragment;
import com.calsalor.yiyoushuo.ui.fragment.game.SubscribeGameFragment;
import com.galrifen.commom.ladder.LogServer;
import com.ixingfei.helper.ftxd.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A paged list as the app joins it, through the followed games of my games (a RecycleViewFragment
 * subclass): page 1 from the stand-in, the next page at the end of the list until an empty page,
 * and the empty view on the booked tab when the user has booked nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class GameListPagesTest {

    /**
     * Created in the test body and closed after each test.
     */
    private FeedHost host;

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void loadsPageByPageAndShowsTheEmptyView() throws Exception {
        host = FeedHost.alone();
        FeedHost.login();
        JSONArray follows = host.state.list("gameFollows");
        // Removing the user's existing rows makes the follow count exactly the twelve added below
        // and leaves the booked list empty.
        follows.removeIf(entry -> "10001".equals(((JSONObject) entry).getString("userId")));
        host.state.list("gameBooks").removeIf(entry -> "10001".equals(((JSONObject) entry).getString("userId")));
        // 12 follows: a page of 10 and one of 2
        for (int id = 5479; id <= 5490; id++) {
            JSONObject follow = new JSONObject();
            follow.put("userId", "10001");
            follow.put("gameId", id);
            follows.add(follow);
        }

        FragmentActivity page = Robolectric.buildActivity(MyGameActivity.class).setup().get();
        ViewPager pager = (ViewPager) page.findViewById(R.id.vp_my_game);
        // Pager item 2 is the followed tab and item 1 the booked tab.
        pager.setCurrentItem(2);
        FollowGameFragment followed = find(page, FollowGameFragment.class);
        // The null check is needed because items are unset until the first page arrives.
        LogServer.waitFor("page 1", () -> followed.getItems() != null && followed.getItems().size() == 10);

        toTheEnd(followed);
        LogServer.waitFor("page 2", () -> followed.getItems().size() == 12);
        toTheEnd(followed);
        String noMore = page.getString(R.string.load_more_no_more);
        // The second fling asks for page 3, which is empty after twelve items, so the footer shows
        // the no-more text and the count stays 12.
        LogServer.waitFor("the end", () -> FeedHost.texts(followed.getRecycleView()).contains(noMore));
        assertEquals(12, followed.getItems().size());

        pager.setCurrentItem(1);
        SubscribeGameFragment booked = find(page, SubscribeGameFragment.class);
        String empty = page.getString(R.string.subscribe_empty_tip);
        LogServer.waitFor("the empty view", () -> FeedHost.texts(booked.getView()).contains(empty));
        assertTrue(booked.getItems() == null || booked.getItems().isEmpty());
    }

    /** The user flings the list to its last row. */
    private static void toTheEnd(RecycleViewFragment<?, ?> list) {
        list.getRecycleView().fling(0, 8000);
    }

    /** The tab's list fragment, once the pager has made it. */
    private static <T extends Fragment> T find(FragmentActivity page, Class<T> type) throws Exception {
        // The pager creates tab fragments in its own time, so the search is retried until the
        // fragment exists; it is then looked up once more to return it.
        LogServer.waitFor(type.getSimpleName(), () -> find(page.getSupportFragmentManager(), type) != null);
        return find(page.getSupportFragmentManager(), type);
    }

    /**
     * Depth-first search over the manager's fragments and their child managers, returning the
     * first instance of type, or null if none matches.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T child = find(fragment.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
