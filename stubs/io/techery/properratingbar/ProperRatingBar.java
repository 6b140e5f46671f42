/*
 * Stand-in for ProperRatingBar's io.techery.properratingbar.ProperRatingBar (not served by any
 * registry), with only the members the app calls: a row of five star ticks; setRating(n) lights
 * the first n (clamped to 0..5).
 */
package io.techery.properratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ProperRatingBar extends LinearLayout {

    private static final int TICKS = 5;
    private static final int COLOR_ON = 0xFFFFB400;
    private static final int COLOR_OFF = 0xFFD8D8D8;

    private int rating;

    public ProperRatingBar(Context context) {
        this(context, null);
    }

    public ProperRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < TICKS; i++) {
            TextView tick = new TextView(context);
            tick.setText("\u2605");
            tick.setTextSize(12);
            addView(tick);
        }
        showRating();
    }

    public void setRating(int rating) {
        this.rating = Math.max(0, Math.min(TICKS, rating));
        showRating();
    }

    private void showRating() {
        for (int i = 0; i < TICKS; i++) {
            TextView tick = (TextView) getChildAt(i);
            tick.setSelected(i < rating);
            tick.setTextColor(i < rating ? COLOR_ON : COLOR_OFF);
        }
    }
}
