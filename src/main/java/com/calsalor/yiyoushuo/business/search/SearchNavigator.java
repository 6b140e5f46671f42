/*
 * Declares the screen changes that search result rows ask their host activity to make, keyed by
 * search text or by post, tribe and game ids.
 */
package com.calsalor.yiyoushuo.business.search;

public interface SearchNavigator {

    void openSearch(String key);

    void openPost(long postId);

    void openTribe(long tribeId);

    void openGameTribe(long tribeId, long gameId, int type);

}
