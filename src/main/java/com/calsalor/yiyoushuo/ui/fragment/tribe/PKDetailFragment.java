/*
 * Shows one PK debate: a collapsing header with either a video player or a blurred cover, a list
 * whose first row is the debate summary and whose other rows come from the comment adapter, and a
 * footer that leads to picking a side or writing a comment. The list base class calls requestPage,
 * which sends the pkId from the arguments to the presenter; onDataLoaded takes the first returned
 * item as the PKDetailEntity, binds header and footer, and creates or updates the comment adapter.
 * The inner TopPKDetailVH renders the summary row and shares the fragment's single countdown timer
 * and its start-time fields. EventBus comment, team, login and logout events each trigger an
 * immediate reload, while app bar offsets and video player events adjust the toolbar and scroll
 * flags.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.activity.UserHomeActivity;
import com.calsalor.yiyoushuo.activity.UserListActivity;
import com.calsalor.yiyoushuo.app.event.ChooseTeamEvent;
import com.calsalor.yiyoushuo.app.b.CommentItemEvent;
import com.calsalor.yiyoushuo.app.b.EventBusHelper;
import com.calsalor.yiyoushuo.app.event.LogoutEvent;
import com.calsalor.yiyoushuo.app.b.UserEvent;
import com.calsalor.yiyoushuo.app.c.ShareHelper;
import com.calsalor.yiyoushuo.app.utils.CountDownTimer;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.business.comment.WriteCommentActivity;
import com.calsalor.yiyoushuo.business.login.LoginChecker;
import com.calsalor.yiyoushuo.component.logger.ContextLogger;
import com.calsalor.yiyoushuo.data.entity.ShareEntity;
import com.calsalor.yiyoushuo.data.entity.info.VideoEntity;
import com.calsalor.yiyoushuo.data.entity.tribe.PKDetailEntity;
import com.calsalor.yiyoushuo.data.remote.api.TribeServiceImpl;
import com.calsalor.yiyoushuo.data.remote.call.ApiEndpoints;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.adapter.ItemDataWrapper;
import com.calsalor.yiyoushuo.ui.adapter.ItemViewFactory;
import com.calsalor.yiyoushuo.ui.fragment.BasePresenter;
import com.calsalor.yiyoushuo.ui.fragment.base.CollapsingListFragment;
import com.calsalor.yiyoushuo.ui.fragment.tribe.adapter.PkDetailCommentAdapter;
import com.calsalor.yiyoushuo.util.DateTimeUtils;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.calsalor.yiyoushuo.widget.ColorUtils;
import com.calsalor.yiyoushuo.widget.dialog.VideoPlayConfirmListener;
import com.calsalor.yiyoushuo.widget.irecycleview.LoadMoreRecycleView;
import com.calsalor.yiyoushuo.widget.view.ExpandableTextView;
import com.calsalor.yiyoushuo.widget.view.ScaleFrameLayout;
import com.calsalor.yyslibrary.image.ImageLoader;
import com.ixingfei.helper.ftxd.R;

import fm.jiecao.jcvideoplayer_lib.JCUserAction;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PKDetailFragment extends CollapsingListFragment implements AppBarLayout.OnOffsetChangedListener, ShareContract.View2,
		JCUserAction {

	@BindView(R.id.iv_back)
	ImageView mIvBack;
	@BindView(R.id.iv_share)
	ImageView mIvShare;
	@BindView(R.id.tv_title)
	TextView mTvTitle;
	@BindView(R.id.toolbar_layout)
	Toolbar mToolbarLayout;
	@BindView(R.id.collapsing_toolbar_layout)
	CollapsingToolbarLayout mCollapsingToolbarLayout;
	@BindView(R.id.fr_container)
	ScaleFrameLayout mFrContainer;
	@BindView(R.id.coordinator_layout)
	CoordinatorLayout mCoordinatorLayout;
	@BindView(R.id.view_shadow)
	View mShadowView;
	@BindView(R.id.iv_screen)
	ImageView mIvScreen;
	@BindView(R.id.video_player)
	JCVideoPlayerStandard mVideoPlayer;
	@BindView(R.id.appbar_layout)
	AppBarLayout mAppbarLayout;
	@BindView(R.id.rv_pk_detail)
	LoadMoreRecycleView mRvPkDetail;

	private TextView footerTextView;
	private View footerView;
	/**
	 * The one countdown shared by every bind of the summary row; it is replaced on each bind and
	 * cancelled in onDestroy.
	 */
	private CountDownTimer countDownTimer;
	/**
	 * timedEntity and timedAt record which entity object the countdown is based on and the
	 * elapsedRealtime when that object was first bound, so rebinding the same object keeps
	 * counting from that moment instead of restarting.
	 */
	private PKDetailEntity timedEntity;
	private long timedAt;
	/**
	 * Read from the arg_pk_id argument in onCreate, falling back to an empty string when the key
	 * is absent.
	 */
	private String pkId;
	private PkDetailCommentAdapter commentAdapter;
	/**
	 * Latest summary entity from onDataLoaded; the footer click reads it and does nothing while it
	 * is still null.
	 */
	private PKDetailEntity pkDetail;

	/**
	 * The presenter built here is the ShareContract.Presenter that requestPage, onClickShare and
	 * the praise handlers cast to.
	 */
	@Override
	public BasePresenter createPresenter() {
		return createRefreshLayout();
	}

	/**
	 * A null bundle is replaced by an empty one so the load-on-start flag can always be set; the
	 * caller is expected to put arg_pk_id into the bundle.
	 */
	public static PKDetailFragment newInstance(Bundle bundle) {
		if (bundle == null) {
			bundle = new Bundle();
		}
		bundle.putBoolean("arg_load_on_start", true);
		PKDetailFragment fragment = new PKDetailFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		if (arguments != null) {
			pkId = arguments.getString("arg_pk_id", "");
		}
		// Pull-to-refresh is turned off; the event handlers below still reload through
		// refreshData. The EventBus registration here is paired with the unregister in onDestroy.
		setRefreshEnabled(false);
		EventBusHelper.register(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onReceiveEvent(CommentItemEvent commentEvent) {
		// Only comment events of type 3 reload, the same type value the footer passes to
		// WriteCommentActivity; a delay of 0 starts the refresh at once.
		if (commentEvent.getType() == 3) {
			setRefreshDelay(0);
			refreshData();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onReceiveChooseTeam(ChooseTeamEvent chooseTeamEvent) {
		// Choosing a team, logging in and logging out each reload the whole page with no delay, so
		// the summary row is rebuilt from fresh data.
		setRefreshDelay(0);
		refreshData();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onLoginEvent(UserEvent userEvent) {
		setRefreshDelay(0);
		refreshData();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onLogoutEvent(LogoutEvent logoutEvent) {
		setRefreshDelay(0);
		refreshData();
	}

	@Override
	protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
		View view = inflater.inflate(R.layout.frag_pk_detail, container, false);
		// Binding must happen before setupRecycleView and the offset listener registration, since
		// both use the bound fields.
		ButterKnife.bind(this, view);

		setupRecycleView(mRvPkDetail);
		mAppbarLayout.addOnOffsetChangedListener(this);

		return view;
	}

	/**
	 * Called only from onDataLoaded right after this.pkDetail is assigned, so the field and the
	 * parameter are the same object here. A positive time means the debate is running: the footer
	 * text then depends on whether a side is chosen (support not 0) and the footer becomes
	 * clickable; otherwise it shows the ended text and its listener is removed.
	 */
	private void bindPkDetail(PKDetailEntity pkDetail) {
		footerView.setVisibility(View.VISIBLE);
		if (pkDetail.getTime() > 0) {
			if (this.pkDetail.getSupport() != 0)
				footerTextView.setText("为我方注入观点吧");
			else {
				footerTextView.setText("评论先要支持一方哦");
			}

			footerTextView.setOnClickListener(footerClickListener);

		} else {
			footerTextView.setText("PK辩论已结束");
			footerTextView.setOnClickListener(null);
		}
		mVideoPlayer.ak.setScaleType(ImageView.ScaleType.CENTER_CROP);
		VideoEntity videoEntity = pkDetail.getVideo();
		// The player is used only when the entity has a video whose cover and URL are both
		// non-empty; otherwise the blurred image goes into mIvScreen and the player is hidden. In
		// both cases the blur is loaded from the entity's cover, not the video's.
		if (videoEntity != null && StringUtils.isNotEmpty(videoEntity.getCover()) && StringUtils.isNotEmpty(videoEntity
				.getUrl())) {
			mVideoPlayer.a(ApiEndpoints.encodedRawUrl(videoEntity.getUrl()), 1,
					pkDetail.getTitle());
			mVideoPlayer.ai.setVisibility(View.GONE);
			mVideoPlayer.setmIVideoTip(new VideoPlayConfirmListener(activity));
			ImageLoaderFactory.with(this).loadBlur(pkDetail.getCover(), mVideoPlayer.ak);

			// The user-action callback is set statically on the player class, which is why
			// onDestroy clears it again.
			JCVideoPlayerStandard.setJcUserAction(this);
			mVideoPlayer.setVisibility(View.VISIBLE);
			mIvScreen.setVisibility(View.GONE);
		} else {
			ImageLoaderFactory.with(this).loadBlur(pkDetail.getCover(), mIvScreen);
			mIvScreen.setVisibility(View.VISIBLE);
			mVideoPlayer.setVisibility(View.GONE);

		}
	}

	/**
	 * Acts only after LoginChecker confirms a login. With no side chosen (support 0) it shows the
	 * team chooser dialog; otherwise it opens the comment editor for this PK with type 3.
	 */
	private View.OnClickListener footerClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			LoginChecker.of(PKDetailFragment.this).runIfLoggedIn(new Runnable() {
				@Override
				public void run() {

					if (pkDetail != null) {
						if (pkDetail.getSupport() == 0) {
							ChoosePKTeamFragment.newInstance(pkDetail.getId()).show(getChildFragmentManager(), "PKDetail");
						} else
							WriteCommentActivity.start(activity, pkDetail.getId(), 3);
					}
				}
			});
		}
	};

	@Override
	public void onPause() {
		super.onPause();
		JCVideoPlayer.t();
	}

	/**
	 * Undoes what creation set up: the app bar offset listener, the static player callback, the
	 * shared countdown and the EventBus registration.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		mAppbarLayout.removeOnOffsetChangedListener(this);
		JCVideoPlayerStandard.setJcUserAction(null);
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		EventBusHelper.unregister(this);
	}

	@Override
	protected ApiResponse requestPage(boolean refresh, int startIndex, int page) throws NetException {
		// Relies on presenter being the ShareContract.Presenter built by createRefreshLayout.
		return ((ShareContract.Presenter) presenter).loadPkItems(pkId, refresh, startIndex, page);
	}

	public ShareContract.Presenter createRefreshLayout() {
		return new TribePkPresenter(new TribeServiceImpl(), this);
	}

	@Override
	protected View createFooterView(LayoutInflater inflater, @Nullable ViewGroup container) {
		// Kept in fields because bindPkDetail changes the footer's visibility, text and listener
		// after every load.
		footerView = inflater.inflate(R.layout.layout_pk_detail_footer, container, false);
		footerTextView = (TextView) footerView.findViewById(R.id.tv_content);

		return footerView;
	}

	@Override
	protected int getItemViewType(int viewType, Object o) {
		// The incoming view type is ignored; the wrapper's own type decides, and createItemFactory
		// compares it with the summary row layout id.
		return getViewType(viewType, (ItemDataWrapper) o);
	}

	@OnClick(R.id.iv_back)
	void onClickBack(View view) {
		activity.onBackPressed();
	}

	@OnClick(R.id.iv_share)
	void onClickShare(View view) {
		((ShareContract.Presenter) presenter).fetchShare(pkId);
	}

	/**
	 * The detail is handled only for an OK, non-empty response, and the first list item is cast to
	 * PKDetailEntity, so the response must put the summary first. The comment adapter is built on
	 * the first such load and afterwards only receives the new entity, keeping the item list from
	 * getItems.
	 */
	@Override
	protected void onDataLoaded(ApiResponse response) {
		super.onDataLoaded(response);

		if (response.isOk() && !response.isEmptyResult()) {
			List<ItemDataWrapper> pkEntityList = (List<ItemDataWrapper>) response.getData();
			if (ListUtils.isNotEmpty(pkEntityList)) {
				pkDetail = (PKDetailEntity) pkEntityList.get(0).getItemData();
				bindPkDetail(pkDetail);

				if (commentAdapter == null)
					commentAdapter = new PkDetailCommentAdapter(this, pkDetail, getItems());
				else commentAdapter.setPkDetail(pkDetail);
			}
		}
	}

	/**
	 * Comment row factories come from commentAdapter, which exists only after onDataLoaded has
	 * handled a non-empty response, so rows other than the summary need a completed load first.
	 */
	@Override
	protected ItemViewFactory createItemFactory(int viewType) {
		// 评论
		return viewType == R.layout.listitem_pk_detail_top ? new TopPKDetailVH() : commentAdapter.createDelegate(viewType);
	}

	protected int getViewType(int type, ItemDataWrapper item) {
		return item.getType();
	}

	class EmptyItemHolder implements ItemViewFactory {
		@Override
		public View createView(LayoutInflater inflater, ViewGroup parent) {
			return null;
		}

		@Override
		public void initView(View itemView, int position) {
		}

		@Override
		public void bindViewData(int viewType, Object item, int position) {
			bindItem(viewType, (ItemDataWrapper) item, position);
		}

		public void bindItem(int viewType, ItemDataWrapper itemData, int position) {
		}
	}

	/**
	 * Renders the summary row. initView must run before any bind because bindViews reads children
	 * of the looker layouts bound by ButterKnife; bindViewData then refreshes title, timer, vote
	 * split, speakers and lookers on every bind. The click handlers read entity, so they rely on
	 * at least one bind.
	 */
	class TopPKDetailVH implements ItemViewFactory {

		@BindView(R.id.tv_pk_title)
		TextView mTvPkTitle;
		@BindView(R.id.etv_expand)
		ExpandableTextView mExpandTv;
		@BindView(R.id.tv_timer)
		TextView mTvTimer;
		@BindView(R.id.iv_pk_detail_two_sword)
		ImageView mIvPkDetailTwoSword;
		@BindView(R.id.tv_red_viewpoint)
		TextView mTvRedViewpoint;
		@BindView(R.id.iv_red_bubble)
		ImageView mIvRedBubble;
		@BindView(R.id.tv_blue_viewpoint)
		TextView mTvBlueViewpoint;
		@BindView(R.id.iv_bule_bubble)
		ImageView mIvBuleBubble;
		@BindView(R.id.iv_red_praise)
		ImageView mIvRedPraise;
		@BindView(R.id.pb_pk_detail)
		ProgressBar mPbPkDetail;
		@BindView(R.id.tv_left_percent)
		TextView mTvLeftPercent;
		@BindView(R.id.tv_right_percent)
		TextView mTvRightPercent;
		@BindView(R.id.tv_left_looker_more)
		TextView mTvLeftLookerMore;
		@BindView(R.id.tv_right_looker_more)
		TextView mTvRightLookerMore;
		@BindView(R.id.iv_blue_praise)
		ImageView mIvBluePraise;
		@BindView(R.id.iv_pk_detail_red_avatar)
		ImageView mIvRedAvatar;
		@BindView(R.id.iv_pk_detail_blue_avatar)
		ImageView mIvBlueAvatar;
		@BindView(R.id.iv_left_sword)
		ImageView mIvLeftSword;
		@BindView(R.id.iv_right_sword)
		ImageView mIvRightSword;
		@BindView(R.id.ll_left_looker_top)
		LinearLayout mLlLeftLookerTop;
		@BindView(R.id.ll_left_looker_bottom)
		LinearLayout mLlLeftLookerBottom;
		@BindView(R.id.ll_right_looker_top)
		LinearLayout mLlRightLookerTop;
		@BindView(R.id.ll_right_looker_bottom)
		LinearLayout mLlRightLookerBottom;
		private ImageLoader imageLoader;


		/**
		 * Four speaker slots per side; bindSpeakers fills at most this many.
		 */
		private ImageView[] redSpeakerAvatars = new ImageView[4];
		private ImageView[] blueSpeakerAvatars = new ImageView[4];

		/**
		 * Seven looker slots per side, four taken from the top row and three from the bottom row
		 * of the looker layouts.
		 */
		private ImageView[] leftLookerAvatars = new ImageView[7];
		private ImageView[] rightLookerAvatars = new ImageView[7];

		private PKDetailEntity entity;

		@Override
		public View createView(LayoutInflater inflater, ViewGroup container) {
			return inflater.inflate(R.layout.listitem_pk_detail_top, container, false);
		}

		@Override
		public void initView(View itemView, int position) {
			ButterKnife.bind(this, itemView);
			imageLoader = ImageLoaderFactory.with(PKDetailFragment.this);
			bindViews(itemView);
		}

		@Override
		public void bindViewData(int viewType, Object itemData, int position) {
			bindItem(viewType, (ItemDataWrapper) itemData, position);
		}


		private void bindViews(View itemView) {
			redSpeakerAvatars[0] = (ImageView) itemView.findViewById(R.id.iv_red_vs_avatar1);
			redSpeakerAvatars[1] = (ImageView) itemView.findViewById(R.id.iv_red_vs_avatar2);
			redSpeakerAvatars[2] = (ImageView) itemView.findViewById(R.id.iv_red_vs_avatar3);
			redSpeakerAvatars[3] = (ImageView) itemView.findViewById(R.id.iv_red_vs_avatar4);

			blueSpeakerAvatars[0] = (ImageView) itemView.findViewById(R.id.iv_blue_vs_avatar1);
			blueSpeakerAvatars[1] = (ImageView) itemView.findViewById(R.id.iv_blue_vs_avatar2);
			blueSpeakerAvatars[2] = (ImageView) itemView.findViewById(R.id.iv_blue_vs_avatar3);
			blueSpeakerAvatars[3] = (ImageView) itemView.findViewById(R.id.iv_blue_vs_avatar4);

			// Each child of a looker row is a cell containing an iv_avatar; top rows need at least
			// four children and bottom rows at least three, or getChildAt returns null.
			leftLookerAvatars[0] = (ImageView) mLlLeftLookerTop.getChildAt(0).findViewById(R.id.iv_avatar);
			leftLookerAvatars[1] = (ImageView) mLlLeftLookerTop.getChildAt(1).findViewById(R.id.iv_avatar);
			leftLookerAvatars[2] = (ImageView) mLlLeftLookerTop.getChildAt(2).findViewById(R.id.iv_avatar);
			leftLookerAvatars[3] = (ImageView) mLlLeftLookerTop.getChildAt(3).findViewById(R.id.iv_avatar);
			leftLookerAvatars[4] = (ImageView) mLlLeftLookerBottom.getChildAt(0).findViewById(R.id.iv_avatar);
			leftLookerAvatars[5] = (ImageView) mLlLeftLookerBottom.getChildAt(1).findViewById(R.id.iv_avatar);
			leftLookerAvatars[6] = (ImageView) mLlLeftLookerBottom.getChildAt(2).findViewById(R.id.iv_avatar);

			rightLookerAvatars[0] = (ImageView) mLlRightLookerTop.getChildAt(0).findViewById(R.id.iv_avatar);
			rightLookerAvatars[1] = (ImageView) mLlRightLookerTop.getChildAt(1).findViewById(R.id.iv_avatar);
			rightLookerAvatars[2] = (ImageView) mLlRightLookerTop.getChildAt(2).findViewById(R.id.iv_avatar);
			rightLookerAvatars[3] = (ImageView) mLlRightLookerTop.getChildAt(3).findViewById(R.id.iv_avatar);
			rightLookerAvatars[4] = (ImageView) mLlRightLookerBottom.getChildAt(0).findViewById(R.id.iv_avatar);
			rightLookerAvatars[5] = (ImageView) mLlRightLookerBottom.getChildAt(1).findViewById(R.id.iv_avatar);
			rightLookerAvatars[6] = (ImageView) mLlRightLookerBottom.getChildAt(2).findViewById(R.id.iv_avatar);
			// Started from initView rather than bindItem, so rebinding the row does not replay the
			// animation.
			startSwordAnimation();
		}

		/**
		 * Each bind replaces entity, which the update methods and every click handler read.
		 */
		public void bindItem(int viewType, ItemDataWrapper data, int position) {

			this.entity = (PKDetailEntity) data.getItemData();
			mTvPkTitle.setText(entity.getTitle());
			SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("导读: ");
			spannableStringBuilder.append(entity.getContent());
			// The span covers indexes 0 to 3, the label and its colon; the following space and the
			// appended content keep the default color.
			spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.new_tiny_black)), 0, 3, Spannable
					.SPAN_INCLUSIVE_EXCLUSIVE);
			mExpandTv.setText(spannableStringBuilder);
			updateTimer();
			updateVotes();
			bindSpeakers();
			bindLookers();
		}

		/**
		 * Both swords move through the same six translationX keyframes, mirrored, over 6000 ms at
		 * linear speed, so each of the five segments takes 1200 ms. If screenWidth comes to 1000
		 * px, the left sword goes 0, 500, 200, 500, 300 and ends at 450 px; the right one does the
		 * same with negative values.
		 */
		private void startSwordAnimation() {
			int screenWidth = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(20.0f);
			ObjectAnimator objectAnimatorLeft = ObjectAnimator.ofFloat(mIvLeftSword, "translationX", 0, screenWidth * 0.5f, screenWidth *
					0.2f, screenWidth * 0.5f, screenWidth * 0.3f, screenWidth * 0.45f);
			objectAnimatorLeft.setDuration(6000);
			objectAnimatorLeft.setInterpolator(new LinearInterpolator());
			objectAnimatorLeft.start();

			ObjectAnimator rightSwordAnimator = ObjectAnimator.ofFloat(mIvRightSword, "translationX", 0, -screenWidth * 0.5f, -screenWidth *
					0.2f, -screenWidth * 0.5f, -screenWidth * 0.3f, -screenWidth * 0.45f);
			rightSwordAnimator.setDuration(6000);
			rightSwordAnimator.start();
			rightSwordAnimator.setInterpolator(new LinearInterpolator());
			// Only the right animator has an end listener; both last 6000 ms, so when it finishes
			// both separate swords are hidden and the crossed-swords image takes their place.
			rightSwordAnimator.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {

				}

				@Override
				public void onAnimationEnd(Animator animation) {
					mIvRightSword.setVisibility(View.GONE);
					mIvLeftSword.setVisibility(View.GONE);
					mIvPkDetailTwoSword.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAnimationCancel(Animator animation) {

				}

				@Override
				public void onAnimationRepeat(Animator animation) {

				}
			});
		}

		private void updateTimer() {
			// Compared by identity: only a different entity object resets the start time, so a
			// rebind of the same object after a local vote keeps the countdown position.
			if (entity != timedEntity) {
				timedEntity = entity;
				timedAt = SystemClock.elapsedRealtime();
			}
			// Example: time 90 and a rebind 30 s after this entity was first bound give 90000 -
			// 30000 = 60000 ms left.
			long remaining = entity.getTime() * 1000L - (SystemClock.elapsedRealtime() - timedAt);
			if (entity.getTime() > 0 && remaining > 0) {
				if (countDownTimer != null) {
					countDownTimer.cancel();
				}
				// The time field is in seconds, counted from when this entity was first bound;
				// the countdown runs for what is left, ticking once
				// a second. Any running timer is cancelled first because bindItem runs on every
				// rebind and the fragment keeps a single timer field; onDestroy cancels the last
				// one.
				countDownTimer = new CountDownTimer(remaining, 1000) {
					@Override
					public void onTick(long millisInFuture) {
						mTvTimer.setText(DateTimeUtils.formatDuration(millisInFuture));
					}

					@Override
					public void onFinish() {
						ColorUtils.markFinished(mTvTimer);
						mTvTimer.setText("PK已结束");
					}
				};
				countDownTimer.start();
			} else mTvTimer.setText("PK已结束");
		}

		private void updateVotes() {
			mTvRedViewpoint.setText(entity.getLeftPoint());
			mTvBlueViewpoint.setText(entity.getRightPoint());
			// Left share rounded to the nearest whole percent: 3 left and 1 right votes give 3 / 4
			// * 100 + 0.5 = 75.5, cast to 75, and the right shows 25%. With both counts 0 the
			// float division gives NaN, which casts to 0.
			int percent = (int) ((float) entity.getLeftSupportCount() / (entity.getLeftSupportCount() + entity.getRightSupportCount()) * 100.0f + 0.5);
			mPbPkDetail.setProgress(percent);
			mTvLeftPercent.setText(percent + "%");
			mTvRightPercent.setText((100 - percent) + "%");
			// Support 1 or 3 marks the red side as the user's, 2 or 4 the blue side; any other
			// value, including 0, shows the neutral praise icons.
			int support = entity.getSupport();
			if (support == 1 || support == 3) {
				mIvRedPraise.setImageResource(R.drawable.ic_pk_detail_mine);
				mIvBluePraise.setImageResource(R.drawable.ic_pk_detail_enemy);
			} else if (support == 2 || support == 4) {
				mIvRedPraise.setImageResource(R.drawable.ic_pk_detail_enemy);
				mIvBluePraise.setImageResource(R.drawable.ic_pk_detail_mine);
			} else {
				mIvRedPraise.setImageResource(R.drawable.ic_pk_detail_red_praise);
				mIvBluePraise.setImageResource(R.drawable.ic_pk_detail_blue_praise);
			}

			// Once time is no longer positive the crossed-swords image becomes a winner badge; a
			// tie counts as a blue win because the test is strictly greater, and the losing side's
			// avatar is disabled.
			if (entity.getTime() > 0) {
				mIvPkDetailTwoSword.setImageResource(R.drawable.ic_pk_detail_two_sword);
				mIvRedAvatar.setEnabled(true);
				mIvBlueAvatar.setEnabled(true);
			} else {
				// 结束了，看看谁赢了
				if (entity.getLeftSupportCount() > entity.getRightSupportCount()) {
					mIvPkDetailTwoSword.setImageResource(R.drawable.ic_pk_detail_red_win);
					mIvRedAvatar.setEnabled(true);
					mIvBlueAvatar.setEnabled(false);
				} else {
					mIvPkDetailTwoSword.setImageResource(R.drawable.ic_pk_detail_blue_win);
					mIvRedAvatar.setEnabled(false);
					mIvBlueAvatar.setEnabled(true);
				}
			}
		}

		/**
		 * Fills at most four looker slots per side although seven exist; each filled slot gets the
		 * avatar, the click listener and the user id tag that avatarClickListener reads. The index
		 * carries on so every later slot up to index 6 loses its image and listener, which clears
		 * leftovers when the row is rebound with fewer lookers.
		 */
		private void bindLookers() {
			PKDetailEntity.PkSpeakerData[] leftLookers = entity.getLeftLookers();
			int left = leftLookers.length > 4 ? 4 : leftLookers.length;
			int i = 0;
			for (; i < left; i++) {
				imageLoader.loadBlur(leftLookers[i].getAvatar(), leftLookerAvatars[i]);
				leftLookerAvatars[i].setOnClickListener(avatarClickListener);
				leftLookerAvatars[i].setTag(R.id.tag_id, leftLookers[i].getId());
			}
			for (; i < 7; i++) {
				leftLookerAvatars[i].setOnClickListener(null);
				leftLookerAvatars[i].setImageDrawable(null);
			}

			PKDetailEntity.PkSpeakerData[] rightLookers = entity.getRightLookers();
			int right = rightLookers.length > 4 ? 4 : rightLookers.length;
			i = 0;
			for (; i < right; i++) {
				imageLoader.loadBlur(rightLookers[i].getAvatar(), rightLookerAvatars[i]);
				rightLookerAvatars[i].setOnClickListener(avatarClickListener);
				rightLookerAvatars[i].setTag(R.id.tag_id, rightLookers[i].getId());
			}
			for (; i < 7; i++) {
				rightLookerAvatars[i].setOnClickListener(null);
				rightLookerAvatars[i].setImageDrawable(null);
			}
		}

		/**
		 * Same fill-then-clear pattern as bindLookers over the four speaker slots per side; the
		 * speech bubbles are hidden on every bind.
		 */
		private void bindSpeakers() {
			PKDetailEntity.PkSpeakerData[] leftSpeakers = entity.getLeftSpeakers();
			int left = leftSpeakers.length > 4 ? 4 : leftSpeakers.length;
			int i = 0;
			mIvRedBubble.setVisibility(View.INVISIBLE);
			for (; i < left; i++) {
				imageLoader.loadBlur(leftSpeakers[i].getAvatar(), redSpeakerAvatars[i]);
				redSpeakerAvatars[i].setOnClickListener(avatarClickListener);
				redSpeakerAvatars[i].setTag(R.id.tag_id, leftSpeakers[i].getId());
			}
			for (; i < 4; i++) {
				redSpeakerAvatars[i].setOnClickListener(null);
				redSpeakerAvatars[i].setImageDrawable(null);
			}

			PKDetailEntity.PkSpeakerData[] rightSpeakers = entity.getRightSpeakers();
			int right = rightSpeakers.length > 4 ? 4 : rightSpeakers.length;
			i = 0;
			mIvBuleBubble.setVisibility(View.INVISIBLE);
			for (; i < right; i++) {
				imageLoader.loadBlur(rightSpeakers[i].getAvatar(), blueSpeakerAvatars[i]);
				blueSpeakerAvatars[i].setOnClickListener(avatarClickListener);
				blueSpeakerAvatars[i].setTag(R.id.tag_id, rightSpeakers[i].getId());
			}
			for (; i < 4; i++) {
				blueSpeakerAvatars[i].setOnClickListener(null);
				blueSpeakerAvatars[i].setImageDrawable(null);
			}
		}

		/**
		 * Opens the user page for the id stored under tag_id by bindSpeakers or bindLookers;
		 * cleared slots have no listener, so their old tag is never read.
		 */
		private View.OnClickListener avatarClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String id = (String) v.getTag(R.id.tag_id);
				UserHomeActivity.start(activity, id);
			}
		};

		/**
		 * Voting works only while time is positive and no side is chosen. After login the
		 * presenter is told, then the entity is changed locally (support 1, one more left vote)
		 * and the list is rebound, so the new split and icons appear without a reload and the
		 * countdown keeps running because the entity object is the same.
		 */
		@OnClick(R.id.iv_red_praise)
		void onClickRedPraise(View view) {
			if (entity.getTime() <= 0)
				ToastUtils.show(activity, "PK辩论已结束(＞﹏＜)！！");
			else if (entity.getSupport() == 0) {
				LoginChecker.of(PKDetailFragment.this).runIfLoggedIn(new Runnable() {
					@Override
					public void run() {
						((ShareContract.Presenter) presenter).updateState(entity.getId(), true);
						entity.setSupport(1);
						entity.setLeftSupportCount(entity.getLeftSupportCount() + 1);
						getAdapter().notifyDataSetChanged();
					}
				});
			}
		}

		/**
		 * Mirror of onClickRedPraise for the blue side: false is passed to updateState, support
		 * becomes 2 and the right count grows by one.
		 */
		@OnClick(R.id.iv_blue_praise)
		void onClickBluePraise(View view) {
			if (entity.getTime() <= 0)
				ToastUtils.show(activity, "PK辩论已结束(＞﹏＜)！！");
			else if (entity.getSupport() == 0) {
				LoginChecker.of(PKDetailFragment.this).runIfLoggedIn(new Runnable() {
					@Override
					public void run() {
						((ShareContract.Presenter) presenter).updateState(entity.getId(), false);
						entity.setSupport(2);
						entity.setRightSupportCount(entity.getRightSupportCount() + 1);
						getAdapter().notifyDataSetChanged();
					}
				});
			}
		}

		/**
		 * Looker lists open with list type 5 and speaker lists with type 4; the boolean selects
		 * the left (true) or right side.
		 */
		@OnClick(R.id.tv_left_looker_more)
		void onClickLeftLookerMore(View view) {
			UserListActivity.startForPk(activity, 5, entity.getId(), true, 0);
		}

		@OnClick(R.id.tv_right_looker_more)
		void onClickRightLookerMore(View view) {
			UserListActivity.startForPk(activity, 5, entity.getId(), false, 0);
		}

		@OnClick(R.id.fr_left_speaker)
		void onClickLeftSpeaker(View view) {
			UserListActivity.startForPk(activity, 4, entity.getId(), true, 1);
		}

		@OnClick(R.id.fr_right_speaker)
		void onClickRightSpeaker(View view) {
			UserListActivity.startForPk(activity, 4, entity.getId(), false, 1);
		}

	}

	/**
	 * Maps how far the app bar has collapsed to an alpha from 0 to 255 for the title color and
	 * toolbar background. With a scroll range of 400 and offset -200, alpha = 200 * 255 / 400 =
	 * 127 in integer math. The icons switch to the dark set only at exactly 255, when fully
	 * collapsed; a zero scroll range leaves alpha at 0.
	 */
	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
		int whiteColor = ContextCompat.getColor(activity, R.color.white);
		int textBlackColor = ContextCompat.getColor(activity, R.color.new_text_black);
		ContextCompat.getColor(activity, R.color.status_bar_color);
		int scrollHeight = appBarLayout.getTotalScrollRange();
		int offset = Math.abs(i);
		int alpha = 0;
		if (scrollHeight != 0) {
			alpha = offset * 255 / scrollHeight;
		}
		if (alpha == 255) {
			mIvBack.setImageResource(R.drawable.ic_black_back);
			mIvShare.setImageResource(R.drawable.ic_black_share);
		} else {
			mIvBack.setImageResource(R.drawable.ic_white_back);
			mIvShare.setImageResource(R.drawable.ic_white_share);
		}

		mTvTitle.setTextColor(ColorUtils.applyAlpha(alpha, textBlackColor));
		mToolbarLayout.setBackgroundColor(ColorUtils.applyAlpha(alpha, whiteColor));

	}

	@Override
	public PKDetailFragment getFragment() {
		return this;
	}

	@Override
	public void showError(String s) {

	}

	@Override
	public void showShare(ShareEntity shareEntity) {
		ShareHelper.create(activity).shareLinkWithImage(shareEntity.getUrl(), shareEntity.getTitle(), shareEntity.getContent(),
				shareEntity.getIcon(), new ContextLogger(activity));
	}

	/**
	 * Keys 0, 1, 2 and 4 clear only the SCROLL bit, so dragging no longer collapses the header,
	 * and key 3 sets it back; the other scroll flags are kept. Key 103 hides the toolbar and
	 * requests full-screen system UI, 104 restores both, and any other key changes nothing.
	 */
	@Override
	public void onEvent(int key, String message, int type, Object... params) {
		AppBarLayout.LayoutParams rect = (AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams();
		int flags = rect.getScrollFlags();

		// 根据播放器事件切换折叠栏的滚动标识和系统栏
		if (key == 2 || key == 0 || key == 1 || key == 4) {
			rect.setScrollFlags(flags & ~AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);//去掉拖拽标识
		} else if (key == 3) {
			rect.setScrollFlags(flags | AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
		} else if (key == 104) {
			mToolbarLayout.setVisibility(View.VISIBLE);
			mAppbarLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
		} else if (key == 103) {
			mAppbarLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
			mToolbarLayout.setVisibility(View.INVISIBLE);
		}
	}

}
