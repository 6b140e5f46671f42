/*
 * Shows the weekly experience ranking as a paged list, with a header row for the current user's
 * own standing. The base RecycleViewFragment drives loading. loadData fetches one page of
 * WeeklyExpRankEntry and marks the response empty when the payload or its list is missing.
 * parseItems then pushes the user's own ranking into the header before returning the list rows.
 * getItemViewType and createViewHolder give position 0 a VHWeekRankFirst holder and every other
 * position a VHUserExpRank holder. The header is built in onActivityCreated and reused for every
 * page.
 */
package com.calsalor.yiyoushuo.ui.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.activity.UserHomeActivity;
import com.calsalor.yiyoushuo.app.utils.ViewHelper;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.data.entity.user.MyExpEntry;
import com.calsalor.yiyoushuo.data.entity.user.UserExpRankEntry;
import com.calsalor.yiyoushuo.data.entity.user.WeeklyExpRankEntry;
import com.calsalor.yiyoushuo.data.remote.api.UserCenterApi;
import com.calsalor.yiyoushuo.data.remote.api.UserServiceImpl;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.adapter.ItemViewFactory;
import com.calsalor.yiyoushuo.ui.fragment.base.RecycleViewFragment;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.calsalor.yiyoushuo.widget.ColorUtils;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

/**
 * 经验排行榜
 */
public class UserExpRankFragment extends RecycleViewFragment {

    /**
     * View type codes returned by getItemViewType and read by createViewHolder; any value other
     * than ITEM_TYPE_FIRST gets the normal row.
     */
    private static final int ITEM_TYPE_FIRST = 0;
    private static final int ITEM_TYPE_NORMAL = 1;

    private UserCenterApi expRankApi;
    /**
     * Single header holder shared by all pages; each parsed page that carries ranking data rebinds
     * it in place rather than adding another header.
     */
    private HeaderUserExpRank header;
    private ImageLoader2 loader;

    /**
     * Builds the fragment with only the arg_load_on_start flag set to true; this fragment takes no
     * other arguments.
     */
    public static UserExpRankFragment newInstance() {
        Bundle args = new Bundle();
        args.putBoolean("arg_load_on_start", true);
        UserExpRankFragment expRankFragment = new UserExpRankFragment();
        expRankFragment.setArguments(args);
        return expRankFragment;
    }

    /**
     * The API is created when the fragment is constructed, so loadData can use it before any
     * lifecycle callback runs.
     */
    public UserExpRankFragment() {
        expRankApi = new UserServiceImpl();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initHeader runs after super.onActivityCreated and needs context and getRecycleView() to
        // be usable at that point.
        initHeader();
    }

    /**
     * The header must exist before the first page is parsed, because parseItems calls
     * showMyRank, which uses header without a null check.
     */
    private void initHeader() {
        header = new HeaderUserExpRank();
        // Inflated with a null parent, so attachToRoot is false and the view stays detached until
        // addHeaderView adds it.
        View headerView = header.createView(LayoutInflater.from(context), null);
        // initView binds the header's views and its avatar listener; without it, bindData would
        // dereference null views.
        header.initView(headerView, 0);
        getRecycleView().addHeaderView(headerView);
    }

    @Override
    protected ItemViewFactory createViewHolder(int type) {
        // Only ITEM_TYPE_FIRST maps to the first-place holder; every other type, including unknown
        // ones, gets VHUserExpRank.
        return type == ITEM_TYPE_FIRST ? new VHWeekRankFirst() : new VHUserExpRank();
    }

    @Override
    protected int getItemViewType(int position, Object item) {
        // The type depends only on position, never on item content: position 0 yields
        // ITEM_TYPE_FIRST, and positions 1, 2 and 3 yield ITEM_TYPE_NORMAL.
        return position == 0 ? ITEM_TYPE_FIRST : ITEM_TYPE_NORMAL;
    }

    @Override
    protected ApiResponse loadData(boolean refresh, int startIndex, int page) throws NetException {
        // Only the page number reaches the weekly ranking request.
        ApiResponse<WeeklyExpRankEntry> response = expRankApi.getWeeklyExpRank(false, page, null);
        WeeklyExpRankEntry data = response.getData();
        // A null payload and a list that ListUtils.isEmpty reports as empty both set the
        // empty-result flag; the response is returned in every case.
        if (data == null) {
            response.setEmptyResult(true);
        } else if (ListUtils.isEmpty(data.getList())) {
            response.setEmptyResult(true);
        }
        return response;
    }

