/*
 * Base for game list screens: subclasses supply loadData, while this class supplies the adapter, a
 * VHGame holder per row and live row updates. It is registered with EventBus from onCreate to
 * onDestroy. When follow or subscribe events arrive, it patches the matching item in the shared
 * dataList and calls notifyItemChanged. Each VHGame also listens on MessageBus for DOWNLOAD_STATUS
 * messages and redraws its download button when one names its game. loginChecker travels inside
 * the adapter and is read back as every holder's download callback.
 */
package com.calsalor.yiyoushuo.ui.fragment.game;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.app.b.StatusChangedEvent;
import com.calsalor.yiyoushuo.app.b.TimedFlagEvent;
import com.calsalor.yiyoushuo.app.utils.ApkUtils;
import com.calsalor.yiyoushuo.app.utils.RatingUtils;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoader;
import com.calsalor.yiyoushuo.business.download.DownloadButtonHelper;
import com.calsalor.yiyoushuo.business.download.OrderButtonListener;
import com.calsalor.yiyoushuo.business.gamestatus.StatusRenderer;
import com.calsalor.yiyoushuo.business.detail.GameDetailActivity;
import com.calsalor.yiyoushuo.business.login.LoginChecker;
import com.calsalor.yiyoushuo.data.entity.game.GameItemEntity;
import com.calsalor.yiyoushuo.data.entity.home.TagEntity;
import com.calsalor.yiyoushuo.data.local.install.InstallApk;
import com.calsalor.yiyoushuo.data.remote.api.HomeApiImpl;
import com.calsalor.yiyoushuo.framework.base.MessageBus;
import com.calsalor.yiyoushuo.framework.base.MessageListener;
import com.calsalor.yiyoushuo.framework.base.MessageWhat;
import com.calsalor.yiyoushuo.ui.adapter.ItemViewFactory;
import com.calsalor.yiyoushuo.ui.fragment.base.DownloadViewHolder;
import com.calsalor.yiyoushuo.ui.fragment.base.RecycleViewFragment;
import com.calsalor.yiyoushuo.util.LayoutParamsUtils;
import com.calsalor.yiyoushuo.util.NumberUtils;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.calsalor.yiyoushuo.widget.irecycleview.LoadMoreRecycleView;
import com.calsalor.yiyoushuo.widget.view.ProgressTextView;
import com.calsalor.yiyoushuo.widget.view.SingleLineTagLayout;
import com.ixingfei.helper.ftxd.R;
import com.galrifen.commom.downloader.DownloadEvent;
import com.galrifen.commom.downloader.DownloadManager;

import io.techery.properratingbar.ProperRatingBar;

