/*
 * Holds the rows of a detail list as AdapterItem entries, each a view type plus optional data and
 * an extra object (a provider, callback, listener or state), and maps them to RecyclerView view
 * holders. Callers build the list with the add and remove methods and then notify the adapter
 * themselves, since none of those methods calls any notify method. createItemViewHolder picks a
 * layout and holder class from the view type. bindItem hands the row's position, data and extra to
 * the holder's bindData.
 */
package com.calsalor.yiyoushuo.business.detail;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.business.detail.viewholder.CommentVH;
import com.calsalor.yiyoushuo.business.detail.viewholder.CommonHeaderVH;
import com.calsalor.yiyoushuo.business.detail.viewholder.SortHeaderVH;
import com.calsalor.yiyoushuo.business.detail.viewholder.UserScoreHeaderVH;
import com.calsalor.yiyoushuo.data.api.meta.CommentList;
import com.calsalor.yiyoushuo.ui.common.viewholder.AdapterItem;
import com.calsalor.yiyoushuo.ui.common.viewholder.BindableViewHolder;
import com.calsalor.yiyoushuo.ui.common.viewholder.LoadMoreFooterVH;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DetailAdapter extends RecyclerView.Adapter {

    private static final int TYPE_DIVIDER = 0; //分割线

    private static final int TYPE_USER_SCORE = 1; //用户评分框

    private static final int TYPE_SORT_HEADER = 2; //带排序的头部

    private static final int TYPE_LATEST_COMMENT = 3; //最新评论

    private static final int TYPE_LOAD_MORE = 4; //加载下一页

    private static final int TYPE_COMMON_HEADER = 5; //常用的字体头部

    private static final int TYPE_EMPTY = 6; //空的点评

    private static final int TYPE_COMMENT = 7; //点评

    /**
     * Row order is display order: RecyclerView position p is index p here. Only the methods below
     * change it, and none of them notifies the adapter.
     */
    private List<AdapterItem> items = new ArrayList<>();

    private FragmentActivity activity;
    private LayoutInflater inflater;
    private ImageLoader2 imageLoader;

    public DetailAdapter(FragmentActivity activity) {
        this.activity = activity;
        imageLoader = ImageLoaderFactory.create(this.activity);
        inflater = LayoutInflater.from(this.activity);
    }

    public void clear() {
        items.clear();
    }

    public void addDivider() {
        items.add(new AdapterItem(TYPE_DIVIDER));
    }

    public void addUserScoreHeader(UserScoreHeaderVH.ScoreDataProvider provider) {
        // The provider travels as the row's extra. Data is null for header rows.
        items.add(new AdapterItem(TYPE_USER_SCORE, null, provider));
    }

    public void addSortHeader(SortHeaderVH.SortHeaderCallback callback) {
        items.add(new AdapterItem(TYPE_SORT_HEADER, null, callback));
    }

    public void addComment(CommentList.Data data, CommentVH.CommentActionListener listener) {
        items.add(new AdapterItem(TYPE_COMMENT, data, listener));
    }

    /**
     * Latest comments have their own view type even though they share CommentVH and its layout
     * with ordinary comments, so removeLatestComments can drop only them.
     */
    public void addLatestComment(CommentList.Data data, CommentVH.CommentActionListener listener) {
        items.add(new AdapterItem(TYPE_LATEST_COMMENT, data, listener));
    }

    public void addCommonHeader(CommonHeaderVH.TitleProvider provider) {
        items.add(new AdapterItem(TYPE_COMMON_HEADER, null, provider));
    }

    public void addEmptyComment() {
        items.add(new AdapterItem(TYPE_EMPTY));
    }

    public void removeLatestComments() {
        // The iterator's remove deletes every matching row in one pass without skipping rows or
        // failing with a concurrent-modification error. The remaining rows keep their relative
        // order.
        Iterator<AdapterItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().mViewType == TYPE_LATEST_COMMENT) {
                iterator.remove();
            }
        }
    }

    public void addLoadMoreFooter(LoadMoreFooterVH.LoadMoreState state) {
        items.add(new AdapterItem(TYPE_LOAD_MORE, null, state));
    }

    public void removeLoadMoreFooter() {
        // An empty list returns early so the lookup below never asks for index -1.
        if (getItemCount() == 0) {
            return;
        }
        AdapterItem item = items.get(getItemCount() - 1);
        // Only the final row is checked, so a footer that is not last is left in place.
        if (item != null && item.mViewType == TYPE_LOAD_MORE) {
            items.remove(getItemCount() - 1);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int itemType) {
        return createItemViewHolder(p, itemType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int p) {
        // The cast holds for every holder made by createItemViewHolder, whose declared return type
        // is BindableViewHolder.
        BindableViewHolder holder = (BindableViewHolder) h;
        bindItem(holder, p);
    }

    @Override
    public int getItemViewType(int p) {
        // The stored type decides the holder in createItemViewHolder, so each type constant needs
        // a branch there.
        return this.items.get(p).mViewType;
    }

    @Override
    public int getItemCount() {
        return ListUtils.size(items);
    }

    public BindableViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_DIVIDER) {
            return new BindableViewHolder(inflater.inflate(R.layout.v_content_divider, parent, false));
        } else if (viewType == TYPE_USER_SCORE) {
            return new UserScoreHeaderVH(inflater.inflate(R.layout.v_header_user_score, parent, false), imageLoader);
        } else if (viewType == TYPE_SORT_HEADER) {
            // The sort header gets two label resources in the order by-time, then by-hot-comment.
            return new SortHeaderVH(inflater.inflate(R.layout.v_header_common_with_sort, parent, false), new int[]{R.string.label_sort_by_time, R.string.label_sort_by_hot_comment});
        } else if (viewType == TYPE_LATEST_COMMENT) {
            return new CommentVH(inflater.inflate(R.layout.v_item_comment, parent, false), imageLoader, activity);
        } else if (viewType == TYPE_COMMENT) {
            return new CommentVH(inflater.inflate(R.layout.v_item_comment, parent, false), imageLoader, activity);
        } else if (TYPE_LOAD_MORE == viewType) {
            return new LoadMoreFooterVH(inflater.inflate(R.layout.v_load_more_footer, parent, false));
        } else if (TYPE_COMMON_HEADER == viewType) {
            return new CommonHeaderVH(inflater.inflate(R.layout.v_header_commom, parent, false));
        } else if (TYPE_EMPTY == viewType) {
            return new BindableViewHolder(inflater.inflate(R.layout.v_item_empty_comment, parent, false));
        } else {
            // Any view type without a branch yields null instead of a holder.
            return null;
        }
    }

    public void bindItem(BindableViewHolder holder, int position) {
        // For header rows the data is null and the extra carries the content source the holder
        // reads from.
        holder.bindData(position, this.items.get(position).mData, this.items.get(position).mExtra);
    }
}
