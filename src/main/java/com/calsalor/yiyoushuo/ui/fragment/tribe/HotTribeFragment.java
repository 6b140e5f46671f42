/*
 * Lists tribes in pages from the server, each row showing an icon, a name, a join button and, for
 * type 0 tribes, a post count. loadData pulls each page through TribeApi, and every
 * TribeItemEntity goes to a JoinTribeViewHolder, which keeps the bound entity so clicks can act on
 * it. Pressing join on an unjoined tribe sends an async join request and, on success, marks both
 * the entity and the button as joined. Every other click opens the tribe, its game page or the
 * other-tribe screen, depending on type and game id.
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
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;

public class HotTribeFragment extends RecycleViewFragment {
    private TribeApi tribeApi;

    /**
     * Always loads on start; no other arguments are set.
     */
    public static HotTribeFragment newInstance() {
        HotTribeFragment fragment = new HotTribeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("arg_load_on_start", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tribeApi = new TribeServiceImpl();
    }

    @Override
    protected ItemViewFactory createViewHolder(int type) {
        // Every row uses the same holder, whatever its type.
        return new JoinTribeViewHolder();
    }

    /**
     * Fetches pages of 10 by page number. refresh and startIndex do not change the request.
     */
    @Override
    protected ApiResponse loadData(boolean refresh, int startIndex, int page)
            throws NetException {
        return tribeApi.getTribeItemsPage(false, page, 10, null);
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
        /**
         * Read by onClick and passed to joinTribe, so clicks act on the item currently bound to
         * this row.
         */
        private TribeItemEntity tribeItem;
        private int avatarRadius;
        /**
         * Looked up by hand in initView rather than through the binding class; its selected state
         * shows whether the tribe is joined.
         */
        private View mBtJoin;

        @Override
        public void bindViewData(int position, Object item, int viewType) {
            bindData(position, (TribeItemEntity) item, viewType);
        }

        @Override
        public void initView(View view, int viewType) {
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            mBtJoin = view.findViewById(R.id.bt_join);
            mBtJoin.setOnClickListener(this);
            imageLoader = ImageLoaderFactory.create(HotTribeFragment.this);
            // Corner radius for the icon, converted once from 5 dp to pixels.
            avatarRadius = ScreenUtils.dp2px(5.0F);
        }

        public void bindData(int pos, TribeItemEntity tribeItem, int viewType) {
            this.tribeItem = tribeItem;
            // A type 0 row shows a post count such as 帖子: 42 for 42 posts. Any other type is
            // marked joined on the entity and hides the count, so its button reads as joined and a
            // click navigates.
            if (this.tribeItem.getType() == 0) {
                mTvPosts.setText(String.format("帖子: %s", tribeItem.getPostCount()));
                mTvPosts.setVisibility(View.VISIBLE);
            } else {
                tribeItem.setJoin(true);
                mTvPosts.setVisibility(View.GONE);
            }
            // Set on every bind because holders are reused across items, so a recycled row never
            // keeps the previous item's state.
            mBtJoin.setSelected(tribeItem.isJoin());
            mTvName.setText(tribeItem.getName());
            imageLoader.loadWithResId(tribeItem.getIcon(), mIvAvatar, avatarRadius);
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_tribe, parent, false);
        }

        @Override
        public void onClick(View view) {
            // The join button joins when the tribe is not yet joined, and otherwise navigates the
            // way the rest of the row does.
            if (view.getId() == R.id.bt_join) {
                if (!tribeItem.isJoin()) {
                    joinTribe(view, tribeItem);
                } else {
                    if (tribeItem.getType() == 0) {
                        long gameid = tribeItem.getGameId();
                        // A type 0 tribe with a positive game id opens that game's detail on its
                        // post tab; with an id of 0 or less it opens the tribe detail.
                        if (gameid > 0) {
                            GameDetailActivity
                                    .launchWithTab(view.getContext(), gameid, "post", 6);
                        } else {
                            TribeDetailActivity.start(view.getContext(), tribeItem.getId());
                        }
                    } else {
                        // Any non-zero type goes to the other-tribe screen, with the id as a
                        // string and the type.
                        OtherTribeActivity
                                .start(view.getContext(), "" + tribeItem.getId(), tribeItem.getType());
                    }
                }
            } else {
                // Row clicks use the same routing as a joined tribe's button, whatever the join
                // state.
                if (tribeItem.getType() == 0) {
                    long gameid = tribeItem.getGameId();
                    if (gameid > 0) {
                        GameDetailActivity
                                .launchWithTab(view.getContext(), gameid, "post", 6);
                    } else {
                        TribeDetailActivity.start(view.getContext(), tribeItem.getId());
                    }
                } else {
                    OtherTribeActivity.start(view.getContext(), tribeItem.getId(), tribeItem.getType());
                }
            }
        }

        /**
         * view is the clicked join button, so success can mark it selected without rebinding.
         */
        private void joinTribe(final View view, final TribeItemEntity item) {
            tribeApi.joinTribe(true, item.getId(),
                    new RequestCallback<String>(HotTribeFragment.this) {
                        @Override
                        public void onSuccess(ApiResponse<String> response) {
                            // Marking the entity joined makes the next button press navigate
                            // instead of joining again, and it matches what bindData would set.
                            item.setJoin(true);
                            view.setSelected(true);
                        }

                        @Override
                        public void onFailure(ApiResponse<String> response) {
                            // The base failure handling runs first, then the server's error
                            // message is shown as a toast; the item stays unjoined, so the button
                            // can be pressed again.
                            super.onFailure(response);
                            ToastUtils.showShort(HotTribeFragment.this.context, response.getErrorMsg());
                        }
                    });
        }
    }
}
