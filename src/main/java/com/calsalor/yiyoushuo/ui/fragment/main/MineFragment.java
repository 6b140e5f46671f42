/*
 * Shows the profile page: avatar, name, gender, level, follow, fan and post counts, update and
 * installed-game counts, and red-dot badges, and it opens other screens from its entries. On view
 * creation it paints from a CenterEntity cached under "user_center_entity" plus the user id, or
 * from the UserManager user when there is no cache. Each time the page becomes visible it asks the
 * presenter to loadData. showGuestCenter and showLoggedInCenter repaint the page, and
 * showLoggedInCenter also writes the cache that the next onViewCreated reads. Entries that need an
 * account hand their launch to LoginChecker as a Runnable.
 */
package com.calsalor.yiyoushuo.ui.fragment.main;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.activity.ComplementUserInfoActivity;
import com.calsalor.yiyoushuo.activity.MyCoinActivity;
import com.calsalor.yiyoushuo.activity.MyGameActivity;
import com.calsalor.yiyoushuo.activity.MyLevelActivity;
import com.calsalor.yiyoushuo.activity.MyPostsActivity;
import com.calsalor.yiyoushuo.activity.PackageManagerActivity;
import com.calsalor.yiyoushuo.activity.SettingActivity;
import com.calsalor.yiyoushuo.activity.UpdateGameActivity;
import com.calsalor.yiyoushuo.activity.UserListActivity;
import com.calsalor.yiyoushuo.app.c.FeedbackHelper;
import com.calsalor.yiyoushuo.app.core.DownloadConfig;
import com.calsalor.yiyoushuo.app.core.NotificationPrefs;
import com.calsalor.yiyoushuo.app.core.UserManager;
import com.calsalor.yiyoushuo.app.utils.ViewHelper;
import com.calsalor.yiyoushuo.app.utils.Logger;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.business.login.LoginChecker;
import com.calsalor.yiyoushuo.component.storage.JsonCache;
import com.calsalor.yiyoushuo.data.entity.user.CenterEntity;
import com.calsalor.yiyoushuo.data.entity.user.UserEntity;
import com.calsalor.yiyoushuo.data.remote.api.UserServiceImpl;
import com.calsalor.yiyoushuo.ui.fragment.base.BaseFragment;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.ixingfei.helper.ftxd.R;

public class MineFragment extends BaseFragment implements MainContract.MainView {

    public static final String TAG = "MineFragemnt";

