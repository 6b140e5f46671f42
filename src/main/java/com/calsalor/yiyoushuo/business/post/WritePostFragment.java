/*
 * Edits and publishes a post to one target, a game or a tribe, each given by a nonzero id, where
 * zero means none. onCreate reads the ids and optional starting HTML from the arguments.
 * onActivityCreated seeds the editor, wires the target picker and calls uploadImages, which either
 * shows the pick tip or loads the target's icon and name. A search result under request code 2
 * swaps the target and reruns uploadImages. onSendClick refuses to submit without a target, and
 * sendRequest records whether a title was typed, which onUploadResult reports before it opens the
 * new post and closes the activity.
 */
package com.calsalor.yiyoushuo.business.post;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calsalor.yiyoushuo.activity.PostDetailActivity;
import com.calsalor.yiyoushuo.app.b.EventBusHelper;
import com.calsalor.yiyoushuo.app.b.TribePostEvent;
import com.calsalor.yiyoushuo.app.comment.ActionTracker;
import com.calsalor.yiyoushuo.component.imageload.ImageBuilder;
import com.calsalor.yiyoushuo.component.imageload.ImageLoader2;
import com.calsalor.yiyoushuo.data.api.meta.GameBaseResult;
import com.calsalor.yiyoushuo.data.api.meta.TribeDetailResult;
import com.calsalor.yiyoushuo.data.api.service.GameService;
import com.calsalor.yiyoushuo.data.api.service.TribeService;
import com.calsalor.yiyoushuo.data.entity.tribe.TribePostEntry;
import com.calsalor.yiyoushuo.data.remote.api.TribeApi;
import com.calsalor.yiyoushuo.data.remote.api.TribeServiceImpl;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.business.search.SearchActivity;
import com.calsalor.yiyoushuo.business.search.SearchConfig;
import com.calsalor.yiyoushuo.ui.fragment.base.BaseRichWriteFragment;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.calsalor.yiyoushuo.widget.ColorUtils;
import com.calsalor.yiyoushuo.widget.view.CompatTextView;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.ixingfei.helper.ftxd.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class WritePostFragment extends BaseRichWriteFragment {

    private long gameId;
    private long tribeId;
    private String hotTopic;
    /**
     * One API client per fragment; sendRequest uses uploadTribeImages for a tribe and
     * uploadTribeFile for a game.
     */
    private TribeApi postApi = new TribeServiceImpl();
    /**
     * Holds the lookups started by uploadImages, so onDestroyView can drop their callbacks before
     * the views they write to go away.
     */
    private final CompositeDisposable lookupDisposables = new CompositeDisposable();

    /**
     * Set in sendRequest and read in onUploadResult, so it reflects the title as it was when the
     * post was sent.
     */
    private boolean titleEntered = false;

    @BindView(R.id.write_post_title)
    EditText etTitle;

    @BindView(R.id.write_post_target_icon)
    ImageView mTargetIcon;

    @BindView(R.id.write_post_target_name)
    TextView mTargetName;

    @BindView(R.id.write_post_select_tip)
    CompatTextView mSelectTip;

    @BindView(R.id.write_post_select_container)
    View mSelectContainer;

    public static WritePostFragment newInstance(Bundle bundle) {
        WritePostFragment fragment = new WritePostFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getLong returns 0 for a missing key, so an absent extra means no target of
            // that kind.
            gameId = arguments.getLong("arg_game_id");
            tribeId = arguments.getLong("arg_tribe_id");
            hotTopic = arguments.getString("arg_hot_topic");
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false keeps the layout root detached from container, which only supplies
        // layout params.
        View view = inflater.inflate(R.layout.frag_rich_write_post, container, false);
        return view;
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.include_post_edit_bar_new, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Of the activity's starters, only startForTribeTopic supplies this HTML; after the others
        // it is null and the editor keeps its default content.
        if (StringUtils.isNotEmpty((CharSequence) hotTopic)) {
            richEditor.setHtmlContent(hotTopic);
        }
        // The target row opens search to pick a game or tribe; the pick comes back under request
        // code 2 (onActivityResult).
        mSelectContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.start(WritePostFragment.this, new SearchConfig().setSearchHint("搜索游戏、圈子")
                        .addSearchType(0).addSearchType(1).needReturn(2));
            }
        });
        // Focusing is posted to the editor's queue so it runs on a later main-thread pass, once
        // the editor is attached, instead of inside onActivityCreated.
        richEditor.post(new Runnable() {
            @Override
            public void run() {
                richEditor.focusEditor();
            }
        });
        uploadImages();
    }

    /**
     * Shows the pick tip when both ids are zero; otherwise it shows the icon with a placeholder
     * name and fetches the real icon and name, with the game branch winning if both ids are set.
     * Example: after a game with id 7 is picked, gameId is 7 and tribeId 0, so the tip hides and
     * getGameBase(7) fills in the icon and name.
     */
    private void uploadImages() {
        if (tribeId == 0 && gameId == 0) {
            mSelectTip.setVisibility(View.VISIBLE);
            mTargetIcon.setVisibility(View.GONE);
            mTargetName.setVisibility(View.GONE);
        } else {
            mSelectTip.setVisibility(View.GONE);
            mTargetIcon.setVisibility(View.VISIBLE);
            mTargetName.setVisibility(View.VISIBLE);
            mTargetName.setText("加载中...");
        }

        if (gameId != 0) {
            // Results are moved to the main thread because the callback writes to views.
            lookupDisposables.add(GameService.getInstance().getGameBase(gameId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GameBaseResult result = (GameBaseResult) o;
                            ImageLoader2.with(WritePostFragment.this)
                                    .display(ImageBuilder.of(result.getIcon())
                                            .build(), mTargetIcon);
                            mTargetName.setText(result.getName());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Lookup failed; the placeholder name stays.
                        }
                    }));
        } else if (tribeId != 0) {
            lookupDisposables.add(TribeService.getInstance()
                    .getTribeDetail(tribeId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            TribeDetailResult result = (TribeDetailResult) o;
                            ImageLoader2.with(WritePostFragment.this)
                                    .display(ImageBuilder.of(result.getIcon())
                                            .build(), mTargetIcon);
                            mTargetName.setText(result.getName());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Lookup failed; the placeholder name stays.
                        }
                    }));
        }
    }

    @Override
    public void onDestroyView() {
        // clear() disposes the pending lookups but, unlike dispose(), leaves the container usable,
        // so lookups added after a new view is created still run.
        lookupDisposables.clear();
        super.onDestroyView();
    }

    public final void onSendClick(View view) {
        // Uses the same zero-means-none check as uploadImages; without it submit() would run while
        // sendRequest had no target and returned null.
        if (tribeId == 0 && gameId == 0) {
            ToastUtils.showShort(getActivity(), "请选择发布到的游戏/圈子");
            return;
        }
        submit();
    }

    @Override
    protected ApiResponse sendRequest(String content) {
        ApiResponse apiResponse = null;
        String title = ColorUtils.getText(etTitle);
        // Recorded for the tracking call in onUploadResult, which passes 1 when a title was
        // entered and 2 when it was left empty.
        titleEntered = !StringUtils.isEmpty((CharSequence) title);
        // tribeId is tested first; if neither id is set, no request is made and null is returned.
        if (tribeId != 0) {
            apiResponse = postApi.uploadTribeImages(false, tribeId, title, content, null, null);
        } else if (gameId != 0) {
            apiResponse = postApi.uploadTribeFile(false, gameId, title, content, null, null);
        }
        return apiResponse;
    }

    @Override
    protected void onUploadResult(ApiResponse response) {
        // The response payload is cast to TribePostEntry; its id opens the new post's detail page
        // below.
        TribePostEntry postEntry = (TribePostEntry) response.getData();

        // Broadcasts the new entry, tracks the send against whichever id is set, then opens the
        // post and finishes the host activity, so the editor does not stay on the back stack.
        EventBusHelper.post(new TribePostEvent(postEntry));
        if (tribeId != 0) {
            ActionTracker.trackSendTribePost(tribeId, titleEntered ? 1 : 2);
        } else if (gameId != 0) {
            ActionTracker.trackSendGamePost(gameId, titleEntered ? 1 : 2);
        }
        ToastUtils.showShort(activity, "发布成功");

        PostDetailActivity.start(activity, postEntry.getId(), 49);
        activity.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches needReturn(2) in the picker's click listener; a null Intent
        // leaves the current target unchanged.
        if (requestCode == 2) {
            if (data == null) {
                return;
            }
            long selectedGameId = data.getLongExtra("arg_game_id", 0);
            long selectedTribeId = data.getLongExtra("arg_tribe_id", 0);
            // A game id takes precedence, and the other id is zeroed so that only one target is
            // set before uploadImages refreshes the row. If both extras are 0, nothing changes.
            if (selectedGameId != 0) {
                gameId = selectedGameId;
                tribeId = 0;
                uploadImages();
            } else if (selectedTribeId != 0) {
                tribeId = selectedTribeId;
                gameId = 0;
                uploadImages();
            }
        }
    }
}
