/*
 * Shows a tribe's settings: icon, name, description, owner avatar, member avatars and count,
 * creation time, and the join time plus a join/quit button. LoadingFragment drives the load, with
 * requestData asking the presenter for the tribe id read in onCreate, and bindData filling the
 * views and keeping the entity in settings. Later clicks and the presenter's join/quit results
 * read and change that stored entity, so they depend on bindData having run. A successful join or
 * quit updates the count text and posts a ToggleEvent on the default EventBus.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calsalor.yiyoushuo.activity.UserHomeActivity;
import com.calsalor.yiyoushuo.activity.UserListActivity;
import com.calsalor.yiyoushuo.app.b.ToggleEvent;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.business.login.LoginChecker;
import com.calsalor.yiyoushuo.data.entity.home.TagEntity;
import com.calsalor.yiyoushuo.data.entity.social.UserInfoEntity;
import com.calsalor.yiyoushuo.data.entity.tribe.TribeSettingsEntity;
import com.calsalor.yiyoushuo.data.remote.api.TribeServiceImpl;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.fragment.BasePresenter;
import com.calsalor.yiyoushuo.ui.fragment.base.LoadingFragment;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.calsalor.yiyoushuo.widget.dialog.ConfirmDialog;
import com.calsalor.yiyoushuo.widget.view.SingleLineTagLayout;
import com.ixingfei.helper.ftxd.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import org.greenrobot.eventbus.EventBus;

public class TribeSettingFragment extends LoadingFragment implements TribeSettingsContract.TribeSettingsView {

    /**
     * Read from the arg_tribe_id argument; empty when there are no arguments or the key is
     * missing.
     */
    private String tribeId;
    /**
     * Null until bindData receives a TribeSettingsEntity; the click handlers and result callbacks
     * dereference it.
     */
    private TribeSettingsEntity settings;
    /**
     * Set in createContentView and released in onDestroyView.
     */
    private Unbinder unbinder;

    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.iv_avatar)
    QMUIRadiusImageView mIvAvatar;
    @BindView(R.id.tv_label)
    TextView mTvLabel;
    @BindView(R.id.user_container)
    SingleLineTagLayout mUserContainer;
    @BindView(R.id.fl_tag)
    SingleLineTagLayout mFlTagContainer;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.sb_msg_open)
    SwitchButton mSbMsgOpen;
    @BindView(R.id.bt_join)
    Button mBtJoin;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.tv_join_time)
    TextView mTvJoinTime;

    @Override
    public Fragment getFragment() {
        return self();
    }

    public TribeSettingFragment self() {
        return this;
    }

    /**
     * A null bundle leaves the fragment without arguments, so arg_load_on_start is not set and
     * tribeId ends up empty. Otherwise the caller's bundle is changed in place to carry the flag.
     */
    public static TribeSettingFragment newInstance(Bundle bundle) {
        TribeSettingFragment frag = new TribeSettingFragment();
        if (bundle != null) {
            bundle.putBoolean("arg_load_on_start", true);
            frag.setArguments(bundle);
        }
        return frag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        tribeId = args != null ? args.getString("arg_tribe_id", "") : "";
    }

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.frag_tribe_setting, container, false);
        // Fills the annotated fields and click handlers through TribeSettingFragment_ViewBinding;
        // the returned unbinder is needed to undo this.
        unbinder = ButterKnife.bind(TribeSettingFragment.this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset stop a second unbind call, which would throw because the
        // bindings are already cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    protected ApiResponse requestData() throws NetException {
        // The cast holds because createPresenter supplies a TribeSettingsPresenter.
        return ((TribeSettingsContract.TribeSettingsPresenter) presenter).getTribeSettings(tribeId);
    }

    @Override
    protected void bindData(ApiResponse response) {
        Object obj = response.getData();
        // Null data or data of another type leaves the views and settings unchanged.
        if (obj instanceof TribeSettingsEntity) {
            TribeSettingsEntity entity = (TribeSettingsEntity) obj;
            bindSettings(entity);
            settings = entity;
        }
    }

    private void bindSettings(TribeSettingsEntity settings) {
        if (settings != null) {
            ImageLoaderFactory.with(this).load(settings.getIcon(), mIvIcon);
            mTvName.setText(settings.getName());
            ImageLoaderFactory.with(this).load(settings.getOwnerAvatar(), mIvAvatar);
            mTvDesc.setText(settings.getIntroduce());
            // The member count is followed by a fixed suffix, so a count of 12 shows 12名成员.
            mTvCount.setText(String.format("%s名成员", settings.getMemberCount()));
            if (settings.getUser() != null) {
                // Avatars are appended to whatever the container already holds.
                for (UserInfoEntity user : settings.getUser()) {
                    View view = createUserAvatar(user);
                    mUserContainer.addView(view);
                }
            }
            mTvCreateTime.setText(settings.getCreateTime());

            // The join time's parent row is visible only when the user has joined.
            RelativeLayout layout = (RelativeLayout) mTvJoinTime.getParent();
            if (settings.isJoined()) {
                // 已经加入
                layout.setVisibility(View.VISIBLE);
                mTvJoinTime.setText(settings.getJoinTime());
                // 退出圈子
                mBtJoin.setText("退出圈子");
                // The selected state marks the quit form of the button; showJoinResult and
                // showQuitResult flip it the same way.
                mBtJoin.setSelected(true);
            } else {
                layout.setVisibility(View.GONE);
                mBtJoin.setText("加入圈子");
                mBtJoin.setSelected(false);
            }
        }
    }

    private View createUserAvatar(UserInfoEntity userInfoEntity) {
        // 44dp converted to pixels is used for both width and height, and setCircle makes the
        // image round.
        int size = ScreenUtils.dp2px(44.0F);
        QMUIRadiusImageView imageView = new QMUIRadiusImageView(activity);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        imageView.setCircle(true);
        ImageLoaderFactory.with(this).load(userInfoEntity.getAvatar(), imageView);
        return imageView;
    }

    private View createTagView(TagEntity tag, LayoutInflater layoutInflater) {
        // Inflated with mFlTagContainer as parent for layout params but not attached; the caller
        // must add it.
        TextView view = (TextView) layoutInflater.inflate(R.layout.v_item_common_tag, mFlTagContainer, false);
        view.setText(tag.getTagName());
        return view;
    }

    @OnClick(R.id.iv_avatar)
    void onClickUser(View v) {
        // Reads settings, so this click relies on bindData having stored it.
        UserHomeActivity.start(activity, settings.getOwnerId());
    }

    @OnClick(R.id.bt_join)
    void onClickJoin(View v) {
        // The block runs through LoginChecker's runIfLoggedIn. When the user has joined, it opens
        // the quit confirmation.
        LoginChecker.of(this).runIfLoggedIn(new Runnable() {
            @Override
            public void run() {
                if (settings.isJoined()) {
                    showQuitDialog();
                }
            }
        });
    }

    private void showQuitDialog() {
        ConfirmDialog d = new ConfirmDialog.Builder(activity)
                .content("确定退出该圈子!")
                .negativeText("取消")
                .positiveText("确定")
                .positiveCallback(new ConfirmDialog.ButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                    }
                })
                .build();
        d.show();
    }

    @OnClick(R.id.tv_count)
    void onClickCount(View v) {
        // Passes 6 with this tribe's id to open the member list.
        UserListActivity.startForTribe(activity, 6, tribeId);
    }

    @OnClick(R.id.tv_clear)
    void onClickClear(View v) {
        // Shows a toast asking the user to join first when the tribe isn't joined.
        if (!settings.isJoined()) {
            ToastUtils.showShort(activity, "请先加入圈子");
        }
    }


    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public TribeSettingsContract.TribeSettingsPresenter newPresenter() {
        // Creates a new TribeServiceImpl for each presenter, with this fragment as the view.
        return new TribeSettingsPresenterImpl(new TribeServiceImpl(), this);
    }

    @Override
    public void showLoading(boolean showLoading) {
        if (showLoading) {
            showLoading();
        } else {
            showContent();
        }
    }

    @Override
    public void showQuitResult(boolean success, String message) {
        if (success) {
            // The entity is updated before the views so the count text shows the new value; for
            // example, 12 members becomes 11名成员.
            settings.setJoined(false);
            mBtJoin.setSelected(false);
            settings.setMemberCount(settings.getMemberCount() - 1);
            mBtJoin.setText("加入圈子");
            mTvCount.setText(String.format("%s名成员", settings.getMemberCount()));

            // Subscribers receive false to learn that the user has left.
            EventBus.getDefault().post(new ToggleEvent(false));
        } else {
            ToastUtils.showShort(activity, message);
        }
    }

    @Override
    public void showJoinResult(boolean success, String message) {
        if (success) {
            settings.setJoined(true);
            // Mirrors showQuitResult, with the count going up by one and true posted in the
            // ToggleEvent.
            settings.setMemberCount(settings.getMemberCount() + 1);
            mBtJoin.setSelected(true);
            mBtJoin.setText("退出圈子");
            mTvCount.setText(String.format("%s名成员", settings.getMemberCount()));

            EventBus.getDefault().post(new ToggleEvent(true));
        } else {
            ToastUtils.showShort(activity, message);
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(activity, message);
    }
}
