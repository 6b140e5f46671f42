/*
 * Lists the users who rewarded a post, one row each with avatar, name, gender, coin count, level
 * badge and a follow toggle. loadData fetches the requested page of reward users for the post id
 * taken from the arguments, and createViewHolder supplies a RewardVH for every row. Each holder
 * remembers the entity it shows, opens that user's home page from the avatar, and changes
 * following through UserListApi. It then redraws the button from the state the server returns.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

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
import com.calsalor.yiyoushuo.business.login.LoginChecker;
import com.calsalor.yiyoushuo.data.entity.tribe.RewardUserEntity;
import com.calsalor.yiyoushuo.data.entity.user.UserListItemEntity;
import com.calsalor.yiyoushuo.data.remote.api.TribeApi;
import com.calsalor.yiyoushuo.data.remote.api.TribeServiceImpl;
import com.calsalor.yiyoushuo.data.remote.api.UserListApi;
import com.calsalor.yiyoushuo.data.remote.api.UserRemoteSource;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;
import com.calsalor.yiyoushuo.ui.adapter.ItemViewFactory;
import com.calsalor.yiyoushuo.ui.fragment.base.RecycleViewFragment;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.calsalor.yiyoushuo.widget.dialog.ConfirmDialog;
import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class RewardUsersFragment extends RecycleViewFragment {


    private TribeApi tribeApi;
    private String postId;
    private UserListApi userListApi;


    /**
     * A null args is replaced with a new bundle; either way arg_load_on_start is set to true in
     * it, so a caller's own bundle is modified before it becomes the arguments.
     */
    public static RewardUsersFragment newInstance(Bundle args) {
        if (args == null) {
            args = new Bundle();
        }
        RewardUsersFragment fragment = new RewardUsersFragment();
        args.putBoolean("arg_load_on_start", true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Expects the post id under arg_post_id; without it the list is queried with an empty
            // string.
            postId = arguments.getString("arg_post_id", "");
        }
        tribeApi = new TribeServiceImpl();
        userListApi = new UserRemoteSource();
    }


    @Override
    protected ItemViewFactory createViewHolder(int type) {
        // The view type is ignored, so every row uses the same holder class.
        return new RewardVH();
    }

    @Override
    protected ApiResponse loadData(boolean refresh, int startIndex, int page) throws NetException {
        // Only page is forwarded, while refresh and startIndex are unused; the response is
        // returned directly to the caller.
        return tribeApi.getRewardUsers(false, postId, page, null);
    }

    /**
     * Row holder that is also its own click listener; user is the entity last bound and is read by
     * onClick and setFollow.
     */
    class RewardVH implements View.OnClickListener, ItemViewFactory {
        @BindView(R.id.iv_avatar) QMUIRadiusImageView mIvAvatar;
        @BindView(R.id.iv_gender) ImageView        mIvGender;
        @BindView(R.id.tv_name) TextView           mTvName;
        @BindView(R.id.tv_count) TextView          mTvCount;
        @BindView(R.id.tv_level) TextView          mTvLevel;
        @BindView(R.id.bt_follow) Button           mBtFollow;

        private RewardUserEntity user;

        @Override
        public void bindViewData(int position, Object data, int viewType) {
            // Throws ClassCastException if the list holds anything other than a RewardUserEntity.
            bindItem(position, (RewardUserEntity) data, viewType);
        }

        @Override
        public void initView(View view, int viewType) {
            // Fills the @BindView fields through the generated binding, which must happen before
            // the listeners below are set on them.
            ButterKnife.bind(this, view);
            mBtFollow.setOnClickListener(this);
            mIvAvatar.setOnClickListener(this);
        }

        public void bindItem(int position, RewardUserEntity entity, int viewType) {
            // Saved so that later clicks act on the entity this row currently shows.
            this.user = entity;
            ImageLoaderFactory.with(RewardUsersFragment.this).load(entity.getAvatar(), mIvAvatar);
            mTvName.setText(entity.getNickname());
            ViewHelper.setGenderIcon(mIvGender, entity.getGender());
            mTvCount.setText(String.valueOf(entity.getCoin()));
            ViewHelper.setVipLevelBadge(mTvLevel, entity.getLevel());
            updateFollowButton(entity);
        }

        private void updateFollowButton(RewardUserEntity entity) {
            // no follow button on the current user's own entry
            if (UserManager.getInstance().isLoggedIn() && UserManager.getInstance().getUserId().equals(entity.getId())) {
                // INVISIBLE rather than GONE keeps the row layout the same width for the user's
                // own entry.
                mBtFollow.setVisibility(View.INVISIBLE);
            } else {
                mBtFollow.setVisibility(View.VISIBLE);
                // Selected marks a followed state: 2 and 3 select the button, while 1 and any
                // other value clear it.
                switch (entity.getFollowState()) {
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
                }
            }
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_reward, parent, false);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_avatar) {
                // Opens the profile of the user this row currently shows.
                UserHomeActivity.start(v.getContext(), user.getId());
            } else {
                // Follow-button path; the change is run through LoginChecker.runIfLoggedIn.
                LoginChecker.of(RewardUsersFragment.this).runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        // States 2 and 3, the ones drawn as selected, ask for confirmation before
                        // calling setFollow(false); every other state calls setFollow(true) at
                        // once.
                        if (user.getFollowState() == 2 ||
                                user.getFollowState() == 3) {
                            new ConfirmDialog.Builder(activity).content("确定不再关注此人！")
                                    .negativeText("取消").positiveText("确定")
                                    .positiveCallback(new ConfirmDialog.ButtonClickListener() {
                                        @Override
                                        public void onClick(Dialog dialog) {
                                            setFollow(false);
                                        }
                                    })
                                    .build().show();
                        } else {
                            setFollow(true);
                        }
                    }
                });
            }
        }

        private void setFollow(boolean follow) {
            // Captured so that a late response updates the entity it was sent for, even if this
            // holder has since been rebound to another user.
            final RewardUserEntity target = user;
            userListApi.getUserListItem(true, target.getId(),
                    new RequestCallback<UserListItemEntity>(RewardUsersFragment.this) {
                        @Override
                        public void onSuccess(ApiResponse<UserListItemEntity> resp) {
                            // The new state comes from the server response rather than being
                            // flipped locally.
                            target.setFollowState(resp.getData().getState());
                            // Redraws the button only if the holder still shows the same entity;
                            // otherwise the next bind reads the updated state from the entity.
                            if (user == target) {
                                updateFollowButton(target);
                            }
                        }

                        @Override
                        public void onFailure(ApiResponse<UserListItemEntity> resp) {
                            // On failure the entity and the button stay unchanged, and a toast
                            // shows the error message.
                            ToastUtils.showShort(activity, resp.getErrorMsg());
                        }
                    });
        }
    }
}
