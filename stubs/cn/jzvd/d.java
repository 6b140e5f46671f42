/*
 * Stand-in for the JiaoZiVideoPlayer (cn.jzvd) media manager, called by the app as cn.jzvd.d
 * (not served by any registry): c() is the data source now playing, null when none.
 */
package cn.jzvd;

public class d {

    private static Object currentSource;

    static void a(Object source) {
        currentSource = source;
    }

    public static Object c() {
        return currentSource;
    }
}
