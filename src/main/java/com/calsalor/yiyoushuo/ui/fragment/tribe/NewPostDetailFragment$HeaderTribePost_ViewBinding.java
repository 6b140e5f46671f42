/*
 * Connects a HeaderTribePost to the post header views and routes four clickable views to its
 * handlers. The constructor stores each view in the holder. For the tribe name, avatar, name and
 * follow button it also keeps its own reference and sets a listener that forwards the click, and
 * the avatar and the name both call onUserClick. unbind nulls the holder fields, detaches those
 * four listeners through the kept references and then drops them, so it must follow the
 * constructor and may run only once.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class NewPostDetailFragment$HeaderTribePost_ViewBinding<T extends NewPostDetailFragment.HeaderTribePost>
    implements Unbinder {
  protected T target;

  /**
   * These four views are held here only so unbind can remove their listeners after the holder's
   * own fields have been nulled.
   */
  private View viewTribeName;

  private View viewAvatar;

  private View viewName;

  private View viewFollow;

  @UiThread
  public NewPostDetailFragment$HeaderTribePost_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvPostTitle = Utils.findRequiredViewAsType(source, R.id.tv_post_title, "field 'tvPostTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    View view;
    // The lookup and the cast are split so the same view can both fill the field and receive the
    // listener; a missing view or a wrong type throws, and the quoted text names the field and
    // method.
    view = Utils.findRequiredView(source, R.id.tv_tribe_name, "field 'tvTribeName' and method 'onTribeNameClick'");
    target.tvTribeName = Utils.castView(view, R.id.tv_tribe_name, "field 'tvTribeName'", TextView.class);
    viewTribeName = view;
    // The debouncing listener drops a click that arrives before clicks have been re-enabled on the
    // main thread after the previous one, so a fast double tap reaches onTribeNameClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTribeNameClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onUserClick'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    viewAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserClick(v);
      }
    });
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onUserClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserClick(v);
      }
    });
    target.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tvUserLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_follow, "field 'btnFollow' and method 'onFollowClick'");
    target.btnFollow = Utils.castView(view, R.id.bt_follow, "field 'btnFollow'", Button.class);
    viewFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPostTitle = null;
    target.tvTime = null;
    target.tvTribeName = null;
    target.ivAvatar = null;
    target.ivGender = null;
    target.tvName = null;
    target.tvUserLevel = null;
    target.btnFollow = null;

    viewTribeName.setOnClickListener(null);
    viewTribeName = null;
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewFollow.setOnClickListener(null);
    viewFollow = null;

    this.target = null;
  }
}
