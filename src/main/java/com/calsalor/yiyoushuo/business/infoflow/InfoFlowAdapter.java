/*
 * Feeds a RecyclerView a mixed list: an optional banner carousel kept at index 0, then game cards,
 * video cards and ad-card carousels in the order they were added. Each AdapterItem carries its
 * view type, payload and listener. getItemViewType returns that type, createHolder builds the
 * matching holder for it, and bindHolder passes the item on. Two flags, set by addBanner and
 * addGameCards, decide whether banner and ad rows are bound again or left as they are.
 */
package com.calsalor.yiyoushuo.business.infoflow;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.business.infoflow.ad.BannerView;
import com.calsalor.yiyoushuo.business.infoflow.viewHolder.ADBannerVH;
import com.calsalor.yiyoushuo.business.infoflow.viewHolder.MixTimelineBannerViewHolder;
import com.calsalor.yiyoushuo.business.infoflow.viewHolder.RecGameCard;
import com.calsalor.yiyoushuo.business.infoflow.viewHolder.RecGameCardVH;
import com.calsalor.yiyoushuo.business.infoflow.viewHolder.RecVideoCard;
import com.calsalor.yiyoushuo.business.infoflow.viewHolder.RecVideoCardVH;
import com.calsalor.yiyoushuo.data.api.meta.RecGameResult;
import com.calsalor.yiyoushuo.ui.common.viewholder.AdapterItem;
import com.calsalor.yiyoushuo.ui.common.viewholder.BindableViewHolder;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.calsalor.yyslibrary.component.banner.MixTimelineBanner;
import com.calsalor.yyslibrary.component.banner.RichAnimBanner;
import com.calsalor.yyslibrary.domain.banner.BannerData;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.ixingfei.helper.ftxd.R;

import java.util.ArrayList;
import java.util.List;

public class InfoFlowAdapter extends RecyclerView.Adapter {

  /**
   * View type codes stored in AdapterItem.mViewType and returned by getItemViewType. createHolder
   * switches on them, so a new type needs a case there too.
   */
  private static final int TYPE_GAME = 1;
  private static final int TYPE_VIDEO = 2;
  private static final int TYPE_AD = 3;
  private static final int TYPE_BANNER = 4;
  /**
   * Index 0 holds the banner whenever one exists. addBanner and clearItems both keep that rule.
   */
  private List<AdapterItem> items = new ArrayList<>();
  private int screenWidth;
  private int cardHeight;
  private int maskHeight;
  private int itemHeight;
  /**
   * Each flag is set when new banner or ad data arrives and cleared by the first bindHolder call
   * for that row type.
   */
  private boolean bannerChanged = false;
  private boolean adChanged = false;
  private Context context;
  private LayoutInflater inflater;
  private ImageLoader2 imageLoader;
  private BannerView.BannerListener bannerCallback;

  public InfoFlowAdapter(Context context, BannerView.BannerListener bannerCallback) {
    this.bannerCallback = bannerCallback;
    this.context = context;
    this.imageLoader = ImageLoaderFactory.create(context);
    inflater = LayoutInflater.from(context);

    screenWidth = ScreenUtils.getShortSide();
    // Derived from the screen's short side. For example, a width of 1080 gives a cardHeight of
    // 1080*9/16 = 607 and a maskHeight of 1080*32/75 = 460, because integer division truncates.
    cardHeight = screenWidth * 9 / 16;
    maskHeight = screenWidth * 32 / 75;
    int cardGap = context.getResources().getDimensionPixelSize(R.dimen.gap_v_content_gift_item);
    int solidHeight = context.getResources().getDimensionPixelSize(R.dimen.height_info_flow_game_card_solid_mask);

    Paint paint = new Paint();
    paint.setTextSize(context.getResources().getDimension(R.dimen.font_57));
    int titleHeight, channelHeight;
    // The title and channel lines share one text size, so one line height (descent minus ascent at
    // font_57) serves for both.
    titleHeight = channelHeight = (int) (paint.descent() - paint.ascent());
    // Sums the gap, the solid mask, the image mask and the two text lines to give the estimated
    // height of a card row.
    itemHeight = cardGap + solidHeight + maskHeight + titleHeight + channelHeight;
  }

