/*
 * Shows one game's detail screen. It reads the game id, auto-download flag and start tab from its
 * arguments, and registers with EventBus and MessageBus. It first shows only a loading view.
 * fetchGameInfo zips three GameService requests and handles the result on the main thread: the
 * first success builds the real layout once, and later successes push fresh data into the tab
 * fragments that already exist. gameBaseInfo, gameDetailInfo, gameTips and the ButterKnife views
 * stay null until the first success, so message and event handlers check them before touching the
 * UI.
 */
package com.calsalor.yiyoushuo.business.detail;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.calsalor.yiyoushuo.activity.navigation.DeepLinkRouter;
import com.calsalor.yiyoushuo.app.comment.ActionTracker;
import com.calsalor.yiyoushuo.app.b.IndexEvent;
import com.calsalor.yiyoushuo.app.event.LogoutEvent;
import com.calsalor.yiyoushuo.app.b.StatusChangedEvent;
import com.calsalor.yiyoushuo.app.b.TimedFlagEvent;
import com.calsalor.yiyoushuo.app.b.UserEvent;
import com.calsalor.yiyoushuo.app.utils.Logger;
import com.calsalor.yiyoushuo.app.utils.ViewHelper;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.business.comment.WriteGameCommentActivity;
import com.calsalor.yiyoushuo.business.download.DownloadButtonHelper;
import com.calsalor.yiyoushuo.business.download.OrderButtonListener;
import com.calsalor.yiyoushuo.business.gamestatus.StatusRenderer;
import com.calsalor.yiyoushuo.business.login.LoginChecker;
import com.calsalor.yiyoushuo.business.post.WritePostActivity;
import com.calsalor.yiyoushuo.data.api.meta.DoTaskData;
import com.calsalor.yiyoushuo.data.api.meta.FollowGameResult;
import com.calsalor.yiyoushuo.data.api.meta.GameBaseResult;
import com.calsalor.yiyoushuo.data.api.meta.GameDetailResult;
import com.calsalor.yiyoushuo.data.api.meta.GameTips;
import com.calsalor.yiyoushuo.data.api.service.GameService;
import com.calsalor.yiyoushuo.framework.base.MessageBus;
import com.calsalor.yiyoushuo.framework.base.MessageListener;
import com.calsalor.yiyoushuo.framework.base.MessageWhat;
import com.calsalor.yiyoushuo.ui.fragment.base.TabInfo;
import com.calsalor.yiyoushuo.ui.fragment.game.widget.GameDetailTab;
import com.calsalor.yiyoushuo.util.AppResources;
import com.calsalor.yiyoushuo.util.ClipboardUtils;
import com.calsalor.yiyoushuo.util.NetworkUtils;
import com.calsalor.yiyoushuo.util.NumberUtils;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.calsalor.yiyoushuo.widget.ColorUtils;
import com.calsalor.yiyoushuo.widget.dialog.ConfirmDialog;
import com.calsalor.yiyoushuo.widget.easyloading.EasyLoadingView;
import com.calsalor.yiyoushuo.widget.easyloading.ReloadClickListener;
import com.calsalor.yiyoushuo.widget.richtext.LinkClickListener;
import com.calsalor.yiyoushuo.widget.richtext.RichTextBuilder;
import com.calsalor.yiyoushuo.widget.view.ProgressTextView;
import com.ixingfei.helper.ftxd.R;

import com.galrifen.commom.downloader.DownloadEvent;
import com.galrifen.commom.downloader.DownloadManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 游戏详情页面
 */
public class GameDetailFragmentNew extends Fragment implements MessageListener {
	private static final String TAG = GameDetailFragmentNew.class.getSimpleName();

