/*
 * Binds the answer bar row holder, which holds the time, reply and praise views. The constructor
 * stores the time view as a plain field. It wires the reply and praise views to onReplyClick and
 * onPraiseClick through debounced listeners and keeps those two views so that unbind can remove
 * the listeners. unbind clears the holder fields first, then the listeners, then the target, and a
 * second call throws.
 */
package com.calsalor.yiyoushuo.business.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

/**
 * 楼层 Bar(时间，点赞，回复等)
 */
public class RichCommentDetailFragment$VHHtmlCommentAnswerBar_ViewBinding<T extends RichCommentDetailFragment.VHHtmlCommentAnswerBar> implements Unbinder {
    protected T target;

    private View tvReplyView;

    private View tvPraiseView;

    @UiThread
    public RichCommentDetailFragment$VHHtmlCommentAnswerBar_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_reply, "field 'tvReply' and method 'onReplyClick'");
        target.tvReply = Utils.castView(view, R.id.tv_reply, "field 'tvReply'", TextView.class);
        tvReplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReplyClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_praise, "field 'tvPraise' and method 'onPraiseClick'");
        target.tvPraise = Utils.castView(view, R.id.tv_praise, "field 'tvPraise'", TextView.class);
        tvPraiseView = view;
        // Debouncing matters here because each accepted tap toggles the like state and the count
        // on the holder. A duplicate event from one tap would therefore undo the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPraiseClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvTime = null;
        target.tvReply = null;
        target.tvPraise = null;

        tvReplyView.setOnClickListener(null);
        tvReplyView = null;

        tvPraiseView.setOnClickListener(null);
        tvPraiseView = null;

        this.target = null;
    }
}
