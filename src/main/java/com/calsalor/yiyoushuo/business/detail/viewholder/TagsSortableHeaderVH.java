/*
 * Shows a row of category tabs built from a list of TypeTagEntity plus a sort label and sort
 * popup, and reports every change through a TypesSortableView.SortCallback as a pair of tag id and
 * sort type. Tapping a tab stores its index in selectedIndex, recolours the tabs and keeps the
 * current sort type; choosing a popup item keeps the selected tag and changes the sort type.
 * bindData rebuilds the tabs only when it receives a different list object, so the selection
 * survives rebinding with the same list.
 */
package com.calsalor.yiyoushuo.business.detail.viewholder;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.business.infoflow.component.TypesSortableView;
import com.calsalor.yiyoushuo.data.api.meta.TypeTagEntity;
import com.calsalor.yiyoushuo.ui.common.viewholder.BindableViewHolder;
import com.calsalor.yyslibrary.widget.popupwindow.MenuPopupHelper;
import com.ixingfei.helper.ftxd.R;

import java.util.List;

public class TagsSortableHeaderVH extends BindableViewHolder {

  @BindView(R.id.tv_cur_sort_type)
  TextView mTVSortType;

  @BindView(R.id.ly_tags)
  LinearLayout mLinearLayout;

  private MenuPopupHelper.OnMenuItemClickListener sortPopup;
  private TypesSortableView.SortCallback callback;
  private List<TypeTagEntity> tags;
  /**
   * Index into tags of the highlighted tab; reset to 0 whenever a new list is bound.
   */
  private int selectedIndex = 0;
  /**
   * Index 0 is the time-sort label and index 1 the hot-post label; setSortLabels can replace them.
   */
  private int[] sortLabels = {R.string.label_sort_by_time, R.string.label_sort_by_hot_post};


  private int normalColor = Color.parseColor("#666666");
  private int selectedColor = Color.parseColor("#fd882b");

  private View.OnClickListener tagClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Each tab's position is stored under the tag_post_cate key by createTab.
      int pos = (int) v.getTag(R.integer.tag_post_cate);
      selectedIndex = pos;
      // Only the tag changes here; the sort type is passed through unchanged.
      callback.updateSort(tags.get(pos).getId(), callback.getSortType());
      // Every other tab is reset to the normal colour, and the tapped one gets the selected colour
      // below.
      for (int i = 0; i < mLinearLayout.getChildCount(); i++) {
        if (i == pos) continue;
        TextView tv = (TextView) mLinearLayout.getChildAt(i);
        tv.setTextColor(normalColor);
      }
      ((TextView)v).setTextColor(selectedColor);
    }
  };

  public static int getLayoutResId() {
    return R.layout.layout_types_sortable_scrollview;
  }

  private ColorStateList textColors;
  private int textSize;

  public TagsSortableHeaderVH(View itemView) {
    super(itemView);
    textColors = itemView.getResources().getColorStateList(R.color.text_cate_post_selector);
    textSize = itemView.getResources().getDimensionPixelSize(R.dimen.font_42);
    ButterKnife.bind(this, itemView);
  }

  public void setSortLabels(int[] sortLabels) {
    this.sortLabels = sortLabels;
  }

  @Override
  public void bindData(int itemType, Object m, Object addData) {

    // A null list hides the tab row but keeps the old tags and selection.
    if (m == null) {
      mLinearLayout.setVisibility(View.INVISIBLE);
    } else if (tags != m) {
      tags = (List<TypeTagEntity>) m;
      selectedIndex = 0;
      if (tags != null) {
        mLinearLayout.setVisibility(View.VISIBLE);

        if (tags == null || tags.size() == 0) {
          mLinearLayout.setVisibility(View.INVISIBLE);
        } else {
          mLinearLayout.removeAllViews();

          for (int i = 0; i < tags.size(); i++) {
            TypeTagEntity tag = tags.get(i);
            TextView tabItemView = createTab(i);
            tabItemView.setText(tag.getName());
            tabItemView.setGravity(Gravity.CENTER);
            tabItemView.setOnClickListener(tagClickListener);
            mLinearLayout.addView(tabItemView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Only the first tab starts highlighted, since selectedIndex was just reset to 0.
            tabItemView.setTextColor(i == selectedIndex ? selectedColor : normalColor);
          }
        }
      }
    }
    // Assigned on every bind, even when the tab row was not rebuilt.
    this.callback = (TypesSortableView.SortCallback) addData;
    int sortType = callback.getSortType();
    // Type 1 shows the second label and type 2 the first; other values keep the current text.
    if (sortType == 1) {
      mTVSortType.setText(sortLabels[1]);
    } else if (sortType == 2) {
      mTVSortType.setText(sortLabels[0]);
    }
  }

  private TextView createTab(int pos) {
    TextView tabItemView = new TextView(itemView.getContext());
    tabItemView.setTag(R.integer.tag_post_cate, pos);
    tabItemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    // The horizontal padding of 50 is in raw pixels, not dp.
    tabItemView.setPadding(50, 0, 50, 0);
    tabItemView.setClickable(true);
    return tabItemView;
  }

  @OnClick(R.id.ly_sort)
  void onSortSelect(View v) {
    if (callback != null) {
      if (sortPopup == null) {
        sortPopup = new MenuPopupHelper.OnMenuItemClickListener() {
          @Override
          public void onItemClick(int position, final String title, Object extra) {
            // Position 0 requests sort type 2 with the first label, and any other position
            // requests type 1 with the second. Both use the tag at selectedIndex, or 0 (all
            // posts) when there are no tags.
            long tagId = tags.isEmpty() ? 0 : tags.get(selectedIndex).getId();
            if (position == 0) {
              callback.updateSort(tagId, 2);
              mTVSortType.setText(sortLabels[0]);
            } else {
              callback.updateSort(tagId, 1);
              mTVSortType.setText(sortLabels[1]);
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

  public interface SortableHeaderCallback {
    String getTitle();
    void onSortChanged(long tagId, int sortType);
    int getSortType();
  }
}
