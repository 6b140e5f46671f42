package com.calsalor.yiyoushuo.business.search;

import com.calsalor.yiyoushuo.data.entity.search.MatchingText;

/**
 * The contract between SearchActivity (the view) and SearchPresenter: the presenter fetches the
 * suggestions for a typed word and keeps what was searched in history.
 */
public interface SearchMvp {

    interface SearchView {

        void showMatchingText(MatchingText text);

        void showMatchingError();
    }

    interface SearchContract {

        void search(String key);

        void saveHistory(String key);
    }
}
