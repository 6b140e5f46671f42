/*
 * Drives the messages screen under Robolectric against the shared server. Each test logs in, opens
 * one message type through open, and waits on the host until rows arrive. The replies test seeds
 * twenty extra message records into the server's "messages" list and keeps them in added, so
 * tearDown can take them out again. It then checks paging, the footer fallback, and which activity
 * a row or its inner container starts. count and footer walk the list to tell message rows apart
 * from its header and footer.
 */
package com.calsalor.yiyoushuo.ui.fragment.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calsalor.yiyoushuo.FeedHost;
import com.calsalor.yiyoushuo.Opened;
import com.calsalor.yiyoushuo.activity.CommentReplysActivity;
import com.calsalor.yiyoushuo.activity.MessagesActivity;
import com.calsalor.yiyoushuo.app.HoApplication;
import com.calsalor.yiyoushuo.business.comment.RichCommentDetailActivity;
import com.calsalor.yiyoushuo.business.detail.GameDetailActivity;
import com.calsalor.yiyoushuo.widget.listview.LoadMoreDefaultFooterView;
import com.ixingfei.helper.ftxd.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The replies, praise and my-comments lists from the server, page by page; a row opens what it is
 * about.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HoApplication.class)
public class MessageListsTest {

    /**
     * Set at the start of each test and closed in tearDown.
     */
    private FeedHost host;
    /**
     * Records this test put into the server's shared messages list, so tearDown can remove them
     * before later tests read it.
     */
    private final List<Object> added = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        // Starts or fetches the shared server once for the class, before any screen sends requests
        // to it.
        StandInServer.shared();
    }

    @After
    public void tearDown() {
        // Runs before host.close(), while the host still gives access to the server state.
        host.state.list("messages").removeAll(added);
        Opened.closeAll();
        host.close();
    }

    @Test
    public void repliesLoadPageByPageAndARowOpensItsGame() {
        host = FeedHost.home();
        FeedHost.login();
        for (int i = 0; i < 20; i++) {
            // Copies message 2, so each clone carries all of that message's fields. Each copy then
            // gets a fresh id from 100 to 119.
            JSONObject reply = (JSONObject) host.find("messages", "id", 2).clone();
            reply.put("id", 100 + i);
            // The sender id is "1" followed by i, so i = 0 gives "10" and i = 19 gives "119"; the
            // content ends in i, so the newest reads 回复19.
            reply.put("senderData", JSON.parseObject("{\"id\":\"1" + i + "\",\"userId\":10002,\"content\":\"回复" + i + "\"}"));
            added.add(reply);
        }
        // Added in one step, so the first page request already sees all twenty.
        host.state.list("messages").addAll(added);

        RecyclerView list = open(1);
        // The 20 clones plus the original reply make 21 message rows; the first page must hold at
        // least 20 of them, including the newest.
        host.until(() -> count(list) >= 20);
        assertTrue(FeedHost.texts(list).contains("回复19"));
        // the end of the first page loads the second, which holds the oldest reply
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Gives the list's scroll handling time to ask for the next page.
        host.run(200);
        // If scrolling did not bring the last row, the test clicks the footer's parent instead and
        // then expects the same 21 rows.
        if (count(list) < 21) {
            ((View) footer(list).getParent()).performClick();
        }
        // An exact count: a page loaded twice would push it past 21 and the wait would never
        // succeed.
        host.until(() -> count(list) == 21);

        // the header is the list's first item
        list.scrollToPosition(21);
        // Lets the list lay out position 21, the last row behind the header at 0, so
        // findViewHolderForAdapterPosition finds a holder.
        host.run(100);
        View row = list.findViewHolderForAdapterPosition(21).itemView;
        assertTrue(FeedHost.texts(row).contains("一起玩吧"));
        row.findViewById(R.id.ll_container).performClick();
        assertEquals(5479L, Opened.activity(GameDetailActivity.class).getIntent().getLongExtra("arg_game_id", 0));
        // the rest of the row opens the review replied in
        row.performClick();
        View comment = Opened.activity(RichCommentDetailActivity.class).getWindow().getDecorView();
        // The comment text arrives after the detail screen loads it, hence the wait instead of an
        // immediate check.
        host.until(() -> FeedHost.texts(comment).contains("剧情也不错，值得一玩。"));
    }

    @Test
    public void praiseAndMyCommentsShowTheirOwnMessages() {
        host = FeedHost.home();
        FeedHost.login();
        RecyclerView praise = open(2);
        host.until(() -> FeedHost.texts(praise).contains("刀锋之影"));
        assertTrue(FeedHost.texts(praise).contains("小鱼儿"));
        // a row opens the praised comment (the list's header first)
        praise.findViewHolderForAdapterPosition(1).itemView.performClick();
        View liked = Opened.activity(CommentReplysActivity.class).getWindow().getDecorView();
        host.until(() -> FeedHost.texts(liked).contains("连招手感很好"));

        RecyclerView mine = open(3);
        host.until(() -> FeedHost.texts(mine).contains("连招手感很好"));
        // Exactly one message row; header and footer are not counted.
        assertEquals(1, count(mine));
        // Position 1 because position 0 is the header.
        mine.findViewHolderForAdapterPosition(1).itemView.performClick();
        View written = Opened.activity(CommentReplysActivity.class).getWindow().getDecorView();
        host.until(() -> FeedHost.texts(written).contains("连招手感很好"));
    }

    /**
     * Starts MessagesActivity for the given type from the top activity and returns the first
     * RecyclerView found in its window.
     */
    private RecyclerView open(int type) {
        MessagesActivity.start(host.top(), type);
        View screen = Opened.activity(MessagesActivity.class).getWindow().getDecorView();
        // the list shows once its first page has come
        host.until(() -> FeedHost.find(screen, RecyclerView.class) != null);
        return FeedHost.find(screen, RecyclerView.class);
    }

    /** The rows that are messages, without the list's header and footer. */
    private int count(RecyclerView list) {
        int rows = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int type = list.getAdapter().getItemViewType(i);
            // Only view types 0 through 5 count. For a header, 20 replies and a footer, the result
            // is 20. The loop goes over the whole adapter, so rows off screen count too.
            rows += type >= 0 && type <= 5 ? 1 : 0;
        }
        return rows;
    }

    /**
     * Depth-first search, starting with view itself, for the first LoadMoreDefaultFooterView;
     * returns null when none is found.
     */
    private static LoadMoreDefaultFooterView footer(View view) {
        if (view instanceof LoadMoreDefaultFooterView) {
            return (LoadMoreDefaultFooterView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                LoadMoreDefaultFooterView found = footer(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
