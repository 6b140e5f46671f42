/*
 * Places children left to right on one line and leaves out any that would not fit in the width
 * inside the padding, aligned left, centre or right. onMeasure adds up child widths with margins
 * until the first one that overflows, and takes the tallest fitting child as the height. onLayout
 * repeats the same fit test against the actual width, collects the fitting children as a single
 * line and positions them. lines, lineHeights and lineWidths are rebuilt on each layout and hold
 * exactly one entry afterwards.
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

public class SingleLineTagLayout extends ViewGroup {
    private static final String TAG = "SingleLineTagLayout";

    /**
     * Values of attribute index 0, with ALIGN_LEFT as the default. Any other value leaves left at
     * the left padding, which behaves like left alignment.
     */
    private static final int ALIGN_LEFT = -1;
    private static final int ALIGN_CENTER = 0;
    private static final int ALIGN_RIGHT = 1;

    /**
     * One list of views per line. onLayout only ever builds one line.
     */
    protected List<List<View>> lines = new ArrayList<>();
    //存放每行的高
    protected List<Integer> lineHeights = new ArrayList<>();
    //存放每行宽
    protected List<Integer> lineWidths = new ArrayList<>();

    private int gravity;

    public SingleLineTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, AppAttrs.Styleable.TagFlowLayout);
        gravity = ta.getInt(0, ALIGN_LEFT);
        ta.recycle();
    }

    public SingleLineTagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleLineTagLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //父容器传过来宽度方向上的模式
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        //父容器传过来高度的模式
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        //父容器传过来的宽度方向上的值
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        //父容器传递过来的高度方向上的值
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        //设置宽高
        int width = 0;
        // Ends up as the height of the single line.
        int height = 0;

        //记录每一行的宽度，width不断取最大宽度
        int lineWidth = 0;
        //每一行的高度，累加至height
        int lineHeight = 0;

        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                // A GONE last child still has to close the line, because the accounting at the end
                // of the loop is skipped by continue.
                if (i == cCount - 1) {
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                }
                continue;
            }

            //测量子view的宽和高
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            //得到MarginLayoutParams
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // Stops at the first child that does not fit, even if it is the first one, and ignores
            // later children that might be narrower. For example, with 300 available and children
            // of 120, 120 and 100: 240 fits, 340 overflows, and the width is 240.
            if (lineWidth + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                // 超出可用宽度时停止测量，对第一个View也有效
                width = Math.max(width, lineWidth);
                height += lineHeight;
                break;
            } else {
                //不换行
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            //如果已经最有一个child，累加到height上
            if (i == cCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
        }

        // An exact parent size is used as given. Otherwise the size is the content plus padding,
        // and AT_MOST is treated the same way.
        setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ? sizeWidth : width + getPaddingLeft() + getPaddingRight(),
    (heightMode == MeasureSpec.EXACTLY) ? sizeHeight : height + getPaddingTop() + getPaddingBottom());
    }

    //记录当前行的view
    private List<View> currentLine = new ArrayList<>();

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        lines.clear();
        lineHeights.clear();
        lineWidths.clear();
        currentLine.clear();

        int width = getWidth();

        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();

        //遍历子view
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // Same fit test as onMeasure, but against the real width from getWidth rather than the
            // measure spec size.
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width
                - getPaddingLeft() - getPaddingRight()) {
                break;
            } else {
                //不换行
                lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
                lineHeight = Math.max(lineHeight, childHeight + lp.topMargin
                    + lp.bottomMargin);
                currentLine.add(child);
            }
        }

        //记录最后一行
        lineHeights.add(lineHeight);
        lineWidths.add(lineWidth);
        lines.add(currentLine);

        int left = getPaddingLeft();
        int top = getPaddingTop();

        int lineNum = lines.size();

        for (int i = 0; i < lineNum; i++) {
            // 每一行
            currentLine = lines.get(i);
            lineHeight = lineHeights.get(i);
            int currentLineWidth = lineWidths.get(i);

            switch (gravity) {
                case ALIGN_LEFT:
                    left = getPaddingLeft();
                    break;
                case ALIGN_CENTER:
                    // For example, width 400 with 10 px padding on each side and a 240 px line
                    // gives (380 - 240) / 2 + 10 = 80.
                    left = (width - getPaddingLeft() - getPaddingRight() - currentLineWidth) / 2 + getPaddingLeft();
                    break;
                case ALIGN_RIGHT:
                    // With the same numbers, 400 - 240 - 10 = 150.
                    left = width - currentLineWidth - getPaddingRight();
                    break;
            }

            for (int j = 0; j < currentLine.size(); j++) {
                View child = currentLine.get(j);
                if (child.getVisibility() == GONE) {
                    continue;
                }

                MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();

                // Margins shift each child inside its slot, and left then advances past the
                // child's full width including margins.
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                child.layout(lc, tc, rc, bc);

                left += child.getMeasuredWidth() + lp.leftMargin
                    + lp.rightMargin;
            }
            top += lineHeight;
        }
    }

    /**
     * Every child gets MarginLayoutParams, which the casts in onMeasure and onLayout rely on.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
