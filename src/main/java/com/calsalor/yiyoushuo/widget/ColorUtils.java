package com.calsalor.yiyoushuo.widget;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.calsalor.yiyoushuo.app.core.UserManager;

/**
 * Colour and view helpers shared by the widgets and screens.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * The color with its alpha replaced, alpha 0..255; e.g. (128, 0xffffffff) gives 0x80ffffff.
     */
    public static int withAlpha(int alpha, int color) {
        return Color.argb(Math.max(0, Math.min(255, alpha)), Color.red(color), Color.green(color), Color.blue(color));
    }

    public static int applyAlpha(int alpha, int color) {
        return withAlpha(alpha, color);
    }

    /**
     * Mixes from into to channel by channel: ratio 0 gives from, 1 gives to.
     */
    public static int blendColors(float ratio, int from, int to) {
        float inverse = 1f - ratio;
        int a = (int) (Color.alpha(from) * inverse + Color.alpha(to) * ratio);
        int r = (int) (Color.red(from) * inverse + Color.red(to) * ratio);
        int g = (int) (Color.green(from) * inverse + Color.green(to) * ratio);
        int b = (int) (Color.blue(from) * inverse + Color.blue(to) * ratio);
        return Color.argb(a, r, g, b);
    }

    /**
     * The text of the view without surrounding blanks, never null.
     */
    public static String getText(TextView textView) {
        CharSequence text = textView.getText();
        return text == null ? "" : text.toString().trim();
    }

    /**
     * Puts the drawable at the left of the text, at its own size.
     */
    public static void setDrawable(TextView textView, @DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), resId);
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public static void clearDrawable(TextView textView) {
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * Greys out a text whose countdown has ended.
     */
    public static void markFinished(TextView textView) {
        textView.setEnabled(false);
    }

    public static float getTextHeight(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    /**
     * True if view is a direct child of parent.
     */
    public static boolean containsView(ViewGroup parent, View view) {
        return view.getParent() == parent;
    }

    /**
     * Scrolls a list back to its first item.
     */
    public static void reset(View view) {
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).scrollToPosition(0);
        } else if (view instanceof AbsListView) {
            ((AbsListView) view).setSelection(0);
        } else if (view != null) {
            view.scrollTo(0, 0);
        }
    }

    public static void setBackground(View view, Drawable drawable) {
        ViewCompat.setBackground(view, drawable);
    }

    public static void applyBackground(View view, Drawable drawable) {
        setBackground(view, drawable);
    }

    /**
     * Hides the views that act on a user (follow, message) when the user is the one logged in.
     */
    public static void updateUserViews(String userId, View[] views) {
        boolean self = userId != null && userId.equals(UserManager.getInstance().getUserId());
        for (View view : views) {
            view.setVisibility(self ? View.GONE : View.VISIBLE);
        }
    }
}
