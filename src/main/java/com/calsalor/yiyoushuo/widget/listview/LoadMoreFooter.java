package com.calsalor.yiyoushuo.widget.listview;

import android.view.View;

/**
 * The state shown at the end of a paged list. container is the list the footer belongs to and
 * may be null.
 */
public interface LoadMoreFooter {

    /**
     * A page has loaded: hasMore tells whether another may follow.
     */
    void onLoadFinish(View container, boolean hasMore);

    void onLoadError(View container, int errorCode, String errorMessage);
}
