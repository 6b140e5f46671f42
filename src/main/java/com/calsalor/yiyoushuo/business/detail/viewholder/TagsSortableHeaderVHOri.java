/*
 * Builds a sortable tag header on a TabLayout: each TypeTagEntity becomes a tab, and both tab
 * selection and the sort popup report a tag id and sort type through a
 * TypesSortableView.SortCallback. bindData builds the tabs only once, on the first bind that
 * brings a non-null list; after that, binds change nothing. The sort labels are the fixed time and
 * hot strings.
 */
package com.calsalor.yiyoushuo.business.detail.viewholder;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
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

public class TagsSortableHeaderVHOri extends BindableViewHolder {

  @BindView(R.id.tl_tags_header)
  TabLayout mTabLayout;

  @BindView(R.id.tv_cur_sort_type)
  TextView mTVSortType;

  private MenuPopupHelper.OnMenuItemClickListener sortPopup;
  private TypesSortableView.SortCallback callback;
  private List<TypeTagEntity> tags;
  private int selectedIndex = 0;

  public static int getLayoutResId() {
    return R.layout.layout_types_sortable_view;
  }

  public TagsSortableHeaderVHOri(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    // FOCUS_AFTER_DESCENDANTS lets the tab layout take focus only when none of its children wants
    // it.
    mTabLayout.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
  }


  @Override
  public void bindData(int itemType, Object m, Object addData) {
    super.bindData(itemType, m, addData);

    // Once tags holds a list, every later bind is skipped, so the callback and tabs stay those of
    // the first bind.
    if (tags == null) {
      if (tags != m) {
        this.callback = (TypesSortableView.SortCallback) addData;
        tags = (List<TypeTagEntity>) m;

        // The listener is removed while tabs are added so that selecting the first tab does not
        // trigger an update; it is added back afterwards.
        mTabLayout.removeOnTabSelectedListener(tabSelectedListener);
        if (tags == null || tags.size() == 0) {
          mTabLayout.setVisibility(View.INVISIBLE);
        } else {
          mTabLayout.removeAllTabs();
          for (int i = 0; i < tags.size(); i++) {
            TypeTagEntity tag = tags.get(i);
            TabLayout.Tab tabItem = mTabLayout.newTab();
            tabItem.setText(tag.getName());
            // Only the tab at selectedIndex, which is 0 here, starts selected.
            mTabLayout.addTab(tabItem, i == selectedIndex);
          }
          mTabLayout.addOnTabSelectedListener(tabSelectedListener);
        }

        // callback comes from addData, so addData must not be null on this first bind.
        int sortType = callback.getSortType();
        // Type 1 shows the hot label and type 2 the time label; other values keep the current
        // text.
        if (sortType == 1) {
          mTVSortType.setText(R.string.label_sort_by_hot);
        } else if (sortType == 2) {
          mTVSortType.setText(R.string.label_sort_by_time);
        }
      } else {
        // Reached only while both tags and m are null.
        mTabLayout.requestFocus();
      }
    }
  }

  private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
      if (callback != null) {
        // Switches only the tag and keeps the current sort type.
        callback.updateSort(tags.get(tab.getPosition()).getId(), callback.getSortType());
      }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
  };

  @OnClick(R.id.ly_sort)
  void onSortSelect(View v) {
    if (callback != null) {
      if (sortPopup == null) {
        sortPopup = new MenuPopupHelper.OnMenuItemClickListener() {
          @Override
          public void onItemClick(int position, final String title, Object extra) {
            // Position 0 asks for sort type 2 and other positions for type 1, both for the tag of
            // the currently selected tab, or 0 (all posts) when no tab is there.
            int selected = mTabLayout.getSelectedTabPosition();
            long tagId = selected < 0 ? 0 : tags.get(selected).getId();
            if (position == 0) {
              mTVSortType.setText(R.string.label_sort_by_time);
              callback.updateSort(tagId, 2);
            } else {
              mTVSortType.setText(R.string.label_sort_by_hot);
              callback.updateSort(tagId, 1);
            }
          }
        };
      }
      MenuPopupHelper.showMenu(v.getContext(), callback.getTitle()+"排序", MenuPopupHelper.createMenuItems(new String[]{
          v.getResources().getString(R.string.label_sort_by_time),
          v.getResources().getString(R.string.label_sort_by_hot)
      }, null), sortPopup);
    }
  }
}
