/*
 * Shows a list of matching suggestion strings and hands a tapped one to the host activity as a new
 * search. newInstance stores the MatchingText in the arguments; once the view is bound,
 * onViewCreated reads it back, and setupList copies its strings into items, builds the adapter and
 * wires the click handler.
 */
package com.calsalor.yiyoushuo.business.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.business.search.adapter.MatchingSearchAdapter;
import com.calsalor.yiyoushuo.data.entity.search.MatchingText;
import com.calsalor.yiyoushuo.ui.fragment.base.BaseFragment;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.widget.recyclerview.ItemClickSupport;
import com.ixingfei.helper.ftxd.R;

import java.util.ArrayList;
import java.util.List;

public class MatchingSearchFragment extends BaseFragment {

	/**
	 * A null list is stored too; onViewCreated then finds the key, reads back null and passes it
	 * to setupList, which shows an empty list.
	 */
	public static MatchingSearchFragment newInstance(MatchingText list) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(ARG_MACHING_TEXT, list);
		MatchingSearchFragment fragment = new MatchingSearchFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	private static final String ARG_MACHING_TEXT = "arg_maching_text";

	@BindView(R.id.rv_matching)
	RecyclerView mRvMatching;

	private MatchingSearchAdapter adapter;

	private List<String> items = new ArrayList<>();

	@Override
	protected View createContentView(
			LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_matching_search, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null && bundle.containsKey(ARG_MACHING_TEXT)) {
			setupList((MatchingText) bundle.getSerializable(ARG_MACHING_TEXT));
		} else {
			setupList(new MatchingText());
		}
	}

	/**
	 * Clears items first so a repeat call does not pile up old strings; a null text or an empty
	 * list leaves items empty.
	 */
	private void setupList(MatchingText text) {
		items.clear();
		if (text != null && ListUtils.isNotEmpty(text.getList())) {
			items.addAll(text.getList());
		}
		adapter = new MatchingSearchAdapter(items);
		mRvMatching.setLayoutManager(new LinearLayoutManager(activity));
		mRvMatching.setAdapter(adapter);
		// The position indexes into items, the same list given to the adapter. The host activity
		// must implement SearchNavigator or the cast throws.
		ItemClickSupport.get(mRvMatching).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
			@Override
			public void onItemClick(RecyclerView recyclerView, int position, View v) {
				((SearchNavigator) getActivity()).openSearch(items.get(position));
			}
		});
	}
}
