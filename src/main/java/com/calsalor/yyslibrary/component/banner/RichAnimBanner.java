/*
 * Shows banner pages in a QMUIViewPager and, behind them, a cross-fading second picture and a
 * slanted tag label for the current page. Two ImageViews and two tag layouts act as front and
 * back. The front shows the current item, and the back is loaded with the neighbour being scrolled
 * toward and faded in by the scroll offset while the front fades out. swapTagViews swaps the roles
 * once a page has settled. Each back view is tagged under image_position with the position it
 * holds, so scroll frames do not reload it. setData builds the pager on first use; on a first load
 * it also binds the title and front views and plays page 0's slide animation after a short delay,
 * unless the user has already moved off page 0.
 */
package com.calsalor.yyslibrary.component.banner;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calsalor.yyslibrary.AppResources;
import com.calsalor.yyslibrary.domain.banner.BannerData;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.widget.QuadrilateralBgLayout;
import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIPagerAdapter;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichAnimBanner extends AbsBannerWidget {
    private static final int defaultBgRes = AppResources.drawable.bg_home_banner_default;

    @BindView(R.id.qbl_banner_tag1)
    QuadrilateralBgLayout mQBLTag1;
    @BindView(R.id.tv_banner_tag1)
    TextView mTVTag1;
    @BindView(R.id.qbl_banner_tag2)
    QuadrilateralBgLayout mQBLTag2;
    @BindView(R.id.tv_banner_tag2)
    TextView mTVTag2;
    @BindView(R.id.bt_banner_title)
    BannerTitle mBannerTitle;
    @BindView(R.id.iv_banner_bg1)
    ImageView mIVBg1;
    @BindView(R.id.iv_banner_bg2)
    ImageView mIVBg2;
    @BindView(R.id.qmvp_banner)
    QMUIViewPager mQMUIViewPager;

    /**
     * Matches runs of decimal digits; highlightNumbers colours each match.
     */
    private static final Pattern NUMBER_PATTERN = Pattern.compile("\\d+");

    /**
     * These front and back references point at the bound views and are exchanged by swapTagViews;
     * each front field holds the view now visible for currentPosition.
     */
    private ImageView bgImageFront;
    private ImageView bgImageBack;
    private QuadrilateralBgLayout tagLayoutFront;
    private QuadrilateralBgLayout tagLayoutBack;
    private TextView tagTextFront;
    private TextView tagTextBack;

    private List<BannerData> bannerDataList = new ArrayList<>();

    /**
     * Target page captured when the pager starts settling. -1 means no settle is in progress, and
     * swapTagViews resets it to -1.
     */
    private int lastSettledPosition = -1;
    /**
     * Index whose content the front views and currentBannerData show; it stays -1 until setData
     * runs.
     */
    private int currentPosition = -1;
    private BannerData currentBannerData;
    private BannerItem animItem;
    /**
     * True from a setData call that found no earlier data until the first page's slide animation
     * ends. It gates the delayed animation and the full title and front binding.
     */
    private boolean isRefreshed = false;
    private ImageLoader2 imageLoader;
    private Context context;
    private BannerPagerAdapter pagerAdapter;
    private OnBannerClickListener bannerCallback;
    private ValueAnimator valueAnimator;

    /**
     * Last state seen by onPageScrollStateChanged; 0 is ViewPager.SCROLL_STATE_IDLE.
     */
    private int scrollState = 0;

    public interface OnBannerClickListener {
        void onBannerClick(int position, BannerData bannerData);
    }

    public RichAnimBanner(@NonNull Context context) {
        this(context, null);
        this.context = context;
    }

    public RichAnimBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public RichAnimBanner(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with this view as root adds the layout to it and returns it, so ButterKnife
        // binds the fields from the inflated children.
        View itemView = inflate(context, AppResources.layout.layout_rich_anim_banner, this);
        ButterKnife.bind(itemView);
        // Slants the tag text. Both tag layouts start invisible and appear only once content is
        // bound.
        this.mTVTag1.getPaint().setTextSkewX(-0.1F);
        this.mTVTag2.getPaint().setTextSkewX(-0.1F);
        // The first front pairs mIVBg2 with mQBLTag1. swapTagViews flips images and tags
        // separately, so this pairing holds across every swap.
        this.bgImageFront = mIVBg2;
        this.bgImageBack = mIVBg1;
        this.tagLayoutFront = mQBLTag1;
        this.tagLayoutBack = mQBLTag2;
        this.tagTextFront = mTVTag1;
        this.tagTextBack = mTVTag2;
        this.tagLayoutFront.setAlpha(0.0f);
        this.tagLayoutBack.setAlpha(0.0f);
        this.mBannerTitle.reset();
    }

    public ViewPager getQMUIViewPager() {
        return mQMUIViewPager;
    }

    public void setImageLoader(ImageLoader2 imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setBannerCallback(OnBannerClickListener l) {
        this.bannerCallback = l;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Keeps currentPosition and currentBannerData in step. position must be a valid index: with an
     * empty list, get throws IndexOutOfBoundsException.
     */
    private void setCurrentPosition(int position) {
        this.currentPosition = position;
        this.currentBannerData = this.bannerDataList.get(position);
    }

    private ValueAnimator getValueAnimator() {
        if (valueAnimator == null) {
            valueAnimator = new ValueAnimator();
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                }
            });
        }
        return valueAnimator;
    }

    private void initPager() {
        pagerAdapter = new BannerPagerAdapter();
        mQMUIViewPager.setAdapter(pagerAdapter);
        // The list may bind the first data while this row is detached (the banner's answer came
        // with the feed's first page): setAdapter cannot populate the pager then, and unlike the
        // later setAdapter calls no setCurrentItem follows to ask for a layout, so ask for it here.
        mQMUIViewPager.requestLayout();
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // An offset of 0 means the pager sits exactly on a page, so there is nothing to
                // fade.
                if (positionOffset > 0.0) {
                    // 1: swiping left, 0: swiping right, -1: direction undetermined
                    int actualPosition = -1;
                    int nextPosition;
                    // With no settle in progress, the direction comes from comparing position, the
                    // left-hand page on screen, with currentPosition. Example: with
                    // currentPosition 2, dragging back toward page 1 gives position 1, so
                    // nextPosition is 1 and the direction is 1; dragging forward gives position 2,
                    // so nextPosition is 3 when page 3 exists.
                    if ((lastSettledPosition == -1 || lastSettledPosition == currentPosition)) {
                        if (currentPosition > position) {
                            //向左滑
                            nextPosition = position;
                            actualPosition = 1;
                        } else if (currentPosition == position && position < bannerDataList.size() - 1) {
                            nextPosition = position + 1;
                            actualPosition = 0;
                        } else {
                            // On the last page a forward drag has no next page, so the direction
                            // stays -1 and nothing is faded.
                            nextPosition = position;
                        }
                    } else {
                        // Once the pager is settling toward lastSettledPosition, that target is
                        // the page faded in; it lies ahead when it is larger than currentPosition
                        // and behind otherwise.
                        if (lastSettledPosition > currentPosition) {
                            nextPosition = lastSettledPosition == position ? lastSettledPosition + 1 : lastSettledPosition;
                            actualPosition = 0;
                        } else {
                            nextPosition = lastSettledPosition;
                            actualPosition = 1;
                        }
                    }

                    // Back alpha rises toward 1 as the next page comes in, and front alpha falls
                    // by the same amount. Example: going forward at offset 0.3 gives back 0.3 and
                    // front 0.7. Going back at offset 0.3 gives back 0.7 and front 0.3, because in
                    // that direction the offset runs from 1 down to 0.
                    if (actualPosition != -1) {
                        Log.i("richAnim", "onPageScrolled--" + (actualPosition == 1 ? "向左" : "向右") + "滑动 -- "
                                + nextPosition);
                        // Content of the page being scrolled toward. Null content skips the back
                        // views, but the front still fades.
                        BannerData.ContentBean content = bannerDataList.get(nextPosition).getContent();
                        if (content != null) {
                            if (!StringUtils.isEmpty(content.getSecondPic())) {
                                //set back
                                if (bgImageBack.getTag(AppResources.id.image_position) == null
                                        || (int) bgImageBack.getTag(AppResources.id.image_position) != nextPosition) {
                                    // Loads only when the back view holds another position, so
                                    // repeated scroll frames reuse the picture already loaded.
                                    bgImageBack.setTag(AppResources.id.image_position, nextPosition);
                                    loadImage(content.getSecondPic(), bgImageBack);
                                }
                                //alpha back
                                bgImageBack.setAlpha(actualPosition == 1 ? (1 - positionOffset) : positionOffset);
                            }
                            if (!StringUtils.isEmpty(content.getTag())) {
                                //set back
                                if (tagTextBack.getTag(AppResources.id.image_position) == null
                                        || (int) tagTextBack.getTag(AppResources.id.image_position) != nextPosition) {
                                    tagTextBack.setTag(AppResources.id.image_position, nextPosition);
                                    tagTextBack.setText(highlightNumbers(content.getTag()));
                                }
                                //alpha back
                                tagLayoutBack.setAlpha(actualPosition == 1 ? (1 - positionOffset) : positionOffset);
                            }
                        }
                        if (currentBannerData != null && currentBannerData.getContent() != null) {
                            BannerData.ContentBean currentContent = currentBannerData.getContent();
                            if (!StringUtils.isEmpty(currentContent.getSecondPic())) {
                                //alpha front
                                bgImageFront.setAlpha(actualPosition == 1 ? positionOffset : 1 - positionOffset);
                            }
                            if (!StringUtils.isEmpty(currentContent.getTag())) {
                                //alpha front
                                tagLayoutFront.setAlpha((actualPosition == 1) ? positionOffset : (1 - positionOffset));
                            }
                            if (!StringUtils.isEmpty(currentBannerData.getTitle())) {
                                // The title gets the fraction of the current page still showing,
                                // the same value used for the front alpha.
                                mBannerTitle.onScroll(currentPosition, position, actualPosition != 1
                                        ? (1 - positionOffset) : positionOffset);
                            }
                        }
                    } else {
                        // Reached when no direction could be found, for example on a forward drag
                        // from the last page.
                        Log.e("richAnim", "onPageScrolled-- bug" + nextPosition);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                Log.i("richAnim", "banner onPageSelected onPageSelected:" + position
                        + "， state: " + scrollState);
                //通知时间轴
                notifyItemSwitch(position, currentPosition);
                // An idle state here means the selection came without a drag or settle, so no
                // scroll frames faded anything. The switch is then finished at once: the back
                // views are loaded and fully shown, the front is hidden, and the two are swapped.
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    if (currentPosition != position) {
                        BannerData.ContentBean content = bannerDataList.get(position).getContent();
                        if (content != null) {
                            if (!StringUtils.isEmpty(content.getSecondPic())) {
                                //set back
                                if (bgImageBack.getTag(AppResources.id.image_position) == null
                                        || (int) bgImageBack.getTag(AppResources.id.image_position) != position) {
                                    bgImageBack.setTag(AppResources.id.image_position, position);
                                    loadImage(content.getSecondPic(), bgImageBack);
                                }
                                //alpha back
                                bgImageBack.setAlpha(1.0f);
                            }
                            if (!StringUtils.isEmpty(content.getTag())) {
                                //set back
                                if (tagTextBack.getTag(AppResources.id.image_position) == null
                                        || (int) tagTextBack.getTag(AppResources.id.image_position) != position) {
                                    tagTextBack.setTag(AppResources.id.image_position, position);
                                    tagTextBack.setText(highlightNumbers(content.getTag()));
                                }
                                //alpha back
                                tagLayoutBack.setAlpha(1.0f);
                            }
                        }
                        if (currentBannerData != null && currentBannerData.getContent() != null) {
                            BannerData.ContentBean currentContent = currentBannerData.getContent();
                            if (!StringUtils.isEmpty(currentContent.getSecondPic())) {
                                // The front views are hidden at once; swapTagViews turns them into
                                // back views right after.
                                bgImageFront.setAlpha(0);
                            }
                            if (!StringUtils.isEmpty(currentContent.getTag())) {
                                tagLayoutFront.setAlpha(0);
                            }
                            if (!StringUtils.isEmpty(currentBannerData.getTitle())) {
                                mBannerTitle.onScroll(currentPosition, position, 1f);
                            }
                        }
                        swapTagViews();
                    } else {
                        mBannerTitle.showPlugin(currentPosition);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.i("richAnim", "banner onPageScrollStateChanged 【state， currentItem】:"
                        + state + "，" + (mQMUIViewPager.getCurrentItem()));
                // Stored before branching, so onPageSelected and page instantiation can tell
                // whether the pager is settling.
                scrollState = state;
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    Log.i("richAnim", "banner onPageScrollStateChanged:" + mQMUIViewPager.getCurrentItem());
                    // If settling ended on a new page, the back views are promoted to front.
                    // Otherwise the drag snapped back and only the title plugin is restored.
                    if (currentPosition != mQMUIViewPager.getCurrentItem()) {
                        swapTagViews();
                    } else {
                        mBannerTitle.showPlugin(currentPosition);
                    }
                } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    // From here on, onPageScrolled uses this target instead of position to pick
                    // the page to fade in.
                    lastSettledPosition = mQMUIViewPager.getCurrentItem();
                    // Leaving page 0 while the first-load animation is pending resets that page's
                    // item.
                    if (isRefreshed && lastSettledPosition != 0) {
                        if (animItem != null) {
                            animItem.reset();
                        }
                    }
                }
            }
        };
        mQMUIViewPager.addOnPageChangeListener(pageChangeListener);
        // Tracking starts from the pager's current item; bannerDataList must already be filled,
        // because setCurrentPosition reads from it.
        setCurrentPosition(mQMUIViewPager.getCurrentItem());
    }


    private ViewPager.OnPageChangeListener pageChangeListener;


    /**
     * Passed to page 0's slide animation; only the end of the animation is acted on.
     */
    private BannerItem.AnimationListener animListener = new BannerItem.AnimationListener() {
        @Override
        public void onAnimationProgress(float fraction) {

        }

        @Override
        public void onAnimationEnd() {
            // Acts only on the first-load animation; clearing isRefreshed ends the first-load
            // phase.
            if (isRefreshed) {
                isRefreshed = false;
                animItem.reset();

                Log.i("richAnim", "BannerItem onAnimStop, [mCurrentPosition, mLastSettledPosition] : [" + currentPosition
                        + "， " + lastSettledPosition);
                // The title plugin is shown here only while the user is still on page 0 and not
                // settling; otherwise swapTagViews or the idle state change shows it.
                if (currentPosition == 0 && lastSettledPosition == -1) {
                    mBannerTitle.showPlugin(0);
                }
            }
        }
    };

    private void swapTagViews() {
        // Runs once a page has settled. The title is updated first, lastSettledPosition is cleared
        // so onPageScrolled again judges the direction from position, and currentPosition moves to
        // the pager's item before the swap.
        mBannerTitle.showPlugin(mQMUIViewPager.getCurrentItem());
        lastSettledPosition = -1;
        setCurrentPosition(mQMUIViewPager.getCurrentItem());
        // The former back views already hold the new page's content, so exchanging the references
        // makes them the front without reloading anything.
        if (tagTextFront == mTVTag1) {
            tagTextFront = mTVTag2;
            tagTextBack = mTVTag1;
            tagLayoutFront = mQBLTag2;
            tagLayoutBack = mQBLTag1;
        } else {
            tagTextFront = mTVTag1;
            tagTextBack = mTVTag2;
            tagLayoutFront = mQBLTag1;
            tagLayoutBack = mQBLTag2;
        }

        if (bgImageFront == mIVBg1) {
            bgImageFront = mIVBg2;
            bgImageBack = mIVBg1;
        } else {
            bgImageFront = mIVBg1;
            bgImageBack = mIVBg2;
        }
        // Front alphas follow whether the new current item has a tag or a second picture; both
        // back views are then hidden, ready for the next scroll.
        if (currentBannerData != null && currentBannerData.getContent() != null) {
            if (!StringUtils.isEmpty(currentBannerData.getContent().getTag())) {
                tagLayoutFront.setAlpha(1);
            } else {
                tagLayoutFront.setAlpha(0);
            }
            if (!StringUtils.isEmpty(currentBannerData.getContent().getSecondPic())) {
                bgImageFront.setAlpha(1f);
            } else {
                bgImageFront.setAlpha(0);
            }
        } else {
            tagLayoutFront.setAlpha(0);
            bgImageFront.setAlpha(0);
        }
        tagLayoutBack.setAlpha(0);
        bgImageBack.setAlpha(0);
        // A first load that settles back on page 0 tries the pending slide animation again.
        if (isRefreshed && currentPosition == 0) {
            playPendingAnim();
        }
    }

    @Override
    public void selectItem(int position) {
        // Out-of-range positions and the position already shown are ignored, so a listener echoing
        // the current item causes no reload or scroll.
        if (position >= 0 && position < bannerDataList.size()) {
            if (pagerAdapter != null && mQMUIViewPager.getCurrentItem() != position) {
                Log.i("richAnim", "switchItem -- " + position);
                // Smooth scrolling makes later onPageScrolled frames fade toward this page.
                // Tagging the back views with position here lets those frames skip reloading.
                mQMUIViewPager.setCurrentItem(position, true);
                tagTextBack.setTag(AppResources.id.image_position, position);
                bgImageBack.setTag(AppResources.id.image_position, position);
                BannerData.ContentBean content = bannerDataList.get(position).getContent();
                if (content != null) {
                    tagTextBack.setText(highlightNumbers(content.getTag()));
                    loadImage(content.getSecondPic(), bgImageBack);
                }
            }
        }
    }

    @Override
    public boolean setData(List<BannerData> data) {
        // Drops a delayed first-load animation still queued from an earlier call.
        handler.removeMessages(1);
        // Computed before the list is replaced: it is true only when there was no earlier data or
        // the first entry was null. Example: the first call on an empty list gives true, and a
        // later call with new data gives false. MixTimelineBanner passes data to the timeline only
        // when the returned value is true.
        isRefreshed = bannerDataList.size() == 0 || bannerDataList.get(0) == null;
        bannerDataList.clear();
        bannerDataList.addAll(data);
        Log.i("richAnim", "update， size: " + data.size() + ", curP:" + currentPosition + ", bRefreshed:" + isRefreshed);
        // Clearing every position tag makes the next scroll or bind load images again, because the
        // same index may now hold different content.
        bgImageBack.setTag(AppResources.id.image_position, null);
        bgImageFront.setTag(AppResources.id.image_position, null);
        tagTextBack.setTag(AppResources.id.image_position, null);
        tagTextFront.setTag(AppResources.id.image_position, null);
        if (pagerAdapter == null) {
            initPager();
        } else {
            // Setting the same adapter again makes the pager rebuild its pages from the new list.
            mQMUIViewPager.setAdapter(pagerAdapter);
            // Restores the previous index. ViewPager clamps it to the new count, so
            // currentPosition is read back from getCurrentItem.
            if (currentPosition != -1) {
                mQMUIViewPager.setCurrentItem(currentPosition);
                if (!bannerDataList.isEmpty()) {
                    setCurrentPosition(mQMUIViewPager.getCurrentItem());
                }
            } else {
                // With no earlier position the banner starts at 0, which needs a non-empty list.
                setCurrentPosition(0);
            }
        }
        // A first load binds the title data and the front views in full; a later update only shows
        // the title plugin for the current page again.
        if (isRefreshed) {
            mBannerTitle.setData(data);
            bindCurrentContent();
        } else {
            mBannerTitle.showPlugin(currentPosition);
        }
        //通知时间轴
        notifyItemSwitch(currentPosition, currentPosition);
        return isRefreshed;
    }

    /**
     * Sets the adapter again so the pager recreates its pages without a data change, then restores
     * currentPosition and reports it. The setCurrentPosition(0) path needs a non-empty list.
     */
    public void refreshAdapter() {
        if (mQMUIViewPager != null && pagerAdapter != null) {
            mQMUIViewPager.setAdapter(pagerAdapter);
            if (currentPosition != -1) {
                mQMUIViewPager.setCurrentItem(currentPosition);
            } else {
                setCurrentPosition(0);
            }
            notifyItemSwitch(currentPosition, currentPosition);
        }
    }

    /**
     * Loads the current item straight into the front views, tags them with currentPosition and
     * hides both back views. currentBannerData must be non-null; setData sets it before calling
     * here.
     */
    private void bindCurrentContent() {
        tagLayoutBack.setAlpha(0);
        bgImageBack.setAlpha(0);
        tagTextFront.setTag(AppResources.id.image_position, currentPosition);
        bgImageFront.setTag(AppResources.id.image_position, currentPosition);
        if (currentBannerData.getContent() != null) {
            if (!StringUtils.isEmpty(currentBannerData.getContent().getSecondPic())) {
                loadImage(currentBannerData.getContent().getSecondPic(), bgImageFront);
                bgImageFront.setAlpha(1f);
            } else {
                bgImageFront.setAlpha(0);
            }
            if (!StringUtils.isEmpty(currentBannerData.getContent().getTag())) {
                tagTextFront.setText(highlightNumbers(currentBannerData.getContent().getTag()));
                tagLayoutFront.setAlpha(1);
            } else {
                tagLayoutFront.setAlpha(0);
            }
        } else {
            tagLayoutFront.setAlpha(0);
            bgImageFront.setAlpha(0);
        }
    }

    /**
     * Every message, whatever its what value, tries the pending animation; setData removes what 1
     * before new data is applied.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            playPendingAnim();
        }
    };

    /**
     * Acts only during a first load: it remembers page 0's item and posts message 1 to play its
     * animation 100 ms later.
     */
    private void scheduleItemAnim(BannerItem item) {
        if (isRefreshed) {
            animItem = item;
            handler.sendEmptyMessageDelayed(1, 100);
        }
    }

    private void playPendingAnim() {
        // Plays only while the first load is pending, no settle is in progress and page 0 is
        // current, so a user who has already scrolled away does not see it.
        if (isRefreshed && lastSettledPosition == -1 && currentPosition == 0) {
            if (animItem != null) {
                animItem.startSlide(animListener);
            }
        }
    }

    public BannerData getCurrentBannerData() {
        // Returns null for an empty list; otherwise currentPosition must be a valid index.
        return bannerDataList.size() > 0 ? bannerDataList.get(currentPosition) : null;
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reports the page shown by the front views, which is the settled current page, not a
            // position read from the clicked view.
            if (bannerCallback != null) {
                bannerCallback.onBannerClick(currentPosition, currentBannerData);
            }
        }
    };

    /**
     * Builds pages from bannerDataList on demand. Each page is a new BannerItem, and a page is
     * matched to its view by identity.
     */
    private class BannerPagerAdapter extends QMUIPagerAdapter {

        @Override
        public int getCount() {
            return bannerDataList.size();
        }

        @Override
        protected Object a(ViewGroup container, int position) {
            // Each page gets a new BannerItem that shares the click listener and the image loader.
            BannerItem item = new BannerItem(container.getContext());
            item.setOnClickListener(itemClickListener);
            item.setImageLoader(imageLoader);
            return item;
        }

        @Override
        protected void a(ViewGroup container, Object object, int position) {
            BannerData bannerData = bannerDataList.get(position);
            BannerItem item = (BannerItem) object;
            container.addView(item);
            // Page 0 also receives isRefreshed and is queued for the first-load animation.
            if (position == 0) {
                item.setData(bannerData, isRefreshed);

                scheduleItemAnim(item);
            } else {
                item.setData(bannerData);
            }
            // When the pager is not settling, a page next to the current one also has its second
            // picture preloaded into the back image and tagged with its position, so
            // onPageScrolled does not load it again. With current item 2, pages 1 and 3 both
            // qualify, and the back image keeps whichever was bound last.
            if (scrollState != ViewPager.SCROLL_STATE_SETTLING
                    && Math.abs(position - mQMUIViewPager.getCurrentItem()) == 1) {
                if (bannerData.getContent() != null && !StringUtils.isEmpty(bannerData.getContent().getSecondPic())) {
                    loadImage(bannerDataList.get(position).getContent().getSecondPic(), bgImageBack);
                    bgImageBack.setTag(AppResources.id.image_position, position);
                }
            }
        }

        @Override
        protected void a(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


    private void loadImage(String url, ImageView imageView) {
        if (imageLoader == null) {
            // Without an ImageLoader2 the picture goes through Glide, with the default banner
            // drawable as placeholder; with one, it is centre-cropped using the same placeholder.
            Glide.with(context).load(url).apply(new RequestOptions().placeholder(defaultBgRes)).into(imageView);
        } else {
            imageLoader.loadCenterCropWithPlaceholder(url, imageView, getResources().getDrawable(defaultBgRes));
        }
    }

    private Spannable highlightNumbers(String tag) {
        // A null tag gives empty text, which selectItem relies on for items without a tag.
        if (tag == null) {
            return new SpannableString("");
        }
        Spannable wordToSpan = new SpannableString(tag);
        Matcher matcher = NUMBER_PATTERN.matcher(tag);
        // Each run of digits gets its own span in colorPrimary. Example: "3 days 12 hours" colours
        // "3" and "12". SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at a span's edges uncoloured.
        while (matcher.find()) {
            wordToSpan.setSpan(new ForegroundColorSpan(
                            getResources().getColor(AppResources.color.colorPrimary)), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return wordToSpan;
    }
}
