/*
 * Shows a row of images in a ViewPager that can be swiped without end, with one indicator dot per
 * image and an automatic step every five seconds. setImageUrls installs an ImageSliderAdapter,
 * rebuilds the dots and registers a fragment lifecycle listener. After that, the host fragment's
 * resume starts auto sliding, and its pause or destroy stops it. Auto sliding is driven by a
 * Handler that reposts one MSG_AUTO_SLIDE message to itself after each step, and touches pause it
 * on down and restart it on up or cancel. Each page change maps the virtual pager position back to
 * an image index, moves the selected dot and reports the index through OnImageSlideListener.
 */
package com.calsalor.yiyoushuo.widget.view;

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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calsalor.yiyoushuo.AppAttrs;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.ui.fragment.base.BaseFragment;
import com.calsalor.yiyoushuo.ui.fragment.base.FragmentLifecycleListener;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.calsalor.yiyoushuo.widget.ColorUtils;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;

import java.lang.ref.WeakReference;

public class ImageSlider extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = "ImageSlider";
    /**
     * The one message code used for every post, check and removal. startAutoSlide clears any
     * pending copy before posting, so only one delayed step is queued at a time.
     */
    private static final int MSG_AUTO_SLIDE = 0x1111;
    /**
     * Milliseconds between steps, and also the wait before the first step after startAutoSlide.
     */
    private static final int AUTO_SLIDE_INTERVAL = 5000;

    /**
     * On by default. setAutoSlide(false) also cancels the pending step; turning it back on does
     * not start sliding until startAutoSlide is called.
     */
    private boolean autoSlide = true;
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    /**
     * Index of the dot now selected. It is reset to 0 in setImageUrls because a fresh adapter puts
     * the pager back at position 0.
     */
    private int currentDot = 0;
    /**
     * Height-to-width ratio read from attribute index 1. A value of 0 or less leaves onMeasure's
     * height unchanged.
     */
    private float imgAspectRatio;
    private Drawable defaultImage;
    private Context context;
    private String[] imageUrls;

    /**
     * Image index from 0 to n-1 as reported to listeners, not the virtual pager position.
     */
    private int currentItem;
    private FragmentLifecycleHandler lifecycleListener;
    private Handler handler;
    private OnSliderItemClickListener onSliderItemClickListener;
    private OnImageSlideListener onImageSlideListener;

    /**
     * Holds the pager only weakly, so a delayed message still in the queue does not keep it alive.
     * Once the pager is gone, no repost happens and the chain ends.
     */
    private static class AutoSlideHandler extends Handler {

        private WeakReference<ViewPager> pagerRef;

        AutoSlideHandler(ViewPager pager) {
            pagerRef = new WeakReference<>(pager);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_AUTO_SLIDE) {
                ViewPager page = pagerRef.get();
                if (page != null) {
                    // With more than one image the count is Integer.MAX_VALUE, so valid positions
                    // end at MAX_VALUE - 1. Stepping past the last position wraps to 0.
                    int nextItem = page.getCurrentItem() + 1;
                    if (nextItem == Integer.MAX_VALUE) {
                        nextItem = 0;
                    }
                    page.setCurrentItem(nextItem);
                    // Reposting from inside the handler keeps the slideshow running until
                    // removeMessages breaks the chain.
                    sendEmptyMessageDelayed(MSG_AUTO_SLIDE, AUTO_SLIDE_INTERVAL);
                }
            }
        }
    }

    /**
     * Pager adapter that reports a huge page count so swiping seems endless; each virtual position
     * shows image pos % n.
     */
    private static class ImageSliderAdapter extends PagerAdapter {

        private ImageSlider slider;
        private Context context;
        private String[] imageUrls;

        private ImageLoader2 imageLoader;

        ImageSliderAdapter() {
        }

        ImageSliderAdapter(ImageSlider slider, Context context, String[] images) {
            this.slider = slider;
            this.context = context;
            this.imageUrls = images;
            imageLoader = ImageLoaderFactory.create((Activity) context);
        }

        @Override
        public int getCount() {
            if (imageUrls == null) {
                return 0;
            }
            // Zero or one image returns the real count, so a single image cannot be swiped. Two or
            // more return Integer.MAX_VALUE virtual pages; with 3 images, position 7 shows image
            // 1.
            return imageUrls.length <= 1 ? imageUrls.length : Integer.MAX_VALUE;
        }

        private int getImageCount() {
            return imageUrls == null ? 0 : imageUrls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Works because instantiateItem returns the ImageView itself as the page key.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int pos, Object object) {
            container.removeView((ImageView) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int pos) {
            int imageCount = getImageCount();
            if (imageCount == 0) { //避免除0异常
                return null;
            }

            // For example, position 5 with 3 images gives index 2.
            int index = pos % imageCount;
            String url = imageUrls[index];
            ImageView imgView = new ImageView(context);
            imgView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT));
            imgView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Clicks go to the slider's onClick, which reads the index tag set on the next line.
            imgView.setOnClickListener(slider);
            // Stores the image index rather than the pager position, so click listeners receive 0
            // to n-1.
            imgView.setTag(R.id.banner_image_position_id, index);
            imageLoader.loadBlur(url, imgView);
            container.addView(imgView);
            // Focus is requested 100 ms later, after the new page has been added to the container.
            slider.postDelayed(new Runnable() {
                @Override
                public void run() {
                    slider.requestFocus();
                }
            }, 100);
            return imgView;
        }
    }

    /**
     * Connects the host fragment's lifecycle to auto sliding: resume starts it, and pause or
     * destroy stops it. Created and stopped do nothing.
     */
    private class FragmentLifecycleHandler implements FragmentLifecycleListener {

        @Override
        public void onFragmentCreated(Fragment fragment, Bundle savedInstanceState) {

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
        public void onFragmentDestroyed(Fragment fragment) {
            pauseAutoSlide();
        }
    }

    public interface OnSliderItemClickListener {
        void onItemClick(View v, int pos);
    }

    public interface OnImageSlideListener {
        void onItemSelected(int pos);
    }

    public ImageSlider(Context context) {
        this(context, null);
    }

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Styleable index 0 holds the default image drawable and index 1 holds the aspect ratio.
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, AppAttrs.Styleable.ImageSlider);
        imgAspectRatio = attributeArray.getFloat(1, 0f);
        defaultImage = attributeArray.getDrawable(0);
        attributeArray.recycle();
        this.context = context;
        viewPager = new ViewPager(context);
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
            .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        viewPager.setLayoutParams(layoutParam);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The adapter here is the ImageSliderAdapter set in setImageUrls. Its real image
                // count turns the virtual position into an image index, and 0 is used when there
                // are no images.
                int imageCount = ((ImageSliderAdapter) viewPager.getAdapter()).getImageCount();
                int index = 0;
                if (imageCount != 0) {
                    index = position % imageCount;
                }
                if (indicatorLayout != null) {
                    // Needs one dot per image, which setImageUrls creates, so currentDot and index
                    // always name existing children.
                    indicatorLayout.getChildAt(currentDot).setSelected(false);
                    indicatorLayout.getChildAt(index).setSelected(true);
                    currentDot = index;
                }
                // Records the index and passes it to OnImageSlideListener.
                setCurrentItem(index);
            }
        });
        addView(viewPager);
        // Added after the pager so the dot row draws on top of the images.
        indicatorLayout = createIndicatorLayout(context, viewPager);
        if (indicatorLayout != null) {
            addView(indicatorLayout);
        }
        ColorUtils.applyBackground(this, defaultImage);

        // The handler is bound to this pager. The listener is created once and kept, so
        // setImageUrls always registers the same object.
        handler = new AutoSlideHandler(viewPager);
        lifecycleListener = new FragmentLifecycleHandler();
    }

    public void setImgAspectRatio(float imgAspectRatio) {
        this.imgAspectRatio = imgAspectRatio;
        requestLayout();
    }

    /**
     * Dot row pinned to the bottom centre, 10 dp above the bottom edge, sized to its dots.
     */
    private LinearLayout createIndicatorLayout(Context context, ViewPager pager) {
        int verticalMargin = ScreenUtils.dp2px(10);
        RelativeLayout.LayoutParams lParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        lParam.addRule(ALIGN_PARENT_BOTTOM);
        lParam.addRule(CENTER_HORIZONTAL);
        lParam.bottomMargin = verticalMargin;
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(lParam);
        return layout;
    }

    /**
     * Each dot is 6 dp square (a 3 dp radius doubled) with a 5 dp gap on its right. Its selected
     * state is switched by onPageSelected.
     */
    private View createIndicatorDot(Context context) {
        int dotRadius = ScreenUtils.dp2px(3);
        int horizontalMargin = ScreenUtils.dp2px(5);
        View dot = new View(context);
        LinearLayout.LayoutParams dParam = new LinearLayout.LayoutParams(dotRadius * 2, dotRadius * 2);
        dParam.rightMargin = horizontalMargin;
        dot.setLayoutParams(dParam);
        dot.setBackgroundResource(R.drawable.bg_circle_indicator_dot);
        dot.setSelected(false);
        return dot;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnSliderItemClickListener(OnSliderItemClickListener onSliderItemClickListener) {
        this.onSliderItemClickListener = onSliderItemClickListener;
    }

    public void setOnImageSlideListener(OnImageSlideListener onImageSlideListener) {
        this.onImageSlideListener = onImageSlideListener;
    }

    public void setAutoSlide(boolean autoSlide) {
        if (!autoSlide) {
            handler.removeMessages(MSG_AUTO_SLIDE);
        }
        this.autoSlide = autoSlide;
    }

    /**
     * Removes the pending step only while autoSlide is on. When it is off, setAutoSlide has
     * already removed it.
     */
    public void pauseAutoSlide() {
        if (autoSlide) {
            handler.removeMessages(MSG_AUTO_SLIDE);
        }
    }

    /**
     * Does nothing unless auto sliding is on and there are at least two images. Otherwise it
     * restarts the full 5 second countdown from now.
     */
    public void startAutoSlide() {
        if (!autoSlide) {
            return;
        }
        if (imageUrls == null || imageUrls.length <= 1) {
            return;
        }
        if (handler.hasMessages(MSG_AUTO_SLIDE)) {
            handler.removeMessages(MSG_AUTO_SLIDE);
        }
        handler.sendEmptyMessageDelayed(MSG_AUTO_SLIDE, AUTO_SLIDE_INTERVAL);
    }

    /**
     * A null array is ignored and the previous images stay. Each call passes lifecycleListener to
     * fragment.addListener.
     */
    public void setImageUrls(BaseFragment fragment, String[] urls) {
        if (urls == null) {
            return;
        }
        currentDot = 0;
        imageUrls = urls;

        fragment.addListener(lifecycleListener);

        // A new adapter puts the pager back at position 0, which matches resetting currentDot and
        // selecting dot 0 below.
        viewPager.setAdapter(new ImageSliderAdapter(this, context, urls));
        int pointCount = urls.length;
        if (indicatorLayout != null) {
            indicatorLayout.removeAllViews();
            for (int i = 0; i < pointCount; i++) {
                View pointView = createIndicatorDot(getContext());
                if (i == 0) {
                    pointView.setSelected(true);
                }
                indicatorLayout.addView(pointView);
            }
        }

        if (pointCount > 1 && autoSlide) {
            startAutoSlide();
        }
    }

    void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        if (onImageSlideListener != null) {
            onImageSlideListener.onItemSelected(currentItem);
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    Drawable getDefaultImage() {
        return defaultImage;
    }

    /**
     * When the parent does not fix the height, the height is set to width times imgAspectRatio,
     * truncated. For example, width 1080 with ratio 0.5 gives an exact 540.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureHeightSpec = heightMeasureSpec;
        int mode = MeasureSpec.getMode(measureHeightSpec);
        if (mode != MeasureSpec.EXACTLY && imgAspectRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            measureHeightSpec = MeasureSpec.makeMeasureSpec((int) (width * imgAspectRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, measureHeightSpec);
    }

    @Override
    public void onClick(View v) {
        if (onSliderItemClickListener != null) {
            // The tag set in instantiateItem holds the image index.
            Integer pos = (Integer) v.getTag(R.id.banner_image_position_id);
            onSliderItemClickListener.onItemClick(v, pos);
        }
    }

    /**
     * Sees every touch before the pager does. Down pauses auto sliding, and up or cancel restarts
     * the full interval, so pages do not change under a finger.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            pauseAutoSlide();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoSlide();
        }
        return super.dispatchTouchEvent(ev);
    }
}
