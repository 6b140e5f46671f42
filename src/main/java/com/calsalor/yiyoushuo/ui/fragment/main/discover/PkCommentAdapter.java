/*
 * Feeds a rolling strip of PK comments, each row showing a nickname and the comment text with HTML
 * stripped. The reported count is effectively endless. Every position is mapped back onto the
 * comment list with a modulo, so the same comments repeat as the list scrolls.
 */
package com.calsalor.yiyoushuo.ui.fragment.main.discover;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalor.yiyoushuo.data.entity.tribe.PKItemEntity;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.ixingfei.helper.ftxd.R;

import java.util.List;

public class PkCommentAdapter extends RecyclerView.Adapter<PkCommentAdapter.PkCommentViewHolder> {
    private List<PKItemEntity.PkCommentData> comments;

    private LayoutInflater inflater;

    public PkCommentAdapter(Context context, List<PKItemEntity.PkCommentData> comments) {
        this.comments = comments;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public PkCommentAdapter.PkCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.listitem_pk_roll_comment, parent, false);
        return new PkCommentAdapter.PkCommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PkCommentAdapter.PkCommentViewHolder holder, int position) {
        // The modulo cycles through the comments: with 3 comments, positions 0, 1, 2, 3, 4 show
        // comments 0, 1, 2, 0, 1. getItemCount returns 0 for an empty list, so nothing is bound
        // and the modulo never divides by zero.
        holder.nameText.setText(comments.get(position % comments.size()).getNickname());
        String commentContent = comments.get(position % comments.size()).getCommentContent();
        // Comment content may contain HTML markup, so only its stripped text is shown.
        holder.contentText.setText(StringUtils.stripHtml(commentContent));
    }

    // Endless list so the comments keep rolling; positions wrap around the data.
    @Override
    public int getItemCount() {
        return ListUtils.isEmpty(comments) ? 0 : Integer.MAX_VALUE;
    }

    /**
     * Inner holder that finds its two text views once at creation, so binding does no view
     * lookups.
     */
    class PkCommentViewHolder extends RecyclerView.ViewHolder {

        public TextView contentText;
        public TextView nameText;

        public PkCommentViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_content);
            nameText = itemView.findViewById(R.id.tv_name);
        }

    }
}
