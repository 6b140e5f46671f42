/*
 * Renders one post list item, covering the author row, title and digest, either a video player or
 * one to nine images, up to four tag chips, and the comment and like counts. bindData stores the
 * post and its PostActionListener, then fills the views and delegates to bindVideo, which falls
 * back to bindImages, and to bindTags. The item, author-area and more-button clicks read those
 * stored fields, so bindData must run before any click. Tag chips and grid images are reused
 * across binds and trimmed to the new count. Sizes are computed once in the constructor.
 */
package com.calsalor.yiyoushuo.business.detail.viewholder;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;

import com.calsalor.yiyoushuo.data.api.meta.ImageData;
import com.calsalor.yiyoushuo.data.api.meta.PostItemEntity;
import com.calsalor.yiyoushuo.data.api.meta.SimpleUserData;
import com.calsalor.yiyoushuo.data.remote.call.ApiEndpoints;
import com.calsalor.yiyoushuo.ui.common.viewholder.BindableViewHolder;
import com.calsalor.yiyoushuo.util.AppResources;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.calsalor.yiyoushuo.widget.view.ScaleFrameLayout;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class CommonPostVH extends BindableViewHolder {

  /**
   * Supplied by the creator of the holder and used for every avatar, image and video thumbnail
   * load.
   */
  ImageLoader2 imageLoader;
  /**
   * Set by bindData and read later by the click handlers, so it always refers to the most recently
   * bound post.
   */
  PostItemEntity post;
  PostActionListener listener;
  @BindView(R.id.post_user_avatar)
  QMUIRadiusImageView mAvatar;
  @BindView(R.id.post_user_gender)
  ImageView mUserGender;
  @BindView(R.id.post_nickname)
  TextView mNickname;
  @BindView(R.id.post_user_level)
  TextView mUserLevel;
  @BindView(R.id.post_time)
  TextView mPostTime;
  @BindView(R.id.post_title)
  TextView mPostTitle;
  @BindView(R.id.post_content)
  TextView mPostContent;
  @BindView(R.id.post_content_img1)
  ImageView mPostImage1;
  @BindView(R.id.gl_post_item_imgs)
  GridLayout mGridLayout;
  @BindView(R.id.fl_post_item_video_holder)

  ScaleFrameLayout mFlVideoHolder;
  @BindView(R.id.post_comment)
  TextView mPostComment;
  @BindView(R.id.post_like)
  TextView mPostLike;
  @BindView(R.id.post_like_icon)
  ImageView mPostLikeIcon;
  @BindView(R.id.ly_post_item_tags)
  LinearLayout mLyTags;


  /**
   * Pixel sizes derived once in the constructor from screen width and dimension resources; reused
   * for every child view that bindTags and bindImages create.
   */
  private int contentWidth;
  private int gridGap;
  private int gridItemSize;
  private int tagPaddingH;
  private int tagMarginEnd;
  private int tagTextSize;

  /**
   * Created on the first bind that has a video, then kept in mFlVideoHolder and re-set-up on later
   * video binds.
   */
  private JZVideoPlayerStandard videoPlayer;


  public CommonPostVH(View itemView, ImageLoader2 imageLoader) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    this.imageLoader = imageLoader;

    // Requires bindData to have set both post and listener before the item can be tapped.
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        listener.onItemClick(post.getId());
      }
    });

    // Width available to content: the screen width minus the item's horizontal padding on both
    // sides.
    contentWidth = ScreenUtils.getScreenWidth() - AppResources.getDimensionRounded(R.dimen.padding_h_post_item) * 2;
    gridGap = AppResources.getDimensionRounded(R.dimen.gap_post_item_grid);
    // 获得每个grid每个控件的大小，后期在setMargin
    gridItemSize = (int) ((contentWidth - gridGap * 2 + 0.5f) / 3f);
    tagPaddingH = AppResources.getDimensionRounded(R.dimen.padding_h_post_item_tag);
    tagMarginEnd = AppResources.getDimensionRounded(R.dimen.gap_h_post_item_tags);
    tagTextSize = AppResources.getDimensionRounded(R.dimen.font_30);
  }

  /**
   * Layout resource this holder's views and ids belong to.
   */
  public static int getLayoutId() {
    return R.layout.v_item_common_post;
  }

  @OnClick(R.id.post_user_info_area)
  void onClickUserArea() {
    // Reads the author id from the bound post, so the author must be non-null.
    listener.onUserClick(post.getAuthor().getId());
  }

  @Override
  public void bindData(int position, Object data, Object actionListener) {
    post = (PostItemEntity) data;
    listener = (PostActionListener) actionListener;


    //-------- 用户信息 --------//
    SimpleUserData user = post.getAuthor();
    // The avatar address is the raw base url with the author's avatar path appended.
    String avatarUrl = ApiEndpoints.rawBaseUrl() + user.getAvatar();
    imageLoader.loadRounded(avatarUrl, mAvatar);
    // Gender codes 1 and 2 choose an icon; any other value hides it with INVISIBLE, so the row
    // keeps its spacing.
    if (user.getGender() == 1) {
      mUserGender.setVisibility(View.VISIBLE);
      mUserGender.setImageResource(R.drawable.ic_label_gender_male);
    } else if (user.getGender() == 2) {
      mUserGender.setVisibility(View.VISIBLE);
      mUserGender.setImageResource(R.drawable.ic_label_gender_female);
    } else {
      mUserGender.setVisibility(View.INVISIBLE);
    }
    mNickname.setText(user.getNickname());

    int level = user.getLevel();
    // Level 0 hides the badge. Level 1, levels 2–5, levels 6–10 and every level above 10 each get
    // one style; for example, level 25 still uses the 11_20 background.
    if (level == 0) {
      mUserLevel.setVisibility(View.INVISIBLE);
    } else {
      mUserLevel.setVisibility(View.VISIBLE);
      mUserLevel.setText("LV" + level);
      if (level == 1) {
        mUserLevel.setBackgroundResource(R.drawable.bg_user_level_1);
        mUserLevel.setTextColor(AppResources.getColor(R.color.text_color_vip_1));
      } else if (level <= 5) {
        mUserLevel.setBackgroundResource(R.drawable.bg_user_level_2_5);
        mUserLevel.setTextColor(AppResources.getColor(R.color.text_color_vip_2_5));
      } else if (level <= 10) {
        mUserLevel.setBackgroundResource(R.drawable.bg_user_level_6_10);
        mUserLevel.setTextColor(AppResources.getColor(R.color.text_color_vip_6_10));
      } else {
        mUserLevel.setBackgroundResource(R.drawable.bg_user_level_11_20);
        mUserLevel.setTextColor(AppResources.getColor(R.color.text_color_vip_11_20));
      }
    }
    //-------- 用户信息结束 --------//



    //-------- 帖子文字信息 --------//
    mPostTime.setText(post.getTime());
    // An empty title removes the title view with GONE, so it takes no space.
    if (StringUtils.isEmpty((CharSequence) post.getTitle())) {
      mPostTitle.setVisibility(View.GONE);
    } else {
      mPostTitle.setVisibility(View.VISIBLE);
      mPostTitle.setText(post.getTitle());
    }
    mPostContent.setText(post.getDigest());
    if (StringUtils.isEmpty((CharSequence) post.getDigest())) {
      mPostContent.setVisibility(View.GONE);
    } else {
      mPostContent.setVisibility(View.VISIBLE);
    }


    //-------- 帖子文字信息结束 --------//

    bindVideo();
    bindTags();



    //-------- 点赞区域--------//
    if (post.getCommentCount() > 0) {
      mPostComment.setText(post.getCommentCount() + "");
    } else {
      mPostComment.setText("评论");
    }
    if (post.getLikeCount() > 0) {
      mPostLike.setText(post.getLikeCount() + "");
    } else {
      mPostLike.setText("赞");
    }
    // Only the value 1 counts as liked; every other value shows the unselected icon.
    boolean liked = post.getIsLike() == 1;
    if (liked) {
      mPostLikeIcon.setImageResource(R.drawable.ic_comment_praise_selected);
    } else {
      mPostLikeIcon.setImageResource(R.drawable.ic_comment_praise_unselected);
    }
    //-------- 点赞区域结束--------//

  }


  private void bindTags() {
    // With no types the row is hidden and returns early, so chips from an earlier bind stay
    // attached but invisible until a later bind reuses or trims them.
    if (post.getTypes() == null || post.getTypes().length <= 0) {
      mLyTags.setVisibility(View.GONE);
      return;
    }
    // At most four chips are shown; a post with six types shows its first four.
    int tagCount = Math.min(4, post.getTypes().length);
    // 先背景后文字
    for (int i = 0; i < tagCount; i++) {
      TextView item;
      // Existing children are reused and relabelled, and new chips are built only for indexes past
      // the current child count, so rebinding a recycled holder does not stack duplicates.
      if (i < mLyTags.getChildCount()) {
        item = (TextView) mLyTags.getChildAt(i);
      } else {
        item = new TextView(itemView.getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.rightMargin = tagMarginEnd;
        item.setPadding(tagPaddingH, 0, tagPaddingH, 0);
        item.setGravity(Gravity.CENTER);
        item.setBackgroundResource(R.drawable.bg_round_rect_r9_fill_fd882b);
        item.setTextColor(Color.WHITE);
        item.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagTextSize);
        mLyTags.addView(item, lp);
      }
      item.setText(post.getTypes()[i].getName());
    }
    // Drops chips left from a previous, longer bind; going from four tags to two removes the last
    // two children.
    while (mLyTags.getChildCount() > tagCount) {
      mLyTags.removeViewAt(mLyTags.getChildCount() - 1);
    }
    mLyTags.setVisibility(View.VISIBLE);
  }

  private void bindVideo() {
    // A missing video or an empty url takes the image path instead.
    if (post.getVideo() == null || StringUtils.isEmpty((CharSequence) post.getVideo().getUrl())) {
      //-------- 帖子影音区域 --------//
      mFlVideoHolder.setVisibility(View.GONE);
      bindImages(post.getImages());
      //-------- 帖子影音区域结束 --------//
    } else {
      // The thumbnail prefers the video cover, then the first image url; with neither, loadBlur
      // receives null.
      String thumbnail = null;
      if (!StringUtils.isEmpty((CharSequence) post.getVideo().getCover())) {
        thumbnail = post.getVideo().getCover();
      } else if (post.getImages() != null && post.getImages().length > 0) {
        thumbnail = post.getImages()[0].getUrl();
      }
      // The player is added to the holder once; later video binds only call setUp on the same
      // instance.
      if (videoPlayer == null) {
        videoPlayer = new JZVideoPlayerStandard(itemView.getContext());
        mFlVideoHolder.addView(videoPlayer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      }
      // The video url goes through encodedRawUrl, while the avatar url is built by plain
      // concatenation.
      String url = ApiEndpoints.encodedRawUrl(post.getVideo().getUrl());
      videoPlayer.setUp(url, 1, "");
      imageLoader.loadBlur(thumbnail, videoPlayer.thumbImageView);
      mFlVideoHolder.setVisibility(View.VISIBLE);
      // A video replaces both image views, so both are hidden here.
      mPostImage1.setVisibility(View.GONE);
      mGridLayout.setVisibility(View.GONE);
    }
  }

  private void bindImages(ImageData[] images) {
    if (images != null && images.length > 0) {
      // More than one image uses the grid; exactly one uses the single large image view.
      if (images.length > 1) {
        // Each new grid child copies these fixed square params into its own GridLayout params.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(gridItemSize, gridItemSize);
        // At most nine images go into the grid; extra images are not shown.
        int imgCount = Math.min(9, images.length);
        for (int i = 0; i < imgCount; i++) {
          ImageView item;
          if (i < mGridLayout.getChildCount()) {
            item = (ImageView) mGridLayout.getChildAt(i);
          } else {
            item = new ImageView(itemView.getContext());
            GridLayout.LayoutParams lp1 = new GridLayout.LayoutParams(lp);
            // Margins depend only on the index: a left gap except in the first column and a top
            // gap except in the first row. With three columns, index 3 gets only a top gap and
            // index 4 gets both. A reused child therefore keeps correct margins.
            lp1.leftMargin = i % mGridLayout.getColumnCount() != 0 ? gridGap : 0;
            lp1.topMargin = i >= mGridLayout.getColumnCount() ? gridGap : 0;
            mGridLayout.addView(item, lp1);
          }
          imageLoader.loadBlur(images[i].getUrl(), item);
        }
        // Removes grid children from a previous bind that had more images.
        while (mGridLayout.getChildCount() > imgCount) {
          mGridLayout.removeViewAt(mGridLayout.getChildCount() - 1);
        }
        mPostImage1.setVisibility(View.GONE);
        mGridLayout.setVisibility(View.VISIBLE);
      } else {
        imageLoader.loadBlur(images[0].getUrl(), mPostImage1);
        mPostImage1.setVisibility(View.VISIBLE);
        mGridLayout.setVisibility(View.GONE);
      }
    } else {
      // With no images, both image views are hidden.
      mPostImage1.setVisibility(View.GONE);
      mGridLayout.setVisibility(View.GONE);
    }
  }


  @OnClick(R.id.btn_more)
  void onMoreOptClick() {
    // Does nothing until bindData has supplied a listener; passes mPosition together with the
    // bound post.
    if (listener != null) {
      listener.onMoreClick(mPosition, post);
    }
  }





  /**
   * Callbacks for the three click targets: the user id from the author area, the post id from the
   * whole item, and the position and post from the more button.
   */
  public interface PostActionListener {
    void onUserClick(long userId);

    void onItemClick(long entityId);

    void onMoreClick(int position, PostItemEntity post);
  }


}
