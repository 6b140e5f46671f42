/*
 * Attaches a right reply/praise action row to its holder. The constructor finds tv_reply and
 * tv_praise as TextViews and stores each in the holder. Each gets a debouncing listener that calls
 * onClickReply or onClickPraise with the clicked view. Both views are kept in replyView and
 * praiseView, so unbind can remove both listeners after the holder fields are nulled, then clear
 * target.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class PkDetailCommentAdapter$RightReplyVH_ViewBinding<T extends PkDetailCommentAdapter.RightReplyVH> implements Unbinder {
    protected T target;
    private View replyView;
    private View praiseView;

    @UiThread
    public PkDetailCommentAdapter$RightReplyVH_ViewBinding(final T target,
                                                               View source) {
        this.target = target;

        View view;
        // The single local view variable is reused for the praise lookup. It is therefore copied
        // to replyView first, or the reply listener could not be detached in unbind.
        view = Utils.findRequiredView(source, R.id.tv_reply, "field 'mTvReply' and method 'onClickReply'");
        target.mTvReply = Utils.castView(view, R.id.tv_reply, "field 'mTvReply'", TextView.class);
        replyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickReply(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_praise, "field 'mTvPraise' and method 'onClickPraise'");
        target.mTvPraise = Utils.castView(view, R.id.tv_praise, "field 'mTvPraise'", TextView.class);
        praiseView = view;
        // The praise handler receives the clicked view as v, which is the same view stored in
        // mTvPraise. The holder reads v.isSelected() from it.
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
        // Only the first unbind passes; every later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvReply = null;
        target.mTvPraise = null;

        replyView.setOnClickListener(null);
        replyView = null;
        praiseView.setOnClickListener(null);
        praiseView = null;

        this.target = null;
    }
}
