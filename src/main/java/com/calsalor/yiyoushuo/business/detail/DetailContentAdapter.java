/*
 * Builds the scrolling content of a detail screen as a flat list of typed items and turns each one
 * into a view holder for a RecyclerView. Callers append items in display order through the add
 * methods, each of which tags a payload and an optional listener with a view-type constant.
 * Nothing here calls a notify method after an add or clear, so the caller refreshes the view once
 * the list is built. When the RecyclerView asks, getItemViewType reads the tag back, createHolder
 * inflates the matching layout into a holder, and bindHolder hands the whole item to that holder.
 * updateItemData is the only method that both replaces a payload and notifies.
 */
package com.calsalor.yiyoushuo.business.detail;

import android.support.v4.app.FragmentActivity;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.business.detail.viewholder.CommentTextVH;
import com.calsalor.yiyoushuo.business.detail.viewholder.CommonHeaderVH;
import com.calsalor.yiyoushuo.business.detail.viewholder.CommonPostVH;
import com.calsalor.yiyoushuo.business.detail.viewholder.DetailHeaderVH;
import com.calsalor.yiyoushuo.business.detail.viewholder.GameGalleryVH;
import com.calsalor.yiyoushuo.business.detail.viewholder.GiftItemVH;
import com.calsalor.yiyoushuo.business.detail.viewholder.IntroduceGamesVH;
import com.calsalor.yiyoushuo.business.detail.viewholder.QQGroupVH;
import com.calsalor.yiyoushuo.business.detail.viewholder.SimpleTextVH;
import com.calsalor.yiyoushuo.business.detail.viewholder.TagsLayoutVH;
import com.calsalor.yiyoushuo.business.detail.viewholder.TopCommentVH;
import com.calsalor.yiyoushuo.business.detail.viewholder.UserRecommendItemVH;
import com.calsalor.yiyoushuo.business.detail.viewholder.WelfareItemVH;
import com.calsalor.yiyoushuo.data.api.meta.BriefGameData;
import com.calsalor.yiyoushuo.data.api.meta.GameDetailResult;
import com.calsalor.yiyoushuo.data.api.meta.GiftList;
import com.calsalor.yiyoushuo.data.api.meta.PostItemEntity;
import com.calsalor.yiyoushuo.data.api.meta.TagData;
import com.calsalor.yiyoushuo.ui.adapter.ItemDataWrapper;
import com.calsalor.yiyoushuo.ui.common.viewholder.AdapterItem;
import com.calsalor.yiyoushuo.ui.common.viewholder.BindableViewHolder;
import com.calsalor.yiyoushuo.ui.common.viewholder.OnItemClickListener;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;

import java.util.ArrayList;
import java.util.List;

public class DetailContentAdapter extends RecyclerView.Adapter {

    /**
     * Holds the rows in display order; an index in this list is the adapter position used by
     * getItemViewType, bindHolder and updateItemData.
     */
    private List<AdapterItem> items = new ArrayList<>();

    /**
     * Built once per adapter and shared by the holders that load images: top comments, posts,
     * welfare and user recommendation rows.
     */
    private ImageLoader2 imageLoader;
    private LayoutInflater inflater;
    /**
     * Passed to the holders that take an activity: tags, gallery, top comment, related games and
     * gift rows.
     */
    private FragmentActivity context;

    // 分割线
    private static final int TYPE_DIVIDER = 0;
    // 标签
    private static final int TYPE_TAGS = 1;
    // 游戏简介图集
    private static final int TYPE_GALLERY = 2;
    // 游戏一句话简介
    private static final int TYPE_ONE_LINE_INTRO = 3;
    // 游戏简介
    private static final int TYPE_INTRO = 4;
    // 带详情的 header
    private static final int TYPE_DETAIL_HEADER = 5;
    // 精彩回复
    private static final int TYPE_TOP_COMMENT = 6;
    // 帖子
    private static final int TYPE_POST = 7;
    // 添加一个自定义 header
    private static final int TYPE_HEADER = 8;
    // 相关游戏
    private static final int TYPE_RELATED_GAMES = 9;
    // 留个坑
    private static final int TYPE_HOLDER = 10;
    // 带详情的 header
    private static final int TYPE_DETAIL_HEADER_ALT = 11;
    // 礼包
    private static final int TYPE_GIFT = 12;
    // QQ群
    private static final int TYPE_QQ_GROUP = 13;
    // 普通 header
    private static final int TYPE_HEADER_ALT = 14;
    // 福利专区
    private static final int TYPE_WELFARE = 15;
    // 用户推荐
    private static final int TYPE_USER_RECOMMEND = 16;