    @Override
    protected List parseItems(Object data, boolean isLoad) {
        // The cast needs data to be the WeeklyExpRankEntry that loadData's response carries.
        WeeklyExpRankEntry entry = (WeeklyExpRankEntry) data;
        // When a page has no own-ranking data, the header keeps whatever it showed last.
        if (entry.getMyRankingData() != null) {
            showMyRank(entry.getMyRankingData());
        }
        // These entries become the rows: the item at position 0 is drawn by VHWeekRankFirst and
        // the rest by VHUserExpRank.
        return entry.getList();
    }

    private void showMyRank(MyExpEntry entry) {
        // Position and view type are passed as 0 because the header's bindData reads neither.
        header.bindData(0, entry, 0);
    }

    /**
     * Header holder: bindData fills the avatar, weekly experience and rank text from a MyExpEntry,
     * and remembers the user id so that tapping the avatar opens that user's home page.
     */
    class HeaderUserExpRank implements ItemViewFactory, View.OnClickListener {

        @BindView(R.id.iv_avatar)
        QMUIRadiusImageView ivMyAvatar;
        @BindView(R.id.tv_total_exp)
        TextView tvTotalExp;
        @BindView(R.id.tv_my_exp_rank)
        TextView tvMyExpRank;
        /**
         * Set by bindData; stays null until a page with own-ranking data has been parsed.
         */
        String userId;

        @Override
        public void bindViewData(int position, Object data, int extra) {
            bindData(position, (MyExpEntry) data, extra);
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_exp_rank_mine, parent, false);
        }

        @Override
        public void initView(View mainView, int bindingExtra) {
            ButterKnife.bind(this, mainView);
            // Only the avatar gets a listener; the experience and rank texts are not clickable.
            ivMyAvatar.setOnClickListener(this);
        }

        public void bindData(int position, MyExpEntry entry, int viewType) {
            ImageLoaderFactory.with(UserExpRankFragment.this).loadRounded(entry.getAvatar(), ivMyAvatar);
            // The view named tvTotalExp receives the entry's weekly experience, not a total.
            tvTotalExp.setText(String.valueOf(entry.getWeekExp()));
            // %s turns the position into text, so a position of 5 appears as 5 after the label.
            tvMyExpRank.setText(String.format("排名: %s", entry.getPosition()));
            userId = entry.getId();
        }

