/*
 * Shows a paged video list for one tag taken from the fragment arguments. The first load for the
 * tag is served from an SpCache entry keyed by tag id, when one exists. After that cached page is
 * shown, onDataLoaded scrolls to the top and starts a refresh; from then on, because videoItems is
 * set, every load goes to HomeApi and overwrites the cache. Each row is a VideoListVH that binds
 * the player and counters, toggles likes through UgcApi and receives player events, which it maps
 * back to the right item through videosByUrl.
 */
package com.calsalor.yiyoushuo.ui.fragment.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.activity.ContentProviderActivity;
import com.calsalor.yiyoushuo.activity.VideoInfoDetailActivity;
import com.calsalor.yiyoushuo.app.utils.ViewHelper;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.business.login.LoginChecker;
import com.calsalor.yiyoushuo.data.entity.home.TagEntity;
import com.calsalor.yiyoushuo.data.entity.home.VideoItemEntity;
import com.calsalor.yiyoushuo.data.entity.info.InfoDetailEntity;
import com.calsalor.yiyoushuo.data.local.SpCache;
import com.calsalor.yiyoushuo.data.remote.api.HomeApi;
import com.calsalor.yiyoushuo.data.remote.api.HomeApiImpl;
import com.calsalor.yiyoushuo.data.remote.api.UgcApi;
import com.calsalor.yiyoushuo.data.remote.api.UgcRemoteSource;
import com.calsalor.yiyoushuo.data.remote.call.ApiEndpoints;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;
import com.calsalor.yiyoushuo.ui.adapter.ItemViewFactory;
import com.calsalor.yiyoushuo.ui.fragment.base.RecycleViewFragment;
import com.calsalor.yiyoushuo.ui.fragment.main.widget.VideoAutoPlayScrollListener;
import com.calsalor.yiyoushuo.ui.fragment.main.widget.VideoItemDecoration;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.calsalor.yiyoushuo.widget.dialog.VideoPlayConfirmListener;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;

