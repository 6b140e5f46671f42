/*
 * Shows a comment string in a ReadMoreTextView whose links can be tapped, and sends each tapped
 * link to DeepLinkRouter. The constructor sets the movement method once, and bindData rebuilds the
 * rich text from RichTextBuilder on every bind.
 */
package com.calsalor.yiyoushuo.business.detail.viewholder;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.calsalor.yiyoushuo.activity.navigation.DeepLinkRouter;
import com.calsalor.yiyoushuo.ui.common.viewholder.BindableViewHolder;
import com.calsalor.yiyoushuo.widget.richtext.LinkClickListener;
import com.calsalor.yiyoushuo.widget.richtext.RichTextBuilder;
import com.calsalor.yyslibrary.widget.ReadMoreTextView;

public class CommentTextVH extends BindableViewHolder {
    ReadMoreTextView readMoreView;
    public CommentTextVH(View itemView) {
        super(itemView);
        readMoreView = (ReadMoreTextView)itemView;
        // Without LinkMovementMethod, clickable spans in the text get no touch events, so the
        // links built by RichTextBuilder would do nothing.
        readMoreView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void bindData(int position, Object data, Object extra) {
        // data must be a String or null; any other type throws ClassCastException here.
        String comment = (String) data;
        readMoreView.setText(RichTextBuilder.build(comment, new LinkClickListener() {
            @Override
            protected void onLinkClick(String url) {
                DeepLinkRouter.openUrl(readMoreView.getContext(), url);
            }

            @Override
            protected boolean shouldHandle(String url) {
                // Accepts any url without checking it, so no link is filtered out at this point.
                return true;
            }

            @Override
            protected Context getContext() {
                return readMoreView.getContext();
            }
        }));
    }
}
