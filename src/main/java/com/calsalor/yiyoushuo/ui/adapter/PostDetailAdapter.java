/*
 * Shows a post's detail rows, choosing a delegate per view type. TYPE_HTML_IMAGE rows get a
 * VHHtmlImage built with the whole item list and a fixed image width. Every other type, including
 * TYPE_DETAIL and TYPE_HEADER, gets a PostDetailHV holding the post's image URLs. Items must be
 * ItemDataWrapper, whose getType() is the view type.
 */
package com.calsalor.yiyoushuo.ui.adapter;

import android.support.v4.app.Fragment;

import com.calsalor.yiyoushuo.ui.fragment.tribe.adapter.PostDetailHV;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.ixingfei.helper.ftxd.R;

import java.util.List;

public class PostDetailAdapter extends BaseListAdapter {

    public static final int TYPE_DETAIL = 1057793;
    public static final int TYPE_HTML_IMAGE = 1057794;
    public static final int TYPE_HEADER = 1057795;

    private List<String> mImageUrls;

    private Fragment mFragment;

    private int mImageWidth;

    public PostDetailAdapter(
            Fragment fragment, List list, List<String> imageUrls) {
        super(fragment.getContext(), list);
        mFragment = fragment;
        fragment.getContext();
        // Image width is the screen width less 20dp in pixels, e.g. 1080 minus 60 on a screen
        // where 20dp is 60px.
        mImageWidth = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(20.0F);
        mImageUrls = imageUrls;
    }

    public int viewTypeOf(int position, ItemDataWrapper data) {
        return data.getType();
    }

    @Override
    public ItemViewFactory createDelegate(int viewType) {
        if (TYPE_HTML_IMAGE == viewType)
            return new VHHtmlImage(mFragment, R.layout.item_html_post_detail_img,
                    getItems(), mImageWidth);
        else {
            return new PostDetailHV(R.layout.item_post_detail, mFragment ,mImageUrls);
        }
    }

    @Override
    public int getItemType(int position, Object o) {
        return viewTypeOf(position,(ItemDataWrapper)o);
    }
}
