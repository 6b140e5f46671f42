/*
 * Stand-in for JieCaoVideoPlayer's fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard (not served
 * by any registry): the JCVideoPlayer stand-in (a plain view that decodes nothing) with the setters
 * the app calls for its start prompt, length, title style and the user action listener.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

public class JCVideoPlayerStandard extends JCVideoPlayer {

    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets who is asked before a start from the normal state. */
    public void setmIVideoTip(b tip) {
        this.videoTip = tip;
    }

    public void setLengthText(String length) {
        lengthTextView.setText(length);
    }

    /** Leaves iconSize pixels before the title and sets its size in sp. */
    public void setTitle(int iconSize, int textSizeSp) {
        ai.setPadding(iconSize, ai.getPaddingTop(), ai.getPaddingRight(), ai.getPaddingBottom());
        ai.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
    }

    /** Sets the listener told of every player's user actions. */
    public static void setJcUserAction(JCUserAction action) {
        userAction = action;
    }
}
