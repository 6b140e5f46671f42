/*
 * Stand-in for JieCaoVideoPlayer's fm.jiecao.jcvideoplayer_lib.JCUserAction (not served by any
 * registry): told of what the user does with a player (the ON_* types below).
 */
package fm.jiecao.jcvideoplayer_lib;

public interface JCUserAction {

    int ON_CLICK_START_ICON = 0;
    int ON_CLICK_START_ERROR = 1;
    int ON_CLICK_START_AUTO_COMPLETE = 2;
    int ON_CLICK_PAUSE = 3;
    int ON_CLICK_RESUME = 4;
    int ON_ENTER_FULLSCREEN = 103;
    int ON_QUIT_FULLSCREEN = 104;

    void onEvent(int type, String url, int screen, Object... objects);
}
