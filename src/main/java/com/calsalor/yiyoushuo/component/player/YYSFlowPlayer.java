package com.calsalor.yiyoushuo.component.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import cn.jzvd.JZVideoPlayerStandard;

import com.calsalor.yiyoushuo.app.comment.ActionTracker;
import com.calsalor.yiyoushuo.util.NetworkUtils;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public class YYSFlowPlayer extends JZVideoPlayerStandard {
  /**
   * Cleared by a positive setVolume on any instance, so no first-load muting happens after that.
   */
  public static boolean autoMute = true;
  /**
   * Cleared by the first j() call on any instance, so muting is attempted at most once unless
   * something resets it.
   */
  public static boolean firstLoad = true;

  protected RelativeLayout playerRoot;

  public YYSFlowPlayer(Context context) {
    super(context);
  }

  public YYSFlowPlayer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void c(Context context) {
    super.c(context);
    // setPlayerVisible and t() use this reference without a null check, so the layout from
    // getLayoutId() must contain rl_player_root.
    playerRoot = findViewById(R.id.rl_player_root);
    av.setVisibility(GONE);
  }

  @Override
  public void j() {
    super.j();
    L.setVisibility(INVISIBLE);
    setPlayerVisible(VISIBLE);

    if (firstLoad) {
      if (autoMute) {
        // setVolume(0) leaves autoMute set, because only volumes above 0 clear it.
        setVolume(0);
      }
      firstLoad = false;
    }
  }

  @Override
  public void setVolume(int volume) {
    super.setVolume(volume);
    if (volume > 0) {
      autoMute = false;
    }
  }

  @Override
  public void R() {
    super.R();
  }

  @Override
  public void setUp(Object[] dataSourceObjects, int screen, int currentUrlIndex, Object... objects) {
    super.setUp(dataSourceObjects, screen, currentUrlIndex, objects);
    if (I == 1) {
      if (H == 0 || H == 7 || H == 6) {
        setPlayerVisible(INVISIBLE);
      }
    } else {
      setPlayerVisible(VISIBLE);
    }
  }

  @Override
  public void onClick(View v) {
    final int id = v.getId();
    // Tracked before super.onClick so the check sees H as it was before the click. Only a
    // start-button click with H 0 counts.
    if (id == R.id.start && H == 0) {
      if (getTag(R.integer.game_id_player) != null) {
        ActionTracker.trackPlayVideo((Long) getTag(R.integer.game_id_player));
      }
    }
    super.onClick(v);
  }

  @Override
  public void t() {
    super.t();
    L.setVisibility(VISIBLE);
    if (I == 1) {
      playerRoot.setVisibility(INVISIBLE);
      setPlayerVisible(INVISIBLE);
    } else {
      playerRoot.setVisibility(VISIBLE);
      setPlayerVisible(VISIBLE);
    }
  }

  @Override
  public void Z() {
    if (H == 4) {
      L.setVisibility(VISIBLE);
      L.setSelected(true);
      aB.setVisibility(INVISIBLE);
    } else if (H == 7) {
      L.setVisibility(INVISIBLE);
      L.setSelected(false);
      aB.setVisibility(INVISIBLE);
    } else if (H == 6) {
      L.setVisibility(VISIBLE);
      L.setSelected(false);
      if (I == 1) {
        setPlayerVisible(INVISIBLE);
      } else {
        setPlayerVisible(VISIBLE);
      }
    } else {
      L.setSelected(false);
      aB.setVisibility(INVISIBLE);
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.yys_layout_flow_player;
  }

  @Override
  protected boolean g() {
    String network = NetworkUtils.getNetworkType(getContext());
    if (network.equals("none")) {
      return false;
    }
    if (D || network.equals("wifi")) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  protected void h() {
    // On a connected non-wifi network with D false, a dialog asks first. Confirming sets D to
    // true, so later g() calls pass, and then calls i(); cancelling only dismisses. On wifi, or
    // with D already true, i() is called directly.
    String network = NetworkUtils.getNetworkType(getContext());
    if (network.equals("none")) {
      ToastUtils.showLongToast(getContext(), "请检查网络");
    } else if (!network.equals("none")) {
      if (!D && !network.equals("wifi")) {

        new com.qmuiteam.qmui.widget.dialog.b.h(getContext()).b("提示")
            .a(getContext().getResources().getString(R.string.tips_not_wifi))
            .b(getContext().getResources().getString(R.string.tips_not_wifi_confirm), new QMUIDialogAction.a_2() {
              @Override
              public void a(com.qmuiteam.qmui.widget.dialog.b dialog, int index) {
                dialog.dismiss();
                D = true;
                YYSFlowPlayer.this.i();
              }
            })
            .b(getContext().getResources().getString(R.string.tips_not_wifi_cancel), new QMUIDialogAction.a_2() {
              @Override
              public void a(com.qmuiteam.qmui.widget.dialog.b dialog, int index) {
                dialog.dismiss();
                D = false;
              }
            })
            .g();

      } else {
        i();
      }
    }
  }

  @Override
  public void q() {
    super.q();
  }

  private void setPlayerVisible(int visible) {
    playerRoot.setVisibility(visible);
  }
}
