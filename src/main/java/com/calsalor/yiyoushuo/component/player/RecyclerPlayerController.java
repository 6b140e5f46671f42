/*
 * Starts video players in a RecyclerView automatically as the user scrolls. Scroll callbacks cache
 * the first and last visible adapter positions. When scrolling settles, checkMediaItem walks the
 * visible children for the first one whose playerViewId view is fully on screen, and a Handler
 * starts that player after 500 ms. On idle, the player from i.c() is measured, and once its
 * visible rect leaves the bounds JZVideoPlayer.a() is called and the search moves on. A
 * NetworkMonitor is registered in resumeAutoPlay and unregistered in release; it re-runs the
 * search on wifi and shows a dialog or toast on mobile or offline. attachRecyclerView must be
 * called before any check can find children.
 */
package com.calsalor.yiyoushuo.component.player;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;
import cn.jzvd.d;
import cn.jzvd.h;
import cn.jzvd.i;

import com.calsalor.yiyoushuo.app.comment.ActionTracker;
import com.calsalor.yiyoushuo.app.utils.Logger;
import com.calsalor.yyslibrary.image.NetworkMonitor;
import com.calsalor.yiyoushuo.util.NetworkUtils;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/**
 * 将JZVideo集成到RecyclerView的Controller类
 * 在RecyclerView中使用时候,需要接入该类
 */
public abstract class RecyclerPlayerController {
  private static final String TAG = "RcyPlayersController";

  /**
   * @return 为true时不恢复自动播放
   */
  protected abstract boolean isHostPaused();

  LinearLayoutManager layoutManager;

  private NetworkMonitor networkMonitor;

  private boolean registered = false;

  /**
   * Adapter position of the item last started by the handler, or -1 when there is none. Searches
   * skip this position and resume from the child after it.
   */
  private int currentPosition = -1;

  /**
   * Filled in by onScrolled. A child index becomes an adapter position by adding firstVisibleItem;
   * for example, child 2 with firstVisibleItem 10 is position 12.
   */
  private int lastVisibleItem;

  private int firstVisibleItem = 0;

  /**
   * Upper bound for the child loop in checkMediaItem. It stays 0 until the first onScrolled, so
   * any check before then finds nothing.
   */
  private int visibleCount;

  private RecyclerView recyclerView;

  private Context context;

  /**
   * 滚动状态，用于判断滚动是否结束，滚动结束之后，检查播放状态
   * {@link RecyclerView#SCROLL_STATE_IDLE}
   */
  private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
  /**
   * 记录RecyclerView的播放视频的ViewID
   */
  @IdRes private int playerViewId = R.id.jz_player;
  /**
   * 记录控制器的全局状态（自动播放）
   */
  public static boolean globalAutoPlay = true;
  /**
   * True until the first onScrolled, which forces a range update and an immediate search from
   * child 0.
   */
  private boolean firstScroll = true;
  /**
   * Reused buffer for the visible rect of the current player in the scroll callbacks.
   */
  private Rect visibleRect = new Rect();
  /**
   * Set when the visible range changes and cleared after every idle pass. An idle state with no
   * range change therefore does not re-scan while no player is tracked.
   */
  private boolean needsCheck = true;

  private static final int MSG_AUTO_PLAY = 0x1;
  private static final int AUTO_PLAY_DELAY_MS = 500;

  private boolean autoPlayAllowed = true;

  public RecyclerPlayerController(Context context) {
    this(context, true);
  }

