/*
 * Title overlay for the banner carousel, holding two skewed text lines inside a root layout. For a
 * new index, showPlugin fills in the texts and posts a TITLE_INDEX message. When that message
 * arrives for the still-current index, slideIn moves the root in from the left to 0, and fadeIn
 * then raises the text alpha to 1. hidePlugin fades the root out, onScroll ties the root's alpha
 * to scroll progress, and reset restores the hidden start state. alphaTarget decides which views
 * the shared alpha animator drives.
 */
package com.calsalor.yyslibrary.component.banner;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Message;
import android.support.annotation.FloatRange;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yyslibrary.R;
import com.calsalor.yyslibrary.domain.banner.BannerData;

import java.util.List;

public class BannerTitle extends AbsBannerPlugin {

    @BindView(R.id.ly_banner_root_title)
    LinearLayout mLyRoot;

    private final int L2R_DURATION = 300;
    private final int ALPHA_DURATION = 500;
    private final int TITLE_INDEX = 1;
    private ValueAnimator l2rAnimator;
    private ValueAnimator alphaAnimator;
    private float alphaTarget = 1f;
    private ValueAnimator.AnimatorUpdateListener alphaUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            float value = (float) valueAnimator.getAnimatedValue();
            // Fading in drives the two text views; fading out drives the whole root layout
            // instead.
            if (alphaTarget == 1f) {
                mTVTitle1.setAlpha(value);
                mTVTitle2.setAlpha(value);
            } else {
                mLyRoot.setAlpha(value);
            }
            if (value == alphaTarget) {
                onAlphaFinished();
            }
        }
    };
    private ValueAnimator.AnimatorUpdateListener translateUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            float value = (float) valueAnimator.getAnimatedValue();
            mLyRoot.setTranslationX(value);
            // Reaching exactly 0 chains into fadeIn, so the text appears only after the slide
            // completes.
            if (value == 0) {
                onSlideFinished();
            }
        }
    };

    @BindView(R.id.tv_banner_title1)
    TextView mTVTitle1;

    @BindView(R.id.tv_banner_title2)
    TextView mTVTitle2;

    public BannerTitle(Context context) {
        this(context, null);
    }

    public BannerTitle(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerTitle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = inflate(context, R.layout.layout_title_banner, this);
        ButterKnife.bind(rootView);
        mTVTitle1.getPaint().setTextSkewX(-0.1f);
        mTVTitle2.getPaint().setTextSkewX(-0.1f);
    }

    @Override
    protected void onMessage(Message msg) {
        // A message whose index no longer matches currentIndex is dropped.
        if (msg.what == TITLE_INDEX && msg.arg1 == currentIndex) {
            slideIn();
        }
    }

    public ValueAnimator getValueAnimatorAlpha() {
        if (alphaAnimator == null) {
            alphaAnimator = new ValueAnimator();
            alphaAnimator.setFloatValues(0f, 1f);
            alphaAnimator.setDuration(ALPHA_DURATION);
            alphaAnimator.addUpdateListener(alphaUpdateListener);
            alphaAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // ValueAnimator also calls onAnimationEnd after a cancel, so a cancelled fade
                    // still snaps its views to the target alpha.
                    if (alphaTarget == 1f) {
                        mTVTitle1.setAlpha(1f);
                        mTVTitle2.setAlpha(1f);
                    } else {
                        mLyRoot.setAlpha(0f);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
        }
        return alphaAnimator;
    }

    public ValueAnimator getValueAnimatorL2R() {
        if (l2rAnimator == null) {
            l2rAnimator = new ValueAnimator();
            l2rAnimator.addUpdateListener(translateUpdateListener);
        }
        return l2rAnimator;
    }

    public void slideIn() {
        Log.i("richAnim", "bannerTitle startL2RAnim " + mLyRoot.getTranslationX());
        // A root already to the right of 0 skips the slide and only fades the text in.
        if (mLyRoot.getTranslationX() <= 0) {
            // Duration scales with the distance left, capped at the root's width. With width 600
            // and translation -300 it is 150 ms; a translation beyond -600 is treated as -600,
            // which gives the full 300 ms.
            int duration = (int) -(L2R_DURATION * (-mLyRoot.getTranslationX() > mLyRoot.getMeasuredWidth() ? -mLyRoot.getMeasuredWidth() : mLyRoot.getTranslationX()) / mLyRoot.getMeasuredWidth());
            getValueAnimatorL2R().setDuration(duration).setFloatValues(mLyRoot.getTranslationX(), 0);
            getValueAnimatorL2R().start();
        } else {
            fadeIn();
        }
    }


    @Override
    public void setData(List<BannerData> banners, int index) {
        super.setData(banners, index);
        reset();
    }

    public void fadeIn() {
        if (mTVTitle1.getAlpha() < 1.0) {
            alphaTarget = 1f;
            // Fade time scales with the alpha still missing: from alpha 0.4 it runs 0.6 × 500 =
            // 300 ms.
            int duration = (int) (ALPHA_DURATION * (1f - mTVTitle1.getAlpha()));
            Log.i("richAnim", "bannerTitle startFadeInAnim：" + duration + "，" + mTVTitle1.getAlpha());
            getValueAnimatorAlpha().setDuration(duration).setFloatValues(mTVTitle1.getAlpha(), 1f);
            getValueAnimatorAlpha().start();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void fadeOut() {
        Log.i("richAnim", "bannerTitle startFadeOutAnim");
        // The check reads the first title's alpha, but the animation runs the root's alpha down
        // from its current value; from a root alpha of 0.5 it takes 250 ms.
        if (mTVTitle1.getAlpha()>0f) {
            alphaTarget = 0f;
            int duration = (int) (ALPHA_DURATION * mLyRoot.getAlpha());
            getValueAnimatorAlpha().setDuration(duration).setFloatValues(mLyRoot.getAlpha(), 0f);
            getValueAnimatorAlpha().start();
        }
    }

    private void onAlphaFinished() {

    }

    private void onSlideFinished() {
        fadeIn();
    }

    @Override
    public void showPlugin(int index) {
        Log.i("richAnim", "bannerTitle showPlugin");
        // A new index resets and refills the texts before posting. The same index reposts only
        // while the root is at or left of 0, or the first title is not fully opaque.
        if (index != currentIndex) {
            reset();
            currentIndex = index;
            currentData = items.get(index);
            showTitle(index);
            postMessage(TITLE_INDEX, index);
        } else if (mLyRoot.getTranslationX() <= 0 || mTVTitle1.getAlpha() < 1) {
            postMessage(TITLE_INDEX, index);
        }
    }

    private void showTitle(int index) {
        BannerData data = items.get(index);
        // With no content, only the first line is set, and the second line keeps its previous
        // text.
        if (data != null) {
            mTVTitle1.setText(items.get(index).getTitle());
            if (data.getContent() != null) {
                mTVTitle2.setText(items.get(index).getContent().getSecondTitle());
            }
        }
    }

    public void reset() {
        Log.i("richAnim", "bannerTitle reset");
        // Dropping the pending message stops an earlier showPlugin from starting a slide after
        // this reset.
        removeMessage(TITLE_INDEX);
        // The animators are cancelled before the views are set, because a cancelled fade snaps its
        // views in the end callback and would otherwise overwrite these values.
        getValueAnimatorL2R().cancel();
        getValueAnimatorAlpha().cancel();
        mLyRoot.setTranslationX(-screenWidth);
        mLyRoot.setAlpha(1f);
        mTVTitle1.setAlpha(0f);
        mTVTitle2.setAlpha(0f);
    }


    @Override
    public void hidePlugin(int index) {
        // Acts only for the shown index while the root is at least partly on screen, then stops
        // any slide and fades out.
        if (currentIndex == index && mLyRoot.getTranslationX() > -mLyRoot.getMeasuredWidth()) {
            getValueAnimatorL2R().cancel();
            fadeOut();
        }
    }

    @Override
    public void onScroll(int startIndex, int endIndex, @FloatRange(from = 0.0, to = 1.0) float percent) {
        if (mLyRoot.getTranslationX() >= -mLyRoot.getMeasuredWidth()) {
            Log.i("richAnim", "alpha:" + percent);
            mLyRoot.setAlpha(percent);
            // At progress 0.08 or less, the root moves to minus its own width, just out of view,
            // so hidePlugin no longer fades it and a later slideIn runs its full length.
            if (percent <= 0.08) {
                mLyRoot.setTranslationX(-mLyRoot.getMeasuredWidth());
            }
        }
    }
}
