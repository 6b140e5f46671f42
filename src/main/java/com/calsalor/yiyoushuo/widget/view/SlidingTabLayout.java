/*
 * A tab strip that draws a shadow drawable over the right edge of its visible area while the tabs
 * can scroll, and hides it once scrolling reaches the far right. The drawable comes from the
 * layout attributes in the two-argument constructor, which also registers the scroll listener. The
 * listener records a start, middle or end state, and dispatchDraw reads that state after the tabs
 * are drawn. The shadow is sized on the first draw.
 */
package com.calsalor.yiyoushuo.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.calsalor.yiyoushuo.AppAttrs;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class SlidingTabLayout extends SmartTabLayout {

    private static final String TAG = "SlidingTabLayout";
    private static final int STATE_START = 0;
    private static final int STATE_MIDDLE = 1;
    private static final int STATE_END = 2;
    /**
     * Only STATE_END changes drawing: it hides the shadow. The state stays at start until the
     * listener sees content wider than the view.
     */
    private int scrollState = STATE_START;
    private Drawable shadowDrawable;
    private Paint paint;
    /**
     * Set on the first draw to 80% of the view height and kept after that. A later height change
     * does not resize the shadow.
     */
    private int shadowWidth;
    private int height;

    /**
     * No attributes are read here and no listener is set, so shadowDrawable stays null and
     * dispatchDraw draws nothing extra.
     */
    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppAttrs.Styleable.SlidingTabLayout);
        // Index 0 of the styleable array holds the shadow drawable. It may be null when the
        // attribute is not set.
        shadowDrawable = typedArray.getDrawable(0);
        typedArray.recycle();
        setOnScrollChangeListener(scrollChangeListener);
    }

    private SmartTabLayout.OnScrollChangeListener scrollChangeListener = new SmartTabLayout.OnScrollChangeListener() {

        @Override
        public void onScrollChanged(int oldX, int oldY) {
            // The first child is taken as the tab container whose width is compared against the
            // visible width.
            if (getChildCount() < 1) {
                return;
            }
            int visibleWidth = getWidth();
            View view = getChildAt(0);
            int width = view.getWidth();
            // If the content fits in the view, the state is left unchanged.
            if (width > visibleWidth) {
                if (oldX == 0) {
                    setScrollStateStart();
                } else {
                    // The farthest scroll is content width minus visible width, and anything
                    // within 10 px of it counts as the end. For example, with content 1000 and
                    // visible 400 the limit is 600: x 595 gives END, and x 500 gives MIDDLE.
                    if (Math.abs(width - visibleWidth - oldX) < 10) {
                        setScrollStateEnd();
                    } else {
                        setScrollStateMiddle();
                    }
                }
            }
        }
    };

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!isScrollable() || shadowDrawable == null) {
            return;
        }
        // The right edge of the visible area, in content coordinates, because drawing is offset by
        // the scroll.
        int origin = getWidth() + getScrollX();
        int origin2 = shadowWidth;
        // A null paint marks the first draw. Only then are the size and bounds of the shadow set.
        // For example, height 50 gives bounds 0..40 by 0..50.
        if (paint == null) {
            int height = getHeight();
            paint = new Paint();
            shadowWidth = (int) (height * 0.8);
            origin2 = shadowWidth;
            this.height = height;
            Rect rect = new Rect(0, 0, shadowWidth, this.height);
            shadowDrawable.setBounds(rect);
        }
        int saved = canvas.save();
        // Shifts the drawable so its right edge meets the visible right edge. The save and restore
        // keep this shift from reaching later drawing.
        canvas.translate(origin - origin2, 0);
        if (scrollState != STATE_END) {
            shadowDrawable.draw(canvas);
        }
        canvas.restoreToCount(saved);
    }

    private boolean isScrollable() {
        return canScrollHorizontally(-1) || canScrollHorizontally(1);
    }

    private void setScrollStateStart() {
        scrollState = STATE_START;
    }
    
    private void setScrollStateMiddle() {
        scrollState = STATE_MIDDLE;
    }
    
    private void setScrollStateEnd() {
        scrollState = STATE_END;
    }
}
