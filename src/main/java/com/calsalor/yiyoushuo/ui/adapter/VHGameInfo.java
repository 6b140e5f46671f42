/*
 * Holds and binds one game info row for a UgcEntity: title, time, source, blurred cover and view
 * count, with the play icon and length shown only for style 2. The first click on an item marks it
 * as seen and records that in the history store with the current time. Every click raises the
 * displayed view count by one, then opens the picture or video detail screen depending on style.
 * The fragment supplies the image loader and the context for starting those screens.
 */
package com.calsalor.yiyoushuo.ui.adapter;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.activity.PicInfoDetailActivity;
import com.calsalor.yiyoushuo.activity.VideoInfoDetailActivity;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.data.entity.info.UgcEntity;
import com.calsalor.yiyoushuo.data.local.a.HistoryScanStore;
import com.calsalor.yyslibrary.image.ImageDisplayer;
import com.ixingfei.helper.ftxd.R;

public class VHGameInfo implements View.OnClickListener, ItemViewFactory {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_click_count)
    TextView mTvClickCount;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_screen)
    ImageView mIvScreen;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.tv_length)
    TextView mTvLength;
    @BindView(R.id.iv_top)
    ImageView mIvTop;
    @BindView(R.id.tv_from)
    TextView tvFrom;

    /**
     * Item bound last; onClick changes it directly, so its seen flag and count stay in the data
     * object across rebinds.
     */
    private UgcEntity ugc;
    private ImageDisplayer imageLoader;
    /**
     * Receives one record per item, on the first click that finds it not yet seen.
     */
    private HistoryScanStore scanRecordStore;
    private Fragment fragment;

    @Override
    public void bindViewData(int position, Object data, int viewType) {
        bindData(position, (UgcEntity) data, viewType);
    }

    public VHGameInfo(Fragment fragment, HistoryScanStore scanRecordStore) {
        this.scanRecordStore = scanRecordStore;
        this.fragment = fragment;
        // Made once per holder from the fragment and reused for every cover this holder shows.
        imageLoader = ImageLoaderFactory.create(fragment);
    }

    @Override
    public void initView(View view, int viewType) {
        // Must run before bindData, which writes to the bound fields.
        ButterKnife.bind(this, view);
        view.setOnClickListener(this);
    }

    public void bindData(int position, UgcEntity ugc, int viewType) {
        this.ugc = ugc;
        mTvTitle.setText(ugc.getTitle());
        // style 2: video, style 3: pictures
        if (ugc.getStyle() == 2) {
            mIvPlay.setVisibility(View.VISIBLE);
            mTvLength.setVisibility(View.VISIBLE);
            mTvLength.setVisibility(View.VISIBLE);
            mTvLength.setText(ugc.getVideoLength());
        } else {
            // Non-video rows hide both views with GONE, so a reused row that last showed a video
            // drops them.
            mIvPlay.setVisibility(View.GONE);
            mTvLength.setVisibility(View.GONE);
        }

        mTvTime.setText(ugc.getTime());
        // The title's selected state marks an item already seen, and onClick sets it as soon as
        // the first click happens.
        mTvTitle.setSelected(ugc.isHasScan());
        imageLoader.loadBlur(ugc.getCover(), mIvScreen);
        tvFrom.setText(ugc.getUgcSource());
        updateViewCount();
    }

    private void updateViewCount() {
        // Shows the count followed by a suffix, so 12 is shown as "12阅".
        mTvClickCount.setText(ugc.getViewCount() + "阅");
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.listitem_game_info, parent, false);
    }

    @Override
    public void onClick(View view) {
        // Only the first click on an item writes a history record; later clicks skip this block.
        if (!ugc.isHasScan()) {
            ugc.setHasScan(true);
            mTvTitle.setSelected(true);
            scanRecordStore.addRecord(ugc.getId(), System.currentTimeMillis());
        }
        // Raised on every click, and only in the local object: 12 becomes 13 and the row updates
        // at once.
        ugc.setViewCount(ugc.getViewCount() + 1);
        updateViewCount();

        // Style 3 opens the picture detail and style 2 the video detail; any other style only
        // updates the seen state and the count.
        if (ugc.getStyle() == 3) {
            PicInfoDetailActivity.start(fragment.getContext(), ugc.getId(), 4);
        } else if (ugc.getStyle() == 2) {
            VideoInfoDetailActivity.start(fragment.getContext(), ugc.getId(), 4);
        }
    }
}