  public RecyclerPlayerController(Context context, boolean autoPlayAllowed) {
    this.autoPlayAllowed = autoPlayAllowed;
    this.context = context;
    // Reacts only to events 6 or 7, only while the list is idle, and only when currentPosition
    // lies in [firstVisibleItem, lastVisibleItem). The search then restarts at the child after the
    // current one; for example, current 12 and first 10 give child index 3.
    cn.jzvd.a.b.a().a(new cn.jzvd.a.b.b_2() {
      @Override
      public void a(int eventId) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
          if ((eventId == 6 || eventId == 7)
              && currentPosition >= firstVisibleItem && currentPosition < lastVisibleItem) {
            checkMediaItem(recyclerView, currentPosition - firstVisibleItem + 1);
          }
        }
      }
    });
  }

  /**
   * Creates the monitor lazily and registers it only when not yet registered, so repeated
   * resumeAutoPlay calls do not register twice. stopNetworkMonitoring resets the flag, so the next
   * resume registers again.
   */
  private void ensureNetworkMonitor() {
    if (networkMonitor == null) {
      networkMonitor = new NetworkMonitor();
      networkMonitor.setListener(new NetworkMonitor.Listener() {
        @Override
        public void onWifiConnected() {
          // Restarts the search only when i.c() returns null or its H is 0; a player with any
          // other H value is left alone.
          if (i.c() == null || i.c().H == 0) {
            // auto play
            checkMediaItem(recyclerView, 0);
          }
        }

        @Override
        public void onMobileConnected(String networkType) {
          // Shown only while JZVideoPlayer.D is false and the player's H is between 1 and 4.
          // Confirming sets D to true; cancelling sets it to false.
          if (!JZVideoPlayer.D && i.c() != null && i.c().H > 0 && i.c().H < 5) {
            new com.qmuiteam.qmui.widget.dialog.b.h(context).b("warning")
                .a(context.getResources().getString(R.string.tips_not_wifi))
                .b(context.getResources().getString(R.string.tips_not_wifi_confirm), new QMUIDialogAction.a_2() {
                  @Override
                  public void a(com.qmuiteam.qmui.widget.dialog.b dialog, int index) {
                    dialog.dismiss();
                    JZVideoPlayer.D = true;
                    JZVideoPlayer.d();
                  }
                }).b(context.getResources().getString(R.string.tips_not_wifi_cancel), new QMUIDialogAction.a_2() {
              @Override
              public void a(com.qmuiteam.qmui.widget.dialog.b dialog, int index) {
                dialog.dismiss();
                JZVideoPlayer.D = false;
                JZVideoPlayer.e();
              }
            }).g();
          }
        }

        @Override
        public void onOffline() {
          if (!JZVideoPlayer.D && i.c() != null && i.c().H > 0 && i.c().H < 5) {
            ToastUtils.showLongToast(context, "请检查网络");
          }
        }
      });
    }
    if (!registered) {
      networkMonitor.register(context);
      registered = true;
    }
  }

  public void onStop() {
    // do nothing.
  }

  public void stopNetworkMonitoring() {
    // Does nothing unless the monitor exists and is registered, so repeated calls unregister at
    // most once.
    if (networkMonitor != null && registered) {
      networkMonitor.unregister(context);
      registered = false;
    }
  }

  /**
   * 延迟500毫秒后自动播放
   */
  private void scheduleAutoPlay(int childIndex, JZVideoPlayerStandard player) {
    // Any pending autoplay message is dropped first, so only the latest candidate starts. With no
    // connection, nothing is scheduled.
    handler.removeMessages(MSG_AUTO_PLAY);
    Logger.debug(TAG, "autoPlayInDelay , " + childIndex);
    if (!isNetworkAvailable()) {
      return;
    }
    Message msg = handler.obtainMessage();
    msg.what = MSG_AUTO_PLAY;
    // The child index travels in arg1. It becomes an adapter position only when the message runs,
    // using firstVisibleItem as it is at that moment.
    msg.arg1 = childIndex;
    msg.obj = player;
    handler.sendMessageDelayed(msg, AUTO_PLAY_DELAY_MS);
  }

  /**
   * Bound to the looper of the thread that constructs the controller, so playback starts on that
   * thread. A message whose obj is null does nothing.
   */
  private Handler handler = new Handler(Looper.myLooper()) {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == MSG_AUTO_PLAY) {
        if (msg.obj != null) {
          // Example: child 2 with firstVisibleItem 10 records 12. Later searches skip that
          // position until a detach or an out-of-bounds check resets it to -1.
          currentPosition = msg.arg1 + firstVisibleItem;
          JZVideoPlayerStandard player = (JZVideoPlayerStandard) msg.obj;
          player.f();
          // 埋点
          if (player.getTag(R.integer.game_id_player) != null) {
            ActionTracker.trackAutoPlayVideo((Long) player.getTag(R.integer.game_id_player));
          }
        }
      }
    }
  };

  public void setPlayerViewId(@IdRes int viewId) {
    this.playerViewId = viewId;
  }

  /**
   * A NestedScrollView host gets no search. Every scroll change only measures the player from
   * i.c() and calls JZVideoPlayer.a() once it leaves the bounds.
   */
  public void attachNestedScrollView(NestedScrollView scrollView) {
    scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
      @Override
      public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        if (i.c() != null) {
          i.c().getLocalVisibleRect(visibleRect);
          Logger.debug(TAG,
              "player , [top, bottom, videoHeight] : [" + visibleRect.top + ", " + visibleRect.bottom + ", "
                  + i.c().getHeight());
          int videoHeight = i.c().getHeight();
          // 如果顶部移出可见区域或移出超过30%，则释放资源
          if (visibleRect.top < 0 || visibleRect.top > videoHeight * 0.3) {
            JZVideoPlayer.a();
          } else if (visibleRect.bottom <= videoHeight * 0.6) {
            // 如果底部快消失了
            JZVideoPlayer.a();
          }
        }

      }
    });
  }

  public void attachRecyclerView(RecyclerView rcyView) {
    this.recyclerView = rcyView;
    // The cast requires a LinearLayoutManager; any other layout manager throws ClassCastException
    // here.
    layoutManager = (LinearLayoutManager) rcyView.getLayoutManager();

    rcyView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
      @Override
      public void onChildViewAttachedToWindow(View view) {
      }

      @Override
      public void onChildViewDetachedFromWindow(View view) {
        JZVideoPlayer player = view.findViewById(playerViewId);
        // For a detaching child, the tracked position is cleared only when h.a(player.V, d.c())
        // returns true.
        if (player != null && h.a(player.V, d.c())) {
          JZVideoPlayer.a();
          currentPosition = -1;
        }
      }
    });

    rcyView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Stored so the event listener from the constructor acts only while the list is idle.
        scrollState = newState;
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          JZVideoPlayerStandard player = (JZVideoPlayerStandard) i.c();
          // 当前无播放位置或没有播放器时，检查自动播放
          if (currentPosition == -1 && autoPlayAllowed || player == null) {
            if (needsCheck) {
              checkMediaItem(recyclerView, 0);
            }
          } else {
            player.getLocalVisibleRect(visibleRect);
            Logger.debug(TAG,
                "player , [top, bottom, videoHeight] : [" + visibleRect.top + ", " + visibleRect.bottom + ", "
                    + player.getHeight());
            // Same thresholds as the nested-scroll case: the top leaving view or being clipped by
            // more than 30%, or the bottom at or below 60% of the height.
            int videoHeight = player.getHeight();
            // 如果顶部移出可见区域或移出超过30%，则释放资源
            if (visibleRect.top < 0 || visibleRect.top > videoHeight * 0.3) {
              JZVideoPlayer.a();
              currentPosition = -1;
              checkMediaItem(recyclerView, currentPosition - firstVisibleItem + 1);
            } else if (visibleRect.bottom <= videoHeight * 0.6) {
              // 如果底部快消失了
              JZVideoPlayer.a();
              currentPosition = -1;
              checkMediaItem(recyclerView, 0);
            }
          }
          // Cleared whichever branch ran, so later idle events without a range change skip the
          // search.
          needsCheck = false;
        }
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Positions come from the LinearLayoutManager, so items that are only partly visible are
        // included in the range.
        int newFirst = layoutManager.findFirstVisibleItemPosition();
        int newLast = layoutManager.findLastVisibleItemPosition();
        if (firstScroll || firstVisibleItem != newFirst || lastVisibleItem != newLast) {
          needsCheck = true;

          firstVisibleItem = newFirst;
          lastVisibleItem = newLast;
          // Example: first 10 and last 12 give visibleCount 3, so checkMediaItem scans child
          // indexes 0 to 2.
          visibleCount = lastVisibleItem - firstVisibleItem + 1;
        }
        // The first onScrolled searches right away without waiting for idle, and clears needsCheck
        // so the next idle pass does not repeat it.
        if (firstScroll) {
          // 首次滚动时直接检查自动播放
          checkMediaItem(recyclerView, 0);
          firstScroll = false;
          needsCheck = false;
        }

      }
    });
  }

  /**
   * 从childIndex开始查找完全显示的播放器，找到后通过{@link #scheduleAutoPlay(int, JZVideoPlayerStandard)}延迟播放
   */
  private boolean checkMediaItem(RecyclerView rcyView, int childIndex) {
    // Returns true only when a player was scheduled. It bails out when autoplay is disallowed,
    // when the network type is "none", or when it is not "wifi" and JZVideoPlayerStandard.D is
    // false.
    Logger.debug(TAG, "checkMediaItem -- >" + childIndex);

    if (!autoPlayAllowed) {
      return false;
    }

    String network = NetworkUtils.getNetworkType(context);
    if (network.equals("none")) {
      return false;
    }

    if (!network.equals("wifi")
        && !JZVideoPlayerStandard.D) {
      return false;
    }

    // Child index i maps to adapter position i + firstVisibleItem. The tracked position is
    // skipped, so a search does not reselect the player that was just started.
    for (int i = childIndex; i < visibleCount; i++) {
      if (i + firstVisibleItem != currentPosition) {
        if (rcyView == null) {
          continue;
        }
        if (rcyView.getChildAt(i) == null) {
          continue;
        }
        if (rcyView.getChildAt(i).findViewById(playerViewId) == null) {
          continue;
        }

        // 找到合适的，即刚好将一个item全部显示出来
        JZVideoPlayerStandard player = rcyView.getChildAt(i).findViewById(playerViewId);
        Rect rect = new Rect();
        player.getLocalVisibleRect(rect);
        int videoHeight = player.getHeight();

        // Only a player whose whole height is visible qualifies, e.g. rect 0..400 for a 400 px
        // view. Clipped players are logged and the loop moves on.
        if (rect.top == 0 && rect.bottom == videoHeight) {
          Logger.debug(TAG,
              "checkMediaItem " + i + " [top, bottom, videoHeight] : [" + rect.top + ", " + rect.bottom + ", "
                  + videoHeight);
          // 只有处于这几种状态时才自动播放，否则停止查找
          if (player.H == 0
              || player.H == 6
              || player.H == 7) {
            scheduleAutoPlay(i, player);
            return true;
          }
          // The first fully visible player ends the search even when its H is not 0, 6 or 7, so
          // players further down are never considered.
          break;
        } else {
          Logger.debug(TAG,
              "checkMediaItem " + i + " out of bound, [top, bottom, videoHeight] : [" + rect.top + ", "
                  + rect.bottom + ", " + videoHeight);

        }

      }
    }
    return false;
  }

  /**
   * 释放资源
   */
  public void release() {
    stopNetworkMonitoring();
    handler.removeMessages(MSG_AUTO_PLAY);

    // globalAutoPlay is static, and resumeAutoPlay on any controller reads it. It becomes false
    // when the player from i.c() has H equal to 5; otherwise it takes this controller's
    // autoPlayAllowed.
    if (i.c() != null) {
      if (i.c().H == 5) {
        globalAutoPlay = false;
      } else {
        globalAutoPlay = autoPlayAllowed;
      }
    } else {
      globalAutoPlay = autoPlayAllowed;
    }
    JZVideoPlayer.a(context, null);
    JZVideoPlayer.e();
  }

  /**
   * AutoPlay恢复
   */
  public void resumeAutoPlay() {
    // Registers the network monitor on every resume, before any check. The search then restarts
    // after the tracked item; for example, current 12 with first 10 starts at child 3.
    ensureNetworkMonitor();

    if (globalAutoPlay && isNetworkAvailable() && !isHostPaused()
        && !JZVideoPlayer.d() && recyclerView != null && !isHostPaused()) {
      checkMediaItem(recyclerView, currentPosition == -1 ? 0 : currentPosition - firstVisibleItem + 1);
    }
  }

  public boolean isPlayerActive() {
    return JZVideoPlayer.b();
  }


  private boolean isNetworkAvailable() {
    return NetworkUtils.isConnected(context);
  }

}
