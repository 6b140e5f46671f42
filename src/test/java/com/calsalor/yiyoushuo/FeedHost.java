package com.calsalor.yiyoushuo;

import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calsalor.yiyoushuo.activity.BaseTitleBarActivity;
import com.calsalor.yiyoushuo.app.core.AppEnvironment;
import com.calsalor.yiyoushuo.app.core.UserManager;
import com.calsalor.yiyoushuo.business.home.HomePageActivity;
import com.calsalor.yiyoushuo.component.storage.JsonCache;
import com.calsalor.yiyoushuo.data.DataLayer;
import com.calsalor.yiyoushuo.data.entity.user.UserEntity;
import com.calsalor.yiyoushuo.util.AppResources;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.galrifen.commom.ladder.TestNetwork;
import com.ixingfei.helper.ftxd.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.server.ServerState;
import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The home's feed screens against the stand-in server: reached from the home as the app starts
 * (home(), on HoApplication), or one screen shown alone (show(), on TestApplication); the main
 * looper and the network threads run as the tests ask.
 */
public class FeedHost {

    public static class HostActivity extends BaseTitleBarActivity {
        static Fragment fragment;

        @Override
        public Fragment createFragment() {
            return fragment;
        }
    }

    public final StandInServer server = StandInServer.shared();
    public final ServerState state = server.state();
    private ActivityController<HostActivity> controller;
    private AppHost app;

    private FeedHost() {
        TestNetwork.set(ConnectivityManager.TYPE_WIFI, 0);
    }

    /** Starts the app as the launcher does, through its start, to the home. */
    public static FeedHost home() {
        FeedHost host = new FeedHost();
        host.app = new AppHost();
        host.app.launch(null);
        host.app.click(R.id.permission_request_btn);
        host.app.answerPermissions(true);
        host.app.run(600);
        host.app.passGuide();
        host.app.run(300);
        if (!(host.app.top() instanceof HomePageActivity)) {
            throw new AssertionError("not at the home: " + host.app.top());
        }
        return host;
    }

    /** What HoApplication sets up for these screens, for a screen shown alone on TestApplication. */
    public static FeedHost alone() {
        FeedHost host = new FeedHost();
        Application app = RuntimeEnvironment.getApplication();
        DataLayer.start();
        JsonCache.init(app);
        AppResources.init(app);
        ScreenUtils.init(app);
        AppEnvironment.init(app);
        return host;
    }

    public HostActivity show(Fragment fragment) {
        HostActivity.fragment = fragment;
        controller = Robolectric.buildActivity(HostActivity.class).setup();
        return controller.get();
    }

    /** Taps the home's tab of the title and answers the home's window. */
    public View tab(String title) {
        View bar = top().findViewById(R.id.home_tab_bar);
        for (int i = 0; i < ((ViewGroup) bar).getChildCount(); i++) {
            TextView tab = (TextView) ((ViewGroup) bar).getChildAt(i);
            if (title.equals(tab.getText().toString())) {
                tab.performClick();
                run(100);
                return screen();
            }
        }
        throw new AssertionError("no tab " + title);
    }

    public Activity top() {
        return app != null ? app.top() : controller.get();
    }

    public View screen() {
        return top().getWindow().getDecorView();
    }

    /** Logs in the seed's user 10001 and answers its id. */
    public static String login() {
        return login(10001);
    }

    /** Logs in the seed's user with a session the stand-in issued, and answers its id. */
    public static String login(long userId) {
        ServerState state = StandInServer.shared().state();
        UserEntity user = new UserEntity();
        JSONObject seed = state.find("users", "id", userId);
        user.setUserId(String.valueOf(userId));
        user.setNickname(seed.getString("nickname"));
        user.setAvatar(seed.getString("avatar"));
        user.setToken(state.login(seed));
        UserManager.getInstance().saveUser(user);
        return user.getUserId();
    }

    /** Lets ms of the main looper's clock pass, with real time for the network threads. */
    public void run(long ms) {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
        }
    }

    /** Runs until the condition holds, for at most 10 s of real time. */
    public void until(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out; on screen: " + texts(screen()));
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                sleep();
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The visible texts under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The first shown view of the type under the view, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, Class<T> type) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row that holds the view. */
    public static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The shown text view of the text under the view, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The record of the collection whose key has the value, or null. */
    public JSONObject find(String collection, String key, Object value) {
        return state.find(collection, key, value);
    }

    public void close() {
        if (app != null) {
            app.close();
        }
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