    /**
     * The image loader and inflater are created from the activity once here, so every holder
     * created later shares them.
     */
    public DetailContentAdapter(FragmentActivity context) {
        this.context = context;
        imageLoader = ImageLoaderFactory.get(context);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Drops every row without notifying, so positions the caller held earlier no longer match
     * until the view is refreshed.
     */
    public void clearItems() {
        items.clear();
    }

    public void addDivider() {
        items.add(new AdapterItem(TYPE_DIVIDER));
    }

    /**
     * The listener is attached through setListener on the new item rather than passed to the
     * constructor.
     */
    public void addQQGroup(Pair<String,String> entity, OnItemClickListener listener) {
        items.add(new AdapterItem(TYPE_QQ_GROUP, entity).setListener(listener));
    }

    public void addTags(List<TagData> data, TagsLayoutVH.TagsCallback listener) {
        items.add(new AdapterItem(TYPE_TAGS, data, listener));
    }

    public void addGallery(List<ItemDataWrapper> data, GameGalleryVH.GalleryListener listener) {
        items.add(new AdapterItem(TYPE_GALLERY, data, listener));
    }

    /**
     * 一句话简介
     */
    public void addOneLineIntro(String data) {
        items.add(new AdapterItem(TYPE_ONE_LINE_INTRO, data));
    }

    public void addIntro(String data) {
        items.add(new AdapterItem(TYPE_INTRO, data));
    }

    /**
     * Carries no payload, only the callback. It is bound to the same DetailHeaderVH and layout as
     * addDetailHeaderAlt; only the view-type id differs.
     */
    public void addDetailHeader(DetailHeaderVH.VisibleCountHeader callback) {
        items.add(new AdapterItem(TYPE_DETAIL_HEADER, null, callback));
    }

    public void addTopComment(GameDetailResult.CommentData data,
                                     TopCommentVH.CommentActionListener listener) {
        items.add(new AdapterItem(
                TYPE_TOP_COMMENT, data, listener));
    }

    public void addPost(PostItemEntity data, CommonPostVH.PostActionListener listener) {
        items.add(new AdapterItem(TYPE_POST, data, listener));
    }

    /**
     * Carries no payload, only the title provider. It shares CommonHeaderVH and its layout with
     * addSecondHeader under a different view-type id.
     */
    public void addHeader(CommonHeaderVH.TitleProvider titleProvider) {
        items.add(new AdapterItem(TYPE_HEADER, null, titleProvider));
    }

    // 添加相关游戏
    public void addRelatedGames(BriefGameData[] briefGameData, IntroduceGamesVH.GameClickListener listener) {
        // The array is stored as the payload unchanged and read by IntroduceGamesVH when the row
        // is bound.
        items.add(new AdapterItem(TYPE_RELATED_GAMES, briefGameData, listener));
    }

    /**
     *  留个坑坑
     */
    public void addHolder() {
        // Adds a row with no payload that createHolder inflates from the v_content_holder_80
        // layout.
        items.add(new AdapterItem(TYPE_HOLDER));
    }

    public void addDetailHeaderAlt(DetailHeaderVH.VisibleCountHeader callback) {
        items.add(new AdapterItem(TYPE_DETAIL_HEADER_ALT, null, callback));
    }

    /**
     * 添加礼包数据
     */
    public void addGift(GiftList.GiftData data, GiftItemVH.GiftActionListener listener) {
        items.add(new AdapterItem(TYPE_GIFT, data, listener));
    }

    public void addSecondHeader(CommonHeaderVH.TitleProvider titleProvider) {
        items.add(new AdapterItem(TYPE_HEADER_ALT, null, titleProvider));
    }

    /**
     * The item is built with a null third argument, and the listener is attached afterwards
     * through setListener.
     */
    public void addWelfare(PostItemEntity data, OnItemClickListener listener) {
        AdapterItem item = new AdapterItem(TYPE_WELFARE, data, null);
        item.setListener(listener);
        items.add(item);
    }

    /**
     * The text is stored under the user recommendation type, so UserRecommendItemVH renders it
     * with a CharSequence payload instead of comment data.
     */
    public void addText(CharSequence str) {
        items.add(new AdapterItem(TYPE_USER_RECOMMEND, str));
    }

    public void addUserRecommend(GameDetailResult.CommentData payload, UserRecommendItemVH.UserActionListener listener) {
        items.add(new AdapterItem(TYPE_USER_RECOMMEND, payload, listener));
    }

    /**
     * when update item data, we need this
     */
    public void updateItemData(int position, Object data) {
        // Out-of-range positions are ignored silently. With 5 items, position 5 or -1 does
        // nothing, while position 2 replaces that row's payload and asks the RecyclerView to
        // rebind only row 2.
        if(position >= 0 && items.size() > position) {
            items.get(position).mData = data;
            notifyItemChanged(position);
        }
    }

    /**
     * Picks a holder and layout from the view type through a chain of checks. Any type not listed
     * yields null, which RecyclerView does not accept, so every type stored by the add methods
     * needs a branch here.
     */
    public BindableViewHolder createHolder(ViewGroup parent, int viewType) {
        BindableViewHolder itemViewHolder = null;
        if (viewType == TYPE_DIVIDER) {
            // A divider has no data, so the plain BindableViewHolder is enough.
            itemViewHolder = new BindableViewHolder(inflater.inflate(R.layout.v_content_divider, parent, false));
        } else if (viewType == TYPE_TAGS) {
            itemViewHolder = new TagsLayoutVH(inflater.inflate(R.layout.v_item_tag_header, parent, false), context);
        } else if (viewType == TYPE_GALLERY) {
            itemViewHolder = new GameGalleryVH(inflater.inflate(
                    R.layout.v_item_introduce_gallery, parent, false), context);
        } else if (viewType == TYPE_ONE_LINE_INTRO) {
            itemViewHolder = new SimpleTextVH(inflater.inflate(
                    R.layout.v_item_game_one_line_introduce, parent, false));
        } else if (viewType == TYPE_INTRO) {
            itemViewHolder = new CommentTextVH(inflater.inflate(
                    R.layout.v_item_game_introduce, parent, false));
        } else if (viewType == TYPE_DETAIL_HEADER || viewType == TYPE_DETAIL_HEADER_ALT) {
            // Both detail header ids reach this branch, so they always look the same.
            itemViewHolder = new DetailHeaderVH(
                    inflater.inflate(R.layout.v_header_commom_with_detail, parent, false));
        } else if (viewType == TYPE_TOP_COMMENT) {
            itemViewHolder = new TopCommentVH(inflater.inflate(
                    R.layout.v_item_comment, parent, false), imageLoader, context);
        } else if (viewType == TYPE_POST) {
            itemViewHolder = new CommonPostVH(inflater.inflate(CommonPostVH.getLayoutId(),
                    parent, false), imageLoader);
        } else if (viewType == TYPE_HEADER || viewType == TYPE_HEADER_ALT) {
            // Both plain header ids reach this branch and share CommonHeaderVH.
            itemViewHolder = new CommonHeaderVH(inflater.inflate(
                    R.layout.v_header_commom, parent, false));
        } else if (viewType == TYPE_RELATED_GAMES) {
            itemViewHolder = new IntroduceGamesVH(inflater.inflate(
                    R.layout.v_item_related_games, parent, false), context);
        } else if(viewType == TYPE_HOLDER) {
            itemViewHolder = new BindableViewHolder(inflater.inflate(R.layout.v_content_holder_80, parent, false));
        } else if(viewType == TYPE_GIFT){
            itemViewHolder = new GiftItemVH(inflater.inflate(R.layout.v_gift_pack, parent, false), context);
        } else if(viewType == TYPE_QQ_GROUP) {
            itemViewHolder = new QQGroupVH(inflater.inflate(R.layout.item_game_qq_group, parent, false));
        } else if(viewType == TYPE_WELFARE) {
            itemViewHolder = new WelfareItemVH(
                    inflater.inflate(WelfareItemVH.getLayoutId(), parent, false), imageLoader);
        } else if(viewType == TYPE_USER_RECOMMEND) {
            itemViewHolder = new UserRecommendItemVH(
                    inflater.inflate(UserRecommendItemVH.getLayoutId(), parent, false), imageLoader);
        }

        return itemViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Throws if position is outside the list, so the position must come from the current list.
        return items.get(position).mViewType;
    }

    public void bindHolder(BindableViewHolder holder, int position) {
        // Passes the whole AdapterItem, so the holder reads its own payload and listener;
        // DetailPostAdapter passes them separately instead.
        holder.bind(position, items.get(position));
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