import fm.jiecao.jcvideoplayer_lib.JCUserAction;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VideoListFragment extends RecycleViewFragment {

    private static final String TAG = "VideoListFragment";
    private TagEntity tagEntity;

    private HomeApi contentApi = new HomeApiImpl();
    private UgcApi interactionApi = new UgcRemoteSource();

    /**
     * Stays null until a cache read succeeds; once it is set, loadData skips the cache from then
     * on.
     */
    private VideoItemEntity[] videoItems;
    /**
     * Shared by all rows. It maps the encoded url given to each player to its item, so a player
     * event can be traced to the item even though the event listener is whichever row bound last.
     */
    private final Map<String, VideoItemEntity> videosByUrl = new HashMap<>();
    private SpCache localCache;
    /**
     * Set by loadData on a cache hit and cleared by onDataLoaded once it has scheduled the
     * refresh.
     */
    private boolean loadedFromCache;
    private String cacheKey;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null && args.containsKey("arg_tag_entity")) {
            tagEntity = (TagEntity) args.getSerializable("arg_tag_entity");
        }
        localCache = new SpCache(activity);
        // Gives one cache entry per tag; for example, tag id 12 gives video_page_cache_key_12.
        // This needs the tag argument to be present.
        cacheKey = String.format("%s_%s", "video_page_cache_key", tagEntity.getTagId());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getRecycleView().addItemDecoration(new VideoItemDecoration());
        getRecycleView().addOnChildAttachStateChangeListener(new VideoAutoPlayScrollListener());
        int titleHeight = getArguments().getInt("arg_title_height");
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) getMainView();
    }

    @Override
    protected ItemViewFactory createViewHolder(int viewType) {
        return new VideoListVH();
    }

    @Override
    protected ApiResponse loadData(boolean refresh, int startIndex, int page) throws NetException {
        long tagId = tagEntity.getTagId();

        // The assignment inside the condition reads the cache only while videoItems is null. A
        // miss leaves it null, so the next call tries the cache again before going to the network.
        if (videoItems == null && (videoItems = localCache.get(cacheKey, VideoItemEntity[].class)) != null) {
            loadedFromCache = true;
            ApiResponse response = new ApiResponse();
            response.setOk(true);
            response.setData(videoItems);
            return response;
        }
        ApiResponse apiResponse = contentApi.getVideoItems(false, page, String.valueOf(tagId), null);
        if (apiResponse.isOk() && !apiResponse.isEmptyResult()) {
            // Any successful non-empty page is written to the tag's entry, so it holds the latest
            // page loaded, whatever its number.
            localCache.put(cacheKey, apiResponse.getData());
        }
        return apiResponse;
    }

    @Override
    protected void onDataLoaded(ApiResponse result) {
        super.onDataLoaded(result);
        if (loadedFromCache) {
            // After 200 ms the list jumps to the top and a refresh starts. That refresh reaches
            // the network because videoItems is now set.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    getRecycleView().scrollToPosition(0);
                    startRefresh();
                }
            }, 200);
            // Cleared right away rather than inside the Runnable, so the refresh's own
            // onDataLoaded does not schedule another refresh.
            loadedFromCache = false;

        }
    }

    /**
     * 视频列表 Item 的视图
     */
    class VideoListVH implements View.OnClickListener, ItemViewFactory, JCUserAction {

        @BindView(R.id.video_player)
        JCVideoPlayerStandard mVideoPlayer;
        @BindView(R.id.tv_source)
        TextView mTvSource;
        @BindView(R.id.tv_praise_count)
        TextView mTvPraiseCount;
        @BindView(R.id.tv_play_count)
        TextView mTvPlayCount;

        /**
         * The item bound most recently to this row. Clicks act on it, and onEvent falls back to
         * it.
         */
        private VideoItemEntity video;
        private ImageLoader2 imageLoader;

        private VideoPlayConfirmListener tipDialog;

        private int iconSize;
        private LoginChecker loginChecker;

        @Override
        public void bindViewData(int position, Object data, int viewType) {
            bindVideo(position, (VideoItemEntity) data, viewType);
        }

        @Override
        public void initView(View v, int viewType) {
            // Fields are injected before listeners are set on them. The whole row also listens, so
            // any click outside the two text views opens the detail page.
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
            mTvPraiseCount.setOnClickListener(this);
            mTvSource.setOnClickListener(this);
            loginChecker = LoginChecker.of(VideoListFragment.this);
            imageLoader = ImageLoaderFactory.with(VideoListFragment.this);
            tipDialog = new VideoPlayConfirmListener(activity);
            // 44 dp converted to pixels and passed to setTitle on every bind.
            iconSize = ScreenUtils.dp2px(44.0F);
        }

        public void bindVideo(int position, VideoItemEntity data, int viewType) {
            video = data;

            // This is set through a static call on every bind, and onEvent finds the video by
            // the url it is given.
            JCVideoPlayerStandard.setJcUserAction(this);
            // The encoded url is both the player's source and the key in videosByUrl, so the url
            // that onEvent receives matches the key.
            String videoUrl = ApiEndpoints.encodedRawUrl(data.getVideoUrl());
            videosByUrl.put(videoUrl, data);
            mVideoPlayer.setUp(
                    videoUrl, 1,
                    data.getUgcTitle()
            );
            imageLoader.loadBlur(data.getCover(), mVideoPlayer.thumbImageView);
            mVideoPlayer.setmIVideoTip(tipDialog);
            mVideoPlayer.setLengthText(data.getVideoLength());
            mVideoPlayer.setTitle(iconSize, 13);

            mTvSource.setText(data.getUgcSource());
            mTvPlayCount.setText(String.valueOf(data.getUgcViewCount()));
            ViewHelper.setLikeCount(mTvPraiseCount, data.getLikeCount());
            // The like highlight follows the item's liked flag, so rebinding a recycled row
            // restores the right state.
            mTvPraiseCount.setSelected(data.isLiked());
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_video, parent, false);
        }

        @Override
        public void onClick(final View v) {
            if (v.getId() == R.id.tv_praise_count) {
                toggleLike(v);
            } else if (v.getId() == R.id.tv_source) {
                // cpId is a string, and Long.parseLong throws NumberFormatException if it is not a
                // plain decimal number.
                ContentProviderActivity.start(activity,
                        Long.parseLong(video.getCpId()), video.getUgcSource());
            } else {
                VideoInfoDetailActivity.start(activity, video.getId(), 7);
            }
        }

        private void toggleLike(final View view) {
            // 判断用户是否登录
            loginChecker.runIfLoggedIn(new Runnable() {
                @Override
                public void run() {
                    TextView tvLike = (TextView) view;
                    // 点赞逻辑
                    video.setLiked(!video.isLiked());
                    // The update happens before the request. A count of 5 with liked false becomes
                    // liked true and 6; a second tap returns it to false and 5.
                    int likeCount = video.getLikeCount();
                    if (video.isLiked()) {
                        video.setLikeCount(++likeCount);
                    } else {
                        video.setLikeCount(--likeCount);
                    }
                    tvLike.setSelected(video.isLiked());
                    ViewHelper.setLikeCount(tvLike, video.getLikeCount());

                    // The server is called after the row has already changed. A failure shows the
                    // server's error message as a toast.
                    interactionApi.likeInfo(true, video.getId(), new RequestCallback<String>(VideoListFragment.this) {
                        @Override
                        public void onSuccess(ApiResponse<String> response) {
                        }

                        @Override
                        public void onFailure(ApiResponse<String> response) {
                            ToastUtils.showShort(activity, response.getErrorMsg());
                        }
                    });
                }
            });
        }

        @Override
        public void onEvent(int eventType, String url, int screen, Object... objects) {
            if (eventType == 0) {
                // The static listener is the row bound last, so its own video may not be the one
                // that played. The url lookup finds the right item, and video is used when the url
                // was never bound here.
                VideoItemEntity target = videosByUrl.get(url);
                if (target == null) {
                    target = video;
                }
                interactionApi.getInfoDetail(true, target.getId(), new RequestCallback<InfoDetailEntity>(VideoListFragment.this) {
                    @Override
                    public void onSuccess(ApiResponse<InfoDetailEntity> response) {
                    }
                });
            }
        }
    }
}