	/**
	 * ButterKnife fills these in setupMainView, once the inflated layout sits inside loadingView;
	 * until then they are null, which is why several event handlers null-check mIvLike,
	 * mDownloadProgress or mViewPager.
	 */
	@BindView(R.id.toolbar_layout)
	Toolbar mToolbarLayout;
	@BindView(R.id.appbar_layout)
	AppBarLayout mAppbarLayout;
	@BindView(R.id.collapsing_toolbar_layout)
	CollapsingToolbarLayout mCollapsingToolbarLayout;
	@BindView(R.id.detail_download_progress)
	ProgressTextView mDownloadProgress;
	@BindView(R.id.detail_download_progress_container)
	LinearLayout mDownloadProgressContainer;
	@BindView(R.id.detail_write_fab)
	ImageView mWriteFab;
	@BindView(R.id.iv_back)
	ImageView mIvBack;
	@BindView(R.id.tv_title)
	TextView mTvTitle;
	@BindView(R.id.iv_like)
	ImageView mIvLike;
	@BindView(R.id.ll_container)
	LinearLayout mLlContainer;
	@BindView(R.id.iv_icon)
	ImageView mIvIcon;
	@BindView(R.id.tv_name)
	TextView mTvName;
	@BindView(R.id.tv_company)
	TextView mTvCompany;
	@BindView(R.id.tv_version)
	TextView mTvVersion;
	@BindView(R.id.tv_score)
	TextView mTvScore;
	@BindView(R.id.tv_notice_quote)
	ImageView mIvNoticeQuote;
	@BindView(R.id.tv_notice)
	TextView mTvNotice;
	@BindView(R.id.game_detail_table)
	GameDetailTab mStlTalLayout;
	@BindView(R.id.game_detail_viewpager)
	ViewPager mViewPager;
	@BindView(R.id.game_detail_container)
	View mGameDetailContainer;

	/**
	 * Results of the latest successful fetch; all three are assigned together in applyGameData, so
	 * a non-null gameBaseInfo implies the other two are set.
	 */
	private GameBaseResult gameBaseInfo;
	private GameDetailResult gameDetailInfo;
	private GameTips gameTips;

	private long gameId;
	private int pagePath;

	/**
	 * Start page index: 0 intro, 1 comments, 2 posts; setupTabs clamps it to 0..2 before use.
	 */
	private int detailTab;
	private String downloadUrl;
	private String pkgName;
	/**
	 * Local follow flag; onClickFollow flips it after a successful toggle and sends it in a
	 * StatusChangedEvent.
	 */
	private boolean following = false;
	/**
	 * Cleared the first time setupDownload acts on it, so refetches after login, logout or reload
	 * don't prompt or start the download again.
	 */
	private boolean autoDownload;

	/**
	 * Null means the main layout has not been built; fetchGameInfo uses this to choose full setup
	 * or an in-place data refresh.
	 */
	private GameDetailFragmentAdapter adapter;
	private EasyLoadingView loadingView;

	/**
	 * Handed to DownloadButtonHelper; a non-null runnable runs only after the login check passes,
	 * and a null one is ignored. getStatusCode returns 3, the same value passed as the last
	 * argument to every StatusRenderer call here.
	 */
	private OrderButtonListener buttonListener = new OrderButtonListener() {
		@Override
		public void runInBackground(Runnable runnable) {
			if (runnable != null) {
				LoginChecker.of(GameDetailFragmentNew.this).runIfLoggedIn(runnable);
			}
		}

		@Override
		public int getStatusCode() {
			return 3;
		}
	};

	/**
	 * Callers must supply a bundle, because onCreate reads getArguments() without a null check.
	 */
	public static GameDetailFragmentNew newInstance(Bundle bundle) {
		GameDetailFragmentNew frag = new GameDetailFragmentNew();
		frag.setArguments(bundle);
		return frag;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// Missing keys fall back to Bundle defaults: 0 for the id and page path, false for
		// auto-download.
		gameId = bundle.getLong("arg_game_id");
		pagePath = bundle.getInt("arg_page_path");
		autoDownload = bundle.getBoolean("arg_auto_download", false);

		// Maps the tab name to a page index: "comment" gives 1, "post" gives 2, and anything else,
		// null included, gives 0.
		String tab = bundle.getString("arg_detail_tab");
		detailTab = 0;
		if ("comment".equals(tab)) {
			detailTab = 1;
		} else if ("post".equals(tab)) {
			detailTab = 2;
		}
		// Registration happens before any view exists; the handlers tolerate this by returning
		// early while data or views are still null.
		EventBus.getDefault().register(this);
		MessageBus.getInstance().addListener(MessageWhat.DOWNLOAD_PROGRESS, this);
		MessageBus.getInstance().addListener(MessageWhat.SUBSCRIBE_STATUS, this);

		ActionTracker.trackWithGameId("page_game", gameId);
	}

