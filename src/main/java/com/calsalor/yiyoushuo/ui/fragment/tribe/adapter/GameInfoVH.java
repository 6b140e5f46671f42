/*
 * Binds one game entry from a list item to a row that shows its icon, name, score, star rating, up
 * to three tags and a status button, and opens the game's detail screen when the row is tapped.
 * The list calls createView, then initView, which binds the annotated views and registers this
 * object as the row's click listener, then bindViewData for each item. Binding stores the entity
 * in gameInfo and builds an ApkInfo copy of its install fields, and onClick reads whichever game
 * was bound last.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe.adapter;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.app.utils.ApkUtils;
import com.calsalor.yiyoushuo.app.utils.RatingUtils;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.business.detail.GameDetailActivity;
import com.calsalor.yiyoushuo.data.entity.game.GameInfoEntity;
import com.calsalor.yiyoushuo.data.entity.home.TagEntity;
import com.calsalor.yiyoushuo.data.local.apk.ApkInfo;
import com.calsalor.yiyoushuo.data.remote.call.ApiEndpoints;
import com.calsalor.yiyoushuo.ui.adapter.ItemDataWrapper;
import com.calsalor.yiyoushuo.ui.adapter.ItemViewFactory;
import com.calsalor.yiyoushuo.util.AppResources;
import com.calsalor.yiyoushuo.util.LayoutParamsUtils;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.widget.RatingLayout;
import com.calsalor.yiyoushuo.widget.view.SingleLineTagLayout;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;

public class GameInfoVH implements View.OnClickListener, ItemViewFactory<ItemDataWrapper> {

    @BindView(R.id.game_icon)
    ImageView gameImg;
    @BindView(R.id.game_grade)
    TextView gameScore;
    @BindView(R.id.game_name)
    TextView gameName;
    @BindView(R.id.game_grade_stars)
    RatingLayout mPrbGrade;
    @BindView(R.id.game_tags)
    SingleLineTagLayout mGameTags;
    @BindView(R.id.download_btn)
    TextView mDownloadBtn;

    private ImageLoader2 imageLoader;
    private Fragment fragment;
    /**
     * Rebuilt on every bind and also attached to the download button as its tag.
     */
    private ApkInfo apkInfo;
    /**
     * Read by onClick, so a tap opens the game last passed to bindGameInfo.
     */
    private GameInfoEntity gameInfo;

    public GameInfoVH(Fragment fragment){
        this.fragment = fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
       return inflater.inflate(R.layout.game_info_sytle,parent,false);
    }

    @Override
    public void initView(View view, int viewType) {
        // Must run before any bind, because it fills the @BindView fields that bindGameInfo writes
        // to.
        ButterKnife.bind(this,view);
        view.setOnClickListener(this);
    }

    @Override
    public void bindViewData(int position, ItemDataWrapper itemData, int viewType) {
        bindGameInfo(position,itemData,viewType);
    }

    public void bindGameInfo(int position,ItemDataWrapper itemData,int viewType){
        // The wrapped item is cast to GameInfoEntity. When it is null, gameInfo is still set to
        // null and the row's views keep whatever the previous item left in them.
        GameInfoEntity g = (GameInfoEntity) itemData.getItemData();
        gameInfo = g;
        if (g != null) {
            ApkInfo tApkInfo = new ApkInfo();
            tApkInfo.setId(g.getId());
            // Unlike the image loader call below, which gets the raw icon value, the ApkInfo icon
            // is prefixed with the API's raw base URL.
            tApkInfo.setIcon(ApiEndpoints.rawBaseUrl()+ g.getIcon());
            tApkInfo.setVersionCode(g.getVersionCode());
            tApkInfo.setVersionName(g.getVersionName());
            tApkInfo.setPackageName(g.getPackageName());
            tApkInfo.setName(g.getName());
            tApkInfo.setSize(g.getSize());
            tApkInfo.setDownloadUrl(g.getDownloadUrl());
            tApkInfo.setShowDownloadBtn(g.isShowDownloadBtn());
            tApkInfo.setSubscribe(g.isSubscribe());
            apkInfo = tApkInfo;
            gameName.setText(g.getName());
            // The label is the double score with a fixed suffix appended, so a score of 8.5 gives
            // "8.5" followed by the suffix.
            String gradeStr = g.getScore() + "分";
            double score = g.getScore();
            // The stars get the score narrowed to float and passed through
            // RatingUtils.roundToHalf, while the text above keeps the unrounded value.
            mPrbGrade.setUserStars(RatingUtils.roundToHalf((float)g.getScore()));

            gameScore.setText(gradeStr);

            String icon = g.getIcon();
            imageLoader = ImageLoaderFactory.forActivity(fragment.getActivity());
            imageLoader.loadWithResId(icon, gameImg, 4);

            mDownloadBtn.setTag(apkInfo);

            // The background is one of six drawables. With no download URL, status 0 picks
            // subscribed or unsubscribed by isSubscribe, and any other status picks followed or
            // to-follow by isFollow. With a URL, an installed package shows open and otherwise
            // download.
            if (StringUtils.isEmpty(g.getDownloadUrl())) {
                if (g.getStatus() == 0) {
                    if (g.isSubscribe()) {
                        mDownloadBtn.setBackgroundDrawable(AppResources.getDrawable(R.drawable.ic_game_status_1_subscribed));
                    } else {
                        mDownloadBtn.setBackgroundDrawable(AppResources.getDrawable(R.drawable.ic_game_status_1_unsubscribed));
                    }
                } else {
                    if (g.isFollow()) {
                        mDownloadBtn.setBackgroundDrawable(AppResources.getDrawable(R.drawable.ic_game_status_1_followed));
                    } else {
                        mDownloadBtn.setBackgroundDrawable(AppResources.getDrawable(R.drawable.ic_game_status_1_to_follow));
                    }

                }
            } else {
                if (ApkUtils.isPackageInstalled(g.getPackageName())) {
                    mDownloadBtn.setBackgroundDrawable(AppResources.getDrawable(R.drawable.ic_game_status_1_open));
                } else {
                    mDownloadBtn.setBackgroundDrawable(AppResources.getDrawable(R.drawable.ic_game_status_1_download));
                }
            }

            // Visibility is decided apart from the drawable, so a hidden button still has its
            // background set.
            if (g.isShowDownloadBtn()) {
                mDownloadBtn.setVisibility(View.VISIBLE);
            } else {
                mDownloadBtn.setVisibility(View.GONE);
            }

            // Clearing first keeps tags from an earlier item out of this row when the same view is
            // bound again.
            mGameTags.removeAllViews();
            // show at most three tags
            for (int i = 0; i < ListUtils.size(g.getGameTags()) && i < 3; i++) {
                TagEntity tagEntity = g.getGameTags().get(i);
                TextView tvTag = (TextView) LayoutInflater.from(fragment.getActivity()).inflate(
                        R.layout.v_item_game_small_tag, mGameTags, false);
                LinearLayout.LayoutParams layoutParams = LayoutParamsUtils.createLinearLayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Only the first tag has no left margin, while every tag gets a 5dp right margin.
                // Neighbouring tags therefore sit 10dp apart, and the last one keeps 5dp of
                // trailing space.
                if (i != 0) {
                    layoutParams.leftMargin = ScreenUtils.dp2px(5f);
                }
                layoutParams.rightMargin=ScreenUtils.dp2px(5f);
                tvTag.setText(tagEntity.getTagName());
                mGameTags.addView(tvTag, layoutParams);
            }
        }
    }

    @Override
    public void onClick(View v) {
    // The game id is held as a string and must parse as a long, otherwise Long.parseLong throws
    // NumberFormatException.
    GameDetailActivity.launchWithTab(fragment.getContext(),Long.parseLong(gameInfo.getId()),"post",7);
    }
}
