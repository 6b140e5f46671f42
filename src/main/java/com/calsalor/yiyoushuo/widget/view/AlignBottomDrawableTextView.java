/*
 * Draws one line of text with its right compound drawable placed so that the drawable's bottom
 * edge sits on the text baseline. onMeasure sizes the view exactly to the padding, text width,
 * drawable width and drawable padding. onDraw then paints both the drawable and the text by hand,
 * using the compound drawables captured once in the constructor.
 */
package com.calsalor.yiyoushuo.widget.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.calsalor.yiyoushuo.widget.ColorUtils;

public class AlignBottomDrawableTextView extends AppCompatTextView {
    /**
     * Taken from getCompoundDrawables() once, in the constructor, so drawables set later are not
     * seen by onMeasure or onDraw; index 2 is the right drawable.
     */
    private Drawable[] compoundDrawables;
    private TextPaint textPaint;
    private Rect textBounds;

    public AlignBottomDrawableTextView(Context context) {
        this(context, null);
    }

    public AlignBottomDrawableTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlignBottomDrawableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        compoundDrawables = getCompoundDrawables();
        textPaint = getPaint();
        textBounds = new Rect();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        Drawable rightDrawable = compoundDrawables[2];
        if (rightDrawable == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Example: paddings of 10 and 10, drawable width 24, text width 100.4 and drawable padding
        // 8 give (int) 144.4 = 144, plus 8 = 152 px. This is forced as an EXACTLY spec whatever
        // the parent offered.
        int width = (int) (getPaddingLeft() + getPaddingRight() + rightDrawable.getIntrinsicWidth() +
                textPaint.measureText(getText().toString())) + getCompoundDrawablePadding();//还要加上padding
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);

        int drawableHeight = rightDrawable.getIntrinsicHeight();
        float textHeight = ColorUtils.getTextHeight(textPaint);
        // Adding 0.5 before the cast rounds the text height, so 20.6 becomes 21; the taller of the
        // text and the drawable sets the content height.
        int height = Math.max(drawableHeight, (int) (textHeight + 0.5));
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (compoundDrawables != null) {


            Drawable rightDrawable = compoundDrawables[2];

            if (rightDrawable != null) {
                float textWidth = textPaint.measureText(getText().toString());

                int drawableLeft = (int) (textWidth + 0.5) + getPaddingLeft() + getCompoundDrawablePadding();
                int drawableRight = rightDrawable.getIntrinsicWidth() + drawableLeft;

                // The drawable's bottom and the text baseline drawn below both sit at getHeight()
                // - getPaddingBottom(), which is what lines the two up.
                int drawableBottom = getHeight() - getPaddingBottom();

                int drawableTop = drawableBottom - rightDrawable.getIntrinsicHeight();

                textBounds.set(drawableLeft, drawableTop, drawableRight, drawableBottom);
                rightDrawable.setBounds(textBounds);

                // The text goes straight onto the canvas rather than through super.onDraw, so the
                // paint colour is taken here from the text colour list for the current drawable
                // state, falling back to the list's default.
                ColorStateList colors = getTextColors();
                int color = colors.getColorForState(getDrawableState(), colors.getDefaultColor());

                textPaint.setColor(color);

                rightDrawable.draw(canvas);


                canvas.drawText(getText().toString(), getPaddingLeft(), getHeight() - getPaddingBottom(), textPaint);
            }

        } else {
            super.onDraw(canvas);
        }
    }

}
