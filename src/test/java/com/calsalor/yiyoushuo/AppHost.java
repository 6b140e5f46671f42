package com.calsalor.yiyoushuo;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.calsalor.yiyoushuo.activity.MainActivity;
import com.calsalor.yiyoushuo.app.core.AppEnvironment;
import com.calsalor.yiyoushuo.data.remote.call.ApiEndpoints;
import com.galrifen.commom.downloader.DownloadService;
import com.galrifen.commom.ladder.TestNetwork;
import com.ixingfei.helper.ftxd.R;


import standin.server.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric as the device would: the launcher intent, or a yys:// link,
 * starts MainActivity; each activity the app starts is created in turn and comes to the front;
 * the main looper and its clock run on. The user's part is done on the screen's views, and the
 * system's permission dialog is answered as the user would.
 */
public class AppHost {

    private static final long STEP_MS = 50;

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    /** An error the app reported as uncaught on the main thread (RxJava does so); the next run throws it. */
    private Throwable crash;
    /** Intents the app sent outside itself, such as the system settings. */
    public final List<Intent> leftApp = new ArrayList<>();

    public AppHost() {
        // a device's active network has a type name; the event log reads it
        TestNetwork.set(ConnectivityManager.TYPE_WIFI, 0);
        // and room for downloads
        ShadowStatFs.registerStats(AppEnvironment.downloadDir, 1 << 20, 1 << 20, 1 << 20);
        bindDownloadService();
        // on a device the app would crash; here the test fails instead of the crash reporter
        // ending the test process
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash = e);
    }

    /**
     * Starts the stand-in server for a test class whose configuration (instrumentedPackages, say)
     * gives it a Robolectric sandbox of its own, with its own copy of the server and of
     * ApiEndpoints. It runs on a free port, which this sandbox's ApiEndpoints reads, and the
     * build's port is left to the default sandbox: a test there may read ApiEndpoints before it
     * starts the server, and then must find it on that port.
     */
    public static StandInServer startOwnServer() {
        String preset = System.getProperty(StandInServer.PROPERTY);
        System.setProperty(StandInServer.PROPERTY, "127.0.0.1:0");
        StandInServer server = StandInServer.shared();
        // ApiEndpoints reads the property once
        ApiEndpoints.buildBaseUrl();
        if (preset != null) {
            System.setProperty(StandInServer.PROPERTY, preset);
        }
        return server;
    }

    /**
     * The system creates a service bound with BIND_AUTO_CREATE and hands its binder to the
     * connection. Robolectric hands the binder it was told of before the bind, else null; and
     * HoApplication binds the download service in its onCreate, before a test can tell it. So the
     * new DownloadService's binder goes into Robolectric's default answer, which the pending
     * connection reads when the main looper runs (creating the service runs it).
     */
    private void bindDownloadService() {
        final ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class);
        IBinder binder = new Binder() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                return service.get().onBind(new Intent()).queryLocalInterface(descriptor);
            }
        };
        try {
            Object instrumentation = Shadow.extract(ShadowInstrumentation.getInstrumentation());
            Field field = ShadowInstrumentation.class.getDeclaredField("defaultServiceConnectionData");
            field.setAccessible(true);
            Object answer = field.get(instrumentation);
            set(answer, "componentNameForBindService", new ComponentName(app, DownloadService.class));
            set(answer, "binderForBindService", binder);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        service.create();
    }

    private static void set(Object target, String name, Object value) throws ReflectiveOperationException {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    public Activity launch(String link) {
        Intent intent = link == null
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.setClass(app, MainActivity.class);
        started.add(Robolectric.buildActivity(MainActivity.class, intent).setup());
        run(STEP_MS);
        return top();
    }

    /**
     * Lets ms of the clock pass in steps, giving the app's worker and network threads real time
     * to post back, and creates each activity the app starts.
     */
    public void run(long ms) {
        for (long t = 0; t < ms; t += STEP_MS) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
            // the crash handlers the start installs (Bugly's ends the JVM) go at once, not only at
            // the next test (CrashHandlerReset): a thread left from an earlier test may die now
            Thread.setDefaultUncaughtExceptionHandler(null);
            // Robolectric hands the latest start first; the system starts them in order
            LinkedList<Intent> intents = new LinkedList<>();
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                intents.addFirst(next);
            }
            for (Intent intent : intents) {
                startActivity(intent);
            }
            if (crash != null) {
                Throwable e = crash;
                crash = null;
                throw new AssertionError("the app crashed", e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void startActivity(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            leftApp.add(intent);
            return;
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(component.getClassName());
            started.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("not in the build: " + component.getClassName(), e);
        }
    }

    /** The activity in front: the last started one that is not finishing. */
    public Activity top() {
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity activity = started.get(i).get();
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /** Every activity started so far, in order. */
    public List<Activity> activities() {
        List<Activity> activities = new ArrayList<>();
        for (ActivityController<? extends Activity> controller : started) {
            activities.add(controller.get());
        }
        return activities;
    }

    /** What the user sees: the topmost view in the front activity's content. */
    public View screen() {
        return screen(top());
    }

    public View screen(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    /** The view with the id that the user sees, or null. */
    public View find(int id) {
        List<View> all = new ArrayList<>();
        collect(screen(), all);
        for (View view : all) {
            if (view.getId() == id) {
                return view;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T find(Class<T> type) {
        List<View> all = new ArrayList<>();
        collect(screen(), all);
        for (View view : all) {
            if (type.isInstance(view)) {
                return (T) view;
            }
        }
        return null;
    }

    public void click(int id) {
        View view = find(id);
        if (view == null) {
            throw new AssertionError("not on screen: " + app.getResources().getResourceEntryName(id) + dump(screen(), ""));
        }
        view.performClick();
        run(STEP_MS);
    }

    /** Pages the start's guide to its end and taps its button into the home, as the user would. */
    public void passGuide() {
        ViewPager guide = find(ViewPager.class);
        guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
        run(100);
        click(R.id.btn_start_main);
    }

    /** Answers the permission request the app made last, as the user would. */
    public void answerPermissions(boolean grant) {
        Activity activity = top();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        run(STEP_MS);
    }

    /** Whether the page comes to show the text within 10 s. */
    public boolean shows(Activity page, String text) {
        return holds(() -> texts(page).contains(text));
    }

    /** Whether the condition comes to hold within 10 s of the app's running. */
    public boolean holds(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            run(100);
        }
        return condition.getAsBoolean();
    }

    /** The page the app started last, once it shows the text (at most 10 s). */
    public Activity open(String text) {
        long end = System.currentTimeMillis() + 10000;
        run(500);
        while (!texts(top()).contains(text) && System.currentTimeMillis() < end) {
            run(100);
        }
        return top();
    }

    public List<String> texts() {
        return texts(top());
    }

    /** The texts on screen, in layout order. */
    public List<String> texts(Activity activity) {
        List<View> all = new ArrayList<>();
        if (screen(activity) != null) {
            collect(screen(activity), all);
        }
        List<String> texts = new ArrayList<>();
        for (View view : all) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    private static String dump(View view, String indent) {
        Rect r = new Rect();
        String s = "\n" + indent + view.getClass().getSimpleName() + " shown=" + view.isShown() + " vis=" + view.getGlobalVisibleRect(r) + " " + r + " " + view.getWidth() + "x" + view.getHeight();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                s += dump(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
        return s;
    }

    private static void collect(View view, List<View> out) {
        if (!isVisible(view)) {
            return;
        }
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static boolean isVisible(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /** The dialogs showing over the activity, in the order they came. */
    public List<Dialog> dialogs(Activity activity) {
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            while (owner != activity && owner instanceof ContextWrapper) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (owner == activity && dialog.isShowing()) {
                dialogs.add(dialog);
            }
        }
        return dialogs;
    }

    /** Draws the activity's window, and the dialogs over it (centred, dimming what is behind), into a PNG. */
    public File savePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog dialog : dialogs(activity)) {
            WindowManager.LayoutParams window = dialog.getWindow().getAttributes();
            if ((window.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (255 * window.dimAmount), 0, 0, 0));
            }
            View decor = dialog.getWindow().getDecorView();
            canvas.save();
            canvas.translate((root.getWidth() - decor.getWidth()) / 2f, (root.getHeight() - decor.getHeight()) / 2f);
            decor.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The user leaves the app, for the system settings say, and comes back to it. */
    public void leaveAndReturn() {
        ActivityController<? extends Activity> front = null;
        for (ActivityController<? extends Activity> controller : started) {
            if (controller.get() == top()) {
                front = controller;
            }
        }
        front.pause().stop();
        run(STEP_MS);
        front.restart().resume();
        run(STEP_MS);
    }

    /** Ends every activity, last started first, as the system does when the task goes away. */
    public void close() {
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).pause().stop().destroy();
        }
        started.clear();
        // what the app's leftovers do once its task has gone is printed, not the test's failure
        Thread.currentThread().setUncaughtExceptionHandler(null);
        run(STEP_MS);
    }
}
