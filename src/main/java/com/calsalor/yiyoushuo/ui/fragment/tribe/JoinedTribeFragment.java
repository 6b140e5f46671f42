/*
 * Lists the tribes a given user has joined, paged by user id, with its own empty-state title and
 * image. onCreate reads the user id from the arguments and turns off the load on start when the id
 * is set. loadData() runs the base load and then asks for a refresh, and the paged loadData
 * fetches items for that id. Each row shows an icon, a name and, for type 0, a post count; its
 * join button is pre-selected, and both the button and the row open the tribe, its game page or
 * the other-tribe screen, by type and game id.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.activity.OtherTribeActivity;
import com.calsalor.yiyoushuo.activity.TribeDetailActivity;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.business.detail.GameDetailActivity;
import com.calsalor.yiyoushuo.data.entity.tribe.TribeItemEntity;
import com.calsalor.yiyoushuo.data.remote.api.TribeApi;
import com.calsalor.yiyoushuo.data.remote.api.TribeServiceImpl;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;
import com.calsalor.yiyoushuo.ui.adapter.ItemViewFactory;
import com.calsalor.yiyoushuo.ui.fragment.base.RecycleViewFragment;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.calsalor.yiyoushuo.widget.loading.EmptyStateView;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;

public class JoinedTribeFragment extends RecycleViewFragment {

    private TribeApi tribeApi;
    /**
     * Empty when the arguments lack arg_user_id, and then the fragment keeps its default
     * load-on-start setting.
     */
    private String userId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tribeApi = new TribeServiceImpl();
        Bundle args = getArguments();
        // getArguments is used without a null check, so arguments have to be set before onCreate
        // runs.
        userId = args.getString("arg_user_id", "");
        // With a user id, the automatic start load is switched off and the first page comes from
        // loadData.
        if (StringUtils.isNotEmpty((CharSequence) userId)) {
            setLoadOnStart(false);
        }
    }

    @Override
    protected ItemViewFactory createViewHolder(int type) {
        // The same holder is used for every row.
        return new JoinTribeViewHolder();
    }

    @Override
    protected ApiResponse loadData(boolean refresh, int startIndex, int page)
            throws NetException {
        // Fetches pages of 10 for userId from the given page. refresh and startIndex are ignored.
        return tribeApi.getTribeItemsByKey(false, userId, page, 10, null);
    }

    @Override
    protected void loadData() {
        // The base load runs first and refreshData second, so each call to this method also
        // requests a refresh.
        super.loadData();
        refreshData();
    }

    @Override
    protected boolean handleEmptyView(EmptyStateView emptyView) {
        // Empty state for a user with no joined tribes: the title from my_join_tribe_empty and the
        // tribe empty image, and the result is always true.
        emptyView.setViceEmptyTitle(getString(R.string.my_join_tribe_empty));
        emptyView.setEmptyImage(R.drawable.img_tribe_empty);
        return true;
    }

    protected class JoinTribeViewHolder implements View.OnClickListener,
            ItemViewFactory {

        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_posts)
        TextView mTvPosts;

        private ImageLoader2 imageLoader;
        private int avatarRadius;
        /**
         * Kept from bindData so that onClick routes by the item currently in this row.
         */
        private TribeItemEntity tribeItem;

        @Override
        public void bindViewData(int position, Object item, int viewType) {
            bindData(position, (TribeItemEntity) item, viewType);
        }

        @Override
        public void initView(View view, int viewType) {
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            // every row is a joined tribe: its button reads 已加入 and opens it as the row does
            View join = view.findViewById(R.id.bt_join);
            join.setSelected(true);
            join.setOnClickListener(this);
            imageLoader = ImageLoaderFactory.create(JoinedTribeFragment.this);
            // Icon corner radius, converted once per holder from 5 dp to pixels.
            avatarRadius = ScreenUtils.dp2px(5.0F);
        }

        public void bindData(int pos, TribeItemEntity tribeItem, int viewType) {
            this.tribeItem = tribeItem;
            this.tribeItem = tribeItem;
            // Type 0 shows the post count, e.g. 帖子: 7; any other type is marked joined and hides
            // the count.
            if (this.tribeItem.getType() == 0) {
                mTvPosts.setVisibility(View.VISIBLE);
                mTvPosts.setText(String.format("帖子: %s", tribeItem.getPostCount()));
            } else {
                tribeItem.setJoin(true);
                mTvPosts.setVisibility(View.GONE);
            }
            mTvName.setText(tribeItem.getName());
            imageLoader.loadWithResId(tribeItem.getIcon(), mIvAvatar, avatarRadius);
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_tribe, parent, false);
        }

        @Override
        public void onClick(View view) {
            // The button and the row share this routing and no join request is sent: a type 0
            // tribe with a positive game id opens the game's post tab, any other type 0 tribe
            // opens the tribe detail, and any other type opens the other-tribe screen.
            if (tribeItem.getType() == 0) {
                long gameid = tribeItem.getGameId();
                if (gameid > 0) {
                    GameDetailActivity
                            .launchWithTab(view.getContext(), gameid, "post", 6);
                } else {
                    TribeDetailActivity.start(view.getContext(), tribeItem.getId());
                }
            } else {
                OtherTribeActivity
                        .start(view.getContext(), "" + tribeItem.getId(), tribeItem.getType());
            }

        }

        /**
         * Sends an async join request for item; success marks the entity and the given view as
         * joined, and failure runs the base handling and then shows the server message as a toast.
         */
        private void joinTribe(final View view, final TribeItemEntity item) {
            tribeApi.joinTribe(true, "" + item.getId(),
                    new RequestCallback<String>(JoinedTribeFragment.this) {
                        @Override
                        public void onSuccess(ApiResponse<String> response) {
                            item.setJoin(true);
                            view.setSelected(true);
                        }

                        @Override
                        public void onFailure(ApiResponse<String> response) {
                            super.onFailure(response);
                            ToastUtils.showShort(JoinedTribeFragment.this.context, response.getErrorMsg());
                        }
                    });
        }
    }
}
