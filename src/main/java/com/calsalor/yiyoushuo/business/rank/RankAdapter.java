/*
 * Feeds a RecyclerView with a ranked list of game rows plus an optional load-more footer. Callers
 * stage rows into a pending list with clear, addGame and addLoadMore, then call refresh, which
 * replaces the shown list and redraws everything, so nothing staged appears before refresh. Game
 * rows get a GameRankVH built with the shared image loader, activity and download callback, and
 * footers get a LoadMoreFooterVH. Binding hands each holder its item's data and extra.
 * setFollowState and markSubscribed change a shown game in place and redraw only its row.
 */
package com.calsalor.yiyoushuo.business.rank;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.business.download.DownloadButtonHelper;
import com.calsalor.yiyoushuo.business.rank.vh.GameRankVH;
import com.calsalor.yiyoushuo.data.api.meta.RankList;
import com.calsalor.yiyoushuo.ui.common.viewholder.AdapterItem;
import com.calsalor.yiyoushuo.ui.common.viewholder.BindableViewHolder;
import com.calsalor.yiyoushuo.ui.common.viewholder.LoadMoreFooterVH;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;

import java.util.ArrayList;
import java.util.List;

public class RankAdapter extends RecyclerView.Adapter {

  /**
   * View-type codes stored in each AdapterItem; onCreateViewHolder picks the holder class from
   * them and getItemViewType reads them back per position.
   */
  private static final int TYPE_GAME = 0;
  private static final int TYPE_LOAD_MORE = 1;

  private LayoutInflater inflater;
  private ImageLoader2 imageLoader;
  private DownloadButtonHelper.ButtonActionListener downloadCallback;

  // Items are staged here and only shown after refresh() copies them into items.
  private List<AdapterItem> pendingItems = new ArrayList<>();
  private List<AdapterItem> items = new ArrayList<>();
  private FragmentActivity activity;

  public RankAdapter(FragmentActivity context, DownloadButtonHelper.ButtonActionListener downloadCallback) {
    this.activity = context;
    this.inflater = LayoutInflater.from(context);
    this.imageLoader = ImageLoaderFactory.create(context);
    this.downloadCallback = downloadCallback;
  }

  /**
   * Empties only the staged list; rows already on screen stay until the next refresh.
   */
  public void clear() {
    pendingItems.clear();
  }

  /**
   * The listener rides along as the item's extra and reaches GameRankVH.bindData, which uses it
   * for row taps.
   */
  public void addGame(RankList.GameData item, GameRankVH.OnRankItemClickListener listener) {
    pendingItems.add(
        new AdapterItem(TYPE_GAME, item,listener));
  }

  public void addLoadMore(LoadMoreFooterVH.LoadMoreState state) {
    pendingItems.add(new AdapterItem(TYPE_LOAD_MORE, null, state));
  }

  public void removeLoadMore() {
    AdapterItem item = pendingItems.get(getItemCount() - 1);
    if (null != item && item.mViewType == TYPE_LOAD_MORE) {
      pendingItems.remove(getItemCount() - 1);
    }
  }

  /**
   * Scans the shown list for the first game with this id, writes 1 or 0 into its follow flag and
   * redraws just that row. Because refresh copies references, the staged list holds the same
   * object and sees the change too.
   */
  public void setFollowState(long id,boolean isFollow) {
    for(int i=0; i<items.size(); i++) {
      if(items.get(i).mViewType == TYPE_GAME && id==((RankList.GameData)items.get(i).mData).getId()) {
        ((RankList.GameData)items.get(i).mData).setIsFollow(isFollow ? 1 : 0);
        this.notifyItemChanged(i);
        break;
      }
    }
  }

  public void markSubscribed(long id) {
    for(int i=0; i<items.size(); i++) {
      if(items.get(i).mViewType == TYPE_GAME && id==((RankList.GameData)items.get(i).mData).getId()) {
        ((RankList.GameData)items.get(i).mData).setIsFollow(1);
        ((RankList.GameData)items.get(i).mData).setIsSubscribe(1);

        this.notifyItemChanged(i);
        break;
      }
    }
  }

  /**
   * Copies the staged references into the shown list and redraws every row, so later changes to
   * the pending list don't move rows until the next refresh.
   */
  public void refresh() {
    items.clear();
    items.addAll(pendingItems);

    notifyDataSetChanged();
  }

  @Override
  public BindableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    BindableViewHolder viewHolder = null;
    if (viewType == TYPE_GAME) {
      viewHolder = new GameRankVH(
          inflater.inflate(R.layout.v_item_rank_game, parent, false), imageLoader,activity,downloadCallback);
    } else if (TYPE_LOAD_MORE == viewType) {
      viewHolder = new LoadMoreFooterVH(
          inflater.inflate(R.layout.v_load_more_footer, parent, false));
    }

    return viewHolder;
  }

  @Override
  public int getItemViewType(int position) {
    return items.get(position).mViewType;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    BindableViewHolder viewHolder = (BindableViewHolder) holder;
    viewHolder.bindData(position, items.get(position).mData, items.get(position).mExtra);
  }

  @Override
  public int getItemCount() {
    return ListUtils.size(items);
  }
}
