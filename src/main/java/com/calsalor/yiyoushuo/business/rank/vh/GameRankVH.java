/*
 * Draws one game row of the ranking. bindData fills in the rank number, icon, name, score, tags
 * and recommendation, then asks the download manager for the game's status. That answer and later
 * progress arrive through the message bus, where each holder registers for download updates in its
 * constructor. onMessage acts only on events for the game currently bound and hands them to
 * StatusRenderer to paint the download button. Taps on the row go to the listener supplied with
 * each item, and taps on the button go to DownloadButtonHelper.
 */
package com.calsalor.yiyoushuo.business.rank.vh;

import android.graphics.Color;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.app.utils.RatingUtils;
import com.calsalor.yiyoushuo.business.download.DownloadButtonHelper;
import com.calsalor.yiyoushuo.business.gamestatus.StatusRenderer;
import com.calsalor.yiyoushuo.data.api.meta.RankList;
import com.calsalor.yiyoushuo.data.api.meta.TagData;
import com.calsalor.yiyoushuo.data.remote.call.ApiEndpoints;
import com.calsalor.yiyoushuo.framework.base.MessageBus;
import com.calsalor.yiyoushuo.framework.base.MessageListener;
import com.calsalor.yiyoushuo.framework.base.MessageWhat;
import com.calsalor.yiyoushuo.ui.common.viewholder.BindableViewHolder;
import com.calsalor.yiyoushuo.util.CollectionUtils;
import com.calsalor.yiyoushuo.util.LayoutParamsUtils;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.calsalor.yiyoushuo.widget.RatingLayout;
import com.calsalor.yiyoushuo.widget.view.ProgressTextView;
import com.calsalor.yiyoushuo.widget.view.SingleLineTagLayout;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;
import com.galrifen.commom.downloader.DownloadEvent;
import com.galrifen.commom.downloader.DownloadManager;

public class GameRankVH extends BindableViewHolder implements MessageListener {

  @BindView(R.id.rank_idx)
  TextView mRankIdx;

  @BindView(R.id.game_icon)
  ImageView mRankIcon;

  @BindView(R.id.game_name)
  TextView mGameName;

  @BindView(R.id.game_grade_stars)
  RatingLayout mGameGradeStars;

  @BindView(R.id.game_grade)
  TextView mGameGrade;

  @BindView(R.id.download_btn)
  ProgressTextView mDownloadBtn;

  @BindView(R.id.rank_game_tags)
  SingleLineTagLayout mGameTags;

  @BindView(R.id.game_recommend)
  TextView mGameRecommend;

  private ImageLoader2 imageLoader;
  private OnRankItemClickListener listener;
  private RankList.GameData gameData;
  private DownloadButtonHelper.ButtonActionListener downloadCallback;
  /**
   * Cached at bind time and passed to StatusRenderer with each matching download event.
   */
  private String downloadUrl;

  public GameRankVH(View itemView, ImageLoader2 imageLoader,
      FragmentActivity activity, DownloadButtonHelper.ButtonActionListener downloadCallback) {
    super(itemView);
    this.imageLoader = imageLoader;
    this.activity = activity;
    ButterKnife.bind(this, itemView);
    this.downloadCallback = downloadCallback;

    // Reports the position stored in the game data, not the adapter position passed to bindData.
    itemView.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            listener.onItemClick(gameData.getPosition(), gameData.getId());
          }
        }
    );
    // Subscribes once per holder. Because holders are reused across games, onMessage filters
    // events by the id of the currently bound game.
    MessageBus.getInstance().addListener(MessageWhat.DOWNLOAD_UPDATE,this);
  }

  private FragmentActivity activity;

  @OnClick(R.id.download_btn)
  void onClickDownloadBtn() {
    DownloadButtonHelper.handleClick(mDownloadBtn,gameData.getId(),gameData.getName(),gameData.getPkgName(),gameData.getIcon(),gameData.getGameDownloadUrl(),null,downloadCallback);
  }

  @Override
  public void bindData(int position, Object object, Object extra) {
    gameData = (RankList.GameData) object;
    downloadUrl = gameData.getGameDownloadUrl();
    this.listener = (OnRankItemClickListener) extra;

    // The rank is one-based: position 0 shows 1. Ranks 1 to 3 each get their own color, and every
    // other rank shares a fourth one.
    int rank = position + 1;

    mRankIdx.setText(String.valueOf(rank));
    if (rank == 1) {
      mRankIdx.setTextColor(Color.parseColor("#fd6359"));
    } else if (rank == 2) {
      mRankIdx.setTextColor(Color.parseColor("#ffb015"));
    } else if (rank == 3) {
      mRankIdx.setTextColor(Color.parseColor("#cfb58f"));
    } else {
      mRankIdx.setTextColor(Color.parseColor("#999999"));
    }
    imageLoader.loadBlur(ApiEndpoints.rawBaseUrl() + gameData.getIcon(),mRankIcon);
    mGameName.setText(gameData.getName());

    mGameGradeStars.setUserStars(RatingUtils.roundToHalf(gameData.getScore()));
    // Shows the raw score with a fixed suffix, while the stars get it rounded to halves through
    // RatingUtils.
    mGameGrade.setText(gameData.getScore() + "\u5206");

    // The status comes back asynchronously as a DOWNLOAD_UPDATE message handled in onMessage,
    // which then paints the button.
    DownloadManager.getInstance().requestStatus(gameData.getId());

    // Holders are reused, so old tags are removed before the new ones are inflated.
    mGameTags.removeAllViews();
    for (int i = 0; i < CollectionUtils.size(gameData.getGameTags()); i++) {
      TagData tagData = gameData.getGameTags()[i];
      TextView tagView = (TextView) LayoutInflater.from(activity)
          .inflate(R.layout.v_item_game_small_tag, mGameTags, false);
      LinearLayout.LayoutParams params = LayoutParamsUtils
          .createLinearLayoutParams(
              LinearLayout.LayoutParams.WRAP_CONTENT,
              LinearLayout.LayoutParams.WRAP_CONTENT
          );
      // Every tag gets a 5dp right margin and all but the first also get a 5dp left margin. With
      // three tags the gaps between them are 10dp and the first tag sits flush left.
      if (i != 0) {
        params.leftMargin = ScreenUtils.dp2px(5.0F);
      }
      params.rightMargin = ScreenUtils.dp2px(5.0F);
      tagView.setText(tagData.getName());
      tagView.setTag(tagData);
      mGameTags.addView(tagView, params);
    }

    mGameRecommend.setText(gameData.getRecommendText());
  }

  // Updates the download button when an event for the bound game arrives.
  @Override
  public void onMessage(Message msg) {
    if(msg.what == MessageWhat.DOWNLOAD_UPDATE) {
      DownloadEvent event = (DownloadEvent)msg.obj;
      // The null check covers events that arrive before the first bind. The id check drops events
      // for other games, including the game this holder showed before it was reused.
      if(gameData!=null && event.gameId==gameData.getId()) {
        StatusRenderer.bindStatus(mDownloadBtn,gameData.getId(),gameData.getIsSubscribe()==1,gameData.getShowDownloadBtn()==1,gameData.getIsFollow(),downloadUrl,gameData.getPkgName(),gameData.getVersionCode(),"",gameData.getStatus(),event,1);
      }
    }
  }

  public interface OnRankItemClickListener {

    void onItemClick(int rank, long gameId);
  }
}
