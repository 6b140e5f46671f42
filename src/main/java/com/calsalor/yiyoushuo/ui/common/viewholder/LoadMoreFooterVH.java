/*
 * Footer row that shows either a no-more-content tip or a loading view, depending on the
 * LoadMoreState passed as the item's extra.
 */
package com.calsalor.yiyoushuo.ui.common.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixingfei.helper.ftxd.R;

/***
 * 加载更多的footer view holder
 */
public class LoadMoreFooterVH extends BindableViewHolder {

    @BindView(R.id.load_more_tip)
    TextView mMoreTip;

    @BindView(R.id.load_more_view)
    View mMoreView;


    public LoadMoreFooterVH(View itemView) {
        super(itemView);
        // Fills the annotated fields through ButterKnife's binding for this class.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(int position, Object data, Object extra) {
        // The extra must be a LoadMoreState; anything else throws ClassCastException, and null
        // throws on the hasNoMore call.
        LoadMoreState loadMoreState = (LoadMoreState) extra;
        if (loadMoreState.hasNoMore()) {
            mMoreTip.setText(R.string.load_more_no_more);
            mMoreTip.setVisibility(View.VISIBLE);
            mMoreView.setVisibility(View.GONE);
        } else {
            mMoreTip.setVisibility(View.GONE);
            mMoreView.setVisibility(View.VISIBLE);
        }
    }

    public interface LoadMoreState {

        boolean hasNoMore();

    }
}
