/*
 * Lists the posts area of a detail screen, such as tag bars, a sort header, pinned posts, ordinary
 * posts, an empty-post placeholder and a load-more footer, each stored as a typed AdapterItem in
 * display order. Callers append rows through the add methods, and none of the list-changing
 * methods notify the RecyclerView, so the caller refreshes afterwards. The footer is removed only
 * from the last position, so it stays last only if it is removed before more rows are appended and
 * then added back. removeSecondaryItems clears the content rows and keeps the fixed parts of the
 * layout. createHolder, getItemViewType and bindHolder then map each stored type to its holder.
 */
package com.calsalor.yiyoushuo.business.detail;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.business.detail.viewholder.CommonHeaderVH;
import com.calsalor.yiyoushuo.business.detail.viewholder.CommonPostVH;
import com.calsalor.yiyoushuo.business.detail.viewholder.SimpleTopPostVH;
import com.calsalor.yiyoushuo.business.detail.viewholder.SortHeaderVH;
import com.calsalor.yiyoushuo.business.detail.viewholder.StrategyTagsVH;
import com.calsalor.yiyoushuo.business.detail.viewholder.TagsSortableHeaderVH;
import com.calsalor.yiyoushuo.business.infoflow.component.TypesSortableView;
import com.calsalor.yiyoushuo.data.api.meta.GamePostTopList;
import com.calsalor.yiyoushuo.data.api.meta.HotGuideList;
import com.calsalor.yiyoushuo.data.api.meta.PostItemEntity;
import com.calsalor.yiyoushuo.data.api.meta.TypeTagEntity;
import com.calsalor.yiyoushuo.ui.common.viewholder.AdapterItem;
import com.calsalor.yiyoushuo.ui.common.viewholder.BindableViewHolder;
import com.calsalor.yiyoushuo.ui.common.viewholder.LoadMoreFooterVH;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DetailPostAdapter extends RecyclerView.Adapter{

    private ImageLoader2 imageLoader;
    private LayoutInflater inflater;

    private static final int TYPE_DIVIDER = 0;
    private static final int TYPE_TOP_POST = 1;
    private static final int TYPE_SORT_HEADER = 2;
    private static final int TYPE_POST = 3;
    private static final int TYPE_LOAD_MORE = 4;
    private static final int TYPE_HEADER = 5;
    private static final int TYPE_HEADER_ALT = 6;
    private static final int TYPE_EMPTY_POST = 7;
    private static final int TYPE_STRATEGY_TAGS = 8;
    private static final int TYPE_SORTABLE_TAGS = 9;
    private static final int TYPE_HOLDER = 10;

    /**
     * Package-private, so classes in this package can read or change the rows directly.
     */
    List<AdapterItem> items = new ArrayList<>();

    /**
     * The activity is only used to build the image loader and inflater and is not kept.
     */
    public DetailPostAdapter(FragmentActivity context) {
        imageLoader = ImageLoaderFactory.get(context);
        inflater = LayoutInflater.from(context);
    }

    public void clearItems() {
        items.clear();
    }

    // 类型标签
    public void addTypeTags(List<TypeTagEntity> types, TypesSortableView.SortCallback callback) {
        items.add(new AdapterItem(TYPE_SORTABLE_TAGS, types, callback));
    }

    public void addDivider() {
        items.add(new AdapterItem(TYPE_DIVIDER));
    }

    /**
     * Adds a row with no payload that createHolder inflates from the same layout as a divider.
     */
    public void addHolder() {
        items.add(new AdapterItem(TYPE_HOLDER));
    }

    public void addTopPost(GamePostTopList.Data data, SimpleTopPostVH.PostClickListener listener) {
        items.add(new AdapterItem(TYPE_TOP_POST, data, listener));
    }

    // 排序法则 : 时间, 最热
    public void addHeader(SortHeaderVH.SortHeaderCallback callback) {
        // The callback is the only data; SortHeaderVH receives the time and hot labels from
        // createHolder.
        items.add(new AdapterItem(TYPE_SORT_HEADER, null, callback));
    }

    public void addPost(PostItemEntity entity, CommonPostVH.PostActionListener listener) {
        items.add(new AdapterItem(TYPE_POST, entity, listener));
    }

    /*** 移除标签、header、加载更多和占位以外的条目, 返回剩余数量和移除数量 */
    public int[] removeSecondaryItems() {
        int itemCount = 0;
        Iterator<AdapterItem> iterator = items.iterator();
        while(iterator.hasNext()) {
            AdapterItem item = iterator.next();
            if(item.mViewType != TYPE_SORTABLE_TAGS && item.mViewType != TYPE_HOLDER
                    && item.mViewType != TYPE_LOAD_MORE
                    && TYPE_STRATEGY_TAGS != item.mViewType
                    && item.mViewType != TYPE_SORT_HEADER
                    && item.mViewType != TYPE_HEADER_ALT) {
                iterator.remove();
                itemCount++;
            }
        }
        // Counted after removal, so this is the number of rows left.
        int totalCount = getItemCount();
        return new int[]{totalCount, itemCount};
    }

    /**
     * The state object is stored with the row and reaches LoadMoreFooterVH when the row is bound.
     */
    public void addLoadMoreFooter(LoadMoreFooterVH.LoadMoreState state) {
        items.add(new AdapterItem(TYPE_LOAD_MORE, null, state));
    }

    /**
     * Only removes the footer when it is the last item. An empty list is left unchanged.
     */
    public void removeLoadMoreFooter() {
        if (getItemCount() == 0) {
            return;
        }
        // Only the last row is checked, so a footer sitting earlier in the list stays in place.
        AdapterItem lastItem = items.get(getItemCount() - 1);
        if(lastItem != null && lastItem.mViewType == TYPE_LOAD_MORE) {
            items.remove(getItemCount() - 1);
        }
    }

    /**
     * Adds a plain CommonHeaderVH title row (TYPE_HEADER); the sortable header comes from
     * addHeader instead.
     */
    public void addSortHeader(CommonHeaderVH.TitleProvider titleProvider) {
        items.add(new AdapterItem(TYPE_HEADER, null, titleProvider));
    }

    public void addSecondHeader(CommonHeaderVH.TitleProvider titleProvider) {
        items.add(new AdapterItem(TYPE_HEADER_ALT, null, titleProvider));
    }

    /** 空帖子占位 */
    public void addEmptyPost() {
        // Carries no payload and uses a plain BindableViewHolder with the empty-post layout.
        items.add(new AdapterItem(TYPE_EMPTY_POST));
    }

    public void addStrategyTags(HotGuideList.HotGuideData[] data, StrategyTagsVH.TagClickListener listener) {
        items.add(new AdapterItem(TYPE_STRATEGY_TAGS, data, listener));
    }

    public BindableViewHolder createHolder(ViewGroup parent, int viewType) {
        BindableViewHolder itemViewHolder = null;
        // Dividers and holders share the divider layout and a plain holder.
        if (viewType == TYPE_DIVIDER || TYPE_HOLDER == viewType) {
            itemViewHolder = new BindableViewHolder(inflater.inflate(R.layout.v_content_divider, parent, false));
        } else if (TYPE_TOP_POST == viewType) {
            itemViewHolder = new SimpleTopPostVH(inflater.inflate(R.layout.v_item_top_post, parent, false));
        } else if (TYPE_SORT_HEADER == viewType) {
            // The two label ids are passed in order, time first and hot second.
            itemViewHolder = new SortHeaderVH(
                    inflater.inflate(R.layout.v_header_common_with_sort, parent, false), new int[]{
                    R.string.label_sort_by_time, R.string.label_sort_by_hot_post});
        } else if (TYPE_POST == viewType) {
            itemViewHolder = new CommonPostVH(inflater.inflate(CommonPostVH.getLayoutId(), parent, false), imageLoader);
        } else if (TYPE_LOAD_MORE == viewType) {
            itemViewHolder = new LoadMoreFooterVH(inflater.inflate(R.layout.v_load_more_footer, parent, false));
        } else if (TYPE_HEADER == viewType || TYPE_HEADER_ALT == viewType) {
            itemViewHolder = new CommonHeaderVH(inflater.inflate(R.layout.v_header_commom, parent, false));
        } else if (TYPE_EMPTY_POST == viewType) {
            itemViewHolder = new BindableViewHolder(inflater.inflate(R.layout.v_item_empty_post, parent, false));
        } else if (TYPE_STRATEGY_TAGS == viewType) {
            itemViewHolder = new StrategyTagsVH(inflater.inflate(
                    StrategyTagsVH.getLayoutResId(), parent, false));
        } else if(TYPE_SORTABLE_TAGS == viewType) {
            itemViewHolder = new TagsSortableHeaderVH(inflater.inflate(
                    TagsSortableHeaderVH.getLayoutResId(), parent, false));
        }

        return itemViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).mViewType;
    }

    public void bindHolder(BindableViewHolder holder, int position) {
        // Writes each bound position to logcat at info level.
        Log.i("testA", "------" + position);
        // Passes the payload and the extra stored with the row separately, instead of the whole
        // item.
        holder.bindData(position, items.get(position).mData, items.get(position).mExtra);
    }

    @Override
    public int getItemCount() {
        return ListUtils.size(items);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only returns BindableViewHolder or its subclasses.
        bindHolder((BindableViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

}
