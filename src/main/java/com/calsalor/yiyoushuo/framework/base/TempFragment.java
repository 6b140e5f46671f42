/*
 * Fragment shell that FragmentNavigator adds for each PageWindow: it wraps the page's content view
 * in a full-size frame and takes its slide animation from the page.
 */
package com.calsalor.yiyoushuo.framework.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.calsalor.yiyoushuo.util.LayoutParamsUtils;

/**
 * 临时添加到{@link android.support.v4.app.FragmentManager}的实现类，作用：
 * <pre>
 * 为窗口添加动画和交互功能
 * </pre>
 */
public class TempFragment extends Fragment {
    /**
     * Package-private so FragmentNavigator reads it directly; setPage must run before the fragment
     * is attached, as both callbacks below dereference it.
     */
    PageWindow page;

    /**
     * 设置当前{@code Fragment}所对应的页面
     */
    public void setPage(PageWindow page) {
        this.page = page;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return page.isAnimated() ? page.createSlideAnimation(enter) : null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout frame = new LinearLayout(getContext());
        if (page.isBackgroundTransparent()) {
            frame.setBackgroundColor(Color.TRANSPARENT);
        } else {
            frame.setBackgroundColor(Color.WHITE);
        }
        // A clickable frame consumes touches, so taps do not reach pages lower in the stack, which
        // stay in the same container because push adds rather than replaces.
        frame.setClickable(true);
        ViewGroup.LayoutParams params = LayoutParamsUtils.createLinearLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The page's view fills the frame through match-parent layout params.
        frame.addView(page.createContentView(inflater, container, savedInstanceState), params);
        return frame;
    }
}
