/*
 * Stand-in for a JieCaoVideoPlayer marker interface, called by the app as
 * fm.jiecao.jcvideoplayer_lib.c (not served by any registry). The app puts it on an activity and
 * a view; nothing is called on it.
 */
package fm.jiecao.jcvideoplayer_lib;

public interface c {
}
