/*
 * Shows banner images in an endlessly wrapping pager with a row of dots beneath it, and turns the
 * page every five seconds. setImageUrls stores the list, builds a fresh adapter and one dot per
 * banner, moves the pager to a large multiple of the banner count and starts the timer. The
 * adapter and the page listener both map a page number to a banner by modulo. A Handler message
 * drives the timer; it is paused by a press or a paused or destroyed fragment and restarted on
 * release or resume.
 */
package com.calsalor.yiyoushuo.ui.fragment.main.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calsalor.yiyoushuo.AppAttrs;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.data.entity.discover.BannerEntity;
import com.calsalor.yiyoushuo.ui.fragment.base.BaseFragment;
import com.calsalor.yiyoushuo.ui.fragment.base.FragmentLifecycleListener;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.calsalor.yiyoushuo.widget.ColorUtils;
import com.calsalor.yiyoushuo.widget.view.ScaleFrameLayout;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class HomeBannerView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = "ImageSlider";

    /**
     * Delay between automatic page turns, and also the first wait after each startAutoSlide.
     */
    private static final int SLIDE_INTERVAL_MS = 5000;

    private static final int MSG_AUTO_SLIDE = 0x1111;

    private Context context;

    private ViewPager viewPager;

    private LinearLayout indicatorLayout;

    //图片数据源
    private List<BannerEntity> banners;

    private OnSliderItemClickListener itemClickListener;

    private OnImageSlideListener imageSlideListener;

    private Handler handler;

    /**
     * Read only by startAutoSlide and setImageUrls, so switching it off does not remove a tick
     * that is already queued.
     */
    private boolean autoSlide = true;

    private FragmentLifecycleObserver fragmentCallback;

    private int currentItem;

    /**
     * Index of the dot currently marked selected; onPageSelected clears this one before marking
     * the new one.
     */
    private int selectedIndicator = 0;

    private float proportion;

    private Drawable defaultImage;

    public HomeBannerView(Context context) {
        this(context,null);
    }

    /**
     * @param context 上下文对象
     */
    public HomeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppAttrs.Styleable.ImageSlider);
        // Attribute 1 is the proportion given to the frame around the pager, 0.427 when unset;
        // attribute 0 is the drawable set as this view's background and returned by
        // getDefaultImage.
        proportion = typedArray.getFloat(1, 0.427f);
        defaultImage = typedArray.getDrawable(0);
        typedArray.recycle();

        this.context = context;

        ScaleFrameLayout scaleFrameLayout = new ScaleFrameLayout(context);
        scaleFrameLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        scaleFrameLayout.setProportion(proportion);

        viewPager = createViewPager(context);
        scaleFrameLayout.addView(viewPager);
        addView(scaleFrameLayout);

        indicatorLayout = createIndicatorLayout(context);
        addView(indicatorLayout);

        ColorUtils.setBackground(this, defaultImage);

        //自动轮播的Handler
        handler = new AutoSlideHandler(viewPager);
        fragmentCallback = new FragmentLifecycleObserver();
    }

    /**
     * Ties the timer to the host fragment: resume starts it, pause and destroy remove the queued
     * tick, and the other callbacks do nothing. Every setImageUrls call passes this same instance
     * to addListener.
     */
    private class FragmentLifecycleObserver implements FragmentLifecycleListener {
        @Override
        public void onFragmentCreated(Fragment f, Bundle savedInstanceState) {

        }

        @Override
        public void onFragmentResumed() {
            startAutoSlide();
        }

        @Override
        public void onFragmentStopped() {

        }

        @Override
        public void onFragmentPaused() {
            pauseAutoSlide();
        }

        @Override
        public void onFragmentDestroyed(Fragment f) {
            pauseAutoSlide();
        }
    }

    /**
     * 创建“指示点”
     *
     * @param context 上下文对象
     * @return 指示点视图
     */
    private View createIndicator(Context context, int margin) {
        View indicator = new View(context);
        // Each dot is 1.25 times the gap wide: with margin = 24 px it is (int) (24 * 1.25) = 30 px
        // wide, followed by a 24 px right margin.
        LayoutParams indicatorLp = new LayoutParams((int) (margin * 1.25), LayoutParams.WRAP_CONTENT);
        indicatorLp.rightMargin = margin;
        indicator.setLayoutParams(indicatorLp);
        indicator.setBackgroundResource(R.drawable.ic_talk_banner_indicator_selector);
        indicator.setSelected(false);

        return indicator;
    }

    /**
     * 创建图片容器，负责管理图片的加载与切换
     *
     * @param context 上下文对象
     * @return 图片切换容器
     */
    private ViewPager createViewPager(Context context) {
        final ViewPager pager = new ViewPager(context);

        pager.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                int ps = position;
                //取模得到真实的图片下标
                int count = ((BannerPagerAdapter)pager.getAdapter()).getBannerCount();
                // Zero banners would make the modulo divide by zero, so index 0 is used instead;
                // otherwise, with 4 banners, page 1073741821 gives 1073741821 % 4 = 1.
                if (count == 0) {
                    ps = 0;
                } else {
                    ps = position % count;
                }
                // Assumes the row holds one dot per banner, as setImageUrls builds it, so both dot
                // indexes stay in range.
                if (indicatorLayout != null) {

                    //删除以前选择的背景
                    indicatorLayout.getChildAt(selectedIndicator).setSelected(false);

                    //设置当前的背景
                    indicatorLayout.getChildAt(ps).setSelected(true);

                    //保存当前选中的指示点
                    selectedIndicator = ps;
                }

                // Listeners and getCurrentItem receive the real banner index, never the virtual
                // page number.
                setCurrentItem(ps);
            }
        });

        return pager;
    }

    /**
     * 创建“指示点”容器布局，从而实现轮播图下方的指示点
     *
     * @param context 上下文对象
     * @return 指示点容器布局
     */
    private LinearLayout createIndicatorLayout(Context context) {
        LayoutParams indicatorLayoutLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LinearLayout indicatorLayout = new LinearLayout(context);
        indicatorLayoutLp.topMargin = ScreenUtils.dp2px(5f);
        indicatorLayoutLp.leftMargin = indicatorLayoutLp.topMargin * 2;
        indicatorLayoutLp.gravity = Gravity.CENTER_HORIZONTAL;
        indicatorLayout.setLayoutParams(indicatorLayoutLp);

        //设置成水平布局
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);

        return indicatorLayout;
    }

    /**
     * 获取当前轮播图显示的图片下标
     *
     * @return 当前图片的下标值
     */
    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 设置自定义子项条目的监听事件方法
     *
     * @param listener 监听事件对象
     */
    public void setOnSliderItemClickListener(OnSliderItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 设置自定义子项图片轮播的监听事件方法
     *
     * @param listener 监听事件对象
     */
    public void setOnImageSlideListener(OnImageSlideListener listener) {
        this.imageSlideListener = listener;
    }

    public void setAutoSlide(boolean yes) {
        autoSlide = yes;
    }

    public void pauseAutoSlide() {
        // Queued ticks are removed whatever autoSlide is set to.
        handler.removeMessages(MSG_AUTO_SLIDE);
    }

    public void startAutoSlide() {
        // Does nothing while auto-slide is off or no banners are set, so calls made before
        // setImageUrls, such as from a touch, queue nothing.
        if (autoSlide && ListUtils.isNotEmpty(banners)) {
            // Clearing first keeps only one tick queued, so repeated calls restart the 5 s wait
            // instead of stacking ticks that would turn pages faster.
            if (handler.hasMessages(MSG_AUTO_SLIDE)) {
                handler.removeMessages(MSG_AUTO_SLIDE);
            }

            handler.sendEmptyMessageDelayed(MSG_AUTO_SLIDE, SLIDE_INTERVAL_MS);
        }
    }

    /**
     * 设置图片数据源。
     *
     * @param paths 图片数据源
     */
    public void setImageUrls(BaseFragment fragment, List<BannerEntity> paths) {
        // A null or empty list is ignored, and the previous banners, adapter and dots stay as they
        // were.
        if (ListUtils.isEmpty(paths)) {
            return;
        }

        // Reset to match the new dot row, whose first dot is marked selected below.
        selectedIndicator = 0;
        this.banners = paths;
        // The fragment's resume and pause callbacks drive the timer from this call on.
        fragment.addListener(fragmentCallback);

        //设置图片数量与轮播顺序
        viewPager.setAdapter(new BannerPagerAdapter(this, context, this.banners));

        //获得数据源的数量
        int bannerNum = this.banners.size();

        //判断是否需要初始化轮播点
        if (indicatorLayout != null) {
            indicatorLayout.removeAllViews();

            //设置边框的空间
            int margin = ScreenUtils.dp2px(8f);

            //根据图片的数量创建指示点
            for (int i = 0; i < bannerNum; i++) {
                //创建每一个的指示点
                View indicator = createIndicator(getContext(), margin);
                //默认第一个选中
                if (i == 0) {
                    // The first dot starts selected, matching banner 0, which the pager opens on.
                    indicator.setSelected(true);
                }
                //添加到容器中
                indicatorLayout.addView(indicator);
            }
        }

        // With a single banner the adapter has one page, so the pager is not moved and no timer
        // starts here.
        if (bannerNum > 1) {
            // Moves the pager near the middle of the virtual range, at a multiple of the count, so
            // it opens on banner 0 with room to swipe both ways: with 4 banners, half = 1073741823
            // and the start page is 1073741823 - 3 = 1073741820.
            int half = Integer.MAX_VALUE / 2;
            viewPager.setCurrentItem(half - half % bannerNum, false);
        }

        //开始自动轮播
        if (paths.size() > 1 && autoSlide) {
            startAutoSlide();
        }
    }

    /**
     * 记录当前图片下标并通知监听者
     *
     * @param position 当前图片的下标
     */
    void setCurrentItem(int position) {
        //设置当前图片下标
        this.currentItem = position;

        //说明当前有自定义的监听事件对象，调用其事件触发方法
        if (this.imageSlideListener != null) {
            this.imageSlideListener.onImageSlide(position);
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    Drawable getDefaultImage() {
        return defaultImage;
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            // The tag holds the real banner index that instantiateItem stored on each image, so
            // listeners get 0 to count - 1 rather than a page number.
            Integer position = (Integer)view.getTag(R.id.banner_image_position_id);
            itemClickListener.onSliderItemClick(view, position);
        }
    }

    private static class BannerPagerAdapter extends PagerAdapter {

        private HomeBannerView hostView;

        private Context context;

        private List<BannerEntity> banners;

        private ImageLoader2 imageLoader;

        BannerPagerAdapter() {
        }

        BannerPagerAdapter(HomeBannerView homeBannerView, Context context, List<BannerEntity> banners) {
            this.hostView = homeBannerView;
            this.context = context;
            this.banners = banners;
            // An ImageLoader2 is created for each adapter from the context, which has to be an
            // Activity for this cast to succeed.
            this.imageLoader = ImageLoaderFactory.create((Activity)context);
        }

        @Override
        public int getCount() {
            // Two or more banners give Integer.MAX_VALUE pages, so swiping never reaches an end; a
            // single banner gives one page, which does not wrap.
            if (banners == null) {
                return 0;
            } else if (banners.size() == 1) {
                return 1;
            } else {
                return Integer.MAX_VALUE;
            }
        }

        /**
         * The real banner count, used for the modulo in instantiateItem and onPageSelected, unlike
         * getCount, which may be the virtual size.
         */
        private int getBannerCount() {
            return banners == null ? 0 : banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView imageView = (ImageView)object;
            container.removeView(imageView);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int bannerCount = getBannerCount();
            if (bannerCount == 0) {
                return null;
            }

            // Each page builds a new ImageView, and every page number with the same remainder
            // shows the same banner, e.g. pages 1 and 5 with 4 banners.
            int imagePosition = position % bannerCount;
            String cover = banners.get(imagePosition).getCover();

            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setOnClickListener(hostView);
            imageView.setTag(R.id.banner_image_position_id, imagePosition);
            imageLoader.loadImage(cover, imageView);

            container.addView(imageView);

            hostView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hostView.requestFocus();
                }
            }, 100);

            return imageView;
        }
    }

    /**
     * Turns the pager one page and re-queues itself, so once started the tick repeats every 5 s
     * until the message is removed. It holds the pager only weakly. The no-argument Handler
     * constructor binds it to the Looper of the thread that builds this view.
     */
    private static class AutoSlideHandler extends Handler {

        private WeakReference<ViewPager> pagerRef;

        AutoSlideHandler(ViewPager pager) {
            this.pagerRef = new WeakReference<>(pager);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUTO_SLIDE:
                    ViewPager pager = pagerRef.get();
                    if (pager == null) {
                        return;
                    }

                    int next = pager.getCurrentItem() + 1;
                    // Index Integer.MAX_VALUE is past the last page (MAX_VALUE - 1), so the tick
                    // wraps to page 0 there instead.
                    pager.setCurrentItem(next == Integer.MAX_VALUE ? 0 : next);

                    // Only removeMessages from pauseAutoSlide or startAutoSlide ends the chain,
                    // apart from a collected pager, which returns above before re-queuing.
                    sendEmptyMessageDelayed(MSG_AUTO_SLIDE, SLIDE_INTERVAL_MS);
                    break;
            }
        }
    }

    /**
     * 监听轮播图片的子项条目点击事件的接口
     */
    public interface OnSliderItemClickListener {

        /**
         * 触发轮播图的子项条目点击事件方法
         *
         * @param v view对象
         * @param position view所在向的position
         */
        void onSliderItemClick(View v, int position);
    }

    /**
     * 监听轮播图片改变事件的接口
     */
    public interface OnImageSlideListener {

        /**
         * 触发图片滑动的出发方法
         *
         * @param position 目标图片的下标记
         */
        void onImageSlide(int position);
    }

    /**
     * Runs before any child sees the event, so a press on the pager holds the timer even when the
     * pager consumes the touch, and lifting or cancelling restarts the full 5 s wait.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pauseAutoSlide();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startAutoSlide();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
