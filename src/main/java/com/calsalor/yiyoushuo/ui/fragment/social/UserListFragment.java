/*
 * Base fragment for user lists, where each row shows avatar, name, level badge, gender and a
 * follow button for a UserListItemEntity. Tapping the button sends the follow request at once for
 * states other than 2 and 3; for 2 and 3 it asks for confirmation first. Tapping elsewhere on the
 * row opens that user's home page. Requests go through a UserListApi created in onCreate, and the
 * state the server returns is written into the entity and shown on the button.
 */
package com.calsalor.yiyoushuo.ui.fragment.social;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.activity.UserHomeActivity;
import com.calsalor.yiyoushuo.app.core.UserManager;
import com.calsalor.yiyoushuo.app.utils.ViewHelper;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.data.entity.user.UserListItemEntity;
import com.calsalor.yiyoushuo.data.remote.api.UserListApi;
import com.calsalor.yiyoushuo.data.remote.api.UserRemoteSource;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;
import com.calsalor.yiyoushuo.ui.adapter.ItemViewFactory;
import com.calsalor.yiyoushuo.ui.fragment.BasePresenter;
import com.calsalor.yiyoushuo.ui.fragment.base.RecycleViewFragment;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.calsalor.yiyoushuo.widget.dialog.ConfirmDialog;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;

/**
 * 共同基类，用户列表
 */

public abstract class UserListFragment extends RecycleViewFragment<UserListItemEntity, BasePresenter> {

    /**
     * Set in onCreate; requests sent from rows expect onCreate to have run.
     */
    private UserListApi userApi;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userApi = new UserRemoteSource();
    }

    @Override
    protected ItemViewFactory createViewHolder(int type) {
        // Every view type gets the same holder.
        return new UserListVH();
    }

    /**
     * One instance per row. item holds the entity currently bound, which changes as rows are
     * recycled.
     */
    protected class UserListVH implements ItemViewFactory, View.OnClickListener {

        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;

        @BindView(R.id.tv_name)
        TextView mTvName;

        @BindView(R.id.iv_gender)
        ImageView mIvGender;

        @BindView(R.id.tv_user_level)
        TextView mTvLevel;

        @BindView(R.id.bt_follow)
        Button mBtFollow;

        private ImageLoader2 imageLoader;

        /**
         * Replaced on each bind; requestFollow compares against it to tell whether the row still
         * shows the same user.
         */
        UserListItemEntity item;

        @Override
        public void initView(View itemView, int viewType) {
            // Must come first: the annotated fields, including mBtFollow, are null until this bind
            // fills them.
            ButterKnife.bind(this, itemView);
            imageLoader = ImageLoaderFactory.with(UserListFragment.this);
            mBtFollow.setOnClickListener(this);
            // The button and the rest of the row share one listener, and onClick tells them apart
            // by view id.
            itemView.setOnClickListener(this);
        }

        @Override
        public void bindViewData(int position, Object data, int viewId) {
            bind(position, (UserListItemEntity) data, viewId);
        }

        public void bind(int position, UserListItemEntity data, int viewId) {
            item = data;
            // The avatar is loaded blurred.
            imageLoader.loadBlur(data.getAvatar(), mIvAvatar);
            mTvName.setText(data.getNickname());
            ViewHelper.setVipLevelBadge(mTvLevel, data.getLevel());
            ViewHelper.setGenderIcon(mIvGender, data.getGender());
            updateFollowButton(data);
        }

        private void updateFollowButton(UserListItemEntity data) {
            // The logged-in user's own row hides the button. INVISIBLE rather than GONE keeps the
            // space it takes in the row.
            if (UserManager.getInstance().isLoggedIn() &&
                    UserManager.getInstance().getUserId().equals(data.getId())) {
                mBtFollow.setVisibility(View.INVISIBLE);
            } else {
                mBtFollow.setVisibility(View.VISIBLE);
                // States 2 and 3 show the button selected; 1 and any other value show it
                // unselected. For example, state 3 looks the same as state 2.
                switch (data.getState()) {
                    case 1:
                        mBtFollow.setSelected(false);
                        break;
                    case 2:
                        mBtFollow.setSelected(true);
                        break;
                    case 3:
                        mBtFollow.setSelected(true);
                        break;
                    default:
                        mBtFollow.setSelected(false);
                        break;
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.bt_follow) {
                // 已经关注过的人，需要弹窗提醒
                if (item.getState() == 2 || item.getState() == 3) {
                    // Only the positive button sends the request; cancelling leaves the state
                    // unchanged.
                    new ConfirmDialog.Builder(activity)
                            .content("确定不再关注此人！")
                            .negativeText("取消")
                            .positiveText("确定")
                            .positiveCallback(new ConfirmDialog.ButtonClickListener() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    requestFollow();
                                }
                            }).build().show();
                } else {
                    requestFollow();
                }
            } else {
                // Opens the home page for whichever entity is bound when the tap happens.
                UserHomeActivity.start(activity, item.getId());
            }
        }

        /**
         * The new state comes from the server response, not from flipping the local value, so the
         * button shows what the server reports. The entity is captured when the request is sent,
         * so the result goes to that user, and the button updates only if the holder still shows it.
         */
        private void requestFollow() {
            final UserListItemEntity target = item;
            userApi.getUserListItem(true, target.getId(), new RequestCallback<UserListItemEntity>(UserListFragment.this) {

                @Override
                public void onSuccess(ApiResponse<UserListItemEntity> response) {
                    target.setState(response.getData().getState());
                    if (item == target) {
                        updateFollowButton(target);
                    }
                }

                @Override
                public void onFailure(ApiResponse<UserListItemEntity> response) {
                    // On failure the entity and the button stay as they were.
                    ToastUtils.showShort(activity, response.getErrorMsg());
                }
            });
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            // Inflating with a null parent means the layout params of the XML root are not
            // applied.
            return inflater.inflate(R.layout.listitem_user_list, null);
        }
    }
}
