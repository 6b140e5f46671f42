/*
 * Base FrameLayout for loading containers, holding the main content view and the reload listener.
 * Subclasses implement the show methods and empty setters; this class adds showError and the retry
 * flow shared by all of them.
 */
package com.calsalor.yiyoushuo.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class LoadingView extends FrameLayout implements EmptyStateView, LoadingController {
    /**
     * Package-private, so classes in this package can set it directly; null means no content view
     * to toggle.
     */
    View mainView;


    private ReloadClickListener reloadListener;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMainView(View mainView) {
        this.mainView = mainView;
    }

    @Override
    public View getMainView() {
        return mainView;
    }

    public void setReloadClickListener(ReloadClickListener listener) {
        reloadListener = listener;
    }

    /**
     * 加载出错，显示重新加载
     */
    public void showError() {
        showReload();
    }

    @Override
    public void retry(View view) {
        showLoading();
        if (reloadListener != null) {
            reloadListener.onReload(view);
        }
    }

}
