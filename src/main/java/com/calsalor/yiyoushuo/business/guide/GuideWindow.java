/*
 * Shows a three-page swipeable introduction inside a PageWindow. The constructor fills pages with
 * pairs of picture and caption drawables. createContentView builds a full-size ViewPager whose
 * adapter creates one LayoutGuide per page, inflates layout_guide, binds its views with
 * ButterKnife and fills them from the matching GuidePage. Only the last page shows the start
 * button. Its click sends SHOW_GUIDE to the dispatcher given to the constructor, which
 * GuideController turns into the end of the guide step.
 */
package com.calsalor.yiyoushuo.business.guide;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.framework.base.MessageDispatcher;
import com.calsalor.yiyoushuo.framework.base.PageWindow;
import com.calsalor.yiyoushuo.ui.adapter.ItemViewFactory;
import com.calsalor.yiyoushuo.util.MessageFactory;
import com.calsalor.yiyoushuo.widget.view.HorizontalDotView;
import com.ixingfei.helper.ftxd.R;

import java.util.ArrayList;
import java.util.List;

public class GuideWindow extends PageWindow {

    private static final String TAG = "GuideWindow";

    /**
     * Insertion order is page order, and both getCount and the last-page check read its size, so
     * adding a page lengthens the pager and moves the start button to the new last page.
     */
    private List<GuidePage> pages = new ArrayList<>(3);

    public GuideWindow(FragmentActivity fragmentActivity, MessageDispatcher dispatcher) {
        super(fragmentActivity, dispatcher);
        pages.add(new GuidePage(R.drawable.img_guide_1, R.drawable.img_guide_text_1));
        pages.add(new GuidePage(R.drawable.img_guide_2, R.drawable.img_guide_text_2));
        pages.add(new GuidePage(R.drawable.img_guide_3, R.drawable.img_guide_text_3));
    }

    @Override
    public boolean isAnimated() {
        return false;
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewPager viewPager = new ViewPager(activity);
        // -1 is MATCH_PARENT, so the pager fills its parent in both directions.
        viewPager.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        viewPager.setAdapter(new GuidePagerAdapter(activity));
        return viewPager;
    }

    private static class GuidePage {
        final int imageRes;
        final int textRes;

        public GuidePage(int imageRes, int textRes) {
            this.imageRes = imageRes;
            this.textRes = textRes;
        }
    }

    class GuidePagerAdapter extends PagerAdapter {

        LayoutInflater inflater;

        public GuidePagerAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutGuide layout = new LayoutGuide();
            View layoutView = layout.createView(inflater, container);
            // initView ignores its index and bindPage ignores its offset, so the zeros carry no
            // meaning.
            layout.initView(layoutView, 0);
            // Must follow initView, because bindPage uses the fields that ButterKnife.bind fills
            // and they are null before that.
            layout.bindPage(position, pages.get(position), 0);
            // The pager shows only views that the adapter has added to the container; destroyItem
            // removes the same view.
            container.addView(layoutView);
            return layoutView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Keys are always the views returned by instantiateItem, so this check only guards
            // against foreign objects.
            if (object instanceof View) {
                container.removeView((View) object);
            }
        }
    }

    /**
     * Inner class, so it reads the outer pages list and messageDispatcher; the ViewBinding class
     * writes its package-private fields.
     */
    class LayoutGuide implements View.OnClickListener, ItemViewFactory {

        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.iv_tip)
        ImageView ivTip;
        @BindView(R.id.btn_start_main)
        Button btnStartMain;
        @BindView(R.id.v_dots)
        HorizontalDotView vDots;

        @Override
        public void bindViewData(int position, Object obj, int extra) {
            // Throws ClassCastException if given anything other than a GuidePage.
            bindPage(position, (GuidePage) obj, extra);
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup container) {
            return inflater.inflate(R.layout.layout_guide, container, false);
        }

        @Override
        public void initView(View view, int index) {
            ButterKnife.bind(this, view);
        }

        public void bindPage(int position, GuidePage pg, int offset) {
            ivPic.setImageResource(pg.imageRes);
            ivTip.setImageResource(pg.textRes);
            // Moves the dot indicator to this page's position.
            vDots.setFocusedPos(position);
            // With three pages, position 2 gives 3 == 3, so only the third page shows the button.
            // INVISIBLE keeps its space so the layout does not shift, and clearing the listener
            // stops hidden buttons from reacting.
            if (position + 1 == pages.size()) {
                btnStartMain.setVisibility(View.VISIBLE);
                btnStartMain.setOnClickListener(this);
            } else {
                btnStartMain.setVisibility(View.INVISIBLE);
                btnStartMain.setOnClickListener(null);
            }
        }

        @Override
        public void onClick(View v) {
            // The dispatcher comes from PageWindow and may be null, in which case the click does
            // nothing.
            if (messageDispatcher != null) {
                messageDispatcher.deliverMessage(MessageFactory.obtain(GuideController.SHOW_GUIDE));
            }
        }
    }
}
