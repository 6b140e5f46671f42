/*
 * Stacks a RichAnimBanner sized from the screen width with a TimelineWidget pinned over its bottom
 * edge, and keeps both on the same item: a switch reported by either widget is forwarded as
 * selectItem to the other. The data, image loader and click callback all go to the banner, and the
 * timeline receives the data only on the banner's first load. While a finger is on the banner,
 * swiping is turned off on every QMUIViewPager ancestor, so horizontal drags move the banner and
 * not an outer pager.
 */
package com.calsalor.yyslibrary.component.banner;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.calsalor.yyslibrary.component.banner.timeline.TimelineWidget;
import com.calsalor.yyslibrary.domain.banner.BannerData;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.List;

public class MixTimelineBanner extends FrameLayout {
    /**
     * Height-to-width ratio of the banner, which makes it slightly taller than it is wide.
     */
    public static final float ASPECT_RATIO = 1.087F;
    private RichAnimBanner richAnimBanner;
    private TimelineWidget timelineWidget;
    private int screenWidth;
    private int bannerHeight;

    public MixTimelineBanner(@NonNull Context context) {
        this(context, null);
    }

    public MixTimelineBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MixTimelineBanner(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        screenWidth = ScreenUtils.getScreenWidth(context);
        // The pixel height is fixed from the screen width and truncated by the int cast: a screen
        // 1080 px wide gives 1080 × 1.087 = 1173.96, so 1173 px.
        bannerHeight = (int) (screenWidth * ASPECT_RATIO);
        richAnimBanner = new RichAnimBanner(context);
        this.addView(richAnimBanner, FrameLayout.LayoutParams.MATCH_PARENT, bannerHeight);
        timelineWidget = new TimelineWidget(context);
        FrameLayout.LayoutParams timelineLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT
                , LayoutParams.WRAP_CONTENT);
        // The timeline is pinned to the bottom and added after the banner, so it draws over the
        // banner's lower part.
        timelineLayoutParams.gravity = Gravity.BOTTOM;
        this.addView(timelineWidget, timelineLayoutParams);
        timelineWidget.setItemSwitchListener(new AbsBannerWidget.ItemSwitchListener() {
            @Override
            public void onItemSwitch(int position, int lastPosition) {
                // RichAnimBanner.selectItem ignores the position its pager already shows, so an
                // echo between the two listeners stops after one round.
                richAnimBanner.selectItem(position);
            }
        });
        richAnimBanner.setItemSwitchListener(new AbsBannerWidget.ItemSwitchListener() {
            @Override
            public void onItemSwitch(int position, int lastPosition) {
                timelineWidget.selectItem(position);
            }
        });
    }

    public RichAnimBanner getRichAnimBanner() {
        return richAnimBanner;
    }

    public void setImageLoader(ImageLoader2 imageLoader) {
        richAnimBanner.setImageLoader(imageLoader);
    }

    public void setBannerCallback(RichAnimBanner.OnBannerClickListener l) {
        richAnimBanner.setBannerCallback(l);
    }

    public void setBannerData(List<BannerData> dataList) {
        // Null or empty lists are dropped and the current content stays. richAnimBanner.setData
        // returns true only when it had no earlier data or its first entry was null, so the
        // timeline gets data on that first load and keeps it through later updates.
        if (dataList != null && dataList.size() > 0) {
            if (richAnimBanner.setData(dataList)) {
                timelineWidget.setData(dataList);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Locking on ACTION_DOWN, before any child sees the gesture, stops an outer pager from
        // taking over the drag; UP and CANCEL end the gesture and give swiping back.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lockParentPager();
        } else if (ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP) {
            unlockParentPager();
        }
        boolean b = super.dispatchTouchEvent(ev);
        // When nothing consumes the event, the rest of this gesture is not delivered here and no
        // UP would arrive to unlock, so the pagers are unlocked at once.
        if (!b) {
            unlockParentPager();
        }
        return b;
    }


    private void lockParentPager() {
        ViewParent p = getParent();
        // Walks the whole parent chain instead of stopping at the first match, so every enclosing
        // QMUIViewPager is locked.
        while (p != null) {
            if (p instanceof QMUIViewPager) {
                ((QMUIViewPager) p).setSwipeable(false);
            }
            p = p.getParent();
        }
    }

    private void unlockParentPager() {
        ViewParent p = getParent();
        while (p != null) {
            if (p instanceof QMUIViewPager) {
                ((QMUIViewPager) p).setSwipeable(true);
            }
            p = p.getParent();
        }
    }
}
