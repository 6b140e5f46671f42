/*
 * Supplies the rows of the horizontal banner timeline: one content row per banner, plus one footer
 * row once there is at least one banner. setData copies the list and refreshes; binding fills each
 * content row's date, text and tag, dims it, and wires clicks to the registered listener.
 * Highlighting is shared through a static weak reference to the single active content holder.
 * activate dims whichever holder was active before and lights up the calling one. getItemViewType
 * only ever yields 0 (content) or 1 (footer), and onCreateViewHolder maps those values to the two
 * layouts.
 */
package com.calsalor.yyslibrary.component.banner.timeline;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yyslibrary.AppResources;
import com.calsalor.yyslibrary.domain.banner.BannerData;
import com.calsalor.yyslibrary.analytics.banner.BannerTracker;
import com.calsalor.yiyoushuo.util.DateTimeUtils;
import com.calsalor.yiyoushuo.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimelineAdapter extends RecyclerView.Adapter {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_PLACEHOLDER = 1;
    private static final int TYPE_FOOTER = 1;

    private LayoutInflater inflater;
    private TimelineAdapter.OnItemClickListener listener;
    private List<BannerData> bannerList = new ArrayList<>();
    /**
     * Static, so one highlighted row is shared across every adapter instance; weak, so a detached
     * row can still be collected.
     */
    private static WeakReference<ContentViewHolder> currentHolder;

    /**
     * With 3 banners the item count is 4, and only position 3 (3 >= 3) is the footer; with no
     * banners there is no footer at all.
     */
    private boolean isFooterPosition(int position) {
        return getFooterCount() != 0 && position >= getBannerCount();
    }

    public int getBannerCount() {
        return bannerList == null ? 0 : bannerList.size();
    }

    public int getFooterCount() {
        // An empty list shows nothing, not even the footer.
        return getBannerCount() > 0 ? 1 : 0;
    }


    /**
     * The adapter keeps its own list, so later changes to the caller's list are not seen until
     * setData runs again.
     */
    public void setData(List<BannerData> list) {
        bannerList.clear();
        bannerList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createTimelineViewHolder, which builds only BaseViewHolder
        // subclasses, so the cast holds.
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return getBannerCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        return isFooterPosition(position) ? TYPE_FOOTER : TYPE_CONTENT;
    }

    public TimelineAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The listener is read at bind time, so rows bound before setOnItemClickListener get no click
     * handler until they are rebound.
     */
    public void bindViewHolder(BaseViewHolder baseHolder, int position) {
        if (baseHolder instanceof FooterViewHolder) {
            FooterViewHolder holder = (FooterViewHolder) baseHolder;
            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A footer tap always reports position 0.
                        listener.onItemClick(v, 0);
                    }
                });
            }
        } else if (baseHolder instanceof ContentViewHolder) {
            final ContentViewHolder holder = (ContentViewHolder) baseHolder;
            final BannerData banner = bannerList.get(position);
            if (banner != null) {
                BannerData.ContentBean content = banner.getContent();
                // An explicit timeline date wins; only without one is the start time formatted.
                if (StringUtils.isNotEmpty((CharSequence) content.getTimelineDate())) {
                    holder.mTime.setText(content.getTimelineDate());
                } else {
                    long date = banner.getStartTime();
                    // The start time is treated as epoch milliseconds; for the 5th of March the
                    // pattern gives "03月05日".
                    String timeString = DateTimeUtils.formatDateWithPattern(new Date(date), "MM月dd日");
                    // Removes the month's leading zero, so "03月05日" becomes "3月05日"; October's
                    // "10月10日" is left alone.
                    if (timeString.charAt(0) == '0') {
                        timeString = timeString.replaceFirst("0", "");
                    }
                    // drop the leading zero of the day, not the first zero of the month
                    if (timeString.charAt(timeString.length() - 3) == '0') {
                        timeString = timeString.substring(0, timeString.length() - 3)
                                + timeString.substring(timeString.length() - 2);
                    }
                    holder.mTime.setText(timeString);
                }
                holder.mText.setText(content.getTimelineText());
                holder.mTag.setText(content.getTimelineTag());
            }
            // Every bound row starts dimmed, which also resets a recycled row that was lit; only
            // activate brings a row to full alpha.
            holder.setItemAlpha(0.3f);
            holder.itemView.setTag(position);
            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Positions are read at click time rather than captured at bind, so they
                        // reflect moves since binding; the tracker gets a 1-based rank.
                        listener.onItemClick(v, holder.getLayoutPosition());
                        BannerTracker.trackBannerClick(banner.getId(), holder.getAdapterPosition() + 1);
                    }
                });
            }
        }
    }

    /**
     * Any view type other than 0 or 1 yields null, but getItemViewType never produces another
     * value.
     */
    public BaseViewHolder createTimelineViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CONTENT) {
            View view = inflater.inflate(AppResources.layout.listitem_banner_timeline, parent, false);
            return new ContentViewHolder(view, viewType);
        } else if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(AppResources.layout.listitem_timeline_footer, parent, false);
            return new FooterViewHolder(view, viewType);
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTimelineViewHolder(parent, viewType);
    }

    public void setOnItemClickListener(TimelineAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        private int viewType;

        public BaseViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
        }

        public int getViewType() {
            return viewType;
        }
    }

    public class ContentViewHolder extends BaseViewHolder {

        @BindView(AppResources.id.tv_home_banner_tag)
        AppCompatTextView mTag;
        @BindView(AppResources.id.tv_home_banner_time)
        AppCompatTextView mTime;
        @BindView(AppResources.id.tv_home_banner_text)
        AppCompatTextView mText;
        @BindView(AppResources.id.view_home_banner_tail)
        View mTail;
        @BindView(AppResources.id.view_home_banner_line)
        View mLine;
        @BindView(AppResources.id.view_home_banner_head)
        View mHead;

        public ContentViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
            // Fills the @BindView fields below; it must run before setItemAlpha or any text is
            // set.
            ButterKnife.bind(this, itemView);
        }

        private void setItemAlpha(float alpha) {
            mTime.setAlpha(alpha);
            mTag.setAlpha(alpha);
            mText.setAlpha(alpha);
            mLine.setAlpha(alpha);
            mHead.setAlpha(alpha);
            mTail.setAlpha(alpha);
        }

        /**
         * If this holder is already the current one, it is first dimmed and then set back to 1.0,
         * so the end state is still lit.
         */
        public void activate() {
            ContentViewHolder previous = currentHolder == null ? null : currentHolder.get();
            if (previous != null) {
                previous.setItemAlpha(0.3f);
            }
            setItemAlpha(1.0f);
            // Recorded last, so the next activate call dims this row.
            currentHolder = new WeakReference<>(this);
        }
    }

    public class FooterViewHolder extends BaseViewHolder {
        public FooterViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
        }
    }
}
