/*
 * Shows the download history as a list, with an edit mode for deleting tasks. requestData asks
 * DownloadManager to load tasks asynchronously and returns a placeholder response at once. The
 * callback fills downloadTasks, creating the list, the selection set and the adapter on the first
 * non-empty load. Each row's DownloadViewHolder binds one DownloadEvent, redraws its status on
 * DOWNLOAD_TASK_UPDATE messages, and adds or removes its task in selectedTasks when its checkbox
 * changes. The footer, shown only in edit mode, deletes the selected tasks or selects them all.
 * editMode and selectedTasks are shared with every holder through the outer instance.
 */
package com.calsalor.yiyoushuo.ui.fragment.game;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calsalor.yiyoushuo.app.core.NotificationPrefs;
import com.calsalor.yiyoushuo.app.utils.ApkUtils;
import com.calsalor.yiyoushuo.app.utils.Logger;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.business.detail.GameDetailActivity;
import com.calsalor.yiyoushuo.business.download.DownloadHelper;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.framework.base.MessageBus;
import com.calsalor.yiyoushuo.framework.base.MessageListener;
import com.calsalor.yiyoushuo.framework.base.MessageWhat;
import com.calsalor.yiyoushuo.ui.adapter.ItemViewBinder;
import com.calsalor.yiyoushuo.ui.adapter.SectionListAdapter;
import com.calsalor.yiyoushuo.ui.fragment.BasePresenter;
import com.calsalor.yiyoushuo.ui.fragment.base.ListViewFragment;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.util.Md5Utils;
import com.calsalor.yiyoushuo.util.NumberUtils;
import com.calsalor.yiyoushuo.widget.loading.EmptyStateView;
import com.calsalor.yiyoushuo.widget.view.ProgressTextView;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;
import com.galrifen.commom.downloader.DownloadErrorChecker;
import com.galrifen.commom.downloader.DownloadEvent;
import com.galrifen.commom.downloader.DownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.grantland.widget.AutofitTextView;

/**
 * app 下载历史
 */
public class NewPackageManagerFragment extends ListViewFragment {

    private static final String TAG = "PackageManagerFragment";

    private SectionListAdapter<DownloadEvent> adapter;
    /**
     * Every holder reads this on bind to choose between the checkbox and the download button, so a
     * change shows only after rows are rebound.
     */
    private boolean editMode;
    private View footerView2;
    private List<DownloadEvent> downloadTasks;
    /**
     * Holds the selection for delete. It is created together with downloadTasks and the adapter,
     * so it stays null until the first non-empty load.
     */
    private Set<DownloadEvent> selectedTasks;

    /**
     * Factory that sets the arg_load_on_start argument to true; no other arguments are set.
     */
    public static NewPackageManagerFragment createSwipeRefreshLayout() {
        NewPackageManagerFragment fragment = new NewPackageManagerFragment();

        Bundle params = new Bundle();
        params.putBoolean("arg_load_on_start", true);
        fragment.setArguments(params);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pull-to-refresh is turned off because the list is filled from DownloadManager.
        setRefreshEnabled(false);
        NotificationPrefs.getInstance().setFlagBit8(false);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;

        // footerView2 is created in createFooterView, so calling this before the footer exists
        // throws a NullPointerException.
        footerView2.setVisibility(editMode ? View.VISIBLE : View.GONE);

        if (editMode) {
            // Entering edit mode starts with an empty selection and redraws the rows so each shows
            // its checkbox. Leaving edit mode does not redraw here.
            onEmptyAction();

            DownloadManager.getInstance().refresh();
        }
    }

