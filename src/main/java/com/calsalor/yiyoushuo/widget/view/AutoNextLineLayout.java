/*
 * Places children left to right, wraps them into rows when the width is fixed exactly, and aligns
 * each row left, centre or right. onMeasure walks the measured children, stores in lineBreaks the
 * index of the last child of every row, and derives the height from the row count. onLayout reads
 * those same indices to place each row, so it places nothing unless the preceding measure took the
 * EXACTLY path. Every row gets the height of the tallest child in the whole layout.
 */
package com.calsalor.yiyoushuo.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.calsalor.yiyoushuo.AppAttrs;

import java.util.ArrayList;
import java.util.List;

public class AutoNextLineLayout extends ViewGroup {


    private final static int ALIGN_LEFT = 0;
    private final static int ALIGN_CENTER = 1;
    private final static int ALIGN_RIGHT = 2;

    //行高
    private int lineHeight;
    // item左右间隔
    private int horizontalSpace = 0;
    //item上下间隔
    private int verticalSpace = 0;

    /**
     * Alignment 0 is left, 1 is centre and 2 is right. The one-argument constructor reads no
     * attributes and keeps centre; the attribute constructor falls back to left when none is
     * given.
     */
    private int alignment = 1;

    /**
     * Holds the index of the last child in each row, in row order; after an EXACTLY measure the
     * final entry is count - 1.
     */
    private List<Integer> lineBreaks = new ArrayList<>();

    public AutoNextLineLayout(Context context) {
        super(context, null);
    }

    public AutoNextLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppAttrs.Styleable.AutoNextLineLayout);
        if (typedArray != null) {

            // Indices 0, 1 and 2 of the styleable are read as the horizontal gap, the vertical gap
            // and the alignment.
            horizontalSpace = (int) typedArray.getDimension(0, 0);
            verticalSpace = (int) typedArray.getDimension(1, 0);
            alignment = typedArray.getInt(2, 0);
            typedArray.recycle();
        }
    }

    /**
     * The new gap is used only on the next measure and layout pass; no layout is requested here.
     */
    public void setHorizontalSpace(int horizontalSpace) {
        this.horizontalSpace = horizontalSpace;
    }

    public void setVerticalSpace(int verticalSpace) {
        this.verticalSpace = verticalSpace;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.measureChildren(widthMeasureSpec, heightMeasureSpec);

        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);

        int actualWithSize = size - getPaddingLeft() - getPaddingRight();

        // Line breaking runs only for an EXACTLY width; other modes use the default measurement.
        switch (mode) {
            case MeasureSpec.EXACTLY:

                lineHeight = 0;
                lineBreaks.clear();

                int count = getChildCount();
                // Running width of the current row, including the gap after each child that still
                // fits.
                int dert = 0;


                for (int i = 0; i < count; i++) {

                    View child = getChildAt(i);
                    int childMeasuredWidth = child.getMeasuredWidth();
                    int childMeasuredHeight = child.getMeasuredHeight();

                    // A child wider than the content area counts as exactly that width and is
                    // measured again with an AT_MOST spec of the full width.
                    if (childMeasuredWidth > actualWithSize) {
                        //重新修改childMeasuredWidth
                        childMeasuredWidth = actualWithSize;
                        super.measureChild(child, MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST), heightMeasureSpec);
                    }

                    dert += childMeasuredWidth;
                    // Example with content width 100, gap 10 and widths 40, 40, 30: the running
                    // width goes 40 then 50, 90 then 100, then 130, which overflows. Index 1
                    // therefore ends the first row and the width restarts at 30 + 10 = 40. A child
                    // that ends exactly at the edge closes its own row and resets the width to 0.
                    if (dert < actualWithSize) {
                        dert += horizontalSpace;
                    } else if (dert == actualWithSize) {
                        lineBreaks.add(i);
                        dert = 0;
                    } else {
                        lineBreaks.add(i - 1);
                        dert = childMeasuredWidth + horizontalSpace;
                    }

                    lineHeight = Math.max(lineHeight, childMeasuredHeight);
                }

                // Closes the last row unless the loop already did; with no children this adds -1,
                // giving one empty row that onLayout passes over.
                int lastIndex = count - 1;
                if (!lineBreaks.contains(lastIndex)) {
                    lineBreaks.add(lastIndex);
                }

                // n rows take n row heights and n - 1 vertical gaps, plus top and bottom padding;
                // the two rows in the example above give padding + 2 * lineHeight + verticalSpace.
                int height = getPaddingTop() + (lineHeight * lineBreaks.size() + verticalSpace * (lineBreaks.size() - 1)) + getPaddingBottom();
                setMeasuredDimension(size, height);

                break;
            default:
                // Clearing the list here makes onLayout return early, so children are not
                // positioned when the width is not EXACTLY.
                lineBreaks.clear();
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                break;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (lineBreaks.isEmpty()) {
            return;
        }

        int lineCount = lineBreaks.size();
        for (int i = 0; i < lineCount; i++) {

            int start;
            if (i == 0) {
                start = 0;
            } else {
                // Each row begins just after the previous row's last index.
                start = lineBreaks.get(i - 1) + 1;
            }
            int end = lineBreaks.get(i);

            //this line contains item's total width;
            int sum = 0;
            for (int s = start; s <= end; s++) {
                sum += getChildAt(s).getMeasuredWidth() + horizontalSpace;
            }
            //remove right horizontal space
            sum = sum - horizontalSpace;

            int distance = 0;
            int width = getMeasuredWidth();
            // Free space is measured against the full measured width, padding included. For width
            // 200 and a row of 120, centre gives an offset of 40 and right gives 80; rows at least
            // as wide as the view start at 0.
            if (sum < width) {
                if (ALIGN_CENTER == alignment) {
                    distance = (width - sum) / 2;
                } else if (ALIGN_RIGHT == alignment) {
                    distance = width - sum;
                }
            }

            int temp = 0;
            for (int j = start; j <= end; j++) {
                View child = getChildAt(j);
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();

                int actualLeft = distance + temp;
                int actualRight = actualLeft + childWidth;

                // Rows are stacked at a fixed pitch of lineHeight + verticalSpace, so a shorter
                // child sits at the top of its row.
                int actualTop = i * (lineHeight + verticalSpace);
                int actualBottom = actualTop + childHeight;

                layoutChild(child, actualLeft, actualTop, actualRight, actualBottom);
                temp += childWidth + horizontalSpace;
            }
        }
    }

    /**
     * Shifts by padding according to alignment: left rows move right by the left padding, right
     * rows move left by the right padding, and centred rows get no horizontal shift. All rows move
     * down by the top padding, and an alignment outside 0 to 2 matches no case, so the child is
     * not laid out.
     */
    private void layoutChild(View child, int l, int t, int r, int b) {
        int paddingTop = getPaddingTop();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();

        switch (alignment) {
            case ALIGN_LEFT:
                child.layout(l + paddingLeft, t + paddingTop, r + paddingLeft, b + paddingTop);
                break;
            case ALIGN_CENTER:
                child.layout(l, t + paddingTop, r, b + paddingTop);
                break;
            case ALIGN_RIGHT:
                child.layout(l - paddingRight, t + paddingTop, r - paddingRight, b + paddingTop);
                break;
        }
    }
}