        @Override
        public void onClick(View v) {
            UserHomeActivity.start(context, userId);
        }
    }

    /**
     * Holder for every row after the first. It shows the rank, avatar, name, level badge, weekly
     * experience and gender icon, and opens the user's home page when the name or avatar is
     * tapped.
     */
    class VHUserExpRank implements ItemViewFactory, View.OnClickListener {

        @BindView(R.id.tv_rank)
        TextView tvRank;
        @BindView(R.id.iv_avatar)
        QMUIRadiusImageView ivAvatar;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_user_level)
        TextView tvUserLevel;
        @BindView(R.id.tv_user_exp)
        TextView tvUserExp;
        @BindView(R.id.iv_sex)
        ImageView ivSex;

        /**
         * Last bound entry; openProfile reads its id, so a row must be bound before it is clicked.
         */
        UserExpRankEntry user;

        @Override
        public void bindViewData(int position, Object data, int extra) {
            bindData(position, (UserExpRankEntry) data, extra);
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_user_exp_rank, parent, false);
        }

        @Override
        public void initView(View mainView, int bindingExtra) {
            ButterKnife.bind(this, mainView);
            tvUserName.setOnClickListener(this);
            ivAvatar.setOnClickListener(this);
        }

        public void bindData(int position, UserExpRankEntry data, int viewType) {
            user = data;
            ImageLoaderFactory.with(UserExpRankFragment.this).loadRounded(data.getAvatar(), ivAvatar);
            tvUserName.setText(data.getNickname());
            bindLevel(data.getLevel());

            tvUserExp.setText(String.valueOf(data.getWeekExp()));

            // Positions 2 and 3 show an icon with empty text. Any other position, including 1,
            // shows the number and clears the drawable, so a recycled row keeps no earlier icon.
            if (data.getPosition() == 2) {
                tvRank.setText("");
                ColorUtils.setDrawable(tvRank, R.drawable.ic_exp_rank_2);
            } else if (data.getPosition() == 3) {
                tvRank.setText("");
                ColorUtils.setDrawable(tvRank, R.drawable.ic_exp_rank_3);
            } else {
                ColorUtils.clearDrawable(tvRank);
                tvRank.setText(String.valueOf(data.getPosition()));
            }

            // Only gender 1 gives the male icon; 0 and every other code show the female icon.
            if (data.getGender() == 1) {
                ivSex.setImageResource(R.drawable.ic_label_gender_male);
            } else {
                ivSex.setImageResource(R.drawable.ic_label_gender_female);
            }
        }

        @Override
        public void onClick(View v) {
            // The name and avatar ids lead to the same profile action; clicks from any other view
            // are ignored.
            switch (v.getId()) {
                case R.id.iv_avatar:
                case R.id.tv_user_name:
                    openProfile(v);
                    break;

                default:
                    break;
            }
        }

        private void openProfile(View v) {
            UserHomeActivity.start(context, user.getId());
        }

        /**
         * Maps a level to a badge style in four bands: 1 or below, 2 to 5, 6 to 9, and 10 or more.
         * For example, level 7 fails level < 6 but passes level < 10, so it takes the 6_10 colour
         * and background with 5dp of right padding.
         */
        private void bindLevel(int level) {
            if (level <= 1) {
                tvUserLevel.setTextColor(ContextCompat.getColor(context, R.color.text_color_vip_1));
                tvUserLevel.setBackgroundResource(R.drawable.bg_vip_level_1);
                // Only right padding is set; left, top and bottom are reset to 0 on each bind.
                tvUserLevel.setPadding(0, 0, ScreenUtils.dp2px(8.0F), 0);
            } else if (level < 6) {
                tvUserLevel.setTextColor(ContextCompat.getColor(context, R.color.text_color_vip_2_5));
                tvUserLevel.setBackgroundResource(R.drawable.bg_vip_level_2_5);
                tvUserLevel.setPadding(0, 0, ScreenUtils.dp2px(8.0F), 0);
            } else if (level < 10) {
                tvUserLevel.setTextColor(ContextCompat.getColor(context, R.color.text_color_vip_6_10));
                tvUserLevel.setBackgroundResource(R.drawable.bg_vip_level_6_10);
                tvUserLevel.setPadding(0, 0, ScreenUtils.dp2px(5.0F), 0);
            } else {
                tvUserLevel.setTextColor(ContextCompat.getColor(context, R.color.text_color_vip_11_20));
                tvUserLevel.setBackgroundResource(R.drawable.bg_vip_level_11_20);
                tvUserLevel.setPadding(0, 0, ScreenUtils.dp2px(5.0F), 0);
            }

            // The label is set after styling in every band, so level 7 reads LV7 with no space.
            tvUserLevel.setText(String.format("LV%d", level));
        }
    }

    /**
     * Holder for the row at position 0. It shows the avatar, name, level text and a
     * weekly-experience line with a coloured number, and opens the user's home page on a tap of
     * the name or avatar.
     */
    class VHWeekRankFirst implements ItemViewFactory, View.OnClickListener {

        @BindView(R.id.iv_avatar)
        QMUIRadiusImageView tvAvatar;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_user_level)
        TextView tvUserLevel;

        @BindView(R.id.tv_week_exp)
        TextView tvWeekExp;
        UserExpRankEntry user;
        boolean highlighted = false;

        @Override
        public void bindViewData(int position, Object data, int extra) {
            bindData(position, (UserExpRankEntry) data, extra);
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_week_rank_first, parent, false);
        }

        @Override
        public void initView(View mainView, int bindingExtra) {
            ButterKnife.bind(this, mainView);
            tvUserName.setOnClickListener(this);
            tvAvatar.setOnClickListener(this);
        }

        public void bindData(int position, UserExpRankEntry data, int viewType) {
            user = data;
            ImageLoaderFactory.with(UserExpRankFragment.this).loadRounded(data.getAvatar(), tvAvatar);
            tvUserName.setText(data.getNickname());
            // Unlike bindLevel in the normal row, this writes the level with a space and applies
            // no badge styling, so level 7 reads LV 7.
            tvUserLevel.setText(String.format("LV %s", data.getLevel()));
            tvWeekExp.setText(ViewHelper.colorSpan("本周经验值: ",
                    String.valueOf(data.getWeekExp()),
                    ContextCompat.getColor(context, R.color.text_orange_primary)));
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_avatar:
                case R.id.tv_user_name:
                    openProfile(v);
                    break;

                default:
                    break;
            }
        }

        private void openProfile(View v) {
            UserHomeActivity.start(context, user.getId());
        }
    }

}
