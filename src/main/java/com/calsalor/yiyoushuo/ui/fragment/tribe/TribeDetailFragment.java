/*
 * Shows one tribe's header (icon, name and description) above a pager holding its post list, with
 * a toolbar built in code and a write-post button. onCreate requires a tribe id in the arguments.
 * requestData then records the visit locally and fetches the details through the presenter from
 * createPresenter, and bindData builds the pager and fills the header from the result. An EventBus
 * subscription, registered in onCreate and removed in onDestroy, reloads the data whenever a
 * UserEvent arrives. The join and quit result callbacks and the title and share clicks do nothing.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.app.b.UserEvent;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.business.login.LoginChecker;
import com.calsalor.yiyoushuo.business.post.WritePostActivity;
import com.calsalor.yiyoushuo.data.entity.tribe.TribeDetailEntity;
import com.calsalor.yiyoushuo.data.entity.tribe.TribeItemEntity;
import com.calsalor.yiyoushuo.data.local.tribe.TribeVisitDao;
import com.calsalor.yiyoushuo.data.remote.api.TribeServiceImpl;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.fragment.BasePresenter;
import com.calsalor.yiyoushuo.ui.fragment.base.LoadingFragment;
import com.calsalor.yiyoushuo.ui.fragment.base.RecycleFragmentAdapter;
import com.calsalor.yiyoushuo.ui.fragment.base.TabInfo;
import com.calsalor.yiyoushuo.ui.fragment.info.widget.InfoTooBar;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.calsalor.yiyoushuo.widget.ColorUtils;
import com.ixingfei.helper.ftxd.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TribeDetailFragment extends LoadingFragment implements InfoTooBar.ToolbarClickListener, TribeDetailContract.TribeDetailView {

    private String        tribeId;
    private InfoTooBar    infoToolbar;

    @BindView(R.id.iv_icon) ImageView mIvIcon;
    @BindView(R.id.tv_name) TextView  mTvName;
    @BindView(R.id.tv_desc) TextView  mTvDesc;
    @BindView(R.id.btn_write) Button  mBtnWrite;
    @BindView(R.id.vp_tribe_detail) ViewPager mVpTribeDetail;



    @Override
    public BasePresenter createPresenter() {
        return createDetailPresenter();
    }

    /**
     * Sets arg_load_on_start only on a non-null bundle; a null bundle is stored as is, and
     * onCreate then throws.
     */
    public static TribeDetailFragment newInstance(Bundle args){
        TribeDetailFragment fragment = new TribeDetailFragment();
        if (args != null) {
            args.putBoolean("arg_load_on_start", true);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createTitleView(LayoutInflater inflater, @Nullable ViewGroup titleContainer, @Nullable Bundle savedInstanceState) {
        // The toolbar is built in code and installed as the activity's support action bar, with
        // home-as-up and the action bar title turned off, so the title comes only from
        // InfoTooBar.setTitle.
        infoToolbar = new InfoTooBar(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        infoToolbar.setLayoutParams(params);
        infoToolbar.setToolbarClickListener(this);
        activity.setSupportActionBar(infoToolbar.getToolbar());
        ActionBar supportActionBar = activity.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(false);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        // The share action is hidden, matching the empty onShareClick.
        infoToolbar.findViewById(R.id.iv_share).setVisibility(View.GONE);
        return infoToolbar;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The tribe id is mandatory: a missing bundle or key fails at once with
        // IllegalArgumentException.
        if (args == null || !args.containsKey("arg_tribe_id")) {
            throw new IllegalArgumentException("must pass arg whit bundle");
        }
        tribeId = args.getString("arg_tribe_id");
        // Refresh is turned off; in this class, reloads come only from ReceiveLoginEvent.
        setRefreshEnabled(false);
        EventBus.getDefault().register(this);
    }

    @Override
    protected ApiResponse requestData() throws NetException {
        // A visit is recorded on every request, including the reloads triggered by a UserEvent.
        new TribeVisitDao(activity).recordVisit(tribeId);
        // presenter holds the TribeDetailPresenterImpl returned by createPresenter, hence the
        // cast.
        return ((TribeDetailContract.TribeDetailPresenter) presenter).getTribeDetail(tribeId);
    }

    @Override
    protected void bindData(ApiResponse resp) {
        TribeDetailEntity info = (TribeDetailEntity) resp.getData();
        // Each bind creates a new adapter, so a reload replaces the post-list pager.
        setupViewPager(info);
        showTribeInfo(info);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReceiveLoginEvent(UserEvent event){
        // A zero delay makes the reload start immediately; the annotation delivers the event on
        // the main thread.
        setRefreshDelay(0);
        refreshData();
    }

    private void showTribeInfo(TribeDetailEntity info) {
        // The last argument is 3dp converted to pixels for the icon load.
        ImageLoaderFactory.with(this).load(info.getIcon(), mIvIcon, ScreenUtils.dp2px(3.0F));
        mTvName.setText(info.getName());
        // The entity is also kept as the name view's tag, and onClickWrite later reads the name
        // text.
        mTvName.setTag(info);
        mTvDesc.setText(info.getIntroduce());
        infoToolbar.setTitle(info.getName());
    }


    public TribeDetailContract.TribeDetailPresenter createDetailPresenter() {
        // Gives the presenter a new TribeServiceImpl and this fragment as its view.
        return new TribeDetailPresenterImpl(new TribeServiceImpl(), this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup contentContainer) {
        View contentView = inflater.inflate(R.layout.frag_tribe_detail, contentContainer, false);
        // Binding here fills the @BindView fields that showTribeInfo and setupViewPager rely on.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    private void setupViewPager(TribeDetailEntity detailEntity) {
        List<TabInfo> tabInfos = new ArrayList<>();
        Bundle        args     = new Bundle();
        args.putBoolean("arg_load_on_start", true);
        args.putString("arg_tribe_id", detailEntity.getId());
        args.putString("arg_tribe_name", detailEntity.getName());
        // A single tab with an empty title, showing TribePostListFragment for this tribe's id and
        // name.
        tabInfos.add(new TabInfo(TribePostListFragment.class, "", args));
        RecycleFragmentAdapter adapter = new RecycleFragmentAdapter(activity, getChildFragmentManager(), tabInfos);
        mVpTribeDetail.setAdapter(adapter);
    }

    @OnClick(R.id.btn_write)
    public void onClickWrite(View v){
        LoginChecker.of(this).runIfLoggedIn(new Runnable() {
            @Override
            public void run() {
                TribeItemEntity entity = new TribeItemEntity();
                entity.setId(TribeDetailFragment.this.tribeId);
                entity.setName(ColorUtils.getText(mTvName));
                // Only the id reaches WritePostActivity, parsed as a long, so a non-numeric tribe
                // id throws NumberFormatException.
                WritePostActivity.startForTribe(activity, Long.parseLong(entity.getId()));
            }
        });
    }

    @Override
    public void onSendClick(View view) {
        // The toolbar's send action works as back navigation.
        activity.onBackPressed();
    }

    @Override
    public void onTitleClick(View view) {
    }

    @Override
    public void onShareClick(View view) {
    }

    @Override
    public void showJoinResult(boolean success, String errorMsg) {

    }

    @Override
    public void showQuitResult(boolean success, String errorMsg) {

    }

    @Override
    public Fragment getFragment() {
        return this;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no events reach the fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
