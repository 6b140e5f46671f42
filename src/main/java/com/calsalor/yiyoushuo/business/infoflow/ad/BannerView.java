/*
 * Auto-rotating carousel of game cards with a dot indicator underneath. setGames resets the pager,
 * the dots and the page listener, then starts rotation if the listener allows it and there is more
 * than one game. A java.util.Timer fires on a background thread and posts a message to a Handler,
 * which advances the pager by one page on the creating thread. Page positions are reduced modulo
 * the real game count before they reach the dots or the listener. Dragging pauses rotation, and
 * returning to idle resumes it.
 */
package com.calsalor.yiyoushuo.business.infoflow.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.app.utils.Logger;
import com.calsalor.yiyoushuo.business.infoflow.viewHolder.RecGameCard;
import com.calsalor.yiyoushuo.data.api.meta.RecGameResult;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BannerView extends LinearLayout {
  /**
   * Static weak reference, so code elsewhere can reach the current banner without keeping the view
   * alive.
   */
  public static WeakReference<BannerView> bannerRef;
  @BindView(R.id.vp_viewpager)
  ViewPager mViewPager;
  @BindView(R.id.dw_dot)
  BannerDotsWidget dotView;
  protected ImageLoader2 imageLoader;
  private Handler handler;
  private Timer timer;
  private TimerTask timerTask;
  private BannerAdapter adapter;
  private RecGameCard.CardActionListener cardListener;
  private BannerListener bannerListener;
  private int pageCount;    // 实际的banner数目
  private int intervalMillis = 3000;
  private List<RecGameResult.GamesBean> games = new ArrayList<>();
  private boolean paused = false;
  /**
   * Guards against scheduling the timer twice. java.util.Timer throws if the same TimerTask is
   * scheduled again.
   */
  private int timerState = TIMER_STATE_STOPPED;
  private Context context;
  private static final int TIMER_STATE_SCHEDULED = 1;
  private static final int TIMER_STATE_STOPPED = 0;

  public BannerView(Context context) {
    this(context, null);
  }

  public BannerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    ButterKnife.bind(this, inflate(context, R.layout.layout_custom_banner, this));
  }

  public static void setBannerView(BannerView bannerView) {
    if (bannerView == null) {
      bannerRef = null;
    } else {
      bannerRef = new WeakReference<>(bannerView);
    }
  }

  /**
   * Converts the looping pager index into a game index. For example, item 7 with 3 games gives 1.
   * Returns -1 before the pager is bound.
   */
  public int getCurrentPosition() {
    if (mViewPager == null) {
      return -1;
    } else {
      return mViewPager.getCurrentItem() % adapter.getRealCount();
    }
  }

  public long getGameId(int index) {
    if (index >= 0 && games != null && games.size() > index) {
      return games.get(index).getId();
    } else {
      return -1;
    }
  }

  public void setParams(ImageLoader2 imageLoader, BannerListener listener) {
    this.imageLoader = imageLoader;
    bannerListener = listener;
  }

  /**
   * Takes effect the next time the timer is scheduled. Returns this so calls can be chained.
   */
  public BannerView setInterval(int millis) {
    this.intervalMillis = millis;
    return this;
  }

  public void setGames(List<RecGameResult.GamesBean> gamesList, Object cardListener) {
    // Stops any running rotation first, so old ticks do not scroll pages built from the new data.
    cancelTimer();
    this.cardListener = (RecGameCard.CardActionListener) cardListener;
    // An empty or null list hides the whole view and returns early, leaving the previous games in
    // place.
    if (gamesList == null || gamesList.size() == 0) {
      // 隐藏整个广告栏
      setVisibility(GONE);
      return;
    } else {
      setVisibility(VISIBLE);
      games.clear();
      games.addAll(gamesList);
    }
    // 取实际轮播图数量
    pageCount = games.size();
    // setDotNum only appends dots, so the old ones are removed first to keep one dot per game.
    if (dotView.getCount() > 0) {
      // 清除小圆点
      dotView.clearDots();
    }
    dotView.setDotNum(pageCount);
    // Removes earlier listeners so that repeated setGames calls do not each add another one.
    mViewPager.clearOnPageChangeListeners();
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        Logger.offline("BannerView", "onPageSelected -- " + position + ", " + mViewPager.getCurrentItem());

        // The raw position can run far past the game count because the pager loops. For example,
        // position 5 with 3 games selects dot 2.
        position = position % adapter.getRealCount();
        dotView.selectDot(position);
        if (bannerListener != null) {
          bannerListener.onBannerSelected(games.get(position).getId(), position);
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {
        Logger.offline("BannerView", "onPageScrollStateChanged -- " + state + ", " + mViewPager.getCurrentItem());
        switch (state) {
          case ViewPager.SCROLL_STATE_DRAGGING:
            stopAutoScroll();
            break;
          case ViewPager.SCROLL_STATE_IDLE:
            // After a drag, stopAutoScroll has set paused, so settling to idle restarts rotation.
            if (paused) {
              startAutoScroll();
            }
            break;
          default:
            break;
        }
      }
    });
    // The adapter is created only on the first call, which is also the only point where it
    // receives the card listener. Later calls reuse that adapter and that listener.
    if (adapter == null) {
      adapter = new BannerAdapter(imageLoader);
      adapter.setCardListener(this.cardListener);
    }
    adapter.setGames(gamesList);
    // Setting the adapter again makes the pager rebuild its pages from the new games.
    mViewPager.setAdapter(adapter);
    dotView.selectDot(0);
    updateAutoPlay();
  }

  private void updateAutoPlay() {
    // Runs only when there is no listener or the listener allows rotation. One game stops rotation
    // and hides the dots. Two or more start rotation and show the dots.
    if (bannerListener == null || bannerListener.shouldAutoScroll()) {
      if (games.size() > 1) {
        startAutoScroll();
        dotView.setVisibility(VISIBLE);
      } else {
        stopAutoScroll();
        dotView.setVisibility(GONE);
      }
    }
  }

  public void refresh() {
    // Does nothing unless the adapter holds games and reports more pages than games, that is,
    // unless looping is active. Otherwise it cancels rotation and re-sets the adapter to rebuild
    // the pages.
    if (adapter == null || mViewPager == null || adapter.getRealCount() <= 0 ||
        adapter.getCount() <= adapter.getRealCount()) {
      return;
    }
    cancelTimer();
    mViewPager.setAdapter(adapter);
  }

  public void startAutoScroll() {
    paused = false;
    scheduleScroll();
  }

  public void stopAutoScroll() {
    paused = true;
    cancelTimer();
  }

  private void scrollToNext() {
    // A tick already queued when stopAutoScroll ran is dropped here, because cancelling the timer
    // does not remove messages already posted.
    if (paused) {
      return;
    }
    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
  }

  public void relayout() {
    if (mViewPager != null) {
      mViewPager.requestLayout();
      mViewPager.invalidate();
    }
  }

  private void initTimer() {
    timer = new Timer();
    // The no-argument Handler attaches to the calling thread's looper, so the pager is moved on
    // that thread and not on the Timer's thread.
    handler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        scrollToNext();
      }
    };

    timerTask = new TimerTask() {
      @Override
      public void run() {
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);

      }
    };
  }

  private void scheduleScroll() {
    // The first scroll comes one interval after scheduling, then one every interval, for example
    // every 3000 ms by default.
    schedule(intervalMillis, intervalMillis);
  }

  private void schedule(int delay, int intervalMillis) {
    // cancelTimer discards the Timer, and a cancelled Timer cannot accept tasks, so a new Timer,
    // Handler and TimerTask are built here.
    if (timer == null) {
      initTimer();
    }

    if (timerState == TIMER_STATE_STOPPED) {
      timer.schedule(timerTask, delay, intervalMillis);
      timerState = TIMER_STATE_SCHEDULED;
    }
  }

  private void cancelTimer() {
    // Acts only when a schedule is running. Setting timer to null makes the next schedule build
    // new objects.
    if (timer != null && timerState == TIMER_STATE_SCHEDULED) {
      timerState = TIMER_STATE_STOPPED;
      timer.cancel();
      timerTask.cancel();
      timer = null;
    }
  }

  public interface BannerListener {
    /**
     * Receives the selected game's id and its position within the real game list. shouldAutoScroll
     * is checked by updateAutoPlay before rotation starts.
     */
    void onBannerSelected(long resId, int position);

    boolean shouldAutoScroll();
  }
}