	@Override
	public void onPause() {
		super.onPause();
		JZVideoPlayer.a();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The fragment's root is this loading container; the real layout is inflated later and
		// attached with setMainView, so the same root survives reloads.
		loadingView = new EasyLoadingView(getActivity());
		loadingView.setBackgroundColor(Color.WHITE);
		// A reload click repeats the whole three-request fetch.
		loadingView.setReloadClickListener(new ReloadClickListener() {
			@Override
			public void onReload() {
				fetchGameInfo();
			}
		});
		return loadingView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// Fetching starts here rather than in onCreate because fetchGameInfo calls
		// loadingView.showLoading, which needs the view from onCreateView.
		fetchGameInfo();
	}

	@Override
	public void onMessage(Message msg) {
		// msg.obj is a DownloadEvent; events for other games, or events that arrive before the
		// first load, are dropped. Otherwise the button is redrawn from the current subscribe,
		// download-button, follow, URL, package, version code, size and status values plus the
		// event.
		if (msg.what == MessageWhat.DOWNLOAD_PROGRESS) {
			DownloadEvent event = (DownloadEvent) msg.obj;
			if (gameBaseInfo == null || gameDetailInfo == null || event.gameId != gameId) {
				return;
			}
			StatusRenderer.bindStatus(mDownloadProgress,
					gameId, gameDetailInfo.getGame().getIsSubscribe() == 1,
					gameDetailInfo.getGame().getShowDownloadBtn() == 1,
					gameDetailInfo.getGame().getIsFollow(),
					downloadUrl, pkgName, gameBaseInfo.getVersionCode(), gameDetailInfo.getGame().getSize(),
					gameDetailInfo.getGame().getStatus(), event, 3);

		} else if (msg.what == MessageWhat.SUBSCRIBE_STATUS) {
			// Marks the game subscribed locally and redraws the button without a refetch.
			if (gameDetailInfo == null) {
				return;
			}
			gameDetailInfo.getGame().setIsSubscribe(1);
			StatusRenderer.applyActiveStatus(mDownloadProgress, gameId, 3);
		}
	}

	private void fetchGameInfo() {
		Logger.debug(TAG, "-- fetchGameInfo --");
		loadingView.showLoading();
		// zip emits once all three requests have emitted, and any single failure goes to the error
		// consumer. Results are packed in the order base, detail, tips, which the casts in
		// applyGameData depend on.
		Observable.zip(
				GameService.getInstance().getGameBaseInfo(gameId),
				GameService.getInstance().getGameDetail(gameId),
				GameService.getInstance().getGameTips(gameId),
				new Function3<GameBaseResult, GameDetailResult, GameTips, Object[]>() {
					@Override
					public Object[] apply(@NonNull GameBaseResult baseResult,
									   @NonNull GameDetailResult detailResult,
									   @NonNull GameTips gameTips) throws Exception {
						return new Object[]{baseResult, detailResult, gameTips};
					}
				}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object[]>() {
			@Override
			public void accept(Object[] obj) throws Exception {
				applyGameData(obj);
			}

			public void applyGameData(Object[] objects) throws Exception {
				gameBaseInfo = (GameBaseResult) objects[0];
				gameDetailInfo = (GameDetailResult) objects[1];
				gameTips = (GameTips) objects[2];
				// following, pkgName and downloadUrl are re-derived on every successful fetch, so
				// any local change is overwritten by server data.
				following = gameDetailInfo.getGame().getIsFollow() == 1;
				pkgName = gameBaseInfo.getPkgName();
				downloadUrl = gameDetailInfo.getGame().getGameDownloadUrl();

				// After the first build only the tab fragments already created get the new data;
				// those not created yet (null fragment) are skipped. Every created tab fragment
				// must implement GameInfoListener, or the cast throws.
				if (adapter == null) {
					setupMainView();
				} else {
					// 只更新fragment数据
					for (int i = 0; i < adapter.getCount(); i++) {
						TabInfo tabInfo = adapter.getTabInfo(i);
						if (tabInfo.getFragment() != null) {
							((GameInfoListener) tabInfo.getFragment()).setGameInfo(gameBaseInfo, gameDetailInfo);
						}
					}
					updateFollowIcon();
					setupDownload();
				}
				loadingView.showMain();
			}
		}, new Consumer() {
			@Override
			public void accept(Object obj) throws Exception {
				handleError((Throwable) obj);
			}

			// Any failure of the zipped requests leaves the old data in place and offers a reload.
			public void handleError(Throwable throwable) throws Exception {
				throwable.printStackTrace();
				loadingView.showReload();
			}
		});
	}

