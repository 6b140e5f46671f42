/*
 * Wires a post-detail fragment to its parsed layout. The constructor looks up six views by id and
 * stores them in the target's fields. It also attaches click handlers on three more views, which
 * forward taps to onClickContent, onClickComment and onClickPraise. Those three views are kept
 * here only so unbind can detach their listeners. Construct on the UI thread before the fragment
 * uses its fields, then call unbind at most once.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.irecycleview.LoadMoreRecycleView;
import com.ixingfei.helper.ftxd.R;

public class NewPostDetailFragment_ViewBinding<T extends NewPostDetailFragment> implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings are already released.
     */
    protected T target;

    private View contentView;

    private View commentCountView;

    private View praiseView;

    @UiThread
    public NewPostDetailFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup fails at once, with an error naming the field, if the layout lacks the id or
        // holds a view of another type, so layout mistakes surface here rather than as a later
        // null.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
        target.mRvPostDetail = Utils.findRequiredViewAsType(source, R.id.rv_post_detail, "field 'mRvPostDetail'",
                LoadMoreRecycleView.class);
        target.mIvPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'mIvPraise'", ImageView.class);
        target.mTvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'mTvPraiseCount'", TextView.class);
        target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'",
                TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        View view = Utils.findRequiredView(source, R.id.tv_content, "method 'onClickContent'");
        contentView = view;
        // The listener captures the final target; the debouncing base class filters rapid repeat
        // taps before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickContent(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_comment_count, "method 'onClickComment'");
        commentCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickComment(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_praise, "method 'onClickPraise'");
        praiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPraise(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }

        target.mScrollView = null;
        target.mRvPostDetail = null;
        target.mIvPraise = null;
        target.mTvPraiseCount = null;
        target.mTvCommentCount = null;
        target.mWebView = null;

        // Each anonymous listener holds the target, so it is removed before the view reference is
        // dropped; otherwise the fragment stays reachable from its old view tree.
        contentView.setOnClickListener(null);
        contentView = null;
        commentCountView.setOnClickListener(null);
        commentCountView = null;
        praiseView.setOnClickListener(null);
        praiseView = null;

        this.target = null;
    }
}