    /**
     * Takes no arguments; all state comes from UserManager, the cache and the presenter.
     */
    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.iv_dot)
    ImageView mIvDot;
    @BindView(R.id.iv_download_dot)
    ImageView mIvDownloadDot;
    @BindView(R.id.iv_gender)
    ImageView mIvGender;

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_follow_count)
    TextView mTvFollowCount;
    @BindView(R.id.tv_fans_count)
    TextView mTvFansCount;
    @BindView(R.id.tv_dynamic_count)
    TextView mTvDynamicCount;
    @BindView(R.id.tv_my_level)
    TextView mTvMyLevel;

    @BindView(R.id.tv_download)
    TextView mTvDownload;
    @BindView(R.id.ll_download)
    LinearLayout mLlDownload;
    @BindView(R.id.tv_update)
    TextView mTvUpdate;
    @BindView(R.id.ll_update)
    LinearLayout mLlUpdate;
    @BindView(R.id.tv_game)
    TextView mTvGame;
    @BindView(R.id.ll_game)
    LinearLayout mLlGame;

    @BindView(R.id.lv_game_list_entrance_mine)
    LinearLayout mGameListEntrances;

    @BindView(R.id.rl_my_coin)
    RelativeLayout mRlMyCoin;
    @BindView(R.id.rl_feedback)
    RelativeLayout mRlFeedback;
    @BindView(R.id.rl_msg)
    RelativeLayout mRlMessage;
    @BindView(R.id.rl_setting)
    RelativeLayout mRlSetting;
    /**
     * Source of the red-dot flags. It is null until onViewCreated, so dispatchVisibility must not
     * run before then.
     */
    private NotificationPrefs mDotHelper;


    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                                     @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root and its container attaches
        // it. The bound fields below are usable only once bind has run on this root.
        View rootView = inflater.inflate(R.layout.frag_mine, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDotHelper = NotificationPrefs.getInstance();
        // The game-list entrance block is shown only when the download module config equals 1. Any
        // other value hides it and frees its space with GONE.
        mGameListEntrances.setVisibility(DownloadConfig.getDownloadModuleConfig() == 1 ? View.VISIBLE
                : View.GONE);

        // Badges are set for guests and logged-in users alike. This call needs mDotHelper, which
        // was assigned just above.
        dispatchVisibility();
        // Guests get nothing painted here, so their views stay as laid out until showGuestCenter
        // runs.
        if (UserManager.getInstance().isLoggedIn()) {
            // The cache key is per user, so a different account reads a different entry. For
            // example, user id 42 reads "user_center_entity42".
            CenterEntity entity = JsonCache.getObject("user_center_entity" +
                    UserManager.getInstance().getUserId(), CenterEntity.class);
            if (entity != null) {
                showLoggedInCenter(entity);
            } else {
                // 没有缓存时显示登录用户的基本信息
                UserEntity entity1 = UserManager.getInstance().getUser();
                // This fallback fills no post count and no update or game counts, so those views
                // keep their layout text.
                ImageLoaderFactory.with(this).loadImage(entity1.getAvatar(), mIvAvatar);
                mTvName.setText(entity1.getNickname());
                mTvFollowCount.setText(String.valueOf(entity1.getFollowCount()));
                mTvFansCount.setText(String.valueOf(entity1.getFansCount()));

                mTvMyLevel.setVisibility(View.VISIBLE);
                // For example, level 5 gives "LV 5".
                mTvMyLevel.setText(String.format("LV %s", entity1.getLevel()));

                ViewHelper.setGenderIcon(mIvGender, entity1.getGender());
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // onHiddenChanged fires only when a show or hide toggles the fragment, not on resume.
        // Calling it here reloads data on every resume while the page is on screen.
        if (!isHidden()) {
            onHiddenChanged(false);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ((MainContract.MainPresenter) presenter).loadData();
        }
    }

    @OnClick({R.id.tv_name, R.id.iv_avatar})
    public void onClickName(View view) {
        // The avatar and the name both land here through the binding. The edit screen is opened
        // through LoginChecker rather than directly.
        LoginChecker.of(this).runIfLoggedIn(new Runnable() {
            @Override
            public void run() {
                ComplementUserInfoActivity.start(activity);
            }
        });
    }

    /**
     * The game, download, update, feedback and setting entries open with no login check, unlike
     * the account entries.
     */
    @OnClick({R.id.ll_game})
    public void onClickGame(View view) {
        MyGameActivity.start(activity);
    }

    @OnClick({R.id.ll_download})
    public void onClickDownload(View view) {
        // The package manager screen is started with the int 0.
        PackageManagerActivity.start(activity, 0);
    }

    @OnClick({R.id.ll_update})
    public void onClickUpdate(View view) {
        UpdateGameActivity.start(activity);
    }

    @OnClick({R.id.rl_feedback})
    public void onClickFeedback(View view) {
        FeedbackHelper.openFeedback();
    }

    @OnClick({R.id.rl_setting})
    public void onClickSetting(View view) {
        SettingActivity.start(activity);
    }

    @OnClick({R.id.ll_my_follow})
    public void onClickFollow(View view) {
        LoginChecker.of(this).runIfLoggedIn(new Runnable() {
            @Override
            public void run() {
                // Follow and fans open the same list screen with different ints (2 here, 1 for
                // fans) and an empty string.
                UserListActivity.startForUser(activity, 2, "");
            }
        });
    }

    @OnClick({R.id.ll_my_fans})
    public void onClickFans(View view) {
        LoginChecker.of(this).runIfLoggedIn(new Runnable() {
            @Override
            public void run() {
                UserListActivity.startForUser(activity, 1, "");
            }
        });
    }

    @OnClick({R.id.ll_my_dynamic})
    public void onClickDynamic(View view) {
        LoginChecker.of(this).runIfLoggedIn(new Runnable() {
            @Override
            public void run() {
                MyPostsActivity.start(activity);
            }
        });
    }

    @OnClick({R.id.tv_my_level})
    public void onClickLevel(View view) {
        LoginChecker.of(this).runIfLoggedIn(new Runnable() {
            @Override
            public void run() {
                MyLevelActivity.start(activity);
            }
        });
    }

    @OnClick({R.id.rl_my_coin})
    public void onClickMyCoin(View view) {
        LoginChecker.of(this).runIfLoggedIn(new Runnable() {
            @Override
            public void run() {
                MyCoinActivity.start(activity);
            }
        });
    }


    @Override
    public MainContract.MainPresenter createPresenter() {
        // Each call builds a new presenter with its own UserServiceImpl and this fragment as its
        // view.
        return new MainPresenterImpl(new UserServiceImpl(), this);
    }

    @Override
    public MineFragment getFragment() {
        return this;
    }

    /**
     * Both center callbacks write to the same views, so each one must overwrite everything the
     * other sets. That is why the guest view resets the avatar, name, gender, counts and level.
     */
    @Override
    public void showGuestCenter(CenterEntity entity) {
        ImageLoaderFactory.with(this).clear(mIvAvatar);

        mIvAvatar.setImageResource(R.drawable.ic_mine_avatar);
        mTvName.setText(getString(R.string.login_or_register));
        // Passing null removes any right-hand drawable on the name.
        setRightDrawable(mTvName, null);
        mIvGender.setVisibility(View.GONE);

        mTvFollowCount.setText("0");
        mTvFansCount.setText("0");
        mTvDynamicCount.setText("0");
        mTvMyLevel.setVisibility(View.GONE);

        // Counts are read from the entity even for a guest. A count of 0 shows the bare label; 3
        // shows the label with 3 appended directly.
        int updateCount = entity.getUpdateGameCount();
        if (updateCount == 0) {
            mTvUpdate.setText("更新");
        } else {
            mTvUpdate.setText("更新" + updateCount);
        }

        int gameCount = entity.getInstallGameCount();
        if (gameCount == 0) {
            mTvGame.setText("游戏");
        } else {
            mTvGame.setText("游戏 " + gameCount);
        }
    }

    @Override
    public void dispatchVisibility() {
        // When logged in, any enabled flag lights the profile dot; as a guest only flag bit 2
        // does. The download dot follows flag bit 8 in both cases.
        if (UserManager.getInstance().isLoggedIn()) {
            mIvDot.setVisibility(mDotHelper.hasAnyEnabledFlag() ? View.VISIBLE : View.GONE);
        } else {
            mIvDot.setVisibility(mDotHelper.isFlagBit2Set() ? View.VISIBLE : View.GONE);
        }
        mIvDownloadDot.setVisibility(mDotHelper.isFlagBit8Set() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoggedInCenter(CenterEntity entity) {
        // The entity is cached before painting, so the next onViewCreated for this user id can
        // show it without waiting for a fresh load.
        JsonCache.putObject("user_center_entity" + UserManager.getInstance().getUserId(), entity);

       if (!StringUtils.isEmpty(entity.getAvatar())) {
          Logger.info("lol8", entity.getAvatar());
       }
        ImageLoaderFactory.with(this).loadAvatar(entity.getAvatar(), mIvAvatar);
        mTvName.setText(entity.getNickname());

        mTvFollowCount.setText(String.valueOf(entity.getFollowCount()));
        mTvFansCount.setText(String.valueOf(entity.getFansCount()));
        mTvDynamicCount.setText(String.valueOf(entity.getPostCount()));

        // The level view is made visible again here because showGuestCenter hides it.
        mTvMyLevel.setVisibility(View.VISIBLE);
        mTvMyLevel.setText(String.format("LV %s", entity.getLevel()));


        ViewHelper.setGenderIcon(mIvGender, entity.getGender());

        // For example, 0 gives the bare label, and 4 gives the label, a space and 4.
        int updateCount = entity.getUpdateGameCount();
        if (updateCount == 0) {
            mTvUpdate.setText("更新");
        } else {
            mTvUpdate.setText("更新 " + updateCount);
        }

        int gameCount = entity.getInstallGameCount();
        if (gameCount == 0) {
            mTvGame.setText("游戏");
        } else {
            mTvGame.setText("游戏 " + gameCount);
        }
    }

    /**
     * setCompoundDrawables draws with the drawable's current bounds, so the bounds are first set
     * to its minimum size. A null drawable skips this step and just clears the right slot.
     */
    private void setRightDrawable(TextView textView, Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        textView.setCompoundDrawables(null, null, drawable, null);
    }
}
