/*
 * Renders a section header with a title, an optional count and the current sort label, all read
 * from a SortHeaderCallback passed as addData, and offers a popup menu to switch between the two
 * sort orders. The popup's item listener is created on the first tap and then reused, calling into
 * whichever callback the last bindData stored.
 */
package com.calsalor.yiyoushuo.business.detail.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.ui.common.viewholder.BindableViewHolder;
import com.calsalor.yyslibrary.widget.popupwindow.MenuPopupHelper;
import com.ixingfei.helper.ftxd.R;

public class SortHeaderVH extends BindableViewHolder {

  @BindView(R.id.header_title)
  TextView mHeaderTitle;

  @BindView(R.id.header_count)
  TextView mHeaderCount;

  @BindView(R.id.tv_cur_sort_type)
  TextView mTVSortType;

  private MenuPopupHelper.OnMenuItemClickListener sortPopup;
  private SortHeaderCallback callback;
  /**
   * Always replaced by the constructor argument; index 0 is the time-sort label and index 1 the
   * hot-sort label, matching popup positions 0 and 1.
   */
  private int[] sortLabels = {R.string.label_sort_by_time, R.string.label_sort_by_hot};

  public SortHeaderVH(View itemView, int[] sortLabels) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    this.sortLabels = sortLabels;
  }
  @Override
  public void bindData(int itemType, Object m, Object addData) {
    this.callback = (SortHeaderCallback) addData;

    mHeaderTitle.setText(callback.getTitle());
    // A negative count blanks the count text; zero still shows "0".
    if (callback.getCount() < 0) {
      mHeaderCount.setText("");
    } else {
      mHeaderCount.setText(callback.getCount() + "");
    }

    int sortType = callback.getSortType();
    // Sort type 1 shows the second label and type 2 the first; any other value leaves the previous
    // text in place.
    if (sortType == 1) {
      mTVSortType.setText(sortLabels[1]);
    } else if (sortType == 2) {
      mTVSortType.setText(sortLabels[0]);
    }
  }

  @OnClick(R.id.ly_sort)
  void onSortSelect(View v) {
    // Taps before the first bindData do nothing.
    if (callback != null) {
      if (sortPopup == null) {
        sortPopup = new MenuPopupHelper.OnMenuItemClickListener() {
          @Override
          public void onItemClick(int position, final String title, Object extra) {
            if (position == 0) {
              callback.onSortByTime();
            } else {
              callback.onSortByHot();
            }
          }
        };
      }
      MenuPopupHelper.showMenu(v.getContext(), callback.getTitle()+"排序", MenuPopupHelper.createMenuItems(new String[]{
          v.getResources().getString(sortLabels[0]),
          v.getResources().getString(sortLabels[1])
      }, null), sortPopup);
    }
  }

  public interface SortHeaderCallback {
    String getTitle();
    long getCount();
    int getSortType();

    void onSortByTime();
    void onSortByHot();
  }
}