import java.util.List;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class GameListFragment extends RecycleViewFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. Without it, EventBus would keep delivering
        // events to this fragment after it is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initRecycleView(LoadMoreRecycleView rvData) {
        super.initRecycleView(rvData);
        ((SimpleItemAnimator) rvData.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Tells the server which packages the device holds, as "packageName:versionCode" comma
     * separated, so that its installed and update lists match them. It waits for the answer, so
     * it is called off the UI thread (loadData).
     */
    protected void uploadInstalledGames() {
        StringBuilder names = new StringBuilder();
        // Example: installed apps a (version 3) and b (version 7) give "a:3,b:7". A comma precedes
        // every entry but the first, and with no installed apps an empty string is sent.
        for (InstallApk apk : ApkUtils.getInstalledApps(activity)) {
            names.append(names.length() > 0 ? "," : "").append(apk.getPackageName())
                    .append(':').append(apk.getVersionCode());
        }
        new HomeApiImpl().getByNames(false, names.toString(), null);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 关注游戏状态更改事件接收
     *
     * @param gameStatus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowStatusChanged(StatusChangedEvent gameStatus) {

        // Events that arrive while adapter is still null are ignored.
        if (adapter != null) {
            for (int i = 0; i < dataList.size(); i++) {

                // A row matches when its id, parsed as a long, equals the event's getTimestamp().
                // A non-numeric id throws NumberFormatException, and the break means only the
                // first match is updated.
                if (dataList.get(i) instanceof GameItemEntity && Long.parseLong(((GameItemEntity) dataList.get(i)).getId()) == gameStatus.getTimestamp()) {
                    ((GameItemEntity) dataList.get(i)).setIsFollow(gameStatus.isFollowing() ? 1 : 0);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * 预约状态状态更改事件接收
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeStatusChanged(TimedFlagEvent event) {

        if (adapter != null) {
            for (int i = 0; i < dataList.size(); i++) {

                // Matched the same way but against getTime(). This handler only ever sets the
                // follow and subscribe flags; it never clears them.
                if (dataList.get(i) instanceof GameItemEntity && Long.parseLong(((GameItemEntity) dataList.get(i)).getId()) == event.getTime()) {
                    ((GameItemEntity) dataList.get(i)).setIsFollow(1);
                    ((GameItemEntity) dataList.get(i)).setSubscribe(true);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List dataList) {
        // loginChecker doubles as the adapter's download callback, which createViewHolder reads
        // back for each holder.
        return new GameListAdapter(activity, dataList, loginChecker);
    }

    @Override
    protected ItemViewFactory createViewHolder(int viewType) {
        // The cast relies on createAdapter having returned a GameListAdapter already; all holders
        // share one callback instance.
        return new VHGame(((GameListAdapter) adapter).getDownloadCallback());
    }


    /**
     * Non-null actions are handed to LoginChecker.runIfLoggedIn for this activity, and a null
     * action does nothing.
     */
    private OrderButtonListener loginChecker = new OrderButtonListener() {
        @Override
        public void runInBackground(Runnable afterLoggedIn) {
            if (afterLoggedIn != null) {
                LoginChecker.of(activity).runIfLoggedIn(afterLoggedIn);
            }
        }

        @Override
        public int getStatusCode() {
            return 1;
        }
    };

    public class GameListAdapter extends RecycleViewFragment.DataAdapter {

        private DownloadButtonHelper.ButtonActionListener downloadCallback;

        public GameListAdapter(Context activity, List dataList, DownloadButtonHelper.ButtonActionListener downloadCallback) {
            super(activity, dataList);
            this.downloadCallback = downloadCallback;
        }

        public DownloadButtonHelper.ButtonActionListener getDownloadCallback() {
            return downloadCallback;
        }
    }

    class VHGame extends DownloadViewHolder implements View.OnClickListener, MessageListener, ItemViewFactory {


        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        AutofitTextView tvName;
        @BindView(R.id.prb_grade)
        ProperRatingBar prbGrade;
        @BindView(R.id.tv_grade)
        TextView tvGrade;
        @BindView(R.id.tv_download)
        ProgressTextView tvDownload;
        @BindView(R.id.tags_layout)
        SingleLineTagLayout tagsLayout;
        @BindView(R.id.recommend_reason)
        TextView mRecommendReason;

        private GameItemEntity gameItem;

        private DownloadButtonHelper.ButtonActionListener downloadCallback;

        public VHGame(DownloadButtonHelper.ButtonActionListener downloadCallback) {
            // Each holder registers itself when it is constructed. onMessage therefore sees every
            // DOWNLOAD_STATUS message and must filter by game id itself.
            MessageBus.getInstance().addListener(MessageWhat.DOWNLOAD_STATUS, this);
            this.downloadCallback = downloadCallback;
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_game, parent, false);
        }

        @Override
        public void initView(View itemView, int position) {
            ButterKnife.bind(this, itemView);
            // Taps on the row and on every tag view added in addTags reach onClick. It opens the
            // bound game's detail screen whichever of those views was tapped.
            itemView.setOnClickListener(this);
        }

        @OnClick(R.id.tv_download)
        void onClickDownload() {
            // Acts on the item stored by the latest bindGameItem, so a recycled holder always uses
            // the game it currently shows. The string id is parsed to a long here.
            DownloadButtonHelper.handleClick(tvDownload, Long.parseLong(gameItem.getId()),
                    gameItem.getName(), gameItem.getPackageName(), gameItem.getIcon(),
                    gameItem.getDownloadUrl(), gameItem.getSize(), downloadCallback);
        }

        @Override
        public void bindViewData(int position, Object data, int type) {
            // The cast is unchecked, so this holder must only be given GameItemEntity data.
            bindGameItem(position, (GameItemEntity) data, type);
        }

        public void bindGameItem(int pos, GameItemEntity gameItem, int type) {

            // Stored for onClick, onClickDownload and onMessage, which all act on the most
            // recently bound item.
            this.gameItem = gameItem;

            tvName.setText(gameItem.getName());
            // The rating bar shows a whole star count derived from the score, while tvGrade shows
            // the score itself with the 分 suffix.
            int stars = RatingUtils.ratingToStars((float) gameItem.getScore());
            prbGrade.setRating(stars);
            tvGrade.setText(NumberUtils.formatFixedDecimal(gameItem.getScore(), 1) + "分");
            ImageLoader.with(GameListFragment.this).load(gameItem.getIcon(), ivIcon);

            addTags(gameItem.getGameTags());
            mRecommendReason.setText(gameItem.getRecommendReason());

            // The button is not drawn here. This asks the download manager to refresh this id, and
            // onMessage draws the button when a DOWNLOAD_STATUS message for the same id arrives.
            DownloadManager.getInstance()
                    .refreshStatus(Long.parseLong(gameItem.getId()));
        }

        @Override
        public void onClick(View v) {
            GameDetailActivity.launch(activity, Long.parseLong(gameItem.getId()), 38);
        }

        @Override
        public void onMessage(Message msg) {
            if (msg.what == MessageWhat.DOWNLOAD_STATUS) {
                final DownloadEvent event = (DownloadEvent) msg.obj;
                // A null gameItem means the holder has not been bound yet. The id check skips
                // messages for other games, since every registered holder receives every message.
                if (gameItem != null && Long.parseLong(gameItem.getId()) == event.gameId) {
                    StatusRenderer.bindStatus(mTvDownload,
                            Long.parseLong(gameItem.getId()),
                            gameItem.isSubscribe(),
                            gameItem.isShowDownloadBtn(),
                            gameItem.getIsFollow(),
                            gameItem.getDownloadUrl(),
                            gameItem.getPackageName(),
                            gameItem.getVersionCode(),
                            gameItem.getSize(),
                            gameItem.getStatus(),
                            event,
                            1);
                }
            }
        }

        private void addTags(TagEntity[] tags) {
            // Old tag views are removed first because holders are reused for other items. An empty
            // array leaves the layout empty, and tags must not be null because its length is read.
            tagsLayout.removeAllViews();
            if (tags.length == 0) {
                return;
            }

            for (TagEntity tag : tags) {
                TextView tagText = (TextView) LayoutInflater.from(activity).inflate(R.layout.v_item_game_small_tag, tagsLayout, false);
                tagText.setText(tag.getTagName());
                // -2 is the platform's WRAP_CONTENT value for both width and height; each tag also
                // gets a 10dp right margin.
                ViewGroup.MarginLayoutParams mlp = LayoutParamsUtils.createMarginLayoutParams(-2, -2);
                mlp.rightMargin = ScreenUtils.dp2px(10f);
                tagsLayout.addView(tagText, mlp);
                // The entity is stored as the view's tag, and a tap on the tag goes to onClick
                // just like a row tap.
                tagText.setTag(tag);
                tagText.setOnClickListener(this);
            }
        }
    }
}
