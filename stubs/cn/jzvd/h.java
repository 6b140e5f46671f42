/*
 * Stand-in for the JiaoZiVideoPlayer (cn.jzvd) utilities, called by the app as cn.jzvd.h (not
 * served by any registry): a(sources, source) tells whether a player's data sources hold source.
 */
package cn.jzvd;

public class h {

    public static boolean a(Object[] sources, Object source) {
        if (sources == null || source == null) {
            return false;
        }
        for (Object candidate : sources) {
            if (source.equals(candidate)) {
                return true;
            }
        }
        return false;
    }
}
