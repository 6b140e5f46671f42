/*
 * Stand-in for JiaoZiVideoPlayer's cn.jzvd.JZVideoPlayerStandard (not served by any registry):
 * the player with the built-in controls of cn.jzvd.JZVideoPlayer (a plain stand-in view that
 * decodes nothing); subclasses give their own layout by getLayoutId().
 */
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

public class JZVideoPlayerStandard extends JZVideoPlayer {

    public JZVideoPlayerStandard(Context context) {
        super(context);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
