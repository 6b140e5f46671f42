package com.calsalor.yiyoushuo.ui.fragment.social;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.calsalor.yiyoushuo.FeedHost;
import com.calsalor.yiyoushuo.Opened;
import com.calsalor.yiyoushuo.activity.UserHomeActivity;
import com.calsalor.yiyoushuo.activity.UserListActivity;
import com.calsalor.yiyoushuo.app.HoApplication;
import com.calsalor.yiyoushuo.business.detail.GameDetailActivity;
import com.ixingfei.helper.ftxd.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Another user's home, opened from the user's id: the profile and its tabs, following and
 * unfollowing the user, and the user's fans list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HoApplication.class)
public class UserHomeFragmentTest {

    private FeedHost host;

    @BeforeClass
    public static void startServer() {
        // before the application reads the hosts
        StandInServer.shared();
    }

    @After
    public void tearDown() {
        Opened.closeAll();
        host.close();
    }

    @Test
    public void showsTheUserAndFollowsAndUnfollowsThem() {
        host = Opened.home();
        FeedHost.login();
        host.state.list("follows").removeIf(f -> "10001>10002".equals(((com.alibaba.fastjson.JSONObject) f).getString("key")));
        UserHomeActivity.start(host.top(), "10002");
        View screen = Opened.activity(UserHomeActivity.class).getWindow().getDecorView();
        host.until(() -> FeedHost.texts(screen).contains("小鱼儿"));
        List<String> texts = FeedHost.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("LV 3", "关注", "游戏", "圈子", "帖子")));
        // the tribes tab: the one 小鱼儿 joined
        ViewPager pager = (ViewPager) screen.findViewById(R.id.vp_user_home);
        pager.setCurrentItem(1, false);
        host.until(() -> FeedHost.texts(pager).contains("糖果小镇部落"));
        // its button reads 已加入 and opens the tribe, here its game's page, as the row does
        View join = FeedHost.row(FeedHost.find(pager, "糖果小镇部落")).findViewById(R.id.bt_join);
        assertTrue(join.isSelected());
        join.performClick();
        assertTrue(Opened.started(GameDetailActivity.class));
        // the posts tab: 小鱼儿's, not 游说君's
        pager.setCurrentItem(2, false);
        host.until(() -> FeedHost.texts(pager).contains("糖果小镇三星通关心得"));
        assertFalse(FeedHost.texts(pager).contains("星海远征开荒阵容"));
        // away to the first tab, which destroys the posts tab's view, and back: the posts show again
        pager.setCurrentItem(0, false);
        host.run(500);
        pager.setCurrentItem(2, false);
        host.until(() -> FeedHost.texts(pager).contains("糖果小镇三星通关心得"));

        screen.findViewById(R.id.ll_follow).performClick();
        host.until(() -> FeedHost.texts(screen).contains("已关注"));
        assertNotNull(host.find("follows", "key", "10001>10002"));

        screen.findViewById(R.id.ll_fans_container).performClick();
        UserListActivity fans = Opened.activity(UserListActivity.class);
        host.until(() -> FeedHost.texts(fans.getWindow().getDecorView()).containsAll(Arrays.asList("TA的粉丝", "游说君")));

        host.run(100);
        screen.findViewById(R.id.ll_follow).performClick();
        host.until(() -> FeedHost.texts(screen).contains("关注") && !FeedHost.texts(screen).contains("已关注"));
        assertNull(host.find("follows", "key", "10001>10002"));
    }
}
