/*
 * Bottom popup menu with a title, a column of text rows and a cancel button, built on
 * BasePopupWindow with the default dim fade. The constructor binds the three views from the
 * inflated layout through ButterKnife, so the add and set methods work right after construction.
 * Each addMenuItem call appends a divider and a row. A row click hands its payload to that row's
 * listener and closes the popup.
 */
package com.calsalor.yyslibrary.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yyslibrary.AppResources;

public class MenuPopupWindow<T> extends BasePopupWindow {
  @BindView(AppResources.id.tv_ppw_menu_title) TextView mTitle;
  @BindView(AppResources.id.ll_ppw_menu_content) LinearLayout mContent;
  @BindView(AppResources.id.tv_ppw_menu_cancel) TextView mCancel;

  public MenuPopupWindow(Context context) {
    super(context);
    // The fields stay null until this binding, which runs after super has inflated the layout.
    // Cancel just dismisses, and dismissing also plays the restore fade.
    ButterKnife.bind(this, getContentView());

    mCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
  }

  public MenuPopupWindow(Context context, @LayoutRes int gravity) {
    this(context);
  }

  public MenuPopupWindow addMenuItem(String content, final T t, final OnMenuClickListener listener) {
    // A divider is added before every row, the first one included, so a divider sits above each
    // row.
    View line = new View(mContent.getContext());
    line.setLayoutParams(
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            context.getResources().getDimensionPixelSize(AppResources.dimen.height_dynamic_tab_menu_line)));
    line.setBackground(new ColorDrawable(0xFFF2F2F2));
    mContent.addView(line);
    TextView tvContent = new TextView(mContent.getContext());
    tvContent.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    tvContent.setHeight(
        context.getResources().getDimensionPixelSize(AppResources.dimen.height_dynamic_tab_menu_content));
    tvContent.setTextSize(pxToSp(context.getResources().getDimension(AppResources.dimen.font_54)));
    tvContent.setTextColor(context.getResources().getColor(AppResources.color.dynamic_menu_text_color_content));
    tvContent.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
    tvContent.setText(content);
    tvContent.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // With a null listener, the row neither calls back nor dismisses.
        if (listener != null) {
          listener.onMenuClick(v, t);
          dismiss();
        }
      }
    });
    mContent.addView(tvContent);
    return this;
  }

  public MenuPopupWindow setTitle(String title) {
    mTitle.setText(title);
    return this;
  }

  public MenuPopupWindow setCancelText(String cancelText) {
    mCancel.setText(cancelText);
    return this;
  }

  @Override public int getLayoutResId() {
    return AppResources.layout.ppw_menu;
  }

  @Override public int getAnimationStyle() {
    return AppResources.style.Animation_PopUpMenu;
  }

  /**
   * The color has a zero alpha byte, so the window background is fully transparent.
   */
  @Override public Drawable getBackgroundDrawable() {
    return new ColorDrawable(0xFFFFFF);
  }

  /**
   * Divides px by scaledDensity and rounds to the nearest whole number: 54 px at scaledDensity 3
   * gives 18 + 0.5, truncated to 18. setTextSize then treats this value as sp.
   */
  public int pxToSp(float pxValue) {
    final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
    return (int) (pxValue / fontScale + 0.5f);
  }

  public interface OnMenuClickListener<T> {
    void onMenuClick(View view, T t);
  }
}
