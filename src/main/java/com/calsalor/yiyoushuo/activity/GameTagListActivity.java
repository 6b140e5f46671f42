/*
 * Hosts GameTagListFragment for one tag and lets the user switch between sort by hot (1) and sort
 * by time (0) through a popup under a menu button. start packs the tag id, name and type into the
 * extras. createFragment, which runs inside super.onCreate, reads the name and hands the extras
 * and the current sort order to the fragment. A later change of order updates the fragment and
 * asks it to refresh.
 */
package com.calsalor.yiyoushuo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calsalor.yiyoushuo.ui.fragment.game.GameTagListFragment;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.calsalor.yiyoushuo.widget.view.TabButton;
import com.ixingfei.helper.ftxd.R;

public class GameTagListActivity extends BaseTitleBarActivity implements View.OnClickListener {
    private static final int SORT_BY_HOT = 1;
    private static final int SORT_BY_TIME = 0;
    private TabButton menuButton;
    private TextView sortByHotView;
    private TextView sortByTimeView;
    private PopupWindow sortPopup;
    private GameTagListFragment tagFragment;
    private String tagName;
    /**
     * 1 sorts by hot and 0 by time; the activity starts at hot.
     */
    private int sortType = 1;

    public static void start(Context context, long tagId, String tagName, int tagType) {
        Bundle bundle = new Bundle();
        bundle.putLong("arg_tag_id", tagId);
        bundle.putString("arg_tag_name", tagName);
        bundle.putInt("arg_tag_type", tagType);
        Intent intent = new Intent(context, GameTagListActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public Fragment createFragment() {
        // Requires extras, which start always supplies. Filled here because super.onCreate calls
        // this method before onCreate reads tagName.
        this.tagName = getIntent().getExtras().getString("arg_tag_name");
        this.tagFragment = GameTagListFragment.newInstance(getIntent().getExtras());
        // Given before the fragment is attached, so the fragment holds the current order from the
        // start.
        this.tagFragment.setSortType(this.sortType);
        return this.tagFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(this.tagName, true);
        this.menuButton = (TabButton) findViewById(R.id.btn_menu);
        this.menuButton.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_sort_menu));
        this.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameTagListActivity.this.showSortPopup();
            }
        });
    }

    /**
     * Closes the menu first; only a change of order updates the fragment and refreshes it. With
     * sortType 1, tapping hot only closes the menu, while tapping time sets 0, passes it on and
     * calls startRefresh.
     */
    private void sortByHot(View v) {
        this.sortPopup.dismiss();
        if (this.sortType != 1) {
            this.sortType = 1;
            this.tagFragment.setSortType(this.sortType);
            this.tagFragment.startRefresh();
        }
    }

    private void sortByTime(View v) {
        this.sortPopup.dismiss();
        if (this.sortType != 0) {
            this.sortType = 0;
            this.tagFragment.setSortType(this.sortType);
            this.tagFragment.startRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two popup items register this listener; any other id is ignored.
        switch (v.getId()) {
            case R.id.tv_sort_by_hot:
                sortByHot(v);
                return;
            case R.id.tv_sort_by_time:
                sortByTime(v);
                return;
            default:
                return;
        }
    }

    // Lazily builds the sort menu, marks the current sort order and shows it under the menu button.
    private void showSortPopup() {
        if (this.sortPopup == null) {
            View popupView = View.inflate(this, R.layout.pop_win_my_tribe_sort, null);
            this.sortByHotView = (TextView) popupView.findViewById(R.id.tv_sort_by_hot);
            this.sortByTimeView = (TextView) popupView.findViewById(R.id.tv_sort_by_time);
            this.sortByHotView.setOnClickListener(this);
            this.sortByTimeView.setOnClickListener(this);
            // 145dp converted to pixels; height -2 means wrap content.
            int width = ScreenUtils.dp2px(145.0f);
            PopupWindow window = new PopupWindow(popupView, width, -2);
            // A background together with focusable and outside-touchable lets a tap outside the
            // popup or the back key dismiss it.
            window.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.empty_drawable));
            window.setFocusable(true);
            window.setOutsideTouchable(true);
            this.sortPopup = window;
        }
        // The selection is refreshed on every show, because sortType may have changed since the
        // popup was built.
        if (this.sortType == 1) {
            this.sortByHotView.setSelected(true);
            this.sortByTimeView.setSelected(false);
        } else {
            this.sortByTimeView.setSelected(true);
            this.sortByHotView.setSelected(false);
        }
        this.sortPopup.showAsDropDown(this.menuButton);
    }
}
