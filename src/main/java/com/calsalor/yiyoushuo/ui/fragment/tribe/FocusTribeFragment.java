/*
 * Shows one tribe as a paged list: a header built from the tribe's detail, followed by its posts,
 * where each post row opens the author's home or the post. onCreate reads the tribe id from the
 * fragment arguments. loadData turns the network responses into ItemDataWrapper items tagged with
 * a layout id, and getItemViewType hands that tag back as the view type. createViewHolder then
 * picks FocusItemVH for the post layout and FocusHeaderVH for anything else, and each holder
 * inflates, binds and fills its own row.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.activity.PostDetailActivity;
import com.calsalor.yiyoushuo.activity.UserHomeActivity;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.data.entity.tribe.TribeDetailEntity;
import com.calsalor.yiyoushuo.data.entity.tribe.TribePostEntry;
import com.calsalor.yiyoushuo.data.entity.tribe.TribePosts;
import com.calsalor.yiyoushuo.data.remote.api.TribeApi;
import com.calsalor.yiyoushuo.data.remote.api.TribeServiceImpl;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.adapter.ItemDataWrapper;
import com.calsalor.yiyoushuo.ui.adapter.ItemViewFactory;
import com.calsalor.yiyoushuo.ui.fragment.BasePresenter;
import com.calsalor.yiyoushuo.ui.fragment.base.RecycleViewFragment;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;
import java.util.List;

public class FocusTribeFragment extends RecycleViewFragment<ItemDataWrapper, BasePresenter> {

    /**
     * Created in onCreate and used by every loadData call.
     */
    private TribeApi tribeApi;
    /**
     * Stays null when the fragment has no arguments; with arguments but no arg_tribe_id key it
     * becomes the empty string.
     */
    private String tribeId;

    /**
     * A null args gets a fresh Bundle; otherwise the caller's Bundle is modified in place, with
     * arg_load_on_start forced to true.
     */
    public static FocusTribeFragment newInstance(Bundle args) {
        if (args == null) {
            args = new Bundle();
        }
        args.putBoolean("arg_load_on_start", true);
        FocusTribeFragment fragment = new FocusTribeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tribeApi = new TribeServiceImpl();
        Bundle bundle = getArguments();
        if (bundle != null) {
            tribeId = bundle.getString("arg_tribe_id", "");
        }
    }

    @Override
    protected ApiResponse loadData(boolean refresh, int startIndex, int page)
            throws NetException {
        // Collects wrappers for either branch; it replaces the raw TribePosts as the response data
        // only when the posts call succeeds.
        List<ItemDataWrapper> items = new ArrayList<>();
        if (refresh) {
            // On refresh the tribe header goes first, followed by the posts
            ApiResponse<TribeDetailEntity> detail = tribeApi.getTribeDetail(false, tribeId, null);
            // A failed or empty detail only leaves the header out, and the posts request still
            // runs.
            if (detail.isOk() && !detail.isEmptyResult()) {
                TribeDetailEntity dt = detail.getData();
                ItemDataWrapper itemDataWrapper =
                        new ItemDataWrapper(R.layout.listitem_focus_header, dt);
                items.add(itemDataWrapper);
            }
            // This response object is what the caller receives, so the list built here, header
            // included, reaches the caller only through the setData call below.
            ApiResponse res = tribeApi.getTribePosts(false, tribeId, page, null);
            if (res.isOk() && !res.isEmptyResult()) {
                TribePosts posts = (TribePosts) res.getData();
                // An ok response with an empty post list still gets setData, so a refresh can
                // return just the header.
                if (ListUtils.isNotEmpty(posts.getList())) {
                    ItemDataWrapper itemDataWrapper;
                    for (TribePostEntry entry : posts.getList()) {
                        itemDataWrapper = new ItemDataWrapper(
                                R.layout.listitem_focus, entry);
                        items.add(itemDataWrapper);
                    }
                }
                // The data changes from TribePosts to List<ItemDataWrapper>; when the posts
                // request fails or comes back empty this step is skipped, res keeps its original
                // data and the header item is not returned.
                res.setData(items);
            }
            return res;
        } else {
            // Later pages carry posts only, fetched by page number, with no header.
            ApiResponse res = tribeApi.getTribePosts(false, tribeId, page, null);
            // On success the TribePosts data is swapped for the wrapper list; otherwise res is
            // returned unchanged.
            if (res.isOk() && !res.isEmptyResult()) {
                TribePosts posts = (TribePosts) res.getData();
                if (ListUtils.isNotEmpty(posts.getList())) {
                    ItemDataWrapper itemDataWrapper;
                    for (TribePostEntry entry : posts.getList()) {
                        itemDataWrapper = new ItemDataWrapper(
                                R.layout.listitem_focus, entry);
                        items.add(itemDataWrapper);
                    }
                }
                res.setData(items);
            }
            return res;
        }
    }

    @Override
    protected int getItemViewType(int position, ItemDataWrapper entry) {
        // Passes the wrapper's type straight through; createViewHolder compares it with
        // R.layout.listitem_focus, the id that post wrappers are built with.
        return entry.getType();
    }

    @Override
    protected ItemViewFactory createViewHolder(int viewType) {
        // Any type other than the post layout, not only the header layout, gets a header holder.
        return viewType == R.layout.listitem_focus ? new FocusItemVH() : new FocusHeaderVH();
    }

    /**
     * Row for one post: blurred cover, title, author name and avatar, and comment and like counts.
     */
    class FocusItemVH implements View.OnClickListener, ItemViewFactory {

        @BindView(R.id.iv_screen)
        ImageView mIvScreen;
        @BindView(R.id.iv_avatar)
        QMUIRadiusImageView mIvAvatar;
        @BindView(R.id.iv_gender)
        ImageView mIvGender;
        @BindView(R.id.fr_avatar)
        FrameLayout mFrAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_comment)
        TextView mTvComment;
        @BindView(R.id.tv_praise)
        TextView mTvPraise;
        @BindView(R.id.tv_title)
        TextView mTvTitle;

        private ImageLoader2 imageLoader;

        /**
         * Set on each bind and read by onClick, so a click acts on the post that row currently
         * shows.
         */
        private TribePostEntry post;

        @Override
        public void bindViewData(int position, Object data, int viewType) {
            bindData(position, (ItemDataWrapper) data, viewType);
        }

        @Override
        public void initView(View view, int viewType) {
            ButterKnife.bind(this, view);
            // The whole row and the avatar share this listener, and onClick tells them apart by
            // view id.
            view.setOnClickListener(this);
            mIvAvatar.setOnClickListener(this);
            imageLoader = ImageLoaderFactory.create(FocusTribeFragment.this);
        }

        public void bindData(int pos, ItemDataWrapper entry, int viewType) {
            // The wrapper's data is cast to TribePostEntry, so only post wrappers can be bound
            // here.
            post = (TribePostEntry) entry.getItemData();
            imageLoader.loadBlur(post.getCover(), mIvScreen);
            mTvTitle.setText(post.getTitle());
            mTvName.setText(post.getAuthor().getNickname());
            imageLoader.load(post.getAuthor().getAvatar(), mIvAvatar);
            // A zero count shows the fixed label instead of a number: 0 comments shows 评论 and 15
            // shows 15, and likes below follow the same rule with 赞.
            if (post.getCommentCount() == 0) {
                mTvComment.setText("评论");
            } else {
                mTvComment.setText(String.valueOf(post.getCommentCount()));
            }
            if (post.getLikeCount() == 0) {
                mTvPraise.setText("赞");
            } else {
                mTvPraise.setText(String.valueOf(post.getLikeCount()));
            }
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_focus, parent, false);
        }

        @Override
        public void onClick(View view) {
            // The avatar opens the author's home page, and a click anywhere else on the row opens
            // the post detail with the constant 32 as its last argument.
            if (view.getId() == R.id.iv_avatar) {
                UserHomeActivity.start(FocusTribeFragment.this.context, post.getAuthor().getUserId());
            } else {
                PostDetailActivity.start(FocusTribeFragment.this.context, post.getId(), 32);
            }
        }

    }

    /**
     * Header row for the tribe: blurred cover image and introduction text, with no click handling.
     */
    class FocusHeaderVH implements ItemViewFactory {

        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_desc)
        TextView mTvDesc;

        private ImageLoader2 imageLoader;

        @Override
        public void bindViewData(int position, Object data, int viewType) {
            bindData(position, (ItemDataWrapper) data, viewType);
        }

        @Override
        public void initView(View view, int viewType) {
            ButterKnife.bind(this, view);
            imageLoader = ImageLoaderFactory.create(FocusTribeFragment.this);
        }

        public void bindData(int pos, ItemDataWrapper entry, int viewType) {
            // This wrapper carries the TribeDetailEntity that loadData adds first on refresh.
            TribeDetailEntity tribeDetailEntity = (TribeDetailEntity) entry.getItemData();
            imageLoader.loadBlur(tribeDetailEntity.getCover(), mIvIcon);
            mTvDesc.setText(tribeDetailEntity.getIntroduce());
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_focus_header, parent, false);
        }

    }
}
