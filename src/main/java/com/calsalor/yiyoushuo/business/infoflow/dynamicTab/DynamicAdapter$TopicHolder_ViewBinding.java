/*
 * Binds a TopicHolder's view fields to the child views of its inflated row, wires three click
 * targets to holder callbacks, and undoes all of it on unbind. The constructor looks up each
 * required id in the source view, casts it to the field's type and assigns it on the holder. The
 * avatar, the game info block and the more button also get debounced click listeners. Those three
 * views are kept in fields so unbind can detach their listeners. unbind may run once per binding,
 * and after it the holder's view fields are null.
 */
package com.calsalor.yiyoushuo.business.infoflow.dynamicTab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.ScaleImageView;
import com.ixingfei.helper.ftxd.R;

import io.techery.properratingbar.ProperRatingBar;

public class DynamicAdapter$TopicHolder_ViewBinding<T extends DynamicAdapter.TopicHolder> implements Unbinder {
  /**
   * Held until unbind, where a null value marks the binding as already cleared.
   */
  protected T holder;

  /**
   * Kept only so unbind can remove the click listener set in the constructor.
   */
  private View avatarView;

  private View gameInfoView;

  private View moreButtonView;

  @UiThread
  public DynamicAdapter$TopicHolder_ViewBinding(final T holder, View source) {
    this.holder = holder;

    View view;
    // The avatar is looked up once and used as both the holder field and the click target, which
    // is why the description names both.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClickAvatar'");
    holder.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    this.avatarView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap calls
    // onClickAvatar only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View arg0) {
        holder.onClickAvatar();
      }
    });
    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // class, so the layout must contain every one of these ids.
    holder.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    holder.frAvatar = Utils.findRequiredViewAsType(source, R.id.fr_avatar, "field 'frAvatar'", FrameLayout.class);
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    holder.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tvUserLevel'", TextView.class);
    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    holder.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    holder.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    holder.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ScaleImageView.class);
    holder.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ScaleImageView.class);
    holder.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    holder.gameImg = Utils.findRequiredViewAsType(source, R.id.game_img, "field 'gameImg'", ImageView.class);
    holder.gameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", TextView.class);
    holder.prbGrade = Utils.findRequiredViewAsType(source, R.id.prb_grade, "field 'prbGrade'", ProperRatingBar.class);
    holder.gameScore = Utils.findRequiredViewAsType(source, R.id.game_score, "field 'gameScore'", TextView.class);
    holder.gameMainTag = Utils.findRequiredViewAsType(source, R.id.game_main_tag, "field 'gameMainTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_game_info, "field 'gameInfo' and method 'onClickGameInfo'");
    holder.gameInfo = Utils.castView(view, R.id.ll_game_info, "field 'gameInfo'", LinearLayout.class);
    this.gameInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View arg0) {
        holder.onClickGameInfo();
      }
    });
    holder.tvTribe = Utils.findRequiredViewAsType(source, R.id.tv_tribe, "field 'tvTribe'", TextView.class);
    holder.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    holder.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    // The more button has no holder field, only a click handler, so it is not cast here and not
    // nulled in unbind.
    view = Utils.findRequiredView(source, R.id.btn_more, "method 'onClickMore'");
    this.moreButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View arg0) {
        holder.onClickMore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T holder = this.holder;
    // A second unbind fails here instead of clearing fields again.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    holder.ivAvatar = null;
    holder.ivGender = null;
    holder.frAvatar = null;
    holder.tvName = null;
    holder.tvUserLevel = null;
    holder.tvTime = null;
    holder.tvRecommend = null;
    holder.tvTitle = null;
    holder.tvContent = null;
    holder.iv1 = null;
    holder.iv2 = null;
    holder.llContainer = null;
    holder.gameImg = null;
    holder.gameName = null;
    holder.prbGrade = null;
    holder.gameScore = null;
    holder.gameMainTag = null;
    holder.gameInfo = null;
    holder.tvTribe = null;
    holder.tvComment = null;
    holder.tvPraise = null;

    // Removing the listeners drops the anonymous listeners that reference the holder before the
    // view references are released.
    this.avatarView.setOnClickListener(null);
    this.avatarView = null;
    this.gameInfoView.setOnClickListener(null);
    this.gameInfoView = null;
    this.moreButtonView.setOnClickListener(null);
    this.moreButtonView = null;

    // Cleared last, so a repeated unbind reaches the check above and throws.
    this.holder = null;
  }
}