	private void setupMainView() {
		// If the fragment has no activity the build is skipped and adapter stays null, so the next
		// successful fetch tries the full setup again.
		if (getActivity() == null) {
			return;
		}
		View mainView = LayoutInflater.from(getActivity()).inflate(R.layout.frag_game_detail, null);
		loadingView.setMainView(mainView);
		// Binds against loadingView because the inflated layout now lives inside it; the setup
		// calls below all read the bound fields, so binding must come first.
		ButterKnife.bind(this, loadingView);

		// setupTabs creates the adapter, and setupDownload runs last so it can override the
		// visibility of the download bar.
		setupToolbar();
		bindGameInfo();
		updateFollowIcon();
		setupTabs();
		setupDownload();
	}

	private void bindGameInfo() {
		// The icon is drawn with 5dp rounded corners.
		ImageLoaderFactory.with(this)
				.displayRounded(gameBaseInfo.getIcon(), mIvIcon, ScreenUtils.dp2px(5.0F));

		mTvTitle.setText(AppResources.getString(R.string.helper_game_name));
		mTvName.setText(AppResources.getString(R.string.helper_game_name));
		mTvCompany.setText(gameBaseInfo.getCpName());

		// Version text falls back in two steps: versionName, else versionCode when non-zero, else
		// "暂无信息". For example, an empty name with code 12 shows "12".
		String version = gameBaseInfo.getVersionName();
		if (StringUtils.isEmpty(version)) {
			if (gameBaseInfo.getVersionCode() == 0) {
				version = "暂无信息";
			} else {
				version = "" + gameBaseInfo.getVersionCode();
			}
		}
		mTvVersion.setText(version);
		mTvScore.setText("" + gameBaseInfo.getScore());

		// An empty notice hides both the text and its quote icon; otherwise the notice is shown as
		// rich text.
		String notice = gameBaseInfo.getNotice();
		if (StringUtils.isEmpty(notice)) {
			mIvNoticeQuote.setVisibility(View.GONE);
			mTvNotice.setVisibility(View.GONE);
		} else {
			mIvNoticeQuote.setVisibility(View.VISIBLE);
			mTvNotice.setVisibility(View.VISIBLE);
			// LinkMovementMethod is needed for the link spans to receive taps; shouldHandle
			// accepts every URL, and DeepLinkRouter opens it.
			mTvNotice.setMovementMethod(LinkMovementMethod.getInstance());
			mTvNotice.setText(RichTextBuilder.build(notice, new LinkClickListener() {
				@Override
				protected void onLinkClick(String url) {
					DeepLinkRouter.openUrl(getContext(), url);
				}

				@Override
				protected boolean shouldHandle(String url) {
					return true;
				}

				@Override
				protected Context getContext() {
					return GameDetailFragmentNew.this.getContext();
				}
			}));
		}
	}

	private void updateFollowIcon() {
		mIvLike.setImageResource(gameDetailInfo.getGame().getIsFollow() == 1 ? R.drawable.ic_game_detail_liked
				: R.drawable.ic_game_detail_like_black);
	}

