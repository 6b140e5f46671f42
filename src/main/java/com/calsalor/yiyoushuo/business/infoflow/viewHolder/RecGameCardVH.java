/*
 * View holder that hosts a single RecGameCard. The constructor gives the card the shared image
 * loader. bindData stores the listener and position, then forwards the item to the card's
 * non-full-span bind.
 */
package com.calsalor.yiyoushuo.business.infoflow.viewHolder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.ui.common.viewholder.BindableViewHolder;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;

public class RecGameCardVH extends BindableViewHolder {

    @BindView(R.id.rec_info_flow_game_card)
    RecGameCard mRecGameCard;

    protected RecGameCard.CardActionListener cardListener;
    private ImageLoader2 imageLoader;

    protected int position;

    public static int getLayoutRes() {
        return R.layout.layout_info_flow_game_card_vh;
    }

    public RecGameCardVH(View view, ImageLoader2 imageLoader) {
        super(view);
        this.imageLoader = imageLoader;
        ButterKnife.bind(this, view);
        mRecGameCard.setParams(imageLoader);
    }

    @Override
    public void bindData(int position, Object data, Object listener) {
        super.bindData(position, data, listener);
        // The cast requires a CardActionListener; the card casts the same object again inside
        // bind.
        cardListener = (RecGameCard.CardActionListener) listener;
        this.position = position;
        mRecGameCard.bind(position, data, listener);
    }

}
