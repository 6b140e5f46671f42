package com.calsalor.yiyoushuo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.galrifen.commom.ladder.TestNetwork;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The pages the app opened from a FeedHost screen, created as the system would: the last started
 * activity of a class, and the dialog a fragment shows.
 */
public final class Opened {

    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    private Opened() {
    }

    /**
     * The home, started as the launcher does, once its first load has settled: on a first install
     * the recommend tab offers the channel's preset game 2 s after it; off Wi-Fi that download
     * waits for the user, and the test's pages are left to themselves.
     */
    public static FeedHost home() {
        FeedHost host = FeedHost.home();
        TestNetwork.set(ConnectivityManager.TYPE_MOBILE, 0);
        host.run(2500);
        return host;
    }

    /** Creates the activity of the type that the app started last, and answers it. */
    public static <T extends Activity> T activity(Class<T> type) {
        Intent found = null;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (found == null && next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                found = next;
            }
        }
        if (found == null) {
            throw new AssertionError("not started: " + type.getSimpleName());
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, found).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Whether the app started an activity of the type since the last look. */
    public static boolean started(Class<? extends Activity> type) {
        boolean found = false;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            found |= next.getComponent() != null && type.getName().equals(next.getComponent().getClassName());
        }
        return found;
    }

    /** The dialog of the dialog fragment that the activity shows under the tag. */
    public static Dialog dialog(FragmentActivity activity, String tag) {
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** Ends the activities opened here, last first. */
    public static void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        opened.clear();
    }
}
