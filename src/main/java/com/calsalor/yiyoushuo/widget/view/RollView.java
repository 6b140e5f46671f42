/*
 * Shows item views one at a time, switching every flipInterval ms (3000 by default) with enter and
 * leave animations. The interval and animation resources come from xml attributes, and initFlipper
 * then applies them. setAdapter adds one view per item, tagged with its index, and starts
 * flipping. A click on an item is reported as that index through OnItemClickListener.
 */
package com.calsalor.yiyoushuo.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.calsalor.yiyoushuo.AppAttrs;
import com.ixingfei.helper.ftxd.R;

import java.util.List;

public class RollView extends ViewFlipper implements View.OnClickListener {
    private static final int DEFAULT_FLIP_INTERVAL = 3000;
    private static final int DEFAULT_IN_ANIMATION = R.anim.bulletin_item_enter;
    private static final int DEFAULT_OUT_ANIMATION = R.anim.bulletin_item_leave;

    private int flipInterval = DEFAULT_FLIP_INTERVAL;
    private int inAnimationRes = DEFAULT_IN_ANIMATION;
    private int outAnimationRes = DEFAULT_OUT_ANIMATION;

    private OnItemClickListener onItemClickListener;

    public RollView(Context context) {
        super(context);
        initFlipper();
    }

    public RollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray attributes = context.obtainStyledAttributes(attrs, AppAttrs.Styleable.RollView);
        // Styleable index 0 is the interval, 1 the enter animation and 2 the leave animation; each
        // falls back to its default.
        flipInterval = attributes.getInt(0, DEFAULT_FLIP_INTERVAL);
        inAnimationRes = attributes.getResourceId(1, DEFAULT_IN_ANIMATION);
        outAnimationRes = attributes.getResourceId(2, DEFAULT_OUT_ANIMATION);
        attributes.recycle();

        initFlipper();
    }

    private void initFlipper() {
        setFlipInterval(flipInterval);
        setInAnimation(AnimationUtils.loadAnimation(getContext(), inAnimationRes));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), outAnimationRes));
    }

    /**
     * A null adapter is ignored. Nothing removes existing children, so a second call appends its
     * views after the first set.
     */
    public void setAdapter(RollAdapter adapter) {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); ++i) {
            View child = adapter.getView(i, this);
            child.setTag(i);
            addView(child);
            child.setOnClickListener(this);
        }
        startFlipping();
    }

    @Override
    public void onClick(View v) {
        // The tag is the item index set in setAdapter.
        int index = (Integer) v.getTag();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(index);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Subclasses build each item view from items; getCount treats a null list as empty.
     */
    public abstract static class RollAdapter<T> {
        private LayoutInflater inflater;
        protected List<T> items;

        public RollAdapter(Context context, List<T> items) {
            this.items = items;
            inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return items == null ? 0 : items.size();
        }

        /**
         * Inflated with no parent, so the xml root's layout_ attributes are not applied.
         */
        protected View inflateItemView(int layoutId) {
            return inflater.inflate(layoutId, null);
        }

        public abstract View getView(int i, ViewGroup parent);
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
