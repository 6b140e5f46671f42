/*
 * Renders an image element from parsed HTML content inside a list, and opens an image browser when
 * it is tapped. If the element gives a width and height, the view height comes from that aspect
 * ratio before loading. If not, the bitmap is loaded first and the view is sized from its real
 * dimensions, or hidden if the load fails. On a click the shared items list is scanned to gather
 * every image URL in order, so the browser can page through all images of the content, starting at
 * the tapped one.
 */
package com.calsalor.yiyoushuo.ui.adapter;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.app.utils.SystemUtils;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.component.imageload.ImageLoadListener;
import com.calsalor.yiyoushuo.component.imageload.ImageLoader2;
import com.calsalor.yiyoushuo.component.imageload.ImageOptionsBuilder;
import com.calsalor.yiyoushuo.util.html.ImgElement;
import com.calsalor.yyslibrary.image.ImageDisplayer;
import com.ixingfei.helper.ftxd.R;

import java.util.ArrayList;
import java.util.List;

class VHHtmlImage implements ItemViewFactory {

    @BindView(R.id.iv_html_img)
    ImageView ivHtmlImg;

    /**
     * Layout given by the caller; it must contain iv_html_img or binding fails.
     */
    final int layoutId;
    final Fragment fragment;
    final ImageDisplayer imageLoader;
    /**
     * The same list the adapter shows; onImageClick reads it, so bound positions must index into
     * it.
     */
    final List<ItemDataWrapper> items;
    /**
     * Width that heights are scaled against; kept as a float so the ratio keeps its fractions
     * until the final int cast.
     */
    final float maxWidth;

    @Override
    public void bindViewData(int position, Object data, int viewType) {
        bindData(position, (ItemDataWrapper) data, viewType);
    }

    public VHHtmlImage(Fragment fragment, int layoutId, List<ItemDataWrapper> items, int maxWidth) {
        this.layoutId = layoutId;
        imageLoader = ImageLoaderFactory.create(fragment);
        this.fragment = fragment;
        this.items = items;
        this.maxWidth = maxWidth;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(layoutId, parent, false);
    }

    @Override
    public void initView(View view, int viewType) {
        ButterKnife.bind(this, view);
    }

    /**
     * Adapter position of the item bound last; onImageClick uses it to find where the gallery
     * starts.
     */
    private int position;

    public void bindData(int position, ItemDataWrapper entity, int viewType) {
        ImgElement data = (ImgElement) entity.getItemData();
        this.position = position;
        if (data.getWidth() == 0 || data.getHeight() == 0) {
            // size unknown: load the bitmap first and size the view from it
            ImageLoader2.with(fragment).load(ImageOptionsBuilder.create(data.getImgUrl()),
                    new ImageLoadListener() {
                        @Override
                        public void onLoadStart() {

                        }

                        @Override
                        public void onLoadSuccess(String uri, Bitmap bitmap) {
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            // The bitmap is set directly here, bypassing imageLoader.
                            ivHtmlImg.setImageBitmap(bitmap);

                            ivHtmlImg.setVisibility(View.VISIBLE);
                            ViewGroup.LayoutParams layoutParams = ivHtmlImg.getLayoutParams();
                            layoutParams.width = ivHtmlImg.getMeasuredWidth();
                            // Height keeps the bitmap's aspect ratio against maxWidth: a 600x300
                            // bitmap with maxWidth 1080 gives 300 * 1080 / 600 = 540.
                            layoutParams.height = (int) (height * maxWidth / width);
                            // Needed because changes to the layout params only take effect on the
                            // next layout pass.
                            ivHtmlImg.requestLayout();
                        }

                        @Override
                        public void onLoadFailed(String uri, Exception e) {
                            // A failed load takes the image out of the flow and leaves no empty
                            // box.
                            ivHtmlImg.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadFinished() {

                        }
                    });
        } else {
            // Known size: width 800, height 400 and maxWidth 1080 give 1080 * 400 / 800 = 540, so
            // the height is fixed before the image arrives.
            ivHtmlImg.getLayoutParams().height = (int) (maxWidth * data.getHeight() / data.getWidth());
            ivHtmlImg.setVisibility(View.VISIBLE);
            ivHtmlImg.requestLayout();
            ImageLoaderFactory.create(fragment).loadBlur(data.getImgUrl(), ivHtmlImg);
        }
    }

    @OnClick(R.id.iv_html_img)
    void onImageClick(View iv) {
        // Builds the URL list of all images in items and the index of the tapped one among them:
        // for items [text, img, text, img] and position 3, both URLs are gathered and pos is 1.
        ArrayList<String> l = new ArrayList<>();
        int n = items.size();
        int pos = 0;
        for (int i = 0; i != n; ++i) {
            Object obj = items.get(i).getItemData();
            // Read before this item's URL is added, so pos counts only the images ahead of it and
            // is zero-based.
            if (i == position) {
                pos = l.size();
            }
            // Non-image items are skipped, so they neither appear in the gallery nor shift the
            // index.
            if (obj instanceof ImgElement) {
                l.add(((ImgElement) obj).getImgUrl());
            }
        }
        SystemUtils.openImageBrowser(fragment.getContext(), l, pos);
    }
}
