package com.calsalor.yiyoushuo.widget.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Children placed left to right, wrapping to a new line: the line layout of AutoNextLineLayout.
 */
public class FlowLayout extends AutoNextLineLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
