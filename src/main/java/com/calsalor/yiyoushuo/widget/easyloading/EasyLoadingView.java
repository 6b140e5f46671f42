/*
 * Switches one FrameLayout between a loading view, a reload view, an optional empty view and the
 * main content view. The loading and reload layouts are ViewStubs that are inflated on first use,
 * while the empty and main views come from the caller. Each show method makes its own child
 * visible and hides the others that exist. Every state except loading stops the shared frame
 * animation. Taps on the reload view go to the ReloadClickListener.
 */
package com.calsalor.yiyoushuo.widget.easyloading;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.calsalor.yiyoushuo.app.utils.Logger;
import com.calsalor.yiyoushuo.util.AppResources;
import com.calsalor.yiyoushuo.util.LayoutParamsUtils;
import com.ixingfei.helper.ftxd.R;

/**
 * 显示加载中，重新加载，数据为空的布局
 */
public class EasyLoadingView extends FrameLayout {

    private static final String TAG = EasyLoadingView.class.getSimpleName();

    private ViewStub loadingStub;
    private ViewStub reloadStub;

    private View mainView;
    private View emptyView;
    private View loadingView;
    private View reloadView;

    private AnimationDrawable loadingAnimation;
    private ReloadClickListener reloadListener;

    public EasyLoadingView(Context context) {
        this(context, null);
        initStubs(context);
    }

    public EasyLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initStubs(context);
    }

    /**
     * Both stubs fill the frame. Views added later through setMainView or setEmptyView sit above
     * them in drawing order.
     */
    private void initStubs(Context context) {
        loadingStub = new ViewStub(context);
        loadingStub.setLayoutResource(R.layout.include_loading_new);
        addView(loadingStub, LayoutParamsUtils.createLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        reloadStub = new ViewStub(context);
        reloadStub.setLayoutResource(R.layout.include_reload);
        addView(reloadStub, LayoutParamsUtils.createLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showLoading() {
        // A ViewStub can be inflated only once, so the first call inflates it and later calls only
        // make the inflated view visible again.
        if (loadingView == null) {
            loadingView = loadingStub.inflate();
        } else {
            loadingView.setVisibility(VISIBLE);
        }

        View loadingImg = loadingView.findViewById(R.id.loading_img);
        // The animation drawable is loaded once and reused; every showLoading sets it as the
        // background again and restarts it.
        if (loadingAnimation == null) {
            loadingAnimation = (AnimationDrawable) AppResources.getDrawable(R.drawable.anim_loading);
        }
        loadingImg.setBackgroundDrawable(loadingAnimation);
        loadingAnimation.start();
        Logger.debug(TAG, "--->startAnimation");
        if (reloadView != null) {
            reloadView.setVisibility(GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
        if (mainView != null) {
            mainView.setVisibility(GONE);
        }
    }

    public void showReload() {
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
        // The click listener is attached only when the view is first inflated. It calls
        // onReloadClick, which reads reloadListener at tap time, so setReloadClickListener may be
        // called before or after this.
        if (reloadView == null) {
            reloadView = reloadStub.inflate();
            reloadView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReloadClick();
                }
            });
        } else {
            reloadView.setVisibility(VISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
        if (mainView != null) {
            mainView.setVisibility(GONE);
        }
        stopAnimation();
    }

    public void showEmpty() {
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
        if (reloadView != null) {
            reloadView.setVisibility(GONE);
        }
        // If no empty view was ever set, this leaves every child hidden and the frame shows
        // nothing.
        if (emptyView != null) {
            emptyView.setVisibility(VISIBLE);
        }
        if (mainView != null) {
            mainView.setVisibility(GONE);
        }
        stopAnimation();
    }

    public void showMain() {
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
        if (reloadView != null) {
            reloadView.setVisibility(GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
        // If no main view was set, all children end up hidden.
        if (mainView != null) {
            mainView.setVisibility(VISIBLE);
        }
        stopAnimation();
    }

    public void showContent() {
        showMain();
    }

    /**
     * 加载出错，显示重新加载
     */
    public void showError() {
        showReload();
    }

    /**
     * Visibility is not changed here, so the view shows until the next show call hides it. Each
     * call adds another child, but only the latest view is tracked by later show calls.
     */
    public void setMainView(View mainView) {
        this.mainView = mainView;
        addView(mainView, LayoutParamsUtils.createLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        addView(emptyView, LayoutParamsUtils.createLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Does nothing until the first showLoading has created the animation.
     */
    private void stopAnimation() {
        if (loadingAnimation != null) {
            Logger.debug(TAG, "--->stopAnimation");
            loadingAnimation.stop();
        }
    }

    public void setReloadClickListener(ReloadClickListener listener) {
        this.reloadListener = listener;
    }

    /**
     * Public, so callers can also trigger a reload directly. With no listener set, it does
     * nothing.
     */
    public void onReloadClick() {
        if (reloadListener != null) {
            reloadListener.onReload();
        }
    }


}
