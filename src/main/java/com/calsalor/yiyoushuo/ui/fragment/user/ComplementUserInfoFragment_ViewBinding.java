/*
 * Binds ComplementUserInfoFragment's views. The constructor finds each required view in source,
 * casts it into the target's field, and routes avatar clicks, nickname text changes and complete
 * clicks to the target's methods. unbind reverses all of this and clears target, so a second
 * unbind throws IllegalStateException.
 */
package com.calsalor.yiyoushuo.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class ComplementUserInfoFragment_ViewBinding<T extends ComplementUserInfoFragment> implements Unbinder {
  protected T target;

  /**
   * The views that carry listeners are kept here so unbind can detach those listeners after the
   * target's fields are cleared.
   */
  private View avatarView;

  private View nicknameView;

  /**
   * Kept so that unbind removes this exact watcher instance.
   */
  private TextWatcher nicknameWatcher;

  private View completeView;

  @UiThread
  public ComplementUserInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when source lacks the id; the description string only names the field
    // and method for that failure message.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onClickAvatar'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", QMUIRadiusImageView.class);
    avatarView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvatar(p0);
      }
    });
    target.mRgGender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'mRgGender'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.et_nickname, "field 'mEtNickname' and method 'onNickNameChange'");
    target.mEtNickname = Utils.castView(view, R.id.et_nickname, "field 'mEtNickname'", EditText.class);
    nicknameView = view;
    nicknameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Only the after-change callback forwards, matching the AFTER_TEXT_CHANGED binding on
        // onNickNameChange.
        target.onNickNameChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(nicknameWatcher);
    view = Utils.findRequiredView(source, R.id.bt_complete, "field 'mBtComplete' and method 'onClickComplete'");
    target.mBtComplete = Utils.castView(view, R.id.bt_complete, "field 'mBtComplete'", Button.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComplete(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAvatar = null;
    target.mRgGender = null;
    target.mEtNickname = null;
    target.mBtComplete = null;

    // Listeners are detached before the view references are dropped, and the nickname view is cast
    // back to TextView to remove its watcher.
    avatarView.setOnClickListener(null);
    avatarView = null;
    ((TextView) nicknameView).removeTextChangedListener(nicknameWatcher);
    nicknameWatcher = null;
    nicknameView = null;
    completeView.setOnClickListener(null);
    completeView = null;

    this.target = null;
  }
}
