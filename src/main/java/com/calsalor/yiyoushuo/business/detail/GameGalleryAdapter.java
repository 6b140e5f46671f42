/*
 * Feeds a gallery list of pictures and videos, each held in an ItemDataWrapper whose type chooses
 * the holder that createDelegate creates. The constructor scans the list once to collect picture
 * urls in order, count non-picture items and pick one shared picture height. The picture holder
 * sizes each thumbnail from that height and, on tap, opens an image browser over the collected
 * urls. The video holder sets up a player for each item and hands it actionCallback.
 */
package com.calsalor.yiyoushuo.business.detail;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;

import com.calsalor.yiyoushuo.app.utils.SystemUtils;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.business.detail.viewholder.GameGalleryVH;
import com.calsalor.yiyoushuo.data.api.meta.ImageData;
import com.calsalor.yiyoushuo.data.api.meta.VideoData;
import com.calsalor.yiyoushuo.data.remote.call.ApiEndpoints;
import com.calsalor.yiyoushuo.ui.adapter.BaseListAdapter;
import com.calsalor.yiyoushuo.ui.adapter.ItemDataWrapper;
import com.calsalor.yiyoushuo.ui.adapter.ItemViewFactory;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;

import java.util.ArrayList;
import java.util.List;

public class GameGalleryAdapter extends BaseListAdapter {

    /**
     * Type codes stored in each wrapper; createDelegate treats any type other than TYPE_VIDEO as a
     * picture.
     */
    public static final int TYPE_PIC = 0x11;
    public static final int TYPE_VIDEO = 0x22;
    private Context context;

    private int nonImageCount;  //非图片计数
    private int imageHeight;  //图片高度
    /**
     * Urls of the picture items in list order; the picture click turns an adapter position into an
     * index into this list.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    private ImageLoader2 imageLoader;
    private boolean enabled;
    private GameGalleryVH.GalleryListener actionCallback;

    @Override
    protected int getItemType(int position, Object item) {
        return getItemType(position, (ItemDataWrapper) item);
    }

    /**
     * The list is scanned only here. refresh does not recompute the urls, the count or the height,
     * so the list given to this constructor decides them.
     */
    public GameGalleryAdapter(Context context, List list) {
        super(context, list);
        this.context = context;
        // The context is cast to Activity for the image loader, so any other Context type fails
        // with ClassCastException.
        this.imageLoader = ImageLoaderFactory.with((Activity) context);
        // When ListUtils.isNotEmpty is false, imageHeight stays 0 and imageUrls stays empty.
        if (ListUtils.isNotEmpty(list)) {
            ImageData first = null;
            // A wrapper typed TYPE_PIC is cast to ImageData, so it must carry an ImageData.
            for (ItemDataWrapper wrapper : (List<ItemDataWrapper>) list) {
                if (wrapper.getType() == TYPE_PIC) {
                    if (first == null) {
                        first = (ImageData) wrapper.getItemData();
                    }
                    imageUrls.add(((ImageData) wrapper.getItemData()).getUrl());
                } else {
                    nonImageCount++;
                }
            }
            // A gallery of only pictures takes its height from the first picture: wider than tall
            // gives 160dp, otherwise 187.5dp. Any other item forces 160dp. Example: a first
            // picture of 1280x720 with no videos gives 160dp, and 720x1280 gives 187.5dp.
            if (nonImageCount == 0 && first != null) {
                if (first.getWidth() > first.getHeight()) {
                    this.imageHeight = ScreenUtils.dp2px(160f);
                } else {
                    this.imageHeight = ScreenUtils.dp2px(187.5f);
                }
            } else {
                this.imageHeight = ScreenUtils.dp2px(160f);
            }
        }
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void setActionCallback(GameGalleryVH.GalleryListener actionCallback) {
        this.actionCallback = actionCallback;
    }

    protected int getItemType(int position, ItemDataWrapper wrapper) {
        return wrapper.getType();
    }

    @Override
    protected ItemViewFactory createDelegate(int type) {
        return type == TYPE_VIDEO ? new VHGalleryVideo() : new VHGalleryPic();
    }

    class VHGalleryPic implements ItemViewFactory {
        @BindView(R.id.iv_screen)
        ImageView ivScreen;
        /**
         * Adapter position of the bound item, saved for the click handler.
         */
        private int position;

        @Override
        public void bindViewData(int position, Object data, int viewType) {
            bindPic(position, (ItemDataWrapper) data, viewType);
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_gallery_pic, parent, false);
        }

        @Override
        public void initView(View view, int viewType) {
            ButterKnife.bind(this, view);
        }

        public void bindPic(int position, ItemDataWrapper wrapper, int type) {
            this.position = position;
            ImageData pic = (ImageData) wrapper.getItemData();
            ViewGroup.LayoutParams params = ivScreen.getLayoutParams();
            params.height = imageHeight;
            // The width keeps the aspect ratio at the shared height: height 480px and a 1280x720
            // picture give 853 after truncation. If either dimension is 0, the width wraps content
            // instead of dividing by zero.
            if (pic.getWidth() != 0.0f && pic.getHeight() != 0.0f) {
                params.width = (int) (imageHeight * pic.getWidth() / pic.getHeight());
            } else {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            // requestLayout applies the new size to a recycled view before the thumbnail loads.
            ivScreen.requestLayout();
            imageLoader.loadThumbnail(pic.getUrl(), ivScreen);
        }

        @OnClick(R.id.iv_screen)
        void onImageClick(View view) {
            // Subtracting nonImageCount gives the url index when every non-picture item comes
            // before the pictures. Example: with one video at position 0, the picture at position
            // 2 maps to url index 1.
            SystemUtils.openImageBrowser(context, imageHeight, imageUrls, position - nonImageCount);
        }
    }

    class VHGalleryVideo implements ItemViewFactory {
        @BindView(R.id.jz_player)
        JZVideoPlayerStandard videoPlayer;

        @Override
        public void bindViewData(int position, Object data, int viewType) {
            bindVideo(position, (ItemDataWrapper) data, viewType);
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_gallery_video, parent, false);
        }

        @Override
        public void initView(View view, int viewType) {
            ButterKnife.bind(this, view);
        }

        public void bindVideo(int position, ItemDataWrapper wrapper, int type) {
            VideoData video = (VideoData) wrapper.getItemData();
            // The video url goes through ApiEndpoints.encodedRawUrl before the player is set up,
            // and the cover thumbnail loads into the player's aw field.
            videoPlayer.setUp(ApiEndpoints.encodedRawUrl(video.getUrl()), 0, "");
            imageLoader.loadThumbnail(video.getCover(), videoPlayer.aw);
            // actionCallback is read at bind time, so a callback set later reaches only videos
            // bound afterwards.
            videoPlayer.setActionCallback(actionCallback);
        }

    }
}
