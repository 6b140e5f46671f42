package com.calsalor.yiyoushuo.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.calsalor.yiyoushuo.ui.fragment.game.widget.ExpandMutiTextView;

/**
 * Text limited to a few lines with a toggle that expands it to the full text and collapses it
 * again: the layout and animation of ExpandMutiTextView (children expandable_text,
 * expand_collapse and expand_container), with its attributes (AppAttrs.Styleable.ExpandableTextView).
 */
public class ExpandableTextView extends ExpandMutiTextView {

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
