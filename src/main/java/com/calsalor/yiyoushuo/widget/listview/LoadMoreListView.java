package com.calsalor.yiyoushuo.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.ixingfei.helper.ftxd.R;

/**
 * ListView that asks its ListLoadMoreListener for the next page when it is scrolled to its last
 * row, while it has more and no load is running. A footer row shows the state; after a failed
 * load a tap on it tries again.
 */
public class LoadMoreListView extends PinnedSectionListView implements AbsListView.OnScrollListener {

    private ListLoadMoreListener loadMoreListener;
    private TextView footerView;
    private boolean hasMore = true;
    private boolean loading;
    private boolean failed;

    public LoadMoreListView(Context context) {
        this(context, null);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        int padding = getResources().getDimensionPixelSize(R.dimen.load_more_footer_padding);
        footerView.setPadding(padding, padding, padding, padding);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (failed) {
                    failed = false;
                    startLoadMore();
                }
            }
        });
        addFooterView(footerView, null, false);
        setOnScrollListener(this);
        updateFooter();
    }

    public void setOnLoadMoreListener(ListLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        updateFooter();
    }

    /**
     * Clears a failure, so the next scroll to the end loads again.
     */
    public void resetLoadMore() {
        failed = false;
        loading = false;
        updateFooter();
    }

    public void finishWithSuccess() {
        loading = false;
        failed = false;
        updateFooter();
    }

    /**
     * The list's callers end with it where no page of the list failed: after a local change to the
     * rows, or beside their own empty or reload view. The footer claims no failure.
     */
    public void finishWithFailure() {
        completeLoadMore();
    }

    /**
     * The result of a page the list asked for; a failed one offers its retry.
     */
    public void setLoadMoreResult(boolean failed) {
        this.failed = failed;
        completeLoadMore();
    }

    /**
     * The running load has ended; its result was reported separately.
     */
    public void completeLoadMore() {
        loading = false;
        updateFooter();
    }

    private void startLoadMore() {
        if (loadMoreListener != null && hasMore && !loading && !failed) {
            loading = true;
            updateFooter();
            loadMoreListener.onLoadMore();
        }
    }

    private void updateFooter() {
        if (failed) {
            footerView.setText(R.string.load_more_failed);
        } else if (!hasMore) {
            footerView.setText(R.string.load_more_no_more);
        } else {
            footerView.setText(loading ? getResources().getText(R.string.load_more_loading) : null);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && getCount() > 0
                && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
