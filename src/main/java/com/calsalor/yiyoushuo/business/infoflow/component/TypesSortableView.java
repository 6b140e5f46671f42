/*
 * Shows a row of tag tabs built from a list of type tags plus a label for the current sort order,
 * and reports changes through a SortCallback. bindTags must run first: it builds the tabs, stores
 * the callback and sets the label from the callback's sort type. Selecting a tab asks the callback
 * to reload with that tag's id and the unchanged sort type. The sort menu keeps the selected tag
 * and switches the sort type, 2 for time and 1 for hot.
 */
package com.calsalor.yiyoushuo.business.infoflow.component;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.data.api.meta.TypeTagEntity;
import com.calsalor.yyslibrary.widget.popupwindow.MenuPopupHelper;
import com.ixingfei.helper.ftxd.R;

import java.util.List;

public class TypesSortableView extends FrameLayout {

    @BindView(R.id.tv_cur_sort_type)
    TextView mTVSortType;

    @BindView(R.id.tl_tags_header)
    TabLayout mTabLayout;

    private List<TypeTagEntity> typeTags;
    private int sortIndex=0;

    private SortCallback sortCallback;
    private MenuPopupHelper.OnMenuItemClickListener popupListener;
    /**
     * Label string ids indexed by sort: entry 0 is the time label and entry 1 the hot label, and
     * both the menu items and the current-sort text read these two slots.
     */
    private int[] labelRes = new int[]{R.string.label_sort_by_time,R.string.label_sort_by_hot};

    public TypesSortableView(@NonNull Context context) {
        this(context, null, 0);
    }

    public TypesSortableView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TypesSortableView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout into this frame and binds the annotated views and the sort click
        // handler, so the view fields are usable once the constructor returns.
        ButterKnife.bind(this, inflate(context, R.layout.layout_types_sortable_view, this));
    }

    /**
     * The array needs at least two entries in the same time-then-hot order, and the shown text
     * only changes on the next bind or menu pick.
     */
    public void setLabelsRes(int[] resIds){
        this.labelRes = resIds;
    }
    public void bindTags(List<TypeTagEntity> tags, SortCallback sortCallback) {
        if(tags!=null&&tags.size()>0){
            mTabLayout.setVisibility(VISIBLE);
            // Compared by reference, so passing the same list instance again keeps the existing
            // tabs even if its contents changed, while a new list rebuilds them.
            if(typeTags!=tags) {
                //获取了新的数据，重新加载
                typeTags = tags;
                //解绑
                mTabLayout.removeOnTabSelectedListener(this.tabListener);

                if (typeTags != null && typeTags.size() != 0) {
                    // The listener is detached before rebuilding because adding the first tab to
                    // an empty TabLayout selects it, which would otherwise call updateSort during
                    // the rebuild.
                    mTabLayout.removeAllTabs();
                    for (int i = 0; i < typeTags.size(); i++) {
                        TypeTagEntity tag = typeTags.get(i);
                        TabLayout.Tab tab = mTabLayout.newTab();
                        tab.setText(tag.getName());
                        // Tab positions match list indexes, which the tab listener and the menu
                        // rely on to look up the tag id.
                        mTabLayout.addTab(tab);
                    }
                    //绑定
                    mTabLayout.addOnTabSelectedListener(this.tabListener);
                }else{
                    mTabLayout.setVisibility(GONE);
                }
            }
        }else{
            mTabLayout.setVisibility(GONE);
        }
        this.sortCallback = sortCallback;
        // Maps the callback's type to a label: 1 shows labelRes[1], 2 shows labelRes[0], and any
        // other value leaves the previous text.
        int curSortType = this.sortCallback.getSortType();
        if(curSortType==1){
            mTVSortType.setText(labelRes[1]);//热度排序
        }else if(curSortType == 2){
            mTVSortType.setText(labelRes[0]);//时间排序
        }

    }

    /**
     * 切换排序方式
     */
    @OnClick(R.id.ly_sort)
    void onSortSelect(View view){
        if(sortCallback!=null) {
            // Built once and reused, and it reads sortCallback and typeTags only when clicked, so
            // a later bindTags is honored.
            if(popupListener == null) {
                popupListener = new MenuPopupHelper.OnMenuItemClickListener() {
                    @Override
                    public void onItemClick(int position, String itemTitle, Object extra) {//1:按热度 2:按时间
                        int selected = mTabLayout.getSelectedTabPosition();
                        // Without tags no tab is selected, and 0 asks for all posts.
                        long tagId = selected < 0 ? 0 : typeTags.get(selected).getId();
                        // Position 0 is the first label (time) and sends sort type 2, and any
                        // other position sends 1; for example, tapping the second entry with the
                        // tab at index 3 selected calls updateSort with that tag's id and 1.
                        if (position == 0) {
                            sortCallback.updateSort(tagId, 2);//按时间
                            mTVSortType.setText(labelRes[0]);
                        } else {
                            sortCallback.updateSort(tagId, 1);
                            mTVSortType.setText(labelRes[1]);
                        }
                    }
                };
            }
            // The menu title is the callback title with a fixed suffix appended, and its items are
            // the two label strings in labelRes order.
            MenuPopupHelper.showMenu(view.getContext(),sortCallback.getTitle()+"排序",MenuPopupHelper.createMenuItems(new String[]{
                    view.getResources().getString(labelRes[0]),
                    view.getResources().getString(labelRes[1])
            },null),popupListener);
        }
    }


    private TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if(sortCallback!=null) {
                // Only the tag changes here, because the sort type is read back from the callback
                // so the current order is kept.
                sortCallback.updateSort(typeTags.get(tab.getPosition()).getId(), sortCallback.getSortType());
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };


    public interface SortCallback{
        String getTitle();//返回排序的名字
        void updateSort(long typeTagId, int sortType);
        int getSortType();
    }
}
