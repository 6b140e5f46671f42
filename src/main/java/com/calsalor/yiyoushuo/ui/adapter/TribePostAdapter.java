/*
 * Lists tribe posts through BaseListAdapter, and every item uses one holder type that shows the
 * author, the post text, the counters and up to two pictures. Each item is mapped to a view type,
 * createDelegate hands out a new MultiPicPostItemViewHolder, and the holder is then driven through
 * createView, initView and, for each item it shows, bindViewData. The activity passed in is kept
 * for image loading and for starting the user-home and post-detail screens when a row or an avatar
 * is tapped.
 */
package com.calsalor.yiyoushuo.ui.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.activity.PostDetailActivity;
import com.calsalor.yiyoushuo.activity.UserHomeActivity;
import com.calsalor.yiyoushuo.app.utils.ViewHelper;
import com.calsalor.yiyoushuo.component.imageload.ImageBuilder;
import com.calsalor.yiyoushuo.component.imageload.ImageLoader2;
import com.calsalor.yiyoushuo.data.entity.tribe.ImageEntry;
import com.calsalor.yiyoushuo.data.entity.tribe.TribePostEntry;
import com.calsalor.yiyoushuo.data.entity.user.UserEntity;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.widget.ScaleImageView;
import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

public class TribePostAdapter extends BaseListAdapter {
    /**
     * Context for image loading and for starting the screens that clicks open.
     */
    private FragmentActivity activity;

    @Override
    public int getItemType(int position, Object item) {
        // Items are assumed to be TribePostEntry; any other object fails the cast.
        return resolveItemType(position, (TribePostEntry) item);
    }

    public TribePostAdapter(FragmentActivity activity) {
        // Passes null as the starting list to the base adapter.
        this(activity, null);
    }

    public TribePostAdapter(FragmentActivity activity, List<TribePostEntry> data) {
        super(activity, data);
        this.activity = activity;
    }

    /**
     * Returns the same value for every position and item, so all rows share one view type.
     */
    public int resolveItemType(int position, TribePostEntry item) {
        return R.integer.tribe_post_item_type_multi_pics;
    }

    @Override
    public ItemViewFactory createDelegate(int type) {
        // The type argument is ignored; each call makes a fresh holder with its own views and its
        // own current entry.
        return new MultiPicPostItemViewHolder();
    }

    /**
     * Inner class so it can use the adapter's activity; it also listens for clicks on both the
     * whole row and the avatar, and tells them apart by view id.
     */
    class MultiPicPostItemViewHolder implements View.OnClickListener, ItemViewFactory {

        @BindView(R.id.iv_avatar)
        QMUIRadiusImageView mIvAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.iv_1)
        ScaleImageView mIv1;
        @BindView(R.id.iv_2)
        ScaleImageView mIv2;
        @BindView(R.id.ll_container)
        LinearLayout mLlContainer;
        @BindView(R.id.tv_tribe)
        TextView mTvTribe;
        @BindView(R.id.tv_comment)
        TextView mTvComment;
        @BindView(R.id.tv_praise)
        TextView mTvPraise;
        @BindView(R.id.tv_user_level)
        TextView mTvUserLevel;
        @BindView(R.id.iv_gender)
        ImageView mIvGender;

        /**
         * Created in initView, so bindEntry must not run before initView.
         */
        private ImageLoader2 imageLoader;

        @Override
        public void bindViewData(int position, Object data, int viewType) {
            bindEntry(position, (TribePostEntry) data, viewType);
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_tribe_post_two_pics, parent, false);
        }

        @Override
        public void initView(View view, int viewType) {
            // Fills the @BindView fields from view; this must come before the listener setup
            // below, which uses mIvAvatar.
            ButterKnife.bind(this, view);
            imageLoader = ImageLoader2.with(activity);
            // The row and the avatar share this listener, and onClick separates them by id.
            view.setOnClickListener(this);
            mIvAvatar.setOnClickListener(this);
        }

        /**
         * Entry last bound to this holder; onClick reads it, so binding has to happen before
         * clicks are handled.
         */
        private TribePostEntry entry;

        public void bindEntry(int position, TribePostEntry entry, int viewType) {
            this.entry = entry;

            UserEntity author = entry.getAuthor();
            // With no author, the avatar, name and gender views are cleared.
            if (author != null) {
                imageLoader.display(ImageBuilder.of(author.getAvatar()), mIvAvatar);
                mTvName.setText(author.getNickname());
                ViewHelper.setGenderIcon(mIvGender, author.getGender());
            } else {
                mIvAvatar.setImageDrawable(null);
                mTvName.setText("");
                mIvGender.setImageDrawable(null);
            }

            mTvTime.setText(entry.getTime());
            mTvTitle.setText(entry.getTitle());

            mTvContent.setText(entry.getDigest());

            mTvTribe.setText(entry.getTribeName());
            // A zero count shows a text label in place of the number, while 5 shows "5"; the like
            // counter below follows the same rule.
            if (entry.getCommentCount() == 0) {
                mTvComment.setText("评论");
            } else {
                mTvComment.setText(String.valueOf(entry.getCommentCount()));
            }
            if (entry.getLikeCount() == 0) {
                mTvPraise.setText("赞");
            } else {
                mTvPraise.setText(String.valueOf(entry.getLikeCount()));
            }

            // 图片墙
            List<ImageEntry> images = entry.getImages();
            // With no images the whole container is hidden. With one, it shows in mIv1 and mIv2
            // stays INVISIBLE, so its space is kept. With two or more, the first two show and the
            // rest are ignored.
            if (ListUtils.isEmpty(images)) {
                mLlContainer.setVisibility(View.GONE);
            } else if (images.size() == 1) {
                // Visibility is set again in every branch because a reused row may still hold the
                // state left by an earlier entry.
                mLlContainer.setVisibility(View.VISIBLE);
                mIv2.setVisibility(View.INVISIBLE);
                mIv1.setVisibility(View.VISIBLE);
                imageLoader.display(ImageBuilder.of(images.get(0).getUrl()), mIv1);
            } else {
                mLlContainer.setVisibility(View.VISIBLE);
                mIv2.setVisibility(View.VISIBLE);
                mIv1.setVisibility(View.VISIBLE);
                imageLoader.display(ImageBuilder.of(images.get(0).getUrl()), mIv1);
                imageLoader.display(ImageBuilder.of(images.get(1).getUrl()), mIv2);
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_avatar) {
                // A tap on the avatar does nothing when the entry has no author.
                if (entry.getAuthor() != null) {
                    UserHomeActivity.start(activity, entry.getAuthor().getUserId());
                }
            } else {
                // Any other click, meaning the row itself, opens the post detail for the entry
                // bound last.
                PostDetailActivity.start(activity, entry.getId(), 32);
            }
        }
    }
}
