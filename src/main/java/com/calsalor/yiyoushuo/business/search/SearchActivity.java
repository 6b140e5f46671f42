/*
 * Hosts the search screen: a toolbar with an input field above a container whose page is swapped
 * between a landing page, history, live suggestions and results. Typing while the field has focus
 * shows history for empty text or asks the presenter for suggestions, which come back through
 * showMatchingText or showMatchingError. Submitting a keyword, from the keyboard or through the
 * SearchNavigator callbacks, saves it to history and shows results as the SearchConfig directs.
 * Picking a game or tribe either opens its detail screen or, when the config asks for a return,
 * finishes with the id as the result.
 */
package com.calsalor.yiyoushuo.business.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalor.yiyoushuo.activity.BaseTitleBarActivity;
import com.calsalor.yiyoushuo.activity.OtherTribeActivity;
import com.calsalor.yiyoushuo.activity.PostDetailActivity;
import com.calsalor.yiyoushuo.activity.TribeDetailActivity;
import com.calsalor.yiyoushuo.app.comment.ActionTracker;
import com.calsalor.yiyoushuo.app.utils.KeyboardUtils;
import com.calsalor.yiyoushuo.business.detail.GameDetailActivity;
import com.calsalor.yiyoushuo.data.constants.ArgKeys;
import com.calsalor.yiyoushuo.data.entity.search.MatchingText;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.widget.SimpleTextWatcher;
import com.ixingfei.helper.ftxd.R;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseTitleBarActivity
		implements View.OnClickListener, SearchNavigator, SearchMvp.SearchView {

	/**
	 * Extra keys for the keyword and config this activity is started with, and for the ids it
	 * sends back as a result.
	 */
	private static final String ARG_SEARCH_KEYWORD = "arg_search_keyword";
	private static final String ARG_SEARCH_CONFIG = "arg_search_config";
	private static final String ARG_GAME_ID = "arg_game_id";
	private static final String ARG_TRIBE_ID = "arg_tribe_id";

	private EditText searchEditText;
	private ImageView clearButton;

	private SearchConfig config;
	private SearchMvp.SearchContract presenter;

	/**
	 * Always starts without waiting for a result, whatever the config's return setting.
	 */
	public static void start(Context context, String keyword, SearchConfig config) {
		Intent intent = new Intent(context, SearchActivity.class);
		intent.putExtra(ARG_SEARCH_KEYWORD, keyword);
		intent.putExtra(ARG_SEARCH_CONFIG, config);
		context.startActivity(intent);
	}

	public static void start(Fragment fragment, SearchConfig config) {
		start(fragment, null, config);
	}

	/**
	 * When the config asks for a return, starts for a result with the config's request code, so
	 * the fragment's onActivityResult receives the picked id.
	 */
	public static void start(Fragment fragment, String keyword, SearchConfig config) {
		Intent intent = new Intent(fragment.getActivity(), SearchActivity.class);
		intent.putExtra(ARG_SEARCH_KEYWORD, keyword);
		intent.putExtra(ARG_SEARCH_CONFIG, config);
		if (config.isNeedReturn()) {
			fragment.startActivityForResult(intent, config.getRequestCode());
		} else {
			fragment.startActivity(intent);
		}
	}

	public static void start(Activity activity, SearchConfig config) {
		start(activity, null, config);
	}

	public static void start(Activity activity, String keyword, SearchConfig config) {
		Intent intent = new Intent(activity, SearchActivity.class);
		intent.putExtra(ARG_SEARCH_KEYWORD, keyword);
		intent.putExtra(ARG_SEARCH_CONFIG, config);
		if (config.isNeedReturn()) {
			activity.startActivityForResult(intent, config.getRequestCode());
		} else {
			activity.startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The config is needed while the title bar is built during super.onCreate
		config = (SearchConfig) getIntent().getSerializableExtra(ARG_SEARCH_CONFIG);

		super.onCreate(savedInstanceState);
		LayoutInflater inflater = LayoutInflater.from(this);
		ViewGroup container = (ViewGroup) inflater.inflate(R.layout.activity_fragment, null, false);
		View titleView = inflateTitleBar(inflater, container);
		if (titleView != null) {
			container.addView(titleView, 0);
		}
		setContentView(container);
		presenter = new SearchPresenter(this);
		String keyword = getIntent().getStringExtra(ARG_SEARCH_KEYWORD);
		// Without a starting keyword, the landing page chosen by the config is shown instead of
		// results.
		if (StringUtils.isEmpty(keyword)) {
			showUpgradeLevelDialog();
		} else {
			openSearch(keyword);
		}
	}

	@Override
	public Fragment createFragment() {
		return null;
	}

	@Override
	protected View inflateTitleBar(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.layout_search_title, container, false);
		initToolBar(view);
		return view;
	}

	/**
	 * An empty keyword goes back to the landing page. Otherwise focus is cleared first so the
	 * field's listeners, which act only while it is focused, stop reacting.
	 */
	public void search(String keyword) {
		if (StringUtils.isEmpty(keyword)) {
			showUpgradeLevelDialog();
		} else {
			searchEditText.clearFocus();
			presenter.saveHistory(keyword);
			KeyboardUtils.hideSoftInput(this, searchEditText);
			getIntent().putExtra(ARG_SEARCH_KEYWORD, keyword);
			showSearchResult(keyword);
			ActionTracker.trackSearch(keyword);
		}
	}

	/**
	 * SearchConfig sets tabType only to 0 or 1, so one of these two pages is shown.
	 */
	private void showUpgradeLevelDialog() {
		if (config.isUseFollowGamePage()) {
			showFollowGamePage();
		} else if (config.isUseHotSearchPage()) {
			showHotSearchPage();
		}
	}

	private void showHotSearchPage() {
		replaceFragment(HotSearchFragment.newInstance());
	}

	private void showFollowGamePage() {
		replaceFragment(FollowGameFragment.newInstance());
	}

	private void showHistoryPage() {
		replaceFragment(HistorySearchFragment.newInstance());
	}

	private void showMatchingPage(MatchingText text) {
		replaceFragment(MatchingSearchFragment.newInstance(text));
	}

	/**
	 * More than one type gives the tabbed MultipleSearchFragment; otherwise the first type picks a
	 * single result fragment. For types [0, 2] the tabs are shown, and for [1] a
	 * TribeDisplayFragment. The ArrayList casts hold for lists built by
	 * SearchConfig.addSearchType.
	 */
	private void showSearchResult(String keyword) {
		List<Integer> searchTypes = config.getSearchTypes();
		if (ListUtils.size(searchTypes) > 1) {
			replaceFragment(MultipleSearchFragment.newInstance(keyword, (ArrayList<Integer>) searchTypes));
		} else {
			int type = searchTypes.get(0);
			Fragment fragment = null;
			if (type == SearchConfig.TYPE_GAME) {
				fragment = new GameDisplayFragment();
			} else if (type == SearchConfig.TYPE_TRIBE) {
				fragment = new TribeDisplayFragment();
			} else if (type == SearchConfig.TYPE_POST) {
				fragment = new TribePostDisplayFragment();
			}
			// Same keys MultipleSearchFragment uses, so result fragments read the keyword and the
			// types the same way in both paths.
			Bundle bundle = new Bundle();
			bundle.putString(ARG_SEARCH_KEYWORD, keyword);
			bundle.putIntegerArrayList(ArgKeys.searchTypes, (ArrayList<Integer>) searchTypes);
			fragment.setArguments(bundle);
			replaceFragment(fragment);
		}
	}

	private void replaceFragment(Fragment fragment) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.fragment_layout, fragment);
		// Allowing state loss stops a late swap, such as one from a suggestion reply after the
		// state was saved, from throwing; such a swap may be lost if the activity is restored.
		ft.commitAllowingStateLoss();
	}

	/**
	 * Assigns searchEditText and clearButton, which the other input methods use, so it must run
	 * before openSearch or search; it also reads config, which onCreate sets first.
	 */
	public void initToolBar(View view) {
		Toolbar searchToolbar = (Toolbar) view.findViewById(R.id.search_toolbar);
		setSupportActionBar(searchToolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setDisplayShowTitleEnabled(false);
		}
		View cancel = searchToolbar.findViewById(R.id.tv_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		searchEditText = (EditText) searchToolbar.findViewById(R.id.et_input);
		searchEditText.setHint(config.getSearchHint());
		clearButton = (ImageView) searchToolbar.findViewById(R.id.iv_clear);
		clearButton.setOnClickListener(this);
		bindEditorAction(searchEditText);
		bindInputListeners(searchEditText);
	}

	private void bindEditorAction(EditText editText) {
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
				boolean handled = false;
				// Only the keyboard's search action is consumed; others return false and keep
				// their default handling. The text is trimmed, so "  abc " searches "abc" and a
				// blank field returns to the landing page.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					KeyboardUtils.hideSoftInput(SearchActivity.this, searchEditText);
					String keyword = searchEditText.getText().toString().trim();
					search(keyword);
					handled = true;
				}
				return handled;
			}
		});
	}

	private void bindInputListeners(final EditText editText) {
		editText.addTextChangedListener(new SimpleTextWatcher() {
					@Override
					public void afterTextChanged(final Editable editable) {
						// Acting only while focused ignores text changes made in code after
						// clearFocus, as in openSearch. Empty text hides the clear button but
						// keeps its space and shows history; other text asks the presenter for
						// suggestions.
						if (searchEditText.isFocused()) {
							String content = editable.toString().trim();
							if (StringUtils.isEmpty(content)) {
								clearButton.setVisibility(View.INVISIBLE);
								showHistoryPage();
							} else {
								clearButton.setVisibility(View.VISIBLE);
								presenter.search(content);
							}
						}
					}
				}
		);
		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Refocusing the field applies the watcher's rule to its current text, so tapping
				// back into "abc" requests suggestions for it again.
				if (hasFocus) {
					String content = editText.getText().toString().trim();
					if (StringUtils.isEmpty(content)) {
						clearButton.setVisibility(View.INVISIBLE);
						showHistoryPage();
					} else {
						clearButton.setVisibility(View.VISIBLE);
						presenter.search(content);
					}
				}
			}
		});
	}

	@Override
	public void openSearch(String input) {
		// Focus is dropped before setText so the text watcher ignores the change and requests no
		// suggestions for the text being submitted.
		searchEditText.clearFocus();
		searchEditText.setText(input);
		presenter.saveHistory(input);
		KeyboardUtils.hideSoftInput(this, searchEditText);
		showSearchResult(input);
		ActionTracker.trackSearch(input);
	}

	@Override
	public void openTribe(long gameId) {
		// In return mode the game id goes back under ARG_GAME_ID, with the config's request code
		// passed as the result code, and the screen closes.
		if (config.isNeedReturn()) {
			Intent intent = new Intent();
			intent.putExtra(ARG_GAME_ID, gameId);
			setResult(config.getRequestCode(), intent);
			finish();
		} else {
			GameDetailActivity.launch(this, gameId, 25);
		}
	}

	@Override
	public void openGameTribe(long tribeId, long gameId, int type) {
		// Return mode sends back only the tribe id. Otherwise type 0 opens the game detail when
		// gameId is positive and the tribe detail when it is not, and other types open
		// OtherTribeActivity; tribeId 7, gameId 0, type 0 opens tribe "7".
		if (config.isNeedReturn()) {
			Intent intent = new Intent();
			intent.putExtra(ARG_TRIBE_ID, tribeId);
			setResult(config.getRequestCode(), intent);
			finish();
		} else {
			if (type == 0) {
				if (gameId > 0) {
					GameDetailActivity.launch(this, gameId, 25);
				} else {
					TribeDetailActivity.start(this, tribeId + "");
				}
			} else {
				OtherTribeActivity.start(this, tribeId + "", type);
			}
		}
	}

	@Override
	public void openPost(long postId) {
		// Posts open their detail screen even in return mode.
		PostDetailActivity.start(this, postId + "", 25);
	}

	@Override
	public void showMatchingText(MatchingText text) {
		// Suggestions that arrive after the field was emptied are dropped, so they do not cover
		// the history page. Replies that arrive after a search cleared focus are dropped too.
		if (searchEditText.isFocused() && StringUtils.isNotEmpty(searchEditText.getText().toString().trim())) {
			showMatchingPage(text);
		}
	}

	@Override
	public void showMatchingError() {
		// Same guard as showMatchingText; a null text makes the matching page show an empty list.
		if (searchEditText.isFocused() && StringUtils.isNotEmpty(searchEditText.getText().toString().trim())) {
			showMatchingPage(null);
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.iv_clear) {
			// Clearing the text fires the watcher, which shows history and hides this button if
			// the field is focused.
			searchEditText.setText("");
		}
	}
}
