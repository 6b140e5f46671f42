/*
 * Stand-in for JiaoZiVideoPlayer's cn.jzvd.JZVideoPlayer (the app calls members that no served
 * version has), with only the members the app calls, under the names it calls them. A video
 * player is a renderer: this is a plain stand-in view that decodes nothing. It keeps its data
 * sources (V), title, screen (I) and state (H, STATE_*), shows the cover (aw/thumbImageView), the
 * start button (L) and a replay word (aB), goes through the states a player goes through
 * (normal, preparing, playing, paused), keeps the played time of each url, and tells the event bus
 * cn.jzvd.a.b each new state. One player plays at a time (cn.jzvd.i.c()).
 */
package cn.jzvd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixingfei.helper.ftxd.R;

public abstract class JZVideoPlayer extends FrameLayout implements View.OnClickListener {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARING_CHANGING_URL = 2;
    public static final int STATE_BUFFERING = 3;
    public static final int STATE_PLAYING = 4;
    public static final int STATE_PAUSE = 5;
    public static final int STATE_AUTO_COMPLETE = 6;
    public static final int STATE_ERROR = 7;

    public static final int SCREEN_WINDOW_NORMAL = 0;
    public static final int SCREEN_WINDOW_LIST = 1;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    private static final String PROGRESS_PREFS = "jzvd_progress";

    /** Whether playing over a mobile network was allowed. */
    public static boolean D;

    /** Told when the player's start is clicked, with the player's position in its list. */
    public interface a_2 {
        void onGalleryClick(int position);
    }

    /** State, one of STATE_*. */
    public int H = STATE_NORMAL;
    /** Screen, one of SCREEN_WINDOW_*. */
    public int I = SCREEN_WINDOW_NORMAL;
    /** Data sources (urls). */
    public Object[] V;
    public int currentUrlIndex;
    public Object[] objects;

    /** Start / pause button. */
    public ImageView L;
    /** Replay word, shown when the video has played to its end. */
    public TextView aB;
    /** Bottom progress. */
    public ProgressBar av;
    /** Cover. */
    public ImageView aw;
    public ImageView thumbImageView;
    public TextView titleTextView;
    public ImageView fullscreenButton;

    protected int volume = 100;
    private a_2 actionCallback;
    private long playedMs;
    private long playingSince;

    private ViewGroup windowParent;
    private int windowIndex;
    private ViewGroup.LayoutParams windowParams;
    private int windowScreen;

    public JZVideoPlayer(Context context) {
        super(context);
        c(context);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        c(context);
    }

    /** The layout inflated into the player; 0 for the built-in controls only. */
    public abstract int getLayoutId();

