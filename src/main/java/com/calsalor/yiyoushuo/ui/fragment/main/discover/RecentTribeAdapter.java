/*
 * Shows recently browsed tribes as icon tiles, with an optional header tile in front. When a
 * header view is set, position 0 becomes the header type and every data item moves one position
 * right. getItemCount, getItemViewType and onBindViewHolder all apply that same offset and must be
 * changed together. Tapping a tribe opens its game's post tab or the tribe detail page.
 */
package com.calsalor.yiyoushuo.ui.fragment.main.discover;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.calsalor.yiyoushuo.activity.TribeDetailActivity;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.business.detail.GameDetailActivity;
import com.calsalor.yiyoushuo.data.api.meta.TribeList;
import com.calsalor.yiyoushuo.widget.recyclerview.BaseViewHolder;
import com.calsalor.yiyoushuo.widget.recyclerview.TypedListAdapter;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

/**
 * Extends the raw TypedListAdapter, so items arrive as Object and are cast to TribeList.Data where
 * they are used.
 */
public class RecentTribeAdapter extends TypedListAdapter implements View.OnClickListener {


    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    private View headerView;

    private ImageLoader2 imageLoader;

    private Fragment fragment;

    public RecentTribeAdapter(Fragment fragment, List<TribeList.Data> list) {
        super(list);
        this.fragment = fragment;
        imageLoader = ImageLoaderFactory.create(this.fragment);
    }


    public View getHeaderView() {
        return headerView;
    }

    /**
     * Reports a new row at position 0, matching the extra row that getItemCount adds once
     * headerView is non-null.
     */
    public void setHeaderView(View view) {
        headerView = view;
        notifyItemInserted(0);
    }

    @Override
    public int getItemCount() {
        // Data rows plus one when a header is set; for example, 5 tribes and a header give 6.
        int count = super.getItemCount();
        if (headerView != null) {
            ++count;
        }
        return count;
    }

    @Override
    public int getLayoutId(int viewType) {
        // Header and item rows share one layout. They differ only by viewType, which
        // onCreateViewHolder passes on to the holder.
        return R.layout.list_item_recent_browsing_tribe;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, getLayoutId(viewType), viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            // The header reuses the tile layout and only shows a fixed drawable in the icon view;
            // this branch sets no tag or click listener.
            holder.getView(R.id.riv_tribe_recent_game_icon).setBackgroundResource(R.drawable.liulan);
        } else {
            // Subtract one to skip the header at position 0 when a header is set.
            bindTribe(holder, (TribeList.Data) getItem(headerView != null ? position - 1 : position, holder.getItemViewType()), position);
        }
    }


    @Override
    public void convert(BaseViewHolder holder, Object data, int position) {
        // convert binds a data item directly. onBindViewHolder is overridden here to handle the
        // header offset and calls bindTribe itself.
        bindTribe(holder, (TribeList.Data) data, position);

    }

    public void bindTribe(BaseViewHolder holder, TribeList.Data tribe, int position) {

        // The tag carries the tribe to onClick. Setting it on each bind keeps recycled tiles
        // pointing at their current tribe.
        holder.getItemView().setTag(tribe);
        holder.getItemView().setOnClickListener(this);
        imageLoader.load(tribe.getIcon(), ((QMUIRadiusImageView) holder.getView(R.id.riv_tribe_recent_game_icon)));

    }

    @Override
    public void onClick(View v) {
        TribeList.Data tribe = (TribeList.Data) v.getTag();
        long gameId = tribe.getGameId();
        // A positive game id opens that game's detail on the post tab; otherwise the tribe's own
        // detail page opens by its id.
        if (gameId > 0) {
            GameDetailActivity.launchWithTab(v.getContext(),
                    gameId, "post", 6);
        } else {
            TribeDetailActivity.start(v.getContext(), tribe.getId());
        }

    }

    @Override
    public int getItemViewType(int position) {
        // With a header set, position 0 is the header type, so data item i sits at position i + 1.
        return headerView != null && position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }
}
