/*
 * Stand-in for JieCaoVideoPlayer's start prompt, called by the app as
 * fm.jiecao.jcvideoplayer_lib.b (not served by any registry): when set on a player, a start from
 * the normal state asks it first; it calls player.h() to play.
 */
package fm.jiecao.jcvideoplayer_lib;

public interface b {
    void a(JCVideoPlayer player, String url);
}
