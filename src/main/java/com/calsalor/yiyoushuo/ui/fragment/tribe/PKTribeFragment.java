/*
 * Shows a tribe's PK contests as a paged list. The first page puts a tribe header row before the
 * contest rows; later pages add contest rows only. loadData wraps every result in ItemDataWrapper
 * objects whose type is the row layout id. getItemViewType returns that id, and createViewHolder
 * picks the header or item holder from it. Each holder inflates its row, binds views in initView,
 * fills them in bindViewData, and a tapped contest row opens its detail screen. tribeId, read in
 * onCreate, is the input shared by every request.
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

import com.calsalor.yiyoushuo.activity.PKDetailActivity;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.data.entity.info.VideoEntity;
import com.calsalor.yiyoushuo.data.entity.tribe.PKItemEntity;
import com.calsalor.yiyoushuo.data.entity.tribe.TribeDetailEntity;
import com.calsalor.yiyoushuo.data.remote.api.TribeApi;
import com.calsalor.yiyoushuo.data.remote.api.TribeServiceImpl;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.adapter.ItemDataWrapper;
import com.calsalor.yiyoushuo.ui.adapter.ItemViewFactory;
import com.calsalor.yiyoushuo.ui.fragment.BasePresenter;
import com.calsalor.yiyoushuo.ui.fragment.base.RecycleViewFragment;
import com.calsalor.yiyoushuo.ui.fragment.main.discover.PkCommentAdapter;
import com.calsalor.yiyoushuo.ui.fragment.main.widget.AutoRollRecyclerView;
import com.calsalor.yiyoushuo.util.CollectionUtils;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.widget.view.ScaleFrameLayout;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;

import java.util.ArrayList;
import java.util.List;

public class PKTribeFragment extends RecycleViewFragment<ItemDataWrapper, BasePresenter> {

    private String tribeId;
    private TribeApi apiService;

    /**
     * Mutates the bundle passed in and always sets arg_load_on_start to true, overwriting any
     * caller value; a null bundle is replaced by a new one so the flag is still stored.
     */
    public static PKTribeFragment newInstance(Bundle args) {
        if (args == null) {
            args = new Bundle();
        }
        args.putBoolean("arg_load_on_start", true);
        PKTribeFragment fragment = new PKTribeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRefreshEnabled(false);

        apiService = new TribeServiceImpl();

        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing tribe id key yields an empty string; with no arguments at all, tribeId
            // stays null.
            tribeId = arguments.getString("arg_tribe_id", "");
        }
    }

    @Override
    protected ApiResponse loadData(boolean refresh, int startIndex, int page) throws NetException {
        List<ItemDataWrapper> dataSet = new ArrayList<>();
        if (refresh) {
            // the first page starts with the tribe header
            ApiResponse<TribeDetailEntity> response = apiService.getTribeDetail(false, tribeId, null);
            // Only a successful, non-empty header response adds a row; a failed header leaves
            // dataSet empty and the item result stands alone.
            if (response.isOk() && !response.isEmptyResult()) {
                TribeDetailEntity result = response.getData();
                dataSet.add(new ItemDataWrapper(R.layout.listitem_pk_tribe_header, result));
            }

            ApiResponse pkResult = apiService.getPkItems(false, tribeId, page, null);
            if (pkResult.isOk() && !pkResult.isEmptyResult()) {
                PKItemEntity[] pkItems = (PKItemEntity[]) pkResult.getData();
                if (CollectionUtils.isNotEmpty(pkItems)) {
                    // Each contest becomes one row typed by the item layout id, in the order
                    // returned.
                    for (PKItemEntity item : pkItems) {
                        dataSet.add(new ItemDataWrapper(R.layout.listitem_pk_tribe_item, item));
                    }
                }
                // The header row is carried only inside this list. Example: header ok but items
                // empty, so the header result below carries the list with the header row alone.
                pkResult.setData(dataSet);
            } else if (!dataSet.isEmpty()) {
                // Returning the header response keeps its ok status, so the header row still shows
                // when the item page failed.
                ApiResponse headerResult = response;
                headerResult.setData(dataSet);
                return headerResult;
            }

            // Reached when items succeeded, with data already the combined list, or when both
            // requests failed, with data left as received.
            return pkResult;
        } else {
            // Later pages skip the header request, so only contest rows are appended.
            ApiResponse pkResult = apiService.getPkItems(false, tribeId, page, null);
            if (pkResult.isOk() && !pkResult.isEmptyResult()) {
                PKItemEntity[] pkItems = (PKItemEntity[]) pkResult.getData();
                if (CollectionUtils.isNotEmpty(pkItems)) {
                    for (PKItemEntity item : pkItems) {
                        dataSet.add(new ItemDataWrapper(R.layout.listitem_pk_tribe_item, item));
                    }
                }
                // Same data replacement as on the first page; a failed page is returned untouched.
                pkResult.setData(dataSet);
            }
            return pkResult;
        }
    }

    @Override
    protected int getItemViewType(int position, ItemDataWrapper item) {
        // The stored type is a layout resource id, so the view type and the layout to inflate are
        // the same number.
        return item.getType();
    }

    @Override
    protected ItemViewFactory createViewHolder(int viewType) {
        // Only the header layout id maps to the header holder; every other type, including
        // unexpected ones, gets a contest holder.
        if (viewType == R.layout.listitem_pk_tribe_header) {
            return new PKHeaderVH();
        } else {
            return new PKItemVH();
        }
    }

    /**
     * Header row holder. createView inflates the header layout, initView binds its two fields, and
     * bindHeader loads the tribe icon and sets the introduction text. initView must run before any
     * data bind, since the fields stay null until ButterKnife.bind fills them.
     */
    class PKHeaderVH implements ItemViewFactory {

        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_desc)
        TextView mTvDesc;

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            // attachToRoot is false because the list attaches the row itself; passing parent still
            // gives the row its layout params.
            return inflater.inflate(R.layout.listitem_pk_tribe_header, parent, false);
        }

        @Override
        public void initView(View root, int viewType) {
            ButterKnife.bind(this, root);
        }

        @Override
        public void bindViewData(int viewType, Object itemData, int itemPosition) {
            bindHeader(viewType, (ItemDataWrapper) itemData, itemPosition);
        }

        public void bindHeader(int viewType, ItemDataWrapper wrapper, int itemPosition) {
            // The cast holds only for wrappers built with the header layout id, which loadData
            // pairs with a TribeDetailEntity.
            TribeDetailEntity data = (TribeDetailEntity) wrapper.getItemData();
            ImageLoaderFactory.with(PKTribeFragment.this).load(data.getIcon(), mIvIcon);
            mTvDesc.setText(data.getIntroduce());
        }
    }

    /**
     * Contest row holder: it creates two comment adapters once in initView, reuses them across
     * binds, and acts as the click listener for the whole row.
     */
    class PKItemVH implements View.OnClickListener, ItemViewFactory {
        @BindView(R.id.iv_screen)
        ImageView mIvScreen;
        @BindView(R.id.iv_play)
        ImageView mIvPlay;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_red)
        TextView mTvRed;
        @BindView(R.id.iv_completed)
        ImageView mIvCompleted;
        @BindView(R.id.rv_red)
        AutoRollRecyclerView mRvRed;
        @BindView(R.id.tv_blue)
        TextView mTvBlue;
        @BindView(R.id.rv_blue)
        AutoRollRecyclerView mRvBlue;
        @BindView(R.id.fr_container)
        ScaleFrameLayout mFrContainer;
        /**
         * Last bound contest; onClick reads it, so a recycled holder opens whichever contest it
         * currently shows.
         */
        private PKItemEntity item;
        private PkCommentAdapter leftAdapter;
        private PkCommentAdapter rightAdapter;
        /**
         * These lists go to the adapters once, so bindItem must clear and refill them in place and
         * then notify; assigning new lists would leave the adapters showing stale data.
         */
        private List<PKItemEntity.PkCommentData> leftComments = new ArrayList<>();
        private List<PKItemEntity.PkCommentData> rightComments = new ArrayList<>();
        private ImageLoader2 imageLoader;

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_pk_tribe_item, parent, false);
        }

        @Override
        public void initView(View root, int viewType) {
            ButterKnife.bind(this, root);

            // Created once per holder rather than on every bind.
            imageLoader = ImageLoaderFactory.with(PKTribeFragment.this);

            leftAdapter = new PkCommentAdapter(activity, leftComments);
            rightAdapter = new PkCommentAdapter(activity, rightComments);
            mRvRed.setAdapter(leftAdapter);
            mRvBlue.setAdapter(rightAdapter);

            // The click target is the whole row, not a single child view.
            root.setOnClickListener(this);
        }

        @Override
        public void bindViewData(int viewType, Object itemData, int itemPosition) {
            bindItem(viewType, (ItemDataWrapper) itemData, itemPosition);
        }

        public void bindItem(int viewType, ItemDataWrapper wrapper, int itemPosition) {
            item = (PKItemEntity) wrapper.getItemData();
            VideoEntity video = item.getVideo();
            // The play icon shows only when the contest has a video with a non-empty cover; the
            // blurred cover is loaded in both cases.
            if (video != null && StringUtils.isNotEmpty(video.getCover())) {
                mIvPlay.setVisibility(View.VISIBLE);
                imageLoader.loadBlur(item.getCover(), mIvScreen);
            } else {
                mIvPlay.setVisibility(View.GONE);
                imageLoader.loadBlur(item.getCover(), mIvScreen);
            }

            mTvTitle.setText(item.getTitle());
            mIvCompleted.setVisibility(item.isEnd() ? View.VISIBLE : View.GONE);

            PKItemEntity.PkTeamData leftTeam = item.getLeftTeam();
            if (leftTeam != null) {
                // The side's support count is formatted into the label, so a count of 12 gives "12
                // 支持".
                mTvRed.setText(String.format("%d 支持", leftTeam.getSupportCount()));
                leftComments.clear();
                leftComments.addAll(leftTeam.getCommentDataList());
                leftAdapter.notifyDataSetChanged();
            } else {
                mTvRed.setText("0 支持");
                leftComments.clear();
                leftAdapter.notifyDataSetChanged();
            }

            PKItemEntity.PkTeamData rightTeam = item.getRightTeam();
            if (rightTeam != null) {
                mTvBlue.setText(String.format("%d 支持", rightTeam.getSupportCount()));
                rightComments.clear();
                rightComments.addAll(rightTeam.getCommentDataList());
                rightAdapter.notifyDataSetChanged();
            } else {
                mTvBlue.setText("0 支持");
                rightComments.clear();
                rightAdapter.notifyDataSetChanged();
            }
            // Rolling restarts on every bind, after both lists hold their new data.
            mRvRed.startRolling();
            mRvBlue.startRolling();
        }

        @Override
        public void onClick(View v) {
            // 进入pk详情界面
            PKDetailActivity.start(activity, item.getId());
        }
    }

}
