/*
 * Always draws three dots of radius 3dp, spaced 10dp apart and centred in the view. setFocusedPos
 * picks which dot is opaque and redraws. A position outside 0 to 2 leaves all dots translucent.
 */
package com.calsalor.yiyoushuo.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of page dots, one per guide page; the dot of the focused page is drawn opaque, the others
 * translucent.
 */
public class HorizontalDotView extends View {

    private static final int DOT_COUNT = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int focusedPos;

    public HorizontalDotView(Context context) {
        this(context, null);
    }

    public HorizontalDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 10 * density;
    }

    public void setFocusedPos(int focusedPos) {
        this.focusedPos = focusedPos;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2, radius 6 and spacing 20 give 3*12 + 2*20 = 76 px wide and 12 px high,
        // before padding.
        int width = (int) (DOT_COUNT * 2 * radius + (DOT_COUNT - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = DOT_COUNT * 2 * radius + (DOT_COUNT - 1) * spacing;
        // Centres the row in the full width, so with a width of 76 and no padding the dot centres
        // fall at 6, 38 and 70.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < DOT_COUNT; i++) {
            // 0x66FFFFFF is white with alpha 0x66 out of 0xFF.
            paint.setColor(i == focusedPos ? Color.WHITE : 0x66FFFFFF);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + spacing;
        }
    }
}