    /**
     * Inflates getLayoutId() and adds the controls over it: the cover beneath, the title, the
     * start button (the layout's view with id start, if it has one), the replay word, the bottom
     * progress and the full-screen button.
     */
    public void c(Context context) {
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
        setBackgroundColor(Color.BLACK);
        float dp = context.getResources().getDisplayMetrics().density;
        ImageView thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        aw = thumbImageView = thumb;
        addView(thumb, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setPadding(Math.round(12 * dp), Math.round(8 * dp), Math.round(12 * dp), 0);
        titleTextView = title;
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        L = findViewById(R.id.start);
        if (L == null) {
            L = new ImageView(context);
            L.setId(R.id.start);
            addView(L, new LayoutParams(Math.round(48 * dp), Math.round(48 * dp), Gravity.CENTER));
        }
        TextView replay = new TextView(context);
        replay.setText("重新播放");
        replay.setTextColor(Color.WHITE);
        LayoutParams replayParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        replayParams.topMargin = Math.round(56 * dp);
        aB = replay;
        addView(replay, replayParams);
        av = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(av, new LayoutParams(LayoutParams.MATCH_PARENT, Math.round(2 * dp), Gravity.BOTTOM));
        ImageView fullscreen = new ImageView(context);
        fullscreen.setImageResource(android.R.drawable.ic_menu_zoom);
        fullscreenButton = fullscreen;
        addView(fullscreen, new LayoutParams(Math.round(36 * dp), Math.round(36 * dp), Gravity.BOTTOM | Gravity.END));
        L.setOnClickListener(this);
        aB.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        showState();
        Z();
    }

    public void setUp(String url, int screen, Object... objects) {
        setUp(new Object[] {url}, screen, 0, objects);
    }

    public void setUp(Object[] dataSourceObjects, int screen, int currentUrlIndex, Object... objects) {
        if (i.c() == this && !h.a(dataSourceObjects, d.c())) {
            R();
        }
        this.V = dataSourceObjects;
        this.I = screen;
        this.currentUrlIndex = currentUrlIndex;
        this.objects = objects;
        titleTextView.setText(objects != null && objects.length > 0 && objects[0] != null ? objects[0].toString() : "");
        if (i.c() != this) {
            setState(STATE_NORMAL);
        }
    }

    public void setActionCallback(a_2 callback) {
        this.actionCallback = callback;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    @Override
    public void onClick(View v) {
        if (v == fullscreenButton) {
            if (I == SCREEN_WINDOW_FULLSCREEN) {
                quitFullscreen();
            } else {
                enterFullscreen();
            }
            return;
        }
        if (v != L && v != aB) {
            return;
        }
        if (V == null || V.length == 0) {
            return;
        }
        switch (H) {
            case STATE_PLAYING:
                pause();
                break;
            case STATE_PAUSE:
                resume();
                break;
            case STATE_NORMAL:
            case STATE_AUTO_COMPLETE:
            case STATE_ERROR:
                if (actionCallback != null) {
                    actionCallback.onGalleryClick(positionInList());
                }
                h();
                break;
            default:
                break;
        }
    }

    /** Whether the player may start without asking: on Wi-Fi, or once mobile playing was allowed. */
    protected boolean g() {
        if (D) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Start asked by the user: plays, or first asks whether to play over the mobile network. */
    protected void h() {
        if (g()) {
            i();
            return;
        }
        new AlertDialog.Builder(getContext())
                .setMessage("当前为移动网络，是否继续播放？")
                .setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        D = true;
                        i();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** Starts playing this player's url; the player playing before is stopped. */
    public void i() {
        JZVideoPlayer previous = cn.jzvd.i.c();
        if (previous != null && previous != this) {
            previous.R();
        }
        cn.jzvd.i.a(this);
        d.a(V[currentUrlIndex]);
        playedMs = progressPrefs().getLong(String.valueOf(V[currentUrlIndex]), 0);
        setState(STATE_PREPARING);
        j();
    }

    /** Auto play: starts when the player may start without asking. */
    public void f() {
        if ((H == STATE_NORMAL || H == STATE_AUTO_COMPLETE || H == STATE_ERROR) && V != null && g()) {
            i();
        }
    }

    /** The media is prepared: playing begins. */
    public void j() {
        playingSince = SystemClock.elapsedRealtime();
        setState(STATE_PLAYING);
    }

    /** Stops playing, keeps the played time of the url, and goes back to the normal state. */
    public void R() {
        if (H == STATE_PLAYING || H == STATE_PAUSE) {
            saveProgress();
        }
        if (I == SCREEN_WINDOW_FULLSCREEN) {
            quitFullscreen();
        }
        if (cn.jzvd.i.c() == this) {
            cn.jzvd.i.a(null);
            d.a(null);
        }
        setState(STATE_NORMAL);
    }

    /** Releases this player when it is the one playing. */
    public void q() {
        if (cn.jzvd.i.c() == this) {
            R();
        }
    }

    /** Entered the normal state: the cover and the start button show. */
    public void t() {
        aB.setVisibility(GONE);
    }

    /** Shows the start button for the state: a pause mark while playing, replay at the end. */
    public void Z() {
        L.setVisibility(VISIBLE);
        L.setSelected(H == STATE_PLAYING);
        L.setImageResource(H == STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        aB.setVisibility(H == STATE_AUTO_COMPLETE ? VISIBLE : GONE);
    }

    private void pause() {
        saveProgress();
        setState(STATE_PAUSE);
    }

    private void resume() {
        playingSince = SystemClock.elapsedRealtime();
        setState(STATE_PLAYING);
    }

    private void setState(int state) {
        H = state;
        showState();
        if (state == STATE_NORMAL) {
            t();
        }
        Z();
        cn.jzvd.a.b.a().post(state);
    }

    private void showState() {
        boolean showingVideo = H == STATE_PLAYING || H == STATE_PAUSE || H == STATE_BUFFERING;
        thumbImageView.setVisibility(showingVideo ? INVISIBLE : VISIBLE);
    }

    private void saveProgress() {
        if (H == STATE_PLAYING) {
            playedMs += SystemClock.elapsedRealtime() - playingSince;
            playingSince = SystemClock.elapsedRealtime();
        }
        if (V != null) {
            progressPrefs().edit().putLong(String.valueOf(V[currentUrlIndex]), playedMs).apply();
        }
    }

    private SharedPreferences progressPrefs() {
        return getContext().getSharedPreferences(PROGRESS_PREFS, Context.MODE_PRIVATE);
    }

    /** The adapter position of the row that holds this player, or -1 outside a list. */
    private int positionInList() {
        View child = this;
        ViewParent parent = getParent();
        while (parent instanceof View) {
            if (parent instanceof RecyclerView) {
                return ((RecyclerView) parent).getChildAdapterPosition(child);
            }
            child = (View) parent;
            parent = parent.getParent();
        }
        return RecyclerView.NO_POSITION;
    }

    private void enterFullscreen() {
        Activity activity = activity();
        if (activity == null || !(getParent() instanceof ViewGroup)) {
            return;
        }
        windowParent = (ViewGroup) getParent();
        windowIndex = windowParent.indexOfChild(this);
        windowParams = getLayoutParams();
        windowScreen = I;
        windowParent.removeView(this);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        I = SCREEN_WINDOW_FULLSCREEN;
    }

    private void quitFullscreen() {
        if (windowParent == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        windowParent.addView(this, windowIndex, windowParams);
        windowParent = null;
        I = windowScreen;
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Stops whichever player is playing. */
    public static void a() {
        JZVideoPlayer current = cn.jzvd.i.c();
        if (current != null) {
            current.R();
        }
    }

    /** Back pressed: a full-screen player goes back to its place and takes the press. */
    public static boolean b() {
        JZVideoPlayer current = cn.jzvd.i.c();
        if (current != null && current.I == SCREEN_WINDOW_FULLSCREEN) {
            current.quitFullscreen();
            return true;
        }
        return false;
    }

    /** Resumes the paused player; false when there is none. */
    public static boolean d() {
        JZVideoPlayer current = cn.jzvd.i.c();
        if (current != null && current.H == STATE_PAUSE) {
            current.resume();
            return true;
        }
        return false;
    }

    /** Pauses the player that is playing. */
    public static void e() {
        JZVideoPlayer current = cn.jzvd.i.c();
        if (current != null && current.H == STATE_PLAYING) {
            current.pause();
        }
    }

    /** Forgets the played time kept for url, or for every url when url is null. */
    public static void a(Context context, String url) {
        SharedPreferences prefs = context.getSharedPreferences(PROGRESS_PREFS, Context.MODE_PRIVATE);
        if (url == null) {
            prefs.edit().clear().apply();
        } else {
            prefs.edit().remove(url).apply();
        }
    }
}
