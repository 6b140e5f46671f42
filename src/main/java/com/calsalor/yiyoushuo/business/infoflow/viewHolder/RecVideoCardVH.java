/*
 * Holds a RecVideoCard inside a list row. The constructor binds the card field and gives it the
 * image loader, and bindData forwards each row's position, data and listener to the card.
 */
package com.calsalor.yiyoushuo.business.infoflow.viewHolder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.ui.common.viewholder.BindableViewHolder;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;

public class RecVideoCardVH extends BindableViewHolder {

    @BindView(R.id.rec_info_flow_video_card)
    RecVideoCard mRecVideoCard;
    private ImageLoader2 imageLoader;
    protected RecVideoCard.VideoCardCallback callback;
    protected int position;

    public RecVideoCardVH(View itemView, ImageLoader2 imageLoader) {
        super(itemView);
        this.imageLoader = imageLoader;
        // Binding must come before setParams, because mRecVideoCard stays null until ButterKnife
        // fills it.
        ButterKnife.bind(this, itemView);
        mRecVideoCard.setParams(this.imageLoader);
    }

    @Override
    public void bindData(int position, Object data, Object listener) {
        super.bindData(position, data, listener);

        // listener must implement VideoCardCallback, or this cast throws.
        this.callback = (RecVideoCard.VideoCardCallback) listener;
        this.position = position;

        mRecVideoCard.bind(position, data, listener);
    }

    public static int getLayoutResId() {
        return R.layout.layout_info_flow_video_card_vh;
    }
}
