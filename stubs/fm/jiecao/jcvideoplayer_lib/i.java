/*
 * Stand-in for JieCaoVideoPlayer's player manager, called by the app as
 * fm.jiecao.jcvideoplayer_lib.i (not served by any registry): b() is the player that is playing
 * or paused, null when none.
 */
package fm.jiecao.jcvideoplayer_lib;

public class i {

    private static JCVideoPlayer current;

    public static JCVideoPlayer b() {
        return current;
    }

    static void a(JCVideoPlayer player) {
        current = player;
    }
}
