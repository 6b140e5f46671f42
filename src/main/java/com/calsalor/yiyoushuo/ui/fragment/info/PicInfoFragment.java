/*
 * Shows one content item as a single scrolling list: an HTML body row followed by optional
 * featured and new comment sections, with like, comment and share actions around it. Loading runs
 * requestData for the body, then bindData, which resets the list to the body row and asks the
 * presenter for detail. Next comes onInfoDetailLoaded, which binds the counts and requests the
 * first comment page, and then onCommentsLoaded, which appends rows through appendComments. The
 * items list is shared by the adapter, the row holders and the presenter's event handler. Row
 * holders read fragment fields such as commentTotal, images and expandStates while binding.
 */
package com.calsalor.yiyoushuo.ui.fragment.info;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.activity.CommentReplysActivity;
import com.calsalor.yiyoushuo.activity.ContentProviderActivity;
import com.calsalor.yiyoushuo.activity.UserHomeActivity;
import com.calsalor.yiyoushuo.app.b.CommentItemEvent;
import com.calsalor.yiyoushuo.app.c.ShareHelper;
import com.calsalor.yiyoushuo.app.utils.ViewHelper;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.business.comment.CommentDialogFragment;
import com.calsalor.yiyoushuo.business.comment.config.CommentConfig;
import com.calsalor.yiyoushuo.business.login.LoginChecker;
import com.calsalor.yiyoushuo.component.logger.ContextLogger;
import com.calsalor.yiyoushuo.data.entity.ShareEntity;
import com.calsalor.yiyoushuo.data.entity.comment.CommentItemEntity;
import com.calsalor.yiyoushuo.data.entity.comment.Comments;
import com.calsalor.yiyoushuo.data.entity.info.InfoDetailEntity;
import com.calsalor.yiyoushuo.data.entity.user.UserEntity;
import com.calsalor.yiyoushuo.data.remote.api.CommentApi;
import com.calsalor.yiyoushuo.data.remote.api.TribeServiceImpl;
import com.calsalor.yiyoushuo.data.remote.api.UgcRemoteSource;
import com.calsalor.yiyoushuo.data.remote.call.ApiEndpoints;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.adapter.BaseListAdapter;
import com.calsalor.yiyoushuo.ui.adapter.ItemDataWrapper;
import com.calsalor.yiyoushuo.ui.adapter.ItemViewFactory;
import com.calsalor.yiyoushuo.ui.fragment.base.LoadingFragment;
import com.calsalor.yiyoushuo.ui.fragment.info.InfoContract.InfoPresenter;
import com.calsalor.yiyoushuo.ui.fragment.info.widget.InfoTooBar;
import com.calsalor.yiyoushuo.ui.fragment.info.widget.InfoWebView;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.calsalor.yiyoushuo.widget.comment.CommentReplyLinear;
import com.calsalor.yiyoushuo.widget.irecycleview.LoadMoreListener;
import com.calsalor.yiyoushuo.widget.irecycleview.LoadMoreRecycleView;
import com.calsalor.yiyoushuo.widget.listview.LoadMoreDefaultFooterView;
import com.calsalor.yiyoushuo.widget.view.ExpandableTextView;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PicInfoFragment extends LoadingFragment implements InfoContract.InfoView,
		InfoTooBar.ToolbarClickListener {

	/**
	 * ButterKnife.bind in createContentView fills these views, so they are null until the content
	 * view has been created.
	 */
	@BindView(R.id.rv_info_detail) LoadMoreRecycleView mRvInfoDetail;
	@BindView(R.id.iv_praise) ImageView               mIvPraise;
	@BindView(R.id.tv_praise_count) TextView          mTvPraiseCount;
	@BindView(R.id.tv_comment_count) TextView         mTvCommentCount;

	/**
	 * Set by onImagesParsed and passed to the web view row on each bind. It is null until then.
	 */
	private List<String>    images;
	/**
	 * Created once, in the first bindData, and reused afterwards. The null check in refreshItem
	 * covers calls made before that.
	 */
	private PicInfoAdapter  adapter;
	/**
	 * Backing list of the adapter. Index 0 is the body row, followed by an optional featured
	 * header and its rows, then the new-comment header and its rows. Each entry's type is a layout
	 * id that createDelegate maps to a holder.
	 */
	private List<ItemDataWrapper> items = new ArrayList<>();
	/**
	 * Next comment page to request on scroll. onInfoDetailLoaded resets it to 1, and appendComments
	 * advances it only when a page returned comments.
	 */
	private int     page = 2;
	private String ugcId;
	private LoadMoreDefaultFooterView footerView;
	/**
	 * Index of the new-comment header. onCommentPosted inserts a new comment directly after it,
	 * and NewCommentCountVH overwrites it with its position each time the header is bound.
	 */
	private int headerPosition = 1;
	/**
	 * Count shown in the new-comment header and the bottom bar. Each loaded page replaces it with
	 * that page's total, and each posted comment adds one.
	 */
	private int commentTotal;
	/**
	 * Created on the first tap of the bottom bar and reused afterwards, so the submit listener is
	 * set only once.
	 */
	private CommentDialogFragment commentDialog;
	/**
	 * Null until onInfoDetailLoaded. onTitleClick and the like toggle check for null, but
	 * onCommentPosted does not.
	 */
	private InfoDetailEntity      detail;
	private InfoTooBar toolBar;
	/**
	 * Expansion state of comment rows, shared by all CommentVH holders and keyed by position.
	 */
	private final SparseBooleanArray expandStates = new SparseBooleanArray();

	/**
	 * Writes the arg_load_on_start flag into the caller's Bundle before attaching it, so args must
	 * not be null.
	 */
	public static PicInfoFragment newInstance(Bundle args) {
		PicInfoFragment fragment = new PicInfoFragment();
		args.putBoolean("arg_load_on_start", true);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		if (arguments != null) {
			// ugcId falls back to an empty string when the key is absent, but stays null when
			// there are no arguments at all.
			ugcId = arguments.getString("arg_ugc_id", "");
		}

		setRefreshEnabled(false);
		// Registration lasts for the fragment's lifetime and is paired with unregister in
		// onDestroy, not tied to the view's lifetime.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * ThreadMode.BACKGROUND keeps delivery off the main thread. The presenter receives the live
	 * items list, not a copy made here.
	 */
	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void receiveCommentEvent(CommentItemEvent event) {
		((InfoPresenter) presenter).updateCommentItem(event, items);
	}

	@Override
	public InfoPresenterImpl createPresenter() {
		return new InfoPresenterImpl(new UgcRemoteSource(), new CommentApi(), new TribeServiceImpl(),this);
	}

	@Override
	public PicInfoFragment getFragment() {
		return PicInfoFragment.this;
	}

	@Override
	protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
		View root = inflater.inflate(R.layout.frag_info_detail, container, false);
		// Binding must come before setupRecyclerView, which uses mRvInfoDetail.
		ButterKnife.bind(this, root);
		setupRecyclerView();
		return root;
	}

	@Override
	protected View createTitleView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// toolBar is created here, and bindDetail later sets its title, so this must run before
		// detail arrives.
		toolBar = new InfoTooBar(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		toolBar.setLayoutParams(layoutParams);
		toolBar.setToolbarClickListener(this);
		// The toolbar becomes the activity's action bar. Its up arrow and default title are
		// switched off, and the title is set through toolBar.setTitle instead.
		activity.setSupportActionBar(toolBar.getToolbar());
		ActionBar supportActionBar = activity.getSupportActionBar();
		if (supportActionBar != null) {
			supportActionBar.setDisplayHomeAsUpEnabled(false);
			supportActionBar.setDisplayShowTitleEnabled(false);
		}
		return toolBar;
	}

	private void setupRecyclerView() {
		mRvInfoDetail.setLayoutManager(new LinearLayoutManager(activity));
		footerView = new LoadMoreDefaultFooterView(activity);
		mRvInfoDetail.setLoadMoreFooterView(footerView);
		mRvInfoDetail.setOnLoadMoreListener(new LoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Skips a scroll trigger while a comment request is still running, so the same
				// page number is not requested twice.
				if (!((InfoPresenter) presenter).isCommentLoading()) {
					((InfoPresenter) presenter).loadComments(ugcId, page);
				}
			}
		});
	}

	@Override
	protected ApiResponse requestData() throws NetException {
		// Runs the presenter's content request directly and lets a NetException propagate to the
		// caller.
		return ((InfoPresenter) presenter).loadInfoContent(ugcId);
	}

	@Override
	protected void bindData(ApiResponse data) {
		Object itemData = data.getData();
		// A rebind keeps only the body row. Comments come back through loadInfoDetail, then
		// onInfoDetailLoaded, then loadComments.
		items.clear();
		items.add(new ItemDataWrapper(R.layout.listitem_h5_post_detail, itemData));

		// The adapter holds the same items list, so later changes to the list show up once the
		// adapter is notified.
		if (adapter == null) {
			adapter = new PicInfoAdapter(activity, items);
			mRvInfoDetail.setIAdapter(adapter);
		}
		((InfoPresenter) presenter).loadInfoDetail(ugcId);
	}

	/**
	 * Adds the rows for one comment page. Example: a response where getPage() is 2, with 3
	 * featured comments, 5 new comments and a total of 40, adds a featured header, 3 rows, a
	 * new-comment header and 5 rows, and moves page from 1 to 2.
	 */
	private void appendComments(Comments commentPage) {
		List<CommentItemEntity> wonderfulComments = commentPage.getWonderfulComment();
		// The featured section is added only for a response reporting page 2, so it appears at
		// most once per load.
		if (commentPage.getPage() == 2 && ListUtils.isNotEmpty(wonderfulComments)) {
			items.add(new ItemDataWrapper(R.layout.listitem_wonderful_commment_header, commentPage.getWonderfulCount()));

			for (CommentItemEntity comment : wonderfulComments) {
				ItemDataWrapper item = new ItemDataWrapper(R.layout.listitem_new_comment, comment);
				items.add(item);
			}
		}

		List<CommentItemEntity> newComments = commentPage.getList();
		if (commentPage.getPage() == 2 && ListUtils.isNotEmpty(newComments)) {
			items.add(new ItemDataWrapper(R.layout.listitem_new_commment_header, commentPage.getTotalCount()));
		}

		if (ListUtils.isNotEmpty(newComments)) {
			// page advances only when this page had new comments, so after an empty page the next
			// scroll requests the same number again.
			page++;
			for (CommentItemEntity comment : newComments) {
				ItemDataWrapper item = new ItemDataWrapper(R.layout.listitem_new_comment, comment);
				items.add(item);
			}
		} else {
			// With no new comments, the footer is shown in its finished state and nothing is
			// appended from getList.
			footerView.onLoadFinish(null, false);
			footerView.setVisibility(View.VISIBLE);
		}

		// Rows may have been appended in several groups, so the whole list is refreshed rather
		// than individual ranges.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void showError(String error) {
		// Any error stops the dialog's loading indicator, even an error that did not come from
		// posting.
		if (commentDialog != null) {
			commentDialog.dismissLoading();
		}
		ToastUtils.showShort(activity, error);
	}

	@Override
	public void onCommentsLoaded(boolean silent, Comments comments, String msg) {
		// When silent is false, the footer shows msg as an error and comments is not read at all.
		if (!silent) {
			footerView.onLoadError(null, 0, msg);
		} else {
			// With no more pages, load-more is switched off so scrolling stops triggering
			// requests, but this page's rows are still appended.
			if (!comments.isHasMore()) {
				footerView.onLoadFinish(footerView, false);
				mRvInfoDetail.setLoadMoreEnabled(false);
			}
			// Replaces the count with the server's total, which discards any increments made
			// locally by onCommentPosted.
			commentTotal = comments.getTotalCount();
			appendComments(comments);
		}
	}

	@Override
	public void onCommentPosted(CommentItemEntity newComment) {
		if (commentDialog != null) {
			commentDialog.dismissLoading();
			commentDialog.clearInput();
			commentDialog.dismiss();
		}

		commentTotal += 1;

		// When only the body row exists, a header is inserted at index 1. Its data value is 1, but
		// NewCommentCountVH displays commentTotal instead.
		if (items.size() == 1) {
			items.add(new ItemDataWrapper(R.layout.listitem_new_commment_header, 1));
			adapter.notifyItemInserted(1);
			headerPosition = 1;
		}else {
			// Finds the header, or appends one if missing, and rebinds it so it picks up the
			// raised commentTotal.
			int index = indexOfNewCommentHeader();
			if (index < 0) {
				index = items.size();
				items.add(new ItemDataWrapper(R.layout.listitem_new_commment_header, commentTotal));
				adapter.notifyItemInserted(index);
			} else {
				adapter.notifyItemChanged(index);
			}
			headerPosition = index;
		}

		// Example: with the header at index 4, the new comment goes in at 5 and becomes the first
		// row of the new-comment section.
		items.add(headerPosition + 1, new ItemDataWrapper(R.layout.listitem_new_comment, newComment));
		adapter.notifyItemInserted(headerPosition + 1);

		// Requires detail, which onInfoDetailLoaded sets.
		detail.setCommentCount(commentTotal);
		ViewHelper.setFormattedCount(mTvCommentCount, commentTotal);
	}

	/**
	 * Linear scan that returns the first header it finds, or -1 when the list has none.
	 */
	private int indexOfNewCommentHeader() {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getType() == R.layout.listitem_new_commment_header) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void onShareInfoLoaded(ShareEntity share) {
		ShareHelper.create(activity).shareLinkWithImage(share.getUrl(), share.getTitle(), share.getContent(), share.getIcon(), new ContextLogger(activity));
	}

	@Override
	public void refreshItem(int position) {
		// Refreshes the whole list rather than only the given position. The adapter null check
		// covers calls made before the first bindData.
		post(new Runnable() {
			@Override
			public void run() {
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	public void onSendClick(View v) {
		activity.onBackPressed();
	}

	@Override
	public void onTitleClick(View v) {
		if (detail != null) {
			// cpId is parsed as a long, so a non-numeric id throws NumberFormatException.
			ContentProviderActivity.start(activity, Long.parseLong(detail.getCpId()), detail.getCpName());
		}
	}

	@Override
	public void onShareClick(View v) {
		((InfoPresenter) presenter).loadShareInfo(ugcId);
	}

	@Override
	public void onInfoDetailLoaded(InfoDetailEntity detail) {
		page = 1;
		this.detail = detail;
		bindDetail(detail);
		((InfoPresenter) presenter).loadComments(ugcId, 1);
	}

	@Override
	public void onImagesParsed(List images) {
		// The raw list is stored without checks. WebViewDetailVH reads it only when binding, so
		// images that arrive after the body row is bound reach the web view only on a later
		// rebind.
		this.images = images;
	}

	@OnClick(R.id.rl_toolbar_bottom)
	public void onClickContent(View view) {
		// The dialog is created and shown only for a logged-in user. Its submit listener forwards
		// the text to the presenter, whose result arrives in onCommentPosted or showError.
		LoginChecker.of(PicInfoFragment.this).runIfLoggedIn(new Runnable() {
			@Override
			public void run() {
				if (commentDialog == null) {
					commentDialog = new CommentDialogFragment();
					commentDialog.setListener(new CommentDialogFragment.OnCommentSubmitListener() {
						@Override
						public void onSubmit(String text) {
							((InfoPresenter) presenter).postComment(ugcId, text);
						}
					});
				}
				commentDialog.show(getChildFragmentManager(), "CommentDialog");
			}
		});
	}

	@OnClick(R.id.iv_comment)
	void onClickComment(View view) {
		mRvInfoDetail.smoothScrollToPosition(3);
	}

	@OnClick(R.id.rl_praise)
	void onClickPraise(View view) {
		LoginChecker.of(this).runIfLoggedIn(new Runnable() {
			@Override
			public void run() {

				// Toggles like state and count locally before the presenter call. Example: liked
				// with 5 becomes unliked with 4. Does nothing until detail is set.
				if (detail == null) {
					return;
				}
				boolean selected = detail.isLike();
				detail.setLike(!selected);
				mIvPraise.setSelected(!selected);
				if (!selected) {
					detail.setLikeCount(detail.getLikeCount() + 1);
				} else {
					detail.setLikeCount(detail.getLikeCount() - 1);
				}
				ViewHelper.setFormattedCount(mTvPraiseCount, detail.getLikeCount());
				((InfoPresenter) presenter).praise(ugcId, detail.getCpName());
			}
		});
	}

	/**
	 * Called from onInfoDetailLoaded. toolBar must already exist.
	 */
	private void bindDetail(InfoDetailEntity detail) {
		toolBar.setTitle(detail.getCpName());
		ViewHelper.setFormattedCount(mTvCommentCount, detail.getCommentCount());
		ViewHelper.setFormattedCount(mTvPraiseCount, detail.getLikeCount());
		mIvPraise.setSelected(detail.isLike());
	}

	/**
	 * Each row's view type is its layout id. createDelegate builds a fresh holder for each type,
	 * and CommentVH is the fallback for every id not matched, listitem_new_comment included.
	 */
	class PicInfoAdapter extends BaseListAdapter {
		@Override
		protected int getItemType(int position, Object data) {
			return typeOf(position, (ItemDataWrapper) data);
		}

		public PicInfoAdapter(Context context, List<ItemDataWrapper> items) {
			super(context, items);
		}

		/**
		 * The type depends only on the wrapper's layout id, never on the position.
		 */
		protected int typeOf(int pos, ItemDataWrapper item) {
			return item.getType();
		}

		@Override
		protected ItemViewFactory createDelegate(int viewType) {
			ItemViewFactory factory;
			switch (viewType) {
				case R.layout.listitem_h5_post_detail:
					factory = new WebViewDetailVH();
					break;
				case R.layout.listitem_new_commment_header:
					factory = new NewCommentCountVH();
					break;
				case R.layout.listitem_wonderful_commment_header:
					factory = new WonderfulCommentVH();
					break;
				default:
					factory = new CommentVH();
					break;
			}
			return factory;
		}
	}

	/**
	 * Holder for the body row. It renders the HTML string and hands over the fragment's current
	 * images.
	 */
	class WebViewDetailVH implements ItemViewFactory {
		@BindView(R.id.wv_detail) InfoWebView mWvDetail;

		@Override
		public void bindViewData(int pos, Object item, int type) {
			bind(pos, (ItemDataWrapper) item, type);
		}

		@Override
		public void initView(View convertView, int viewType) {
			ButterKnife.bind(this, convertView);
		}

		public void bind(int position, ItemDataWrapper item, int itemType) {
			// Uses the row data's toString as the HTML, with the endpoint's web base URL so
			// relative references resolve against it.
			mWvDetail.loadDataWithBaseURL(ApiEndpoints.webBaseUrl(), item.getItemData().toString(), "text/html", "UTF-8", null);
			mWvDetail.setImages(images);
		}

		@Override
		public View createView(LayoutInflater inflater, ViewGroup adapter) {
			return inflater.inflate(R.layout.listitem_h5_post_detail, adapter, false);
		}
	}

	class NewCommentCountVH implements ItemViewFactory {
		@BindView(R.id.tv_header) TextView mTvHeader;

		@Override
		public void bindViewData(int pos, Object item, int type) {
			bind(pos, (ItemDataWrapper) item, type);
		}

		@Override
		public void initView(View convertView, int viewType) {
			ButterKnife.bind(this, convertView);
		}

		public void bind(int position, ItemDataWrapper item, int itemType) {
			// Records where the header was last bound in the shared headerPosition field.
			headerPosition = position;
			// Shows the fragment's commentTotal and ignores the row's own data, so a rebind picks
			// up changed totals.
			mTvHeader.setText(String.valueOf(commentTotal));
		}

		@Override
		public View createView(LayoutInflater inflater, ViewGroup adapter) {
			return inflater.inflate(R.layout.listitem_new_commment_header, adapter, false);
		}
	}

	class WonderfulCommentVH implements ItemViewFactory {
		@BindView(R.id.tv_header) TextView mTvHeader;

		@Override
		public void bindViewData(int pos, Object item, int type) {
			bind(pos, (ItemDataWrapper) item, type);
		}

		@Override
		public void initView(View convertView, int viewType) {
			ButterKnife.bind(this, convertView);
		}

		public void bind(int position, ItemDataWrapper item, int itemType) {
			// The row data is the Integer featured count that appendComments stored, so any other
			// type would fail this cast.
			Integer commentCount = (Integer) item.getItemData();
			mTvHeader.setText(String.valueOf(commentCount));
		}

		@Override
		public View createView(LayoutInflater inflater, ViewGroup adapter) {
			return inflater.inflate(R.layout.listitem_wonderful_commment_header, adapter, false);
		}
	}

	/**
	 * One instance per row view. comment holds the entity last bound, and all click handlers act
	 * on it.
	 */
	class CommentVH implements View.OnClickListener, ItemViewFactory {

		@BindView(R.id.iv_avatar) QMUIRadiusImageView mIvAvatar;
		@BindView(R.id.tv_name) TextView              mTvName;
		@BindView(R.id.tv_user_level) TextView        mTvLevel;
		@BindView(R.id.tv_time) TextView              mTvTime;
		@BindView(R.id.tv_praise) TextView            mTvPraise;
		@BindView(R.id.expandable_text) TextView      mExpandableText;
		@BindView(R.id.expand_collapse) Button        mExpandCollapse;
		@BindView(R.id.etv_expand) ExpandableTextView mEtvExpand;
		@BindView(R.id.vs_reply) ViewStub             mVsReply;
		@BindView(R.id.iv_gender) ImageView           mIvGender;

		private ImageLoader2             imageLoader;
		private LoginChecker             loginChecker;

		private CommentItemEntity comment;

		@Override
		public void bindViewData(int pos, Object item, int type) {
			bind(pos, (ItemDataWrapper) item, type);
		}

		@Override
		public void initView(View convertView, int viewType) {
			ButterKnife.bind(this, convertView);

			// The loader and login checker are created once per row view, here rather than in
			// bind.
			imageLoader = ImageLoaderFactory.create(PicInfoFragment.this);
			loginChecker = LoginChecker.of(PicInfoFragment.this);

			// The whole row, the like text and the avatar share one onClick, which tells them
			// apart by view id.
			convertView.setOnClickListener(this);
			mTvPraise.setOnClickListener(this);
			mIvAvatar.setOnClickListener(this);
		}

		public void bind(int position, ItemDataWrapper item, int itemType) {
			comment = (CommentItemEntity) item.getItemData();
			UserEntity user = comment.getUser();
			imageLoader.load(user.getAvatar(), mIvAvatar);
			mTvName.setText(user.getNickname());
			ViewHelper.setVipLevelBadge(mTvLevel, comment.getUser().getLevel());
			ViewHelper.setGenderIcon(mIvGender, comment.getUser().getGender());
			mTvTime.setText(comment.getTime());

			mTvPraise.setSelected(comment.isLike());
			ViewHelper.setLikeCount(mTvPraise, comment.getLikeCount());

			// expandStates is keyed by position and shared across holders, so expansion follows
			// the row position when views are recycled.
			mEtvExpand.setText(comment.getContent(), expandStates, position);

			// Rows without replies hide and empty an already inflated reply area. Rows with
			// replies inflate it on first use and refill it.
			if (ListUtils.isEmpty(comment.getReplyComments())) {
				if (replyLayout != null) {
					replyLayout.removeAllViews();
					replyLayout.setVisibility(View.GONE);
				}
			} else {
				if (replyLayout == null) {
					// A ViewStub can be inflated only once, and the null check keeps it to a
					// single call per holder.
					replyLayout = (CommentReplyLinear) mVsReply.inflate();
				}
				replyLayout.setVisibility(View.VISIBLE);
				replyLayout.setItemClickListener(replyClickListener);
				replyLayout.setDatas(comment);
			}
		}

		private CommentReplyLinear.ItemClickListener replyClickListener = new CommentReplyLinear
				.ItemClickListener() {

			public void onContentClick(View v, CommentConfig config) {

			}

			public void onContentLongClick(View v, CommentConfig config) {

			}

			public void onReplyLongClick(View v, CommentConfig config) {

			}

			// Opens the reply screen for the tapped reply comment's id once the user is logged in.
			@Override
			public void onItemClick(final View v, final CommentItemEntity config) {
				loginChecker.runIfLoggedIn(new Runnable() {
					@Override
					public void run() {
						CommentReplysActivity.start(v.getContext(), config.getId());
					}
				});
			}

			@Override
			public void onReplyClick(final View v, final CommentConfig config) {
				loginChecker.runIfLoggedIn(new Runnable() {
					@Override
					public void run() {
						if (presenter != null) {
							CommentReplysActivity.start(v.getContext(), config.commentId);
						}
					}
				});
			}
		};

		/**
		 * Null until the first bind of a row that has replies, and reused by every later bind of
		 * this holder.
		 */
		private CommentReplyLinear replyLayout;

		@Override
		public View createView(LayoutInflater inflater, ViewGroup adapter) {
			return inflater.inflate(R.layout.listitem_new_comment, adapter, false);
		}

		@Override
		public void onClick(final View v) {

			if (v.getId() == R.id.iv_avatar) {
				UserHomeActivity.start(v.getContext(), comment.getUser().getUserId());
			} else if (v.getId() == R.id.tv_praise) {
				onPraiseClick(v);
			} else {
				// A tap anywhere else on the row opens the reply screen for the bound comment,
				// after a login check.
				loginChecker.runIfLoggedIn(new Runnable() {
					@Override
					public void run() {
						CommentReplysActivity.start(v.getContext(), comment.getId());
					}
				});
			}
		}

		private void onPraiseClick(final View v) {
			loginChecker.runIfLoggedIn(new Runnable() {
				@Override
				public void run() {

					// Reads the current state from the view rather than the entity. bind sets both
					// from comment.isLike, so they start out in agreement. Example: unselected
					// with 3 likes becomes selected with 4.
					boolean selected = v.isSelected();
					v.setSelected(!selected);
					TextView tv = (TextView) v;
					comment.setLike(!selected);
					if (!selected) {
						comment.setLikeCount(comment.getLikeCount() + 1);
						tv.setText(String.valueOf(comment.getLikeCount()));
					} else {
						comment.setLikeCount(comment.getLikeCount() - 1);
						tv.setText(String.valueOf(comment.getLikeCount()));
					}
					if (presenter != null) {
						((InfoPresenter) presenter).praise(comment.getId(), "");
						// This fragment is itself registered for CommentItemEvent, so the post
						// also reaches receiveCommentEvent.
						EventBus.getDefault().post(new CommentItemEvent(comment));
					}
				}
			});
		}
	}

}
