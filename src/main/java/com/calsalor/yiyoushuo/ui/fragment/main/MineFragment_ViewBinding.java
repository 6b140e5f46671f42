/*
 * Wires MineFragment to its layout for ButterKnife. The constructor looks up each required view in
 * source by id, casts it to the field's type and stores it in the fragment's package-visible
 * fields. For each clickable id it attaches a DebouncingOnClickListener that forwards to the
 * matching on-click method. Clickable views are also kept in private fields so that unbind can
 * detach their listeners. unbind is the teardown call: it nulls the fragment's fields, removes the
 * listeners and drops target, so a second call throws.
 */
package com.calsalor.yiyoushuo.ui.fragment.main;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * target is non-null from construction until unbind. unbind uses null to detect a repeated call.
   */
  protected T target;

  /**
   * Each private View field holds a clicked view only so that unbind can clear its listener.
   */
  private View viewTvMyLevel;

  private View viewLlMyFollow;

  private View viewLlMyFans;

  private View viewLlMyDynamic;

  private View viewLlDownload;

  private View viewLlUpdate;

  private View viewLlGame;

  private View viewRlMyCoin;

  private View viewRlFeedback;

  private View viewRlSetting;

  private View viewIvAvatar;

  private View viewTvName;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // tv_name and iv_avatar both forward to onClickName, so tapping either one takes the same
    // path.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onClickName'");
    target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    viewTvName = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until its re-enable is posted
    // on the main thread, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickName(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onClickName'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    viewIvAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickName(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step and get no private field.
    target.mIvDot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'mIvDot'", ImageView.class);
    target.mIvDownloadDot = Utils.findRequiredViewAsType(source, R.id.iv_download_dot, "field 'mIvDownloadDot'", ImageView.class);
    target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'mRlSetting' and method 'onClickSetting'");
    target.mRlSetting = Utils.castView(view, R.id.rl_setting, "field 'mRlSetting'", RelativeLayout.class);
    viewRlSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'mRlFeedback' and method 'onClickFeedback'");
    target.mRlFeedback = Utils.castView(view, R.id.rl_feedback, "field 'mRlFeedback'", RelativeLayout.class);
    viewRlFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFeedback(p0);
      }
    });
    // rl_msg is bound as a field but gets no click handler.
    target.mRlMessage = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'mRlMessage'", RelativeLayout.class);
    target.mTvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'mTvFollowCount'", TextView.class);
    target.mTvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'mTvFansCount'", TextView.class);
    target.mTvDynamicCount = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_count, "field 'mTvDynamicCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_level, "field 'mTvMyLevel' and method 'onClickLevel'");
    target.mTvMyLevel = Utils.castView(view, R.id.tv_my_level, "field 'mTvMyLevel'", TextView.class);
    viewTvMyLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLevel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_coin, "field 'mRlMyCoin' and method 'onClickMyCoin'");
    target.mRlMyCoin = Utils.castView(view, R.id.rl_my_coin, "field 'mRlMyCoin'", RelativeLayout.class);
    viewRlMyCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyCoin(p0);
      }
    });
    target.mTvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'mTvDownload'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_download, "field 'mLlDownload' and method 'onClickDownload'");
    target.mLlDownload = Utils.castView(view, R.id.ll_download, "field 'mLlDownload'", LinearLayout.class);
    viewLlDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownload(p0);
      }
    });
    target.mTvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'mTvUpdate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_update, "field 'mLlUpdate' and method 'onClickUpdate'");
    target.mLlUpdate = Utils.castView(view, R.id.ll_update, "field 'mLlUpdate'", LinearLayout.class);
    viewLlUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpdate(p0);
      }
    });
    target.mTvGame = Utils.findRequiredViewAsType(source, R.id.tv_game, "field 'mTvGame'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_game, "field 'mLlGame' and method 'onClickGame'");
    target.mLlGame = Utils.castView(view, R.id.ll_game, "field 'mLlGame'", LinearLayout.class);
    viewLlGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGame(p0);
      }
    });
    target.mGameListEntrances = Utils.findRequiredViewAsType(source, R.id.lv_game_list_entrance_mine, "field 'mGameListEntrances'", LinearLayout.class);
    // ll_my_follow, ll_my_fans and ll_my_dynamic have no field in the fragment. Only their clicks
    // are bound, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.ll_my_follow, "method 'onClickFollow'");
    viewLlMyFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFollow(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_fans, "method 'onClickFans'");
    viewLlMyFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFans(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_dynamic, "method 'onClickDynamic'");
    viewLlMyDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDynamic(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any use of these fragment fields throws NullPointerException until a new binding
    // fills them.
    target.mTvName = null;
    target.mIvAvatar = null;
    target.mIvDot = null;
    target.mIvDownloadDot = null;
    target.mIvGender = null;
    target.mRlSetting = null;
    target.mRlFeedback = null;
    target.mRlMessage = null;
    target.mTvFollowCount = null;
    target.mTvFansCount = null;
    target.mTvDynamicCount = null;
    target.mTvMyLevel = null;
    target.mRlMyCoin = null;
    target.mTvDownload = null;
    target.mLlDownload = null;
    target.mTvUpdate = null;
    target.mLlUpdate = null;
    target.mTvGame = null;
    target.mLlGame = null;
    target.mGameListEntrances = null;

    // Removing the listeners drops the anonymous listeners, which capture target, from the views.
    viewTvMyLevel.setOnClickListener(null);
    viewTvMyLevel = null;
    viewLlMyFollow.setOnClickListener(null);
    viewLlMyFollow = null;
    viewLlMyFans.setOnClickListener(null);
    viewLlMyFans = null;
    viewLlMyDynamic.setOnClickListener(null);
    viewLlMyDynamic = null;
    viewLlDownload.setOnClickListener(null);
    viewLlDownload = null;
    viewLlUpdate.setOnClickListener(null);
    viewLlUpdate = null;
    viewLlGame.setOnClickListener(null);
    viewLlGame = null;
    viewRlMyCoin.setOnClickListener(null);
    viewRlMyCoin = null;
    viewRlFeedback.setOnClickListener(null);
    viewRlFeedback = null;
    viewRlSetting.setOnClickListener(null);
    viewRlSetting = null;
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewTvName.setOnClickListener(null);
    viewTvName = null;

    // target is cleared last, marking the binding as used up.
    this.target = null;
  }
}
