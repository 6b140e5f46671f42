/*
 * Shows one top post's title in a list row and reports the post id to a listener when the row's
 * click container is tapped; bindData supplies both the post and the listener.
 */
package com.calsalor.yiyoushuo.business.detail.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.data.api.meta.GamePostTopList;
import com.calsalor.yiyoushuo.ui.common.viewholder.BindableViewHolder;
import com.ixingfei.helper.ftxd.R;

public class SimpleTopPostVH extends BindableViewHolder {

    @BindView(R.id.top_item_content)
    TextView mContent;
    @BindView(R.id.top_item_bottom_line)
    View mBottomLine;

    private GamePostTopList.Data topPost;
    private PostClickListener clickListener;

    public SimpleTopPostVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.top_click_container)
    void gotoDetail() {
        // Uses the post and listener stored by the latest bindData call, so a tap before any bind
        // has neither.
        clickListener.onPostSelected(topPost.getId());
    }

    @Override
    public void bindData(int itemType, Object m, Object addData) {
        // m must be a GamePostTopList.Data and addData a PostClickListener, or these casts throw.
        topPost = (GamePostTopList.Data) m;
        clickListener = (PostClickListener) addData;
        mContent.setText(topPost.getTitle());
    }

    public interface PostClickListener {
        void onPostSelected(long postId);
    }
}
