/*
 * Binds a horizontal strip of gallery items from a list of ItemDataWrapper. The constructor sets
 * item spacing and turns off nested scrolling once. Each bindData builds a fresh
 * GameGalleryAdapter for the new list, gives it the GalleryListener passed as extra, attaches it
 * and calls refresh. The Activity kept from construction is handed to every adapter built here.
 */
package com.calsalor.yiyoushuo.business.detail.viewholder;

import android.app.Activity;
import android.view.View;

import cn.jzvd.JZVideoPlayer;

import com.calsalor.yiyoushuo.business.detail.GameGalleryAdapter;
import com.calsalor.yiyoushuo.ui.adapter.ItemDataWrapper;
import com.calsalor.yiyoushuo.ui.common.viewholder.BindableViewHolder;
import com.calsalor.yiyoushuo.ui.fragment.main.widget.SpaceItemDecoration;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.calsalor.yiyoushuo.widget.HorizontalRecyclerView;

import java.util.List;

public class GameGalleryVH extends BindableViewHolder {

    private Activity activity;
    private HorizontalRecyclerView recyclerView;
    private List<ItemDataWrapper> items;
    private GameGalleryAdapter adapter;
    private GalleryListener listener;

    public GameGalleryVH(View itemView, Activity activity) {
        super(itemView);
        recyclerView = (HorizontalRecyclerView) itemView;
        // 10dp converted to pixels, used for all three SpaceItemDecoration arguments.
        int space = ScreenUtils.dp2px(10.0F);
        SpaceItemDecoration decoration = new SpaceItemDecoration(space, space, space);
        // Added in the constructor, not in bindData, so rebinding a reused holder does not stack
        // extra decorations.
        recyclerView.addItemDecoration(decoration);
        recyclerView.setNestedScrollingEnabled(false);

        this.activity = activity;
    }

    @Override
    public void bindData(int position, Object data, Object extra) {
        items = (List<ItemDataWrapper>) data;
        // extra must be a GalleryListener or null; a null listener is passed on to the adapter as
        // it is.
        this.listener = (GalleryListener)extra;
        adapter = new GameGalleryAdapter(activity, items);
        adapter.setActionCallback(listener);
        recyclerView.setAdapter(adapter);
        adapter.refresh();
    }

    /**
     * Lets callers pass a single listener type that also serves as a JZVideoPlayer.a_2 callback.
     */
    public interface GalleryListener extends JZVideoPlayer.a_2 {}
}
