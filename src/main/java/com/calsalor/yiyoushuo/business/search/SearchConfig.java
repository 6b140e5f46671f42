/*
 * Serializable options for the search screen, set through chained calls: which landing page to
 * show, which result types to search, whether to send a picked id back and with what request code,
 * and the input hint.
 */
package com.calsalor.yiyoushuo.business.search;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchConfig implements Serializable {

	public static final int TYPE_GAME = 0;
	public static final int TYPE_TRIBE = 1;
	public static final int TYPE_POST = 2;

	private int tabType;
	private List<Integer> searchTypes;
	private boolean returnEnabled;
	private int requestCode;
	private String searchHint;

	/**
	 * Defaults to the hot search page with no return; searchTypes and searchHint stay null until
	 * they are set.
	 */
	public SearchConfig() {
		useHotSearchPage();
		dontNeedReturn();
	}

	public SearchConfig useHotSearchPage() {
		tabType = 0;
		return this;
	}

	public boolean isUseHotSearchPage() {
		return tabType == 0;
	}

	public SearchConfig useFollowGamePage() {
		tabType = 1;
		return this;
	}

	public boolean isUseFollowGamePage() {
		return tabType == 1;
	}

	/**
	 * Appends in call order, duplicates included; that order becomes the tab order on the results
	 * screen.
	 */
	public SearchConfig addSearchType(int type) {
		if (searchTypes == null) {
			searchTypes = new ArrayList<>();
		}
		searchTypes.add(type);
		return this;
	}

	public List<Integer> getSearchTypes() {
		return searchTypes;
	}

	public SearchConfig needReturn(int requestCode) {
		this.returnEnabled = true;
		this.requestCode = requestCode;
		return this;
	}

	public SearchConfig dontNeedReturn() {
		this.returnEnabled = false;
		return this;
	}

	public boolean isNeedReturn() {
		return returnEnabled;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public String getSearchHint() {
		return searchHint;
	}

	public SearchConfig setSearchHint(String searchHint) {
		this.searchHint = searchHint;
		return this;
	}
}
