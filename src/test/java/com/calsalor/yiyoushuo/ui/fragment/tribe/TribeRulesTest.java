/*
 * Tests the PK team chooser and the reward dialog as real dialog fragments on a bare
 * FragmentActivity, with the server's tables read and changed directly through a ServerState.
 * setUp logs user 10001 in by saving a UserEntity that carries a token from state.login, then
 * registers the test on the default EventBus so each ChooseTeamEvent lands in the events list.
 * Each test shows a fragment, drives the main looper with run so its view and network replies
 * arrive, clicks a control, and then checks both the screen and the rows the server keeps in
 * pkChoices and users.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calsalor.yiyoushuo.app.TestApplication;
import com.calsalor.yiyoushuo.app.core.UserManager;
import com.calsalor.yiyoushuo.app.event.ChooseTeamEvent;
import com.calsalor.yiyoushuo.data.DataLayer;
import com.calsalor.yiyoushuo.data.entity.user.UserEntity;
import com.ixingfei.helper.ftxd.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.server.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The PK team chooser and the reward dialog against the stand-in server, shown as their screens
 * show them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class TribeRulesTest {

    private ServerState state;
    private FragmentActivity host;
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() {
        // Every test gets its state from DataLayer.start(); the assertions read tables from it
        // instead of going through the app.
        state = DataLayer.start().state();
        UserEntity user = new UserEntity();
        user.setUserId("10001");
        // The token comes from logging in the users row with id 10001, so requests the fragments
        // send are made as that user.
        user.setToken(state.login(state.find("users", "id", 10001)));
        UserManager.getInstance().saveUser(user);
        host = Robolectric.setupActivity(FragmentActivity.class);
        // Registering here is what routes ChooseTeamEvent posts into onEvent; it has to happen
        // before any dialog is clicked.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Without this the default bus keeps this test instance registered, and a later test's
        // events would also land in its stale list.
        EventBus.getDefault().unregister(this);
    }

    /**
     * JUnit makes a new instance per test, so events starts empty in each test and counts only
     * that test's choices.
     */
    @Subscribe
    public void onEvent(ChooseTeamEvent event) {
        events.add(event);
    }

    @Test
    public void aPkTeamIsChosenOnce() {
        ChoosePKTeamFragment first = ChoosePKTeamFragment.newInstance("401");
        first.show(host.getSupportFragmentManager(), "PKDetail");
        // The 300 ms lets show() finish and the fragment inflate its view; getView() would be null
        // before that.
        run(300);
        first.getView().findViewById(R.id.tv_red).performClick();
        // 3000 ms of looper time in 50 ms steps gives the choose request time to answer and the
        // dialog time to close.
        run(3000);

        assertEquals(1, events.size());
        // The first dialog counts as closed if it is detached, has no dialog, or its dialog is no
        // longer showing.
        assertTrue(first.isDetached() || first.getDialog() == null || !first.getDialog().isShowing());
        // tv_red is stored as team 1; choice reads 0 if no row exists, so a missing row fails here
        // as well.
        assertEquals(1, choice("401").getIntValue("team"));

        // A second chooser for the same PK, under its own tag, so both fragments can sit in the
        // manager at once.
        ChoosePKTeamFragment second = ChoosePKTeamFragment.newInstance("401");
        second.show(host.getSupportFragmentManager(), "PKDetail2");
        run(300);
        second.getView().findViewById(R.id.tv_blue).performClick();
        run(3000);

        // refused: no event, the dialog stays and the first side stays
        assertEquals(1, events.size());
        assertTrue(second.getDialog().isShowing());
        assertEquals(1, choice("401").getIntValue("team"));
    }

    @Test
    public void aRewardMovesCoinsOnlyWhileTheUserHasThem() {
        // The test reads these rows again after each reward, so it relies on find returning the
        // objects the server updates.
        JSONObject me = state.find("users", "id", 10001);
        JSONObject author = state.find("users", "id", 10002);
        int authorCoins = author.getIntValue("coin");
        // Worked numbers: with 12 coins, rb_three moves 10, leaving 12 - 10 = 2 for the user and
        // the author's count + 10.
        me.put("coin", 12);

        View dialog = showReward(R.id.rb_three);
        assertEquals(2, me.getIntValue("coin"));
        assertEquals(authorCoins + 10, author.getIntValue("coin"));

        // The second reward starts with 2 coins; both balances must stay as they were and the tip
        // must show the refusal text.
        dialog = showReward(R.id.rb_five);
        assertEquals(2, me.getIntValue("coin"));
        assertEquals(authorCoins + 10, author.getIntValue("coin"));
        TextView tip = (TextView) dialog.findViewById(R.id.tv_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("说豆不足", tip.getText().toString());
    }

    /** Shows the reward picker for post 301 (by user 10002), checks the amount and confirms. */
    private View showReward(int amount) {
        // The tag is built from the radio id, so the two calls in one test add fragments under
        // different tags.
        RewardFragment fragment = RewardFragment.newInstance("301", 12, 0);
        fragment.show(host.getSupportFragmentManager(), "reward" + amount);
        run(300);
        View view = fragment.getView();
        ((RadioGroup) view.findViewById(R.id.rg_container)).check(amount);
        view.findViewById(R.id.iv_confirm).performClick();
        run(3000);
        return view;
    }

    /**
     * Scans pkChoices for the row with this PK and user 10001; with no match it returns an empty
     * JSONObject, so getIntValue("team") gives 0 instead of throwing.
     */
    private JSONObject choice(String pkId) {
        for (Object item : state.list("pkChoices")) {
            JSONObject choice = (JSONObject) item;
            if (pkId.equals(choice.getString("pkId")) && "10001".equals(choice.getString("userId"))) {
                return choice;
            }
        }
        return new JSONObject();
    }

    /**
     * Advances the main looper in 50 ms steps, so run(300) is 6 steps and run(3000) is 60; the 5
     * ms real sleep between steps gives background threads time to post their results back to the
     * main looper.
     */
    private static void run(long ms) {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the interruption stays visible to the runner.
                Thread.currentThread().interrupt();
            }
        }
    }
}
