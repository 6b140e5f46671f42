/*
 * Stand-in for JieCaoVideoPlayer's fm.jiecao.jcvideoplayer_lib.JCVideoPlayer (the app calls
 * members that no served version has), with only the members the app calls, under the names it
 * calls them. A video player is a renderer: this is a plain stand-in view that decodes nothing.
 * It keeps its url, screen, title and state, shows the cover (ak/thumbImageView), the title (ai),
 * the length and the start button (z), goes through normal, playing and paused, goes full screen
 * in its activity and back, and tells the JCUserAction listener what the user did. One player
 * plays at a time (i.b()).
 */
package fm.jiecao.jcvideoplayer_lib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stands in for the library's video player view. It builds its cover, title, start button, length
 * text and full-screen button in code and tracks the url, screen and state, but it decodes
 * nothing, unlike JieCaoVideoPlayer, whose player plays the url's video through a media player.
 * The static i holds the one active player, so starting one releases the one before it, and o()
 * and t() act on that player alone.
 */
public abstract class JCVideoPlayer extends FrameLayout implements View.OnClickListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    public static final int SCREEN_LAYOUT_NORMAL = 0;
    public static final int SCREEN_LAYOUT_LIST = 1;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    protected static JCUserAction userAction;

    public int currentState = CURRENT_STATE_NORMAL;
    public int currentScreen = SCREEN_LAYOUT_NORMAL;
    public String url;
    public Object[] objects;

    /** Start / pause button. */
    public ImageView z;
    /** Title. */
    public TextView ai;
    /** Cover. */
    public ImageView ak;
    public ImageView thumbImageView;
    protected TextView lengthTextView;
    protected ImageView fullscreenButton;
    protected b videoTip;

    private ViewGroup windowParent;
    private int windowIndex;
    private ViewGroup.LayoutParams windowParams;
    private int windowScreen;

    public JCVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        float dp = context.getResources().getDisplayMetrics().density;
        ak = thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ai = new TextView(context);
        ai.setTextColor(Color.WHITE);
        ai.setPadding(Math.round(12 * dp), Math.round(8 * dp), Math.round(12 * dp), 0);
        addView(ai, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        z = new ImageView(context);
        z.setOnClickListener(this);
        addView(z, new LayoutParams(Math.round(48 * dp), Math.round(48 * dp), Gravity.CENTER));
        lengthTextView = new TextView(context);
        lengthTextView.setTextColor(Color.WHITE);
        lengthTextView.setPadding(0, 0, Math.round(44 * dp), Math.round(8 * dp));
        addView(lengthTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        fullscreenButton.setOnClickListener(this);
        addView(fullscreenButton, new LayoutParams(Math.round(36 * dp), Math.round(36 * dp),
                Gravity.BOTTOM | Gravity.END));
        showState();
    }

    public boolean setUp(String url, int screen, Object... objects) {
        if (i.b() == this && !url.equals(this.url)) {
            release();
        }
        this.url = url;
        this.currentScreen = screen;
        this.objects = objects;
        ai.setText(objects != null && objects.length > 0 && objects[0] != null ? objects[0].toString() : "");
        if (i.b() != this) {
            currentState = CURRENT_STATE_NORMAL;
            showState();
        }
        return true;
    }

    /** Same as setUp. */
    public boolean a(String url, int screen, Object... objects) {
        return setUp(url, screen, objects);
    }

    @Override
    public void onClick(View v) {
        if (v == fullscreenButton) {
            if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                quitFullscreen();
            } else {
                enterFullscreen();
            }
            return;
        }
        if (v != z || url == null) {
            return;
        }
        switch (currentState) {
            case CURRENT_STATE_NORMAL:
                event(JCUserAction.ON_CLICK_START_ICON);
                if (videoTip != null) {
                    videoTip.a(this, url);
                } else {
                    h();
                }
                break;
            case CURRENT_STATE_ERROR:
                event(JCUserAction.ON_CLICK_START_ERROR);
                h();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                event(JCUserAction.ON_CLICK_START_AUTO_COMPLETE);
                h();
                break;
            case CURRENT_STATE_PLAYING:
                event(JCUserAction.ON_CLICK_PAUSE);
                currentState = CURRENT_STATE_PAUSE;
                showState();
                break;
            case CURRENT_STATE_PAUSE:
                event(JCUserAction.ON_CLICK_RESUME);
                currentState = CURRENT_STATE_PLAYING;
                showState();
                break;
            default:
                break;
        }
    }

    /** Starts playing this player's url; the player playing before is released. */
    public void h() {
        JCVideoPlayer previous = i.b();
        if (previous != null && previous != this) {
            previous.release();
        }
        i.a(this);
        // Only the state and the button icon change here: no media is prepared or played, unlike
        // the library's start. Nothing finishes or fails on its own, so the auto-complete and
        // error states come only from code that sets the public currentState.
        currentState = CURRENT_STATE_PLAYING;
        showState();
    }

    /** Releases this player when it is the one playing. */
    public void q() {
        if (i.b() == this) {
            release();
        }
    }

    private void release() {
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            quitFullscreen();
        }
        if (i.b() == this) {
            i.a(null);
        }
        currentState = CURRENT_STATE_NORMAL;
        showState();
    }

    private void showState() {
        boolean showingVideo = currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE;
        thumbImageView.setVisibility(showingVideo ? INVISIBLE : VISIBLE);
        z.setSelected(currentState == CURRENT_STATE_PLAYING);
        z.setImageResource(currentState == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private void event(int type) {
        if (userAction != null) {
            userAction.onEvent(type, url, currentScreen, objects);
        }
    }

    private void enterFullscreen() {
        Activity activity = activity();
        if (activity == null || !(getParent() instanceof ViewGroup)) {
            return;
        }
        windowParent = (ViewGroup) getParent();
        windowIndex = windowParent.indexOfChild(this);
        windowParams = getLayoutParams();
        windowScreen = currentScreen;
        windowParent.removeView(this);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        currentScreen = SCREEN_WINDOW_FULLSCREEN;
        event(JCUserAction.ON_ENTER_FULLSCREEN);
    }

    private void quitFullscreen() {
        if (windowParent == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        windowParent.addView(this, windowIndex, windowParams);
        windowParent = null;
        currentScreen = windowScreen;
        event(JCUserAction.ON_QUIT_FULLSCREEN);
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

    /** Back pressed: a full-screen player goes back to its place and takes the press. */
    public static boolean o() {
        JCVideoPlayer current = i.b();
        if (current != null && current.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            current.quitFullscreen();
            return true;
        }
        return false;
    }

    /** Releases whichever player is playing. */
    public static void t() {
        JCVideoPlayer current = i.b();
        if (current != null) {
            current.release();
        }
    }
}