  /**
   * Replaces the banner at index 0 if one exists, otherwise inserts one there. The list therefore
   * never holds two banners. Setting bannerChanged makes the next bind of row 0 rebuild the
   * carousel.
   */
  public void addBanner(List<BannerData> banners, RichAnimBanner.OnBannerClickListener onItemClickListener,
      boolean refresh) {
    bannerChanged = true;
    if (ListUtils.isNotEmpty(items) && items.get(0).mViewType == TYPE_BANNER) {
      items.remove(0);
      items.add(0, new AdapterItem(TYPE_BANNER, banners, onItemClickListener));
      // When refresh is false, no notification is sent, and the caller must tell the RecyclerView
      // about the change itself.
      if (refresh) {
        notifyItemChanged(0);
      }
    } else {
      items.add(0, new AdapterItem(TYPE_BANNER, banners, onItemClickListener));
      if (refresh) {
        notifyItemInserted(0);
      }
    }
  }

  public void addGame(RecGameResult.GamesBean games, RecVideoCard.VideoCardCallback clickListener) {
    // An item counts as a video card only when it has a video object with a non-empty URL.
    // Otherwise it becomes a plain game card with the same callback.
    if (games.getVideo() != null && !StringUtils.isEmpty(games.getVideo().getUrl())) {
      items.add(new AdapterItem(TYPE_VIDEO, games, clickListener));
    } else {
      items.add(new AdapterItem(TYPE_GAME, games, clickListener));
    }
  }

  public void addGames(List<RecGameResult.GamesBean> games, RecVideoCard.VideoCardCallback clickListener) {
    for (int i = 0; i < games.size(); i++) {
      addGame(games.get(i), clickListener);
    }
  }

  /**
   * The whole list of cards becomes one row, shown as a carousel by ADBannerVH. Like addGame and
   * addGames, this sends no change notification.
   */
  public void addGameCards(List<RecGameResult.GamesBean> cards, RecGameCard.CardActionListener clickListener) {
    adChanged = true;
    items.add(new AdapterItem(TYPE_AD, cards, clickListener));
  }

  /**
   * Removes everything except a leading banner, so a refresh that reloads the rest of the feed
   * keeps the carousel at the top.
   */
  public void clearItems() {
    if (ListUtils.isNotEmpty(items) && items.get(0).mViewType == TYPE_BANNER) {
      AdapterItem banner = items.remove(0);
      items.clear();
      items.add(banner);
    } else {
      items.clear();
    }
  }

  public BindableViewHolder createHolder(ViewGroup parent, int viewType) {

    BindableViewHolder holder = null;
    switch (viewType) {
      case TYPE_GAME:
        holder = new RecGameCardVH(inflater.inflate(RecGameCardVH.getLayoutRes(),
                parent, false), imageLoader);
        break;
      case TYPE_VIDEO:
        holder = new RecVideoCardVH(inflater.inflate(RecVideoCardVH.getLayoutResId(),
                parent, false), imageLoader);
        break;
      case TYPE_AD:
        holder = new ADBannerVH(inflater.inflate(ADBannerVH.getLayoutRes(),
                parent, false), imageLoader, bannerCallback);
        break;
      case TYPE_BANNER:
        MixTimelineBanner mixTimelineBanner = new MixTimelineBanner(context);
        mixTimelineBanner.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mixTimelineBanner.setImageLoader(imageLoader);
        holder = new MixTimelineBannerViewHolder(mixTimelineBanner);
        break;
      // An unknown viewType leaves holder null, so every type code put into items must have a case
      // above.
      default:
        break;
    }
    return holder;
  }

  /**
   * Banner and ad rows are bound fully only while their flag is set. Any other type is bound every
   * time.
   */
  public void bindHolder(BindableViewHolder holder, int position) {
    int itemViewType = items.get(position).mViewType;
    if (items.get(position).mViewType == TYPE_BANNER) {
      if (bannerChanged) {
        bannerChanged = false;
        holder.bind(position, items.get(position));
      } else {
        // With no new banner data, the existing MixTimelineBanner view is reused and only its
        // inner RichAnimBanner adapter is refreshed.
        MixTimelineBanner mixture = (MixTimelineBanner) holder.itemView;
        if(mixture.getRichAnimBanner() != null){
          mixture.getRichAnimBanner().refreshAdapter();
        }
      }
    } else if (itemViewType == TYPE_AD) {
      // When the ad data is unchanged, the holder keeps whatever it showed before and bind is not
      // called.
      if (adChanged) {
        adChanged = false;
        holder.bind(position, items.get(position));
      }
    } else {
      holder.bind(position, items.get(position));
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindHolder((BindableViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  @Override
  public int getItemViewType(int position) {
    return items.get(position).mViewType;
  }
}
