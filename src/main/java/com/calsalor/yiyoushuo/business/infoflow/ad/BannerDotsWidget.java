/*
 * Horizontal row of small dot views that marks which banner page is showing. setDotNum appends
 * dots, selectDot marks exactly one dot as selected, and clearDots removes them all. A caller
 * changing the count must call clearDots before setDotNum, because setDotNum only appends.
 */
package com.calsalor.yiyoushuo.business.infoflow.ad;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.calsalor.yiyoushuo.AppAttrs;
import com.ixingfei.helper.ftxd.R;

import java.util.ArrayList;
import java.util.List;

public class BannerDotsWidget extends LinearLayout {
  private Context context;
  private List<View> dots = new ArrayList<>();
  private int dotSpacing;
  private int altDotSize; // 代替大小
  private int dotSize;  // 默认大小

  public BannerDotsWidget(Context context) {
    super(context);
    this.context = context;
  }

  /**
   * Only this constructor reads the BannerDotsWidget attributes: spacing at index 0 (default 8
   * px), normal size at index 1 and alternate size at index 2 (both default 6 px).
   */
  public BannerDotsWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    TypedArray typedArray = context.obtainStyledAttributes(attrs, AppAttrs.Styleable.BannerDotsWidget, 0, 0);
    dotSpacing = typedArray.getDimensionPixelSize(0, 8);
    altDotSize = typedArray.getDimensionPixelSize(2, 6);
    dotSize = typedArray.getDimensionPixelSize(1, 6);
    typedArray.recycle();
  }

  public BannerDotsWidget(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
  }

  public void setDotNum(int num) {
    for (int i = 0; i < num; i++) {
      View dot = new View(context);
      dot.setBackgroundResource(R.drawable.widget_selectable_dot_drawable);
      LayoutParams lp = new LayoutParams(dotSize, dotSize);
      // Every dot except the first gets a left margin, so the gaps fall only between dots.
      if (i > 0) {
        lp.leftMargin = dotSpacing;
      }
      dot.setLayoutParams(lp);
      // Dots show state only through setSelected and the selectable drawable. Disabling them keeps
      // them out of click handling.
      dot.setEnabled(false);
      dots.add(dot);
      addView(dot);
    }
  }

  /**
   * Returns the index actually selected, or -1 when there are no dots.
   */
  public int selectDot(int index) {
    // 游戏列表为空
    if (dots.size() == 0) {
      return -1;
    } else if (index >= dots.size()) {
      // An index past the end wraps around. For example, with 5 dots, index 7 becomes 2.
      index %= dots.size();
    }

    for (int i = 0; i < dots.size(); i++) {
      if (index != i) {
        dots.get(i).setSelected(false);
      }
    }
    dots.get(index).setSelected(true);
    return index;
  }

  public void clearDots() {
    dots.clear();
    // Removes the child views without requesting a new layout pass. The setDotNum call that
    // follows adds views again, and that triggers the layout.
    removeAllViewsInLayout();
  }

  public int getCount() {
    return dots.size();
  }
}
