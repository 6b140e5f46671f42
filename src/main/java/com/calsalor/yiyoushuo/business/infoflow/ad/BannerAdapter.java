/*
 * Pager adapter that shows one RecGameCard per game for a looping ViewPager. setGames stores the
 * data and setCardListener the click handler. The LoopPagerAdapter base calls createItemView,
 * bindItemView and destroyItemView to build, fill and remove pages. getRealCount reports how many
 * distinct games there are.
 */
package com.calsalor.yiyoushuo.business.infoflow.ad;

import android.view.View;
import android.view.ViewGroup;

import com.calsalor.yiyoushuo.business.infoflow.viewHolder.RecGameCard;
import com.calsalor.yiyoushuo.data.api.meta.RecGameResult;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.calsalor.yyslibrary.widget.pagerAdapter.LoopPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends LoopPagerAdapter {
  protected ImageLoader2 imageLoader;
  private List<RecGameResult.GamesBean> games = new ArrayList<>();
  private RecGameCard.CardActionListener cardListener;

  public BannerAdapter(ImageLoader2 imageLoader) {
    this.imageLoader = imageLoader;
  }

  public void setCardListener(RecGameCard.CardActionListener cardListener) {
    this.cardListener = cardListener;
  }

  /**
   * Copies the entries into the adapter's own list, so later changes to the caller's list do not
   * reach the pages. The caller must still reset the pager's adapter for the new data to show.
   */
  public void setGames(List<RecGameResult.GamesBean> games) {
    this.games.clear();
    this.games.addAll(games);
  }

  @Override
  protected Object createItemView(ViewGroup container, int position) {
    // Each page is a fresh RecGameCard that receives the shared image loader before it is bound.
    RecGameCard mInnerBanner = new RecGameCard(container.getContext());
    mInnerBanner.setParams(imageLoader);
    return mInnerBanner;
  }

  @Override
  protected void bindItemView(ViewGroup container, Object view, int position) {
    RecGameCard mInnerBanner = (RecGameCard) view;
    container.addView(mInnerBanner);
    // The card is attached to the container first and then filled. position is used directly as an
    // index into games, so it must be below getRealCount().
    mInnerBanner.bind(position, games.get(position), cardListener);
  }

  @Override
  protected void destroyItemView(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public int getRealCount() {
    return games.size();
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // The page object is the view itself, so identity is the correct match.
    return view == object;
  }

}