    public void onEmptyAction() {
        // Does nothing until some tasks are loaded. That also guarantees selectedTasks and adapter
        // are not null here.
        if (!ListUtils.isEmpty(downloadTasks)) {
            selectedTasks.clear();
            adapter.notifyDataSetChanged();
            finishLoadMore(false);
        }
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, @Nullable ViewGroup container) {
        footerView2 = inflater.inflate(R.layout.layout_package_manager_footer, container, false);
        footerView2.setVisibility(View.GONE);
        TextView deleteTextView = (TextView) footerView2.findViewById(R.id.tv_delete);
        TextView selectAllTextView = (TextView) footerView2.findViewById(R.id.tv_total);

        deleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ListUtils.isEmpty(selectedTasks)) {
                    // Entries are removed through the iterator, not the set, so the loop stays
                    // valid while entries are dropped. Each task is deleted from DownloadManager
                    // by gameId and removed from the shown list.
                    Iterator<DownloadEvent> iterator = selectedTasks.iterator();
                    while (iterator.hasNext()) {
                        DownloadEvent item = iterator.next();
                        DownloadManager.getInstance().deleteTask(item.gameId);
                        downloadTasks.remove(item);

                        iterator.remove();

                        NotificationManager nm = (NotificationManager) activity
                                .getSystemService(Context.NOTIFICATION_SERVICE);
                        // The notification id is the hashCode of the MD5 string of the task url,
                        // so only a notification posted under that same id is cancelled.
                        nm.cancel(Md5Utils.md5(item.url).hashCode());
                    }

                    adapter.notifyDataSetChanged();
                    finishLoadMore(false);
                }
            }
        });
        selectAllTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ListUtils.isEmpty(downloadTasks)) {
                    // Adds every loaded task. A task that is already selected stays in the set
                    // only once, because the set ignores duplicates.
                    for (DownloadEvent downloadEvent : downloadTasks) {
                        selectedTasks.add(downloadEvent);
                    }

                    // The redraw lets each row's bindItem tick its checkbox from selectedTasks.
                    adapter.notifyDataSetChanged();
                    finishLoadMore(false);
                }
            }
        });
        return footerView2;
    }

    public GameDetailContract.Presenter showEmptyFallback() {
        // Creates a new GameDetailPresenter on each call and stores it in the inherited presenter
        // field before returning it as the detail contract type.
        presenter = new GameDetailPresenter(activity);
        return (GameDetailContract.Presenter) presenter;
    }

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
    }

    @Override
    public ApiResponse requestMore() throws NetException {
        ApiResponse response = new ApiResponse<>();
        response.setEmptyResult(true);
        response.setOk(true);
        return null;
    }

    @Override
    public void onMoreLoaded(ApiResponse result) {

    }

    @Override
    protected ApiResponse requestData() throws NetException {
        // The load is asynchronous: this method returns at once, and the rows appear only when
        // onLoaded runs.
        DownloadManager.getInstance().loadTasks(new DownloadManager.DownloadListener2() {
            @Override
            public void onLoaded(List<DownloadEvent> downloadEvents) {
                // Guards against a callback that arrives after the host activity is gone or
                // closing.
                if (activity == null || activity.isFinishing()) {
                    return;
                }

                // On a null or empty result, the empty tip and image are set, the host stops its
                // refresh indicator if it implements View2, and the empty state is shown instead
                // of the list.
                if (ListUtils.isEmpty(downloadEvents)) {
                    getLoadingHolder().setViceEmptyTitle(getString(R.string.download_empty_tip));
                    getLoadingHolder().setEmptyImage(R.drawable.img_download_game_empty);
                    if (activity instanceof GameDetailContract.View2) {
                        ((GameDetailContract.View2) activity).setRefreshing(false);
                    }
                    showEmpty();
                    return;
                }

                // The list, the selection set and the adapter are made once, on the first
                // non-empty load. The adapter wraps the same list object, so later addAll calls
                // show through it after notifyDataSetChanged.
                if (adapter == null) {
                    downloadTasks = new ArrayList<>();
                    selectedTasks = new HashSet<>();
                    adapter = new DownloadAdapter(downloadTasks, activity);
                    getListView().setAdapter(adapter);
                }
                // Appends to the existing entries and clears nothing first, so a second load adds
                // its events after those of the first.
                downloadTasks.addAll(downloadEvents);
                Logger.info("jordan", "download task record size:" + ListUtils.size(downloadTasks));

                adapter.notifyDataSetChanged();
                finishLoadMore(false);
                showContent();
            }
        });
        // Placeholder result, marked ok and empty, returned before the tasks arrive.
        ApiResponse response = new ApiResponse<>();
        response.setOk(true);
        response.setEmptyResult(true);
        return response;
    }

    @Override
    protected void bindData(ApiResponse result) {
    }

    @Override
    protected boolean handleEmptyView(EmptyStateView emptyStateView) {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public BasePresenter createPresenter() {
        return showEmptyFallback();
    }

    /**
     * Ignores convertView and viewType and makes a new holder on each call, so each holder
     * registers its own bus listener in its constructor.
     */
    private ItemViewBinder<DownloadEvent> createViewHolder(View convertView, int viewType) {
        return new DownloadViewHolder();
    }

    private View createItemView(LayoutInflater inflater, int position, int groupPos, ViewGroup parent) {
        // The layout is inflated with no parent, so the layout parameters on its root are not
        // applied against the list.
        return inflater.inflate(R.layout.listitem_new_package_download, null);
    }

    /**
     * Forwards only item view creation and holder creation to the fragment's private methods.
     */
    private class DownloadAdapter extends SectionListAdapter<DownloadEvent> {

        public DownloadAdapter(List<DownloadEvent> items, Context context) {
            super(context, items);
        }

        @Override
        protected View createItemView(LayoutInflater inflater, int position, int groupPos, ViewGroup parent) {
            return NewPackageManagerFragment.this.createItemView(inflater, position, groupPos, parent);
        }

        @Override
        protected ItemViewBinder<DownloadEvent> createViewHolder(View convertView, int viewType) {
            return NewPackageManagerFragment.this.createViewHolder(convertView, viewType);
        }
    }

    /**
     * Binds one DownloadEvent to a row and keeps it current. The constructor subscribes to
     * DOWNLOAD_TASK_UPDATE, initView wires the views and listeners, and bindItem sets task and the
     * values read from its extra JSON.
     */
    class DownloadViewHolder implements View.OnClickListener,
            CompoundButton.OnCheckedChangeListener,
            MessageListener,
            ItemViewBinder {

        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_name)
        AutofitTextView mTvName;
        @BindView(R.id.tv_old_version)
        TextView mTvOldVersion;
        @BindView(R.id.tv_new_version)
        TextView mTvNewVersion;
        @BindView(R.id.ll_update_container)
        LinearLayout mLlUpdateContainer;
        @BindView(R.id.tv_desc)
        TextView mTvDesc;
        @BindView(R.id.tv_size)
        TextView mTvSize;
        @BindView(R.id.pb_download)
        ProgressBar mPbDownload;
        @BindView(R.id.mid_layout)
        RelativeLayout mMidLayout;
        @BindView(R.id.cb_package)
        CheckBox mCbPackage;
        @BindView(R.id.tv_download)
        ProgressTextView mTvDownload;
        @BindView(R.id.game_item_layout)
        LinearLayout mGameItemLayout;
        private ImageLoader2 imageLoader;
        /**
         * The event this row shows. It is reassigned on each bind and read by the click, check and
         * message handlers.
         */
        private DownloadEvent task;
        /**
         * These three are read from task.extra in bindItem. They keep their earlier values when
         * extra parses to null.
         */
        private String gameName;
        private String packageName;
        private String apkIcon;

        public DownloadViewHolder() {
            MessageBus.getInstance().addListener(MessageWhat.DOWNLOAD_TASK_UPDATE, this);
        }

        @Override
        public void initView(View view, int position) {
            // Fills the @BindView fields through the generated binding class, which throws if any
            // of those views is missing from the row.
            ButterKnife.bind(this, view);

            imageLoader = ImageLoaderFactory.create(NewPackageManagerFragment.this);
            mTvDownload.setOnClickListener(this);
            // The row, the download button and the icon all share this holder's onClick, which
            // tells them apart by view id.
            view.setOnClickListener(this);
            mCbPackage.setOnCheckedChangeListener(this);

            mIvIcon.setOnClickListener(this);
        }

        @Override
        public void onMessage(Message msg) {
            if (msg.what == MessageWhat.DOWNLOAD_TASK_UPDATE) {
                DownloadEvent temp = (DownloadEvent) msg.obj ;
                // Ignores updates for other games. On a match, the row is redrawn from the
                // incoming event before that event is passed with task to DownloadEvent.copy.
                if (temp.gameId == task.gameId) {
                    updateStatus(temp);
                    DownloadEvent.copy(temp, task);
                }
            }
        }

        // status: 1 downloading, 2 paused, 3 failed, 4 completed
        private void updateStatus(DownloadEvent task) {
            // Example: if percentOf gives 40, the button fills to 40 and reads "40%", the bar
            // shows 40, and the size text is formatPercentOf's result followed by " %". A status
            // outside 1 to 4 matches no branch and leaves the views as a recycled row last drew
            // them.
            if (task.status == 1) {
                mTvDownload.setBackgroundResource(R.drawable.ic_game_status_1_frame);
                mTvDownload.setProgress(NumberUtils.percentOf(task.downloadedBytes, task.totalBytes));
                mTvDownload.setText(NumberUtils.percentOf(task.downloadedBytes, task.totalBytes) + "%");
                mPbDownload.setProgress(NumberUtils.percentOf(task.downloadedBytes, task.totalBytes));
                mTvDesc.setText("正在下载");
                mPbDownload.setVisibility(View.VISIBLE);
                mTvSize.setText(String.format("%s %%", NumberUtils.formatPercentOf(task.downloadedBytes, task.totalBytes)));
            }else if (task.status == 2) {
                // A paused task keeps its progress but clears the button text and shows the
                // continue background.
                mTvDownload.setBackgroundResource(R.drawable.ic_game_status_1_continue);
                mTvDownload.setProgress(NumberUtils.percentOf(task.downloadedBytes, task.totalBytes));
                mTvDownload.setText("");
                mTvDesc.setText("暂停下载");
                mPbDownload.setVisibility(View.VISIBLE);
                mPbDownload.setProgress(NumberUtils.percentOf(task.downloadedBytes, task.totalBytes));
                mTvSize.setText(String.format("%s %%", NumberUtils.formatPercentOf(task.downloadedBytes, task.totalBytes)));
            }else if (task.status == 3) {
                String errorMsg = "下载异常";
                // Out-of-space is tested before network errors, so a code matching both reads as
                // lack of space. Any other code keeps the generic message.
                if (DownloadErrorChecker.isOutOfSpace(task.errorCode)) {
                    errorMsg = "空间不足";
                }else if (DownloadErrorChecker.isNetworkError(task.errorCode)) {
                    errorMsg = "网络异常";
                }
                mTvDownload.setBackgroundResource(R.drawable.ic_game_status_1_retry);
                mTvDownload.setText("");
                mTvDownload.setProgress(NumberUtils.percentOf(task.downloadedBytes, task.totalBytes));
                // A failed task hides the progress bar and clears the size text, while the button
                // keeps its last percent behind the retry background.
                mPbDownload.setVisibility(View.GONE);
                mTvDesc.setText(String.format("暂停下载（%s）", errorMsg));
                mTvSize.setText("");
            }else if (task.status == 4) {
                mTvDownload.setProgress(0);
                mTvDownload.setText("");
                mTvDesc.setText("已完成");
                mTvSize.setText("");
                mPbDownload.setVisibility(View.GONE);
                // A completed task is checked on disk. If the file is present, the button offers
                // open when the package is installed and install otherwise. If the file is gone,
                // the description turns red and the button offers open or a fresh download.
                if (new File(task.filePath).exists()) {
                    if (ApkUtils.isPackageInstalled(packageName)) {
                        mTvDownload.setBackgroundResource(R.drawable.ic_game_status_1_open);
                    } else {
                        mTvDownload.setBackgroundResource(R.drawable.ic_game_status_1_not_install);
                    }
                }else {
                    mTvDesc.setText(Html.fromHtml("<font color='#FF0000'>文件被删除</font>"));
                    if (ApkUtils.isPackageInstalled(packageName)) {
                        mTvDownload.setBackgroundResource(R.drawable.ic_game_status_1_open);
                    }else {
                        mTvDownload.setBackgroundResource(R.drawable.ic_game_status_1_download);
                    }
                }
            }
        }

        @Override
        public void bindViewData(int itemViewType, Object itemData, int position) {
            bindItem(itemViewType, (DownloadEvent) itemData, position);
        }

        public void bindItem(int itemViewType, DownloadEvent task, int position) {
            this.task = task;
            // task.extra is parsed as JSON into a map, and the game name, package name and icon
            // url come from its arg_ keys.
            Map map = JSON.parseObject(task.extra, HashMap.class);
            // When extra yields no map, nothing below runs, so the row keeps the views and fields
            // of whatever it showed before.
            if (map != null) {
                gameName = (String) map.get("arg_game_name");
                packageName = (String) map.get("arg_package_name");
                apkIcon = (String) map.get("arg_apk_icon");

                if (editMode) {
                    mCbPackage.setVisibility(View.VISIBLE);
                    mTvDownload.setVisibility(View.GONE);
                }else {
                    mCbPackage.setVisibility(View.GONE);
                    mTvDownload.setVisibility(View.VISIBLE);
                }
                // task was set above, so a check listener fired by this call updates the entry for
                // this task and not the previous one.
                mCbPackage.setChecked(selectedTasks.contains(task));

                imageLoader.load(apkIcon, mIvIcon);
                mTvName.setText(gameName);

                updateStatus(task);
            }

        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_download) {
                // The button calls DownloadHelper.downloadGame whatever the task status, passing
                // the values that bindItem read from extra.
                DownloadHelper.downloadGame(getActivity(), task.gameId, gameName, packageName, apkIcon, task.url);
            }else if (v.getId() == R.id.iv_icon) {
                GameDetailActivity.launch(activity, task.gameId, 17);
            }else {
                // Outside edit mode a row click does nothing. Inside edit mode it flips the
                // checkbox, whose listener then updates selectedTasks.
                if (editMode) {
                    mCbPackage.setChecked(!mCbPackage.isChecked());
                }
            }
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Keeps selectedTasks in step with the checkbox. DownloadEvent's equals and hashCode
            // decide which entry is added or removed.
            if (isChecked) {
                selectedTasks.add(task);
            }else {
                selectedTasks.remove(task);
            }
        }
    }

}
