package com.calsalor.yiyoushuo.business.rank;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calsalor.yiyoushuo.FeedHost;
import com.calsalor.yiyoushuo.app.HoApplication;
import com.calsalor.yiyoushuo.widget.VerticalRecyclerView;
import com.calsalor.yiyoushuo.widget.view.ProgressTextView;
import com.ixingfei.helper.ftxd.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The rank tab against the stand-in server: the expected, download and hot rankings, each its own
 * list, a page at a time, each game with its download button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HoApplication.class)
public class RankTest {

    private FeedHost host;

    @BeforeClass
    public static void startServer() {
        // before the application reads the hosts
        StandInServer.shared();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void eachTabShowsItsRankingPageByPage() {
        host = FeedHost.home();
        View screen = host.tab("排行");
        RecyclerView list = FeedHost.find(screen, VerticalRecyclerView.class);
        // the expected ranking first: the bookable games, most booked first
        host.until(() -> host.count(list) > 0);
        host.run(200);
        assertEquals("龙之谷地", rankOne(list));
        assertFalse(FeedHost.texts(list).contains("刀锋之影"));

        ((View) FeedHost.find(screen, "下载榜").getParent()).performClick();
        host.until(() -> "刀锋之影".equals(rankOne(list)));
        // its download button downloads the game
        ProgressTextView download = (ProgressTextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.download_btn);
        download.performClick();
        // 5: the renderer's mark of a finished download, the button now offers to install
        host.until(() -> download.getStatus() == 5);
        // a page of 8 and the footer, then the last page at the end of the list
        assertEquals(9, host.count(list));
        list.smoothScrollToPosition(8);
        host.run(1000);
        host.until(() -> host.count(list) > 9);

        ((View) FeedHost.find(screen, "飙升榜").getParent()).performClick();
        host.until(() -> "三国群英志".equals(rankOne(list)));
    }

    private String rankOne(RecyclerView list) {
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        if (first == null || list.getAdapter().getItemViewType(0) != 0) {
            return null;
        }
        List<String> texts = FeedHost.texts(first.itemView);
        return texts.get(texts.indexOf("1") + 1);
    }
}