	/**
	 * The layout's toolbar becomes the support action bar with its built-in up button and title
	 * turned off; iv_back and tv_title are used instead.
	 */
	private void setupToolbar() {
		((AppCompatActivity) getActivity()).setSupportActionBar(mToolbarLayout);
		ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setDisplayShowTitleEnabled(false);
		}
		// Each AppBarLayout scroll step drives the title and toolbar fade in
		// onAppBarOffsetChanged.
		mAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				GameDetailFragmentNew.this.onAppBarOffsetChanged(appBarLayout, verticalOffset);
			}
		});
	}

	private void setupTabs() {
		// The intro, comment and post tabs are always present, and the strategy tab only when the
		// guide count is above zero. Every tab gets the same Bundle instance, and the guide id is
		// added to it after the first three tabs are built.
		List<TabInfo> tabInfoList = new ArrayList<>();
		Bundle tabInfoBundle = new Bundle();
		tabInfoBundle.putSerializable("arg_game_base_info", gameBaseInfo);
		tabInfoBundle.putSerializable("arg_game_detail_info", gameDetailInfo);
		tabInfoList.add(new TabInfo(IntroduceTabFragment.class, "详情", tabInfoBundle));
		// formatCount turns a zero count into a null badge text.
		tabInfoList.add(new TabInfo(CommentTabFragment.class, "评价", tabInfoBundle, formatCount(gameTips.getCommentCount())));
		tabInfoList.add(new TabInfo(PostTabFragment.class, "圈子", tabInfoBundle, formatCount(gameTips.getPostCount())));
		if (gameTips.getGuideCount() > 0) {
			tabInfoBundle.putLong("arg_game_guide_id", gameTips.getGuideId());
			tabInfoList.add(new TabInfo(StrategyTabFragment.class, "攻略", tabInfoBundle, formatCount(gameTips.getGuideCount())));
		}

		adapter = new GameDetailFragmentAdapter(getActivity(), getChildFragmentManager(), tabInfoList);
		mViewPager.setAdapter(adapter);
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mStlTalLayout.getLayoutParams();
		// Tab strip side margins are 10dp with four tabs and 35dp with three.
		int margin = tabInfoList.size() == 4 ? ScreenUtils.dp2px(10.0F) : ScreenUtils.dp2px(35.0F);
		param.setMargins(margin, 0, margin, 0);
		mStlTalLayout.setupWithViewPager(mViewPager);
		// Only page selection matters; it drives control visibility and tab tracking.
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {
				onTabSelected(i);
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
		// Only 0..2 can be a start page, so the strategy tab can only be reached by swiping or an
		// IndexEvent.
		detailTab = detailTab < 0 || detailTab > 2 ? 0 : detailTab;
		mViewPager.setCurrentItem(detailTab);
		mGameDetailContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * Counts of 0 give null, counts below 10000 give plain digits (9999 gives "9999"), and larger
	 * counts go to NumberUtils.formatWithUnit with base 10000 and unit "W".
	 */
	private String formatCount(long count) {
		if (count == 0) {
			return null;
		}
		if (count < 10000) {
			return "" + count;
		}
		return NumberUtils.formatWithUnit(count, 10000, "W");
	}

	private void onTabSelected(int position) {
		// Tab 0 shows the download bar when the game has a download button (INVISIBLE otherwise),
		// tab 3 shows neither control, and tabs 1 and 2 show the write button. This matches
		// onClickWriteIcon, which acts only on tabs 1 and 2.
		if (position == 0) {
			mDownloadProgressContainer.setVisibility(gameDetailInfo.getGame().getShowDownloadBtn() == 1
					? View.VISIBLE : View.INVISIBLE);
			mWriteFab.setVisibility(View.GONE);
		} else if (position == 3) {
			mWriteFab.setVisibility(View.GONE);
			mDownloadProgressContainer.setVisibility(View.GONE);
		} else {
			mDownloadProgressContainer.setVisibility(View.GONE);
			mWriteFab.setVisibility(View.VISIBLE);
		}

		// Each known tab records its own code; other positions record nothing.
		switch (position) {
			case 0:
				ActionTracker.trackGameTabSwitch(gameId, "xq");
				break;
			case 1:
				ActionTracker.trackGameTabSwitch(gameId, "pj");
				break;
			case 2:
				ActionTracker.trackGameTabSwitch(gameId, "qz");
				break;
			case 3:
				ActionTracker.trackGameTabSwitch(gameId, "gl");
				break;
		}
	}

	/**
	 * Fades the toolbar in over the first 50dp of collapse. Positive offsets count as 0, and past
	 * the target the title and background are fully opaque. Otherwise alpha = offset * 255 /
	 * target with integer division: with target 150px and offset 75, alpha is 19125 / 150 = 127.
	 */
	private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
		int target = ScreenUtils.dp2px(50.0F);
		int offset = verticalOffset > 0 ? 0 : Math.abs(verticalOffset);

		// The white color is used as the toolbar background and the black one as the title text
		// color, despite the variable names.
		int titleTargetColor = AppResources.getColor(R.color.white);
		int titleNormalColor = AppResources.getColor(R.color.new_text_black);
		if (offset > target) {
			mTvTitle.setTextColor(titleNormalColor);
			mToolbarLayout.setBackgroundColor(titleTargetColor);
			return;
		}
		int alpha = offset * 255 / target;
		mTvTitle.setTextColor(ColorUtils.withAlpha(alpha, titleNormalColor));
		mToolbarLayout.setBackgroundColor(ColorUtils.withAlpha(alpha, titleTargetColor));
	}

	private void setupDownload() {
		// The download status refresh is requested even when no download button is shown.
		DownloadManager.getInstance().refreshStatus(gameId);
		if (gameDetailInfo.getGame().getShowDownloadBtn() != 1) {
			// INVISIBLE rather than GONE keeps the bar's space in the layout.
			mDownloadProgressContainer.setVisibility(View.INVISIBLE);
			return;
		}
		mDownloadProgressContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DownloadButtonHelper.handleClick(mDownloadProgress, gameBaseInfo.getId(),
						gameBaseInfo.getName(),
						gameBaseInfo.getPkgName(),
						gameBaseInfo.getIcon(),
						downloadUrl,
						gameDetailInfo.getGame().getSize(), buttonListener);
			}
		});



		// Runs at most once and only when a download URL exists. The "downloading" notice is shown
		// on every network type; on Wi-Fi the download starts at once.
		if (autoDownload && StringUtils.isNotEmpty(downloadUrl)) {
			autoDownload = false;
			new ConfirmDialog.Builder(getActivity())
					.title(gameBaseInfo.getName())
					.content("此游戏正在为您下载")
					.negativeText("知道了")
					.build().show();

			if (NetworkUtils.isWifi()) {
				Map<String, String> workInfo = new HashMap<>();
				workInfo.put("arg_game_name", gameBaseInfo.getName());
				workInfo.put("arg_package_name", gameBaseInfo.getPkgName());
				workInfo.put("arg_apk_icon", gameBaseInfo.getIcon());
				DownloadManager.getInstance().startDownload(gameId, downloadUrl, workInfo);
				ActionTracker.trackDownload(gameId);
			} else {
				// 移动网络不主动下载，而是显示一个对话框
				new ConfirmDialog.Builder(getActivity())
						.title("你正在使用手机流量")
						.content("现在下载将会消耗运营商流量，你可以稍后下载，我们会为你保留下载任务。")
						.negativeText("稍后下载").positiveText("马上下载")
						.negativeCallback(new ConfirmDialog.ButtonClickListener() {
							@Override
							public void onClick(Dialog dialog) {
							}
						})
						.positiveCallback(new ConfirmDialog.ButtonClickListener() {
							@Override
							public void onClick(Dialog dialog) {
								DownloadManager.getInstance().resumeDownload(gameBaseInfo.getId());
								ActionTracker.trackWithGameId("btn_continue", gameId);
							}
						})
						.build().show();

				Map<String, String> workInfo = new HashMap<>();
				workInfo.put("arg_game_name", gameBaseInfo.getName());
				workInfo.put("arg_package_name", gameBaseInfo.getPkgName());
				workInfo.put("arg_apk_icon", gameBaseInfo.getIcon());
				DownloadManager.getInstance().addPausedDownload(gameId, downloadUrl, workInfo);
				ActionTracker.trackDownload(gameId);
			}
		}
	}

	/**
	 * A login or logout reloads every request so the page matches the new session.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void receiveLoginEvent(UserEvent event) {
		fetchGameInfo();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void receiveLogoutEvent(LogoutEvent event) {
		fetchGameInfo();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSwitchEvent(IndexEvent event) {
		if (mViewPager == null || mViewPager.getAdapter() == null) {
			return;
		}
		int totalTabCount = mViewPager.getAdapter().getCount();
		if (event.getIndex() < totalTabCount) {
			mViewPager.setCurrentItem(event.getIndex());
		}
	}

	/**
	 * Matches the game by comparing the event's getTimestamp value with the game id. onClickFollow
	 * posts this same event, so a successful toggle from this page also updates the UI through
	 * here.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFollowStatusChanged(StatusChangedEvent event) {
		if (gameBaseInfo == null || event.getTimestamp() != gameBaseInfo.getId()) {
			return;
		}
		gameDetailInfo.getGame().setIsFollow(event.isFollowing() ? 1 : 0);
		following = event.isFollowing();
		refreshFollowState();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSubscribeStatusChanged(TimedFlagEvent event) {
		if (gameBaseInfo == null || event.getTime() != gameBaseInfo.getId()) {
			return;
		}
		gameDetailInfo.getGame().setIsFollow(1);
		gameDetailInfo.getGame().setIsSubscribe(1);
		following = true;

		if (mIvLike != null) {
			mIvLike.setImageResource(gameDetailInfo.getGame().getIsFollow() == 1 ? R.drawable.ic_game_detail_liked
					: R.drawable.ic_game_detail_like_black);
		}
		if (mDownloadProgress != null
				&& StringUtils.isEmpty(downloadUrl)) {
			if (gameDetailInfo.getGame().getStatus() != 0) {
				StatusRenderer.applyFollowStatus(mDownloadProgress, gameDetailInfo.getGame().getIsFollow(), 3);
			} else {
				StatusRenderer.applyActiveStatus(mDownloadProgress, gameId, 3);
			}
		}
	}

	// 刷新预约状态
	private void refreshFollowState() {
		if (mIvLike != null) {
			mIvLike.setImageResource(gameDetailInfo.getGame().getIsFollow() == 1 ? R.drawable.ic_game_detail_liked
					: R.drawable.ic_game_detail_like_black);
		}

		if (mDownloadProgress != null
				&& gameDetailInfo.getGame().getStatus() != 0
				&& StringUtils.isEmpty(downloadUrl)) {
			StatusRenderer.applyFollowStatus(mDownloadProgress, gameDetailInfo.getGame().getIsFollow(), 3);
		}
	}

	/**
	 * Runs only after the login check. It opens the comment editor on tab 1 and the post editor on
	 * tab 2, and does nothing on other tabs.
	 */
	@OnClick(R.id.detail_write_fab)
	public void onClickWriteIcon(View view) {
		LoginChecker.of(this).runIfLoggedIn(new Runnable() {
			@Override
			public void run() {
				if (mViewPager.getCurrentItem() == 1) {
					ActionTracker.trackGameComment(gameId);
					openWriteComment();
				} else if (mViewPager.getCurrentItem() == 2) {
					ActionTracker.trackGamePostWrite(gameId);
					openWritePost();
				}
			}
		});
	}

	private void openWriteComment() {
		WriteGameCommentActivity.start(getContext(), gameId);
	}

	private void openWritePost() {
		WritePostActivity.startForGame(getActivity(), gameId);
	}

	@OnClick(R.id.iv_back)
	void onClickBack(View view) {
		getActivity().onBackPressed();
	}

	/**
	 * Share text comes from resources. The positive button is labelled "取消" and does nothing,
	 * while the negative "复制" button copies the text and shows a toast.
	 */
	@OnClick(R.id.iv_print)
	void onClickShare(View view) {
		final String shareContent = AppResources.getString(R.string.helper_share_content);
		new ConfirmDialog.Builder(getActivity()).titleRes(R.string.helper_share_title)
				.content(shareContent)
				.positiveText("取消")
				.positiveCallback(new ConfirmDialog.ButtonClickListener() {
					@Override
					public void onClick(Dialog dialog) {
					}
				})
				.negativeText("复制")
				.negativeCallback(new ConfirmDialog.ButtonClickListener() {
					@Override
					public void onClick(Dialog dialog) {
						ClipboardUtils.copyToClipboard(shareContent);
						ToastUtils.showLong(getActivity(), "复制成功");
					}
				})
				.build().show();
	}

	/**
	 * After the login check, asks the server to toggle the follow state. On success it flips the
	 * local flag without reading a state from the result, shows a task-reward toast if one is
	 * returned, and posts StatusChangedEvent so onFollowStatusChanged redraws the icon and button.
	 * On failure it shows the error message as a toast.
	 */
	@OnClick(R.id.iv_like)
	void onClickFollow(View view) {
		LoginChecker.of(this).runIfLoggedIn(new Runnable() {
			@Override
			public void run() {
				GameService.getInstance().toggleFollow(gameId)
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Consumer() {
									@Override
									public void accept(Object obj) throws Exception {
										handleFollowResult((FollowGameResult) obj);
									}

									public void handleFollowResult(FollowGameResult result) throws Exception {
										following = !following;

										DoTaskData doTaskData = result.getDoTaskData();
										if (doTaskData != null) {
											ViewHelper.showDoTaskRewardToast(doTaskData);
										}

										EventBus.getDefault().post(new StatusChangedEvent(
												"event_follow_status_changed",
												gameBaseInfo.getId(),
												following));

										ActionTracker.trackWithGameId("btn_book", gameId);
									}
								},

								new Consumer() {
									@Override
									public void accept(Object obj) throws Exception {
										handleFollowError((Throwable) obj);
									}

									public void handleFollowError(Throwable throwable) throws Exception {
										ToastUtils.showShort(getActivity(), throwable.getMessage());
									}
								});
			}
		});
	}
}
