/*
 * Shows system notifications as a paged list inside RecycleViewFragment. loadData fetches each
 * page through MessageApi, and createViewHolder supplies a SysMsgVH for every row, which renders
 * the avatar, time and text. A deep link at the end of a message's text is cut from the shown text
 * and opened through DeepLinkRouter by that row's detail button. A footer button under the list
 * opens the feedback screen.
 */
package com.calsalor.yiyoushuo.ui.fragment.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.activity.navigation.DeepLinkRouter;
import com.calsalor.yiyoushuo.app.c.FeedbackHelper;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.data.entity.message.MessageEntity;
import com.calsalor.yiyoushuo.data.remote.api.MessageApi;
import com.calsalor.yiyoushuo.data.remote.api.MessageRemoteSource;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.adapter.ItemViewFactory;
import com.calsalor.yiyoushuo.ui.fragment.BasePresenter;
import com.calsalor.yiyoushuo.ui.fragment.base.RecycleViewFragment;
import com.calsalor.yiyoushuo.util.PhoneUtils;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * 系统通知
 */

public class SysMessageFragment extends RecycleViewFragment<MessageEntity, BasePresenter> {

    private MessageApi apiService;
    private ImageLoader2 imageLoader;

    /**
     * The only argument is arg_load_on_start, set to true.
     */
    public static SysMessageFragment newInstance() {
        SysMessageFragment fragment = new SysMessageFragment();
        Bundle args = new Bundle();
        args.putBoolean("arg_load_on_start", true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * apiService and imageLoader exist only after this runs, and both loadData and item
     * binding use them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiService = new MessageRemoteSource();
        imageLoader = ImageLoaderFactory.create(this);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // The footer is a plain Button built in code. Its minimum height is 50dp converted to
        // pixels, and a tap is handed to FeedbackHelper.
        Button feedbackBtn = new Button(activity);
        feedbackBtn.setMinHeight(ScreenUtils.dp2px(50));
        feedbackBtn.setTextSize(14);
        feedbackBtn.setTextColor(ContextCompat.getColor(activity, R.color.new_text_black));
        feedbackBtn.setBackgroundResource(R.color.white);
        feedbackBtn.setGravity(Gravity.CENTER);
        feedbackBtn.setText(activity.getString(R.string.sys_feedback));
        feedbackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackHelper.openFeedback();
            }
        });
        return feedbackBtn;
    }

    /**
     * Only page reaches the request. refresh and startIndex leave it unchanged, and the other
     * arguments are always false, 0 and null.
     */
    @Override
    protected ApiResponse loadData(boolean refresh, int startIndex, int page) throws NetException {
        return apiService.getMessages(false, 0, page, null);
    }

    @Override
    protected ItemViewFactory createViewHolder(int viewType) {
        // Every viewType gets the same holder, so all rows share one layout.
        return new SysMsgVH();
    }

    /**
     * One holder per row. initView fills its view fields through ButterKnife, and bindEntity
     * refills them for each item the row is reused for.
     */
    class SysMsgVH implements ItemViewFactory {

        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.iv_avatar)
        QMUIRadiusImageView mIvAvatar;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.tv_goto_detail_msg_item)
        TextView mTVGotoDetail;


        /**
         * Link cut from the current item's text, or null when it has none; onGotoDetailClick reads
         * it.
         */
        private String gotoUrl;

        /**
         * Resolved once per holder in initView from the host activity's resources.
         */
        private int accentColor;

        @Override
        public View createView(LayoutInflater inflater, ViewGroup root) {
            // With attachToRoot false, root only supplies layout parameters and the row is not
            // added to it here.
            View view = inflater.inflate(R.layout.listitem_sys_left, root, false);
            return view;
        }

        @Override
        public void initView(View view, int viewType) {
            // Must run before bindEntity, which writes to the bound fields.
            ButterKnife.bind(this, view);

            accentColor = ContextCompat.getColor(activity, R.color.colorAccent);
        }

        public void bindEntity(int position, MessageEntity entity, int viewType) {
            // Reset first because rows are reused: without it, a message with no link would keep
            // the previous message's URL and its visible button.
            gotoUrl = null;

            imageLoader.loadRounded(entity.getSenderData().getUser().getAvatar(), mIvAvatar);
            mTvTime.setText(entity.getTime());
            String contentText = entity.getSenderData().getContent();
            // a trailing deep link is split off and shown as the detail button
            if (PhoneUtils.isNotEmpty(contentText) && contentText.contains("yys://goto.")) {
                int index = contentText.lastIndexOf("yys://goto.");
                String url = contentText.substring(index, contentText.length());
                if (!StringUtils.isEmpty(url)) {
                    gotoUrl = url;
                    contentText = contentText.substring(0, index);
                }
            }
            mTvContent.setText(contentText);
            // The detail button is shown only when this item yielded a link.
            mTVGotoDetail.setVisibility(StringUtils.isEmpty(gotoUrl) ? View.GONE : View.VISIBLE);
        }

        @Override
        public void bindViewData(int position, Object data, int viewType) {
            // Entry point from the list; data must be a MessageEntity, or the cast throws
            // ClassCastException.
            bindEntity(position, (MessageEntity) data, viewType);
        }

        @OnClick(R.id.tv_goto_detail_msg_item)
        void onGotoDetailClick() {
            // Passes the host activity and the link cut by bindEntity to the router.
            DeepLinkRouter.dispatchUri(activity, gotoUrl);
        }

    }
}
