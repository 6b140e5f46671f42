/*
 * Shows one PostItemEntity as a row with a title and, when the post has images, a blurred
 * thumbnail made from the first image. Views are bound by ButterKnife in the constructor, and
 * getLayoutId gives the layout whose ids those bindings expect.
 */
package com.calsalor.yiyoushuo.business.detail.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.data.api.meta.PostItemEntity;
import com.calsalor.yiyoushuo.ui.common.viewholder.BindableViewHolder;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;

public class WelfareItemVH extends BindableViewHolder {

    @BindView(R.id.iv_welfare_item_thumb)
    ImageView mIVThumb;
    @BindView(R.id.tv_welfare_item_title)
    TextView mTextView;

    private PostItemEntity postItem;
    private ImageLoader2 imageLoader;

    public WelfareItemVH(View itemView, ImageLoader2 imageLoader) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.imageLoader = imageLoader;
    }

    @Override
    public void bindData(int position, Object data, Object extra) {
        // The base bindData runs first, before this holder casts data.
        super.bindData(position, data, extra);
        postItem = (PostItemEntity) data;
        // A null or empty image array hides the thumbnail with GONE so the title takes its space;
        // otherwise only images[0] is loaded.
        if (postItem.getImages() != null && postItem.getImages().length > 0) {
            imageLoader.loadBlur(postItem.getImages()[0].getUrl(), mIVThumb);
            // Set back to VISIBLE each time because a reused holder may have hidden it for an
            // earlier post.
            mIVThumb.setVisibility(View.VISIBLE);
        } else {
            mIVThumb.setVisibility(View.GONE);
        }

        mTextView.setText(postItem.getTitle());
    }

    public static int getLayoutId() {
        return R.layout.layout_welfare_item;
    }
}
