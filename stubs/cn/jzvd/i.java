/*
 * Stand-in for the JiaoZiVideoPlayer (cn.jzvd) player manager, called by the app as cn.jzvd.i
 * (not served by any registry): c() is the player that is playing or paused, null when none.
 */
package cn.jzvd;

public class i {

    private static JZVideoPlayer current;

    public static JZVideoPlayer c() {
        return current;
    }

    static void a(JZVideoPlayer player) {
        current = player;
    }
}
