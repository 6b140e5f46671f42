/*
 * Lets layout attributes fix the pixel size of each of a text view's four compound drawables. The
 * sizes are read once at construction. After every measure pass, each drawable with both a
 * non-zero width and a non-zero height gets bounds of that size, and the drawables are then set
 * back on the view.
 */
package com.calsalor.yiyoushuo.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.calsalor.yiyoushuo.AppAttrs;

public class CompatTextView extends AppCompatTextView {
    private int leftWidth;
    private int leftHeight;
    private int topWidth;
    private int topHeight;
    private int rightWidth;
    private int rightHeight;
    private int bottomWidth;
    private int bottomHeight;

    public CompatTextView(Context context) {
        super(context, null);
    }

    public CompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public CompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    /**
     * Reads eight dimensions in left, top, right, bottom order, width before height for each side;
     * a missing one defaults to 0, which leaves that drawable's bounds alone. Font padding is
     * turned off only here, so the one-argument constructor keeps both the default font padding
     * and the drawables' own sizes.
     */
    public void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppAttrs.Styleable.CompatTextView);
        leftWidth = typedArray.getDimensionPixelOffset(0, 0);
        leftHeight = typedArray.getDimensionPixelOffset(1, 0);
        topWidth = typedArray.getDimensionPixelOffset(2, 0);
        topHeight = typedArray.getDimensionPixelOffset(3, 0);
        rightWidth = typedArray.getDimensionPixelOffset(4, 0);
        rightHeight = typedArray.getDimensionPixelOffset(5, 0);
        bottomWidth = typedArray.getDimensionPixelOffset(6, 0);
        bottomHeight = typedArray.getDimensionPixelOffset(7, 0);
        typedArray.recycle();
        setIncludeFontPadding(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super.onMeasure, so the sizes are applied to whatever drawables are current
        // at each measure.
        applyDrawableBounds();
    }

    private void applyDrawableBounds() {
        Drawable[] drawables = getCompoundDrawables();

        // getCompoundDrawables returns four entries in left, top, right, bottom order, matching
        // the cases below.
        for (int i = 0; i < drawables.length; i++) {
            switch (i) {
                case 0:
                    setDrawableBounds(drawables[0], leftWidth, leftHeight);
                    break;
                case 1:
                    setDrawableBounds(drawables[1], topWidth, topHeight);
                    break;
                case 2:
                    setDrawableBounds(drawables[2], rightWidth, rightHeight);
                    break;
                case 3:
                    setDrawableBounds(drawables[3], bottomWidth, bottomHeight);
                    break;
            }
        }

        // setCompoundDrawables uses each drawable's existing bounds rather than its intrinsic
        // size, so the bounds set above take effect.
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    private void setDrawableBounds(Drawable drawable, int width, int height) {
        // A null slot or a zero width or height keeps the drawable's previous bounds.
        if (drawable == null || width == 0 || height == 0) {
            return;
        }
        drawable.setBounds(0, 0, width, height);
    }

}
