/*
 * Image button that tracks a checked flag and adds state_checked to its drawable state while the
 * flag is set, so a state-list icon changes with it. setChecked and toggle refresh the drawable
 * state only when the flag actually changes.
 */
package com.calsalor.yiyoushuo.widget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.Checkable;

/**
 * Icon button of a tool bar that can stay checked (bold on, for example); its icon may use a
 * state list with state_checked.
 */
public class TabButton extends AppCompatImageView implements Checkable {

    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    private boolean checked;

    public TabButton(Context context) {
        super(context);
    }

    public TabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIcon(Drawable icon) {
        setImageDrawable(icon);
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            // Rebuilds the drawable state through onCreateDrawableState so the icon redraws.
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so mergeDrawableStates has room for the checked state;
        // without it the merge would overflow the array.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }
}
