/*
 * Tests the level, rank and coin pages reached from the mine tab, and the level-up dialog that a
 * JPush message of type 10 shows on the next page opened. The server is started before the class
 * so the application sees it. Each test opens the home through Opened.home(), logs in, switches to
 * the mine tab, waits until its level text shows, then clicks into a page and waits for texts that
 * come from the server's users and taskLogs tables. tearDown closes every page that was opened and
 * the home.
 */
package com.calsalor.yiyoushuo.ui.fragment.user;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.calsalor.yiyoushuo.FeedHost;
import com.calsalor.yiyoushuo.Opened;
import com.calsalor.yiyoushuo.activity.MyCoinActivity;
import com.calsalor.yiyoushuo.activity.MyLevelActivity;
import com.calsalor.yiyoushuo.activity.UserWeekExpRankActivity;
import com.calsalor.yiyoushuo.app.HoApplication;
import com.calsalor.yiyoushuo.widget.dialog.UpgradeLevelDialog;
import com.ixingfei.helper.ftxd.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertTrue;

/**
 * From the mine tab: the user's level with today's tasks, this week's exp rank, and the coins; and
 * the level-up dialog that a push of type 10 leaves for the next page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HoApplication.class)
public class MyLevelFragmentTest {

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
    public void showsTheLevelItsTasksAndTheWeeksRank() {
        // host must be set before any step that can fail, since tearDown calls host.close() on it.
        host = Opened.home();
        FeedHost.login();
        // 小鱼儿 posted today: 15 exp this week
        JSONObject log = new JSONObject();
        log.put("userId", "10002");
        log.put("task", "post");
        // The day string uses the default time zone, so the log counts as today's.
        log.put("day", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        log.put("time", System.currentTimeMillis());
        log.put("exp", 15);
        host.state.list("taskLogs").add(log);

        View mine = mine();
        // The mine tab shows its level only after the user's data arrives, so the wait comes
        // before the click.
        host.until(() -> FeedHost.texts(mine).contains("LV 5"));
        mine.findViewById(R.id.tv_my_level).performClick();
        View level = Opened.activity(MyLevelActivity.class).getWindow().getDecorView();
        host.until(() -> FeedHost.texts(level).contains("LV.5"));
        List<String> texts = FeedHost.texts(level);
        // level 5 starts at 500 exp, level 6 at 800
        JSONObject user = host.find("users", "id", 10001);
        // A users row without exp falls back to 500, where level 5 begins; with 500 the page must
        // show 800 - 500 = 300 to go, and with 620 it would show 180.
        long exp = user.containsKey("exp") ? user.getLongValue("exp") : 500;
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("累计经验值: " + exp,
                "距离升级还差: " + (800 - exp), "关注用户", "发表帖子")));

        level.findViewById(R.id.btn_week_exp_rank).performClick();
        View rank = Opened.activity(UserWeekExpRankActivity.class).getWindow().getDecorView();
        host.until(() -> FeedHost.texts(rank).contains("小鱼儿"));
        assertTrue(FeedHost.texts(rank).toString(), FeedHost.texts(rank).contains("本周经验值: 15"));
        // The added log is taken out again so the other tests see the table without it.
        host.state.list("taskLogs").remove(log);
    }

    @Test
    public void showsTheCoins() {
        host = Opened.home();
        FeedHost.login();
        View mine = mine();
        host.until(() -> FeedHost.texts(mine).contains("LV 5"));
        mine.findViewById(R.id.rl_my_coin).performClick();
        View coins = Opened.activity(MyCoinActivity.class).getWindow().getDecorView();
        // The coin count is read as a string because the page texts are compared as strings.
        String total = host.find("users", "id", 10001).getString("coin");
        host.until(() -> FeedHost.texts(coins).contains(total));
        assertTrue(FeedHost.texts(coins).contains("发表评论"));
    }

    @Test
    public void aLevelUpPushShowsItsDialogOnTheNextPage() {
        host = Opened.home();
        FeedHost.login();
        // as JPush sends it: to the app's package, as its category
        Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .addCategory(RuntimeEnvironment.getApplication().getPackageName());
        // The message is of type 10 and carries 20 coin and 50 exp, which the dialog must show as
        // 20说豆 and 50经验.
        push.putExtra("cn.jpush.android.MESSAGE", "{\"type\":10,\"objectId\":6,\"value\":{\"coin\":20,\"exp\":50}}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        // A short run lets the receiver take the message before the next page opens.
        host.run(100);

        View mine = mine();
        host.until(() -> FeedHost.texts(mine).contains("LV 5"));
        mine.findViewById(R.id.rl_my_coin).performClick();
        Opened.activity(MyCoinActivity.class);
        // Opening the coin page is the next page after the push, so the latest dialog must be the
        // level-up dialog and showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof UpgradeLevelDialog && dialog.isShowing());
        assertTrue(FeedHost.texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("20说豆", "50经验")));
    }

    /**
     * Switches to the 我的 tab and returns the view of the fragment added under that tag on the top
     * activity.
     */
    private View mine() {
        host.tab("我的");
        return ((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentByTag("我的").getView();
    }
}
