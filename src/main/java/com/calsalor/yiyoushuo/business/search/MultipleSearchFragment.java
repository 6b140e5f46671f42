/*
 * Shows search results for one keyword as swipeable tabs, one per requested search type, with a
 * count badge on each tab. onCreate reads the keyword and types from the arguments and registers
 * with the EventBus; onViewCreated then builds the tab list, pager adapter and tab strip.
 * GameCountEvent posts later fill in the badges, and a page listener keeps the selected tab's
 * title bold.
 */
package com.calsalor.yiyoushuo.business.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.app.b.GameCountEvent;
import com.calsalor.yiyoushuo.ui.fragment.base.BaseFragment;
import com.calsalor.yiyoushuo.ui.fragment.base.TabInfo;
import com.calsalor.yiyoushuo.ui.fragment.base.UnRecycleFragmentAdapter;
import com.calsalor.yiyoushuo.widget.AbsOnPageChangeListener;
import com.calsalor.yiyoushuo.widget.view.SlidingTabLayout;
import com.ixingfei.helper.ftxd.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MultipleSearchFragment extends BaseFragment {

	private ViewPager.OnPageChangeListener pageChangeListener;

	/**
	 * searchTypes is iterated directly when the tabs are built, so pass a list, possibly empty;
	 * its order becomes the tab order.
	 */
	public static MultipleSearchFragment newInstance(
			String keyword,
			ArrayList<Integer> searchTypes) {
		Bundle bundle = new Bundle();
		bundle.putString(ARG_SEARCH_KEYWORD, keyword);
		bundle.putIntegerArrayList(ARG_SEARCH_TYPES, searchTypes);
		MultipleSearchFragment fragment = new MultipleSearchFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	private static final String ARG_SEARCH_KEYWORD = "arg_search_keyword";

	private static final String ARG_SEARCH_TYPES = "arg_search_types";

	@BindView(R.id.stl_search)
	SlidingTabLayout mStlSearch;
	@BindView(R.id.vp_search)
	ViewPager mVpSearch;

	private UnRecycleFragmentAdapter pagerAdapter;
	private List<TabInfo> fragments = new ArrayList<>();

	private String keyword;
	private List<Integer> searchTypes;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			keyword = bundle.getString(ARG_SEARCH_KEYWORD);
			searchTypes = bundle.getIntegerArrayList(ARG_SEARCH_TYPES);
		}
		// Paired with the unregister in onDestroy; the two must stay matched, since EventBus
		// rejects registering the same subscriber twice.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected View createContentView(
			LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_display_search, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		dispatchVisibility();
	}

	/**
	 * Builds one tab per known type, in the order of searchTypes, and skips unknown values; for
	 * types [0, 2] the tabs are game, then post. Each tab gets this fragment's own arguments
	 * bundle, which holds the keyword and the types.
	 */
	private void dispatchVisibility() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			Bundle args = new Bundle();
			args.putString(ARG_SEARCH_KEYWORD, keyword);
			fragments.clear();
			for (int type : searchTypes) {
				if (type == SearchConfig.TYPE_GAME) {
					fragments.add(new TabInfo(GameDisplayFragment.class, "游戏", bundle));
				} else if (type == SearchConfig.TYPE_TRIBE) {
					fragments.add(new TabInfo(TribeDisplayFragment.class, "圈子", bundle));
				} else if (type == SearchConfig.TYPE_POST) {
					fragments.add(new TabInfo(TribePostDisplayFragment.class, "帖子", bundle));
				}
			}

			pagerAdapter = new UnRecycleFragmentAdapter(activity, getChildFragmentManager(), fragments);
			// Keeps up to two pages on each side of the current one, so with three tabs every
			// result page stays created while swiping.
			mVpSearch.setOffscreenPageLimit(2);
			mVpSearch.setAdapter(pagerAdapter);
			mStlSearch.setCustomTabView(new TabViewFactory(LayoutInflater.from(activity)));
			mStlSearch.setViewPager(mVpSearch);
			// Only the selected tab's title is drawn bold
			pageChangeListener = new AbsOnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					// Walks every tab so the previously bold title is reset; selecting position 1
					// of three leaves only tab 1 bold.
					for (int i = 0; i < pagerAdapter.getCount(); i++) {
						TextView tvTitle = (TextView) mStlSearch.getTabAt(i).findViewById(R.id.tv_title);
						TextPaint paint = tvTitle.getPaint();
						if (position != i) {
							paint.setFakeBoldText(false);
						} else {
							paint.setFakeBoldText(true);
						}
					}
				}
			};

			// Tab 0 starts bold through TabViewFactory, as this listener only runs on later page
			// changes.
			mVpSearch.addOnPageChangeListener(pageChangeListener);
		}
	}

	@SuppressWarnings("unused")
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void receiveCountData(GameCountEvent event) {
		if (event != null) {
			int position = event.getPosition();
			int count = event.getCount();

			// Positions at or beyond the tab count fall back to the first tab.
			if (position >= fragments.size()) {
				position = 0;
			}

			ViewGroup viewGroup = (ViewGroup) mStlSearch.getTabAt(position);
			TextView tv_count = (TextView) viewGroup.findViewById(R.id.tv_count);
			tv_count.setVisibility(View.VISIBLE);
			if (count > 99) {
				tv_count.setText("99+");
			} else {
				tv_count.setText(String.valueOf(count));
			}
		}
	}

	/**
	 * Inflates each tab from tab_item_search, titles it with the adapter's page title and hides
	 * the count badge until an event arrives; tab 0 starts bold because it is the page shown
	 * first.
	 */
	private static class TabViewFactory implements SmartTabLayout.TabProvider {
		private LayoutInflater inflater;

		public TabViewFactory(LayoutInflater inflater) {
			this.inflater = inflater;
		}

		@Override
		public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
			FrameLayout tab = (FrameLayout) inflater.inflate(R.layout.tab_item_search, container, false);
			TextView tvTitle = (TextView) tab.findViewById(R.id.tv_title);
			if (position == 0) {
				TextPaint paint = tvTitle.getPaint();
				paint.setFakeBoldText(true);
			}
			TextView tvCount = (TextView) tab.findViewById(R.id.tv_count);
			tvTitle.setText(adapter.getPageTitle(position));
			tvCount.setVisibility(View.GONE);
			return tab;
		}
	}

}
