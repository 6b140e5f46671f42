/*
 * Draws starCount stars in a row to show a rating in half-star steps, and reports whole-star picks
 * from touches. onMeasure works out the view size and the width of one star slot. onTouchEvent
 * uses that slot width to turn an x position into a star count for the listener. The displayed
 * rating userStars changes only through setUserStars, which checks the value and redraws.
 */
package com.calsalor.yiyoushuo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calsalor.yiyoushuo.AppAttrs.Styleable;
import com.calsalor.yiyoushuo.util.ScreenUtils;

/**
 * 评分View
 */

public class RatingLayout extends View {

    private int starCount;
    private int starWidth;
    private int starHeight;
    private int starSpacing;
    /**
     * Width of one star slot, equal to starWidth + starSpacing. It is set in onMeasure and stays 0
     * until the first measure.
     */
    private int starStep;
    private Drawable fullStarDrawable;
    private Drawable halfStarDrawable;
    private Drawable emptyStarDrawable;

    /**
     * Rating that is drawn: a multiple of 0.5 from 0 to starCount.
     */
    private float userStars;
    private Rect bounds = new Rect();

    private StarClickListener starClickListener;
    /**
     * Last whole-star count sent to the listener. It is 0 before the first touch and does not
     * change userStars.
     */
    private int selectedStars;

    public RatingLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RatingLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, Styleable.RatingLayout);
        // Index 0 is the count (default 5), 2 to 4 are width, height and spacing in px, and 5 to 7
        // are the full, half and empty drawables. onDraw uses each drawable it reaches without a
        // null check.
        starCount = array.getInt(0, 5);
        starWidth = array.getDimensionPixelSize(2, ScreenUtils.dp2px(8.0f));
        starHeight = array.getDimensionPixelSize(3, ScreenUtils.dp2px(8.0f));
        starSpacing = array.getDimensionPixelSize(4, ScreenUtils.dp2px(0.0f));
        fullStarDrawable = array.getDrawable(5);
        halfStarDrawable = array.getDrawable(6);
        emptyStarDrawable = array.getDrawable(7);

        float stars = array.getFloat(1, 0);
        // Runs after starCount is read, because setUserStarsInner checks the rating against it.
        setUserStars(stars);

        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores both measure specs. For example, 5 stars 16 px wide with 4 px spacing measure
        // 100 px wide, giving starStep 20.
        int width = (starCount * starWidth + starCount * starSpacing);
        setMeasuredDimension(width, starHeight);

        starStep = width / starCount;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no listener, touches are not consumed.
        if (starClickListener == null) {
            return false;
        }

        // ACTION_DOWN is not mapped to stars, but returning true for it keeps the later MOVE and
        // UP events coming to this view.
        if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            // x 30 with a step of 20 gives round(1.5) = 2 stars. The count is clamped to
            // 1..starCount, so a touch left of the first star still counts as one.
            int stars = Math.round(x / starStep);
            if (stars < 1) {
                stars = 1;
            }
            if (stars > starCount) {
                stars = starCount;
            }

            // Notifies only when the count changes, so dragging within one star's range reports
            // once.
            if (selectedStars != stars) {
                selectedStars = stars;
                if (starClickListener != null) {
                    starClickListener.onStarClick(selectedStars);
                }
            }

        }

        return true;
    }

    public float getUserStars() {
        return userStars;
    }

    public void setUserStars(float userStars) {
        // Compares values in half-star units truncated to int, where 3.5 gives 7. A new value in
        // the same unit as the current one is dropped before any check. For example, from 0,
        // setting 0.3 gives unit 0 and does nothing.
        int oldStars = (int) (this.userStars / 0.5f);
        int newStars = (int) (userStars / 0.5f);

        if (oldStars != newStars) {
            setUserStarsInner(userStars);
        }
    }


    private void setUserStarsInner(float userStars) {
        // Rejects values that are not whole half-stars. 2.5/0.5 = 5 passes, while 2.3/0.5 = 4.6
        // leaves a remainder and throws.
        if (userStars / 0.5f % 1 > 0) {
            throw new UnsupportedOperationException("starts:" + userStars + ", must be times of 0.5");
        }

        if (userStars < 0) {
            throw new UnsupportedOperationException("starts:" + userStars + ", invalid");
        }

        if (userStars > starCount) {
            throw new UnsupportedOperationException("starts:" + userStars + ", invalid");
        }
        this.userStars = userStars;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Shifts by half the spacing so each star sits centered in its slot. Integer division
        // drops an odd pixel.
        canvas.translate(starSpacing / 2, 0);

        bounds.set(0, 0, 0, starHeight);

        int fullStars = (int) userStars;
        for (int i = 0; i < fullStars; i++) {
            bounds.right = bounds.left + starWidth;
            fullStarDrawable.setBounds(bounds);
            fullStarDrawable.draw(canvas);
            bounds.left = bounds.left + starWidth + starSpacing;
        }

        // With 5 stars and rating 3.5, fullStars is 3 and emptyStars is (int)1.5 = 1. The sum 4 <
        // 5 draws one half star between them. For 3.0 the sum is 5, so no half star is drawn.
        int emptyStars = (int) ((starCount - userStars));

        if (fullStars + emptyStars < starCount) {
            bounds.right = bounds.left + starWidth;
            halfStarDrawable.setBounds(bounds);
            halfStarDrawable.draw(canvas);
            bounds.left = bounds.left + starWidth + starSpacing;
        }

        for (int i = 0; i < emptyStars; i++) {
            bounds.right = bounds.left + starWidth;
            emptyStarDrawable.setBounds(bounds);
            emptyStarDrawable.draw(canvas);
            bounds.left = bounds.left + starWidth + starSpacing;
        }
    }

    public void setStarClickListener(StarClickListener starClickListener) {
        this.starClickListener = starClickListener;
    }

    public interface StarClickListener {
        void onStarClick(float star);
    }
}
