package com.calsalor.yiyoushuo.business.guide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalor.yiyoushuo.framework.base.MessageDispatcher;
import com.calsalor.yiyoushuo.framework.base.PageWindow;
import com.ixingfei.helper.ftxd.R;

/**
 * Displays the frag_splash layout as a non-animated PageWindow. It holds no state of its own;
 * SplashController creates it and decides when the splash step ends, and its dispatcher is handed
 * straight to PageWindow.
 */
public class SplashWindow extends PageWindow {

    public SplashWindow(FragmentActivity fragmentActivity, MessageDispatcher dispatcher) {
        super(fragmentActivity, dispatcher);
    }

    @Override
    public boolean isAnimated() {
        return false;
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the view gets layout params from the container but is not
        // added to it here.
        return inflater.inflate(R.layout.frag_splash, container, false);
    }

}
