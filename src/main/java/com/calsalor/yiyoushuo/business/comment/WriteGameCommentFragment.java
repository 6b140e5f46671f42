/*
 * Lets the user give a game a star rating plus a rich-text review, then posts both. When created,
 * it reads the game id and preset score from its arguments. A zero id opens game search, whose
 * result comes back through onActivityResult and restarts loading. Otherwise it loads the game's
 * info and the user's stored score on the main thread to fill the header and stars. onSendClick
 * checks the stars and text before the base class's submit flow. The sendRequest and
 * onUploadResult overrides build the form, then broadcast the new comment, open its detail page
 * and close the activity.
 */
package com.calsalor.yiyoushuo.business.comment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calsalor.yiyoushuo.app.comment.ActionTracker;
import com.calsalor.yiyoushuo.app.b.CommentItemEvent;
import com.calsalor.yiyoushuo.app.b.EventBusHelper;
import com.calsalor.yiyoushuo.app.utils.RatingUtils;
import com.calsalor.yiyoushuo.business.search.SearchActivity;
import com.calsalor.yiyoushuo.business.search.SearchConfig;
import com.calsalor.yiyoushuo.component.imageload.ImageBuilder;
import com.calsalor.yiyoushuo.component.imageload.ImageLoader2;
import com.calsalor.yiyoushuo.data.api.meta.GameBaseResult;
import com.calsalor.yiyoushuo.data.api.meta.MyGameScore;
import com.calsalor.yiyoushuo.data.api.service.GameScoreService;
import com.calsalor.yiyoushuo.data.api.service.GameService;
import com.calsalor.yiyoushuo.data.entity.comment.CommentItemEntity;
import com.calsalor.yiyoushuo.data.remote.api.GameApi;
import com.calsalor.yiyoushuo.data.remote.api.GameApi2;
import com.calsalor.yiyoushuo.data.remote.form.GameScoreForm;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.fragment.base.BaseRichWriteFragment;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.calsalor.yiyoushuo.widget.RatingLayout;
import com.ixingfei.helper.ftxd.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class WriteGameCommentFragment extends BaseRichWriteFragment {

    /**
     * The same key is read back from search results in onActivityResult.
     */
    public static final String ARG_GAME_ID = "arg_game_id";
    public static final String ARG_MY_SCORE = "arg_game_my_score";

    public static WriteGameCommentFragment newInstance(Bundle argument) {
        WriteGameCommentFragment fragment = new WriteGameCommentFragment();
        fragment.setArguments(argument);
        return fragment;
    }

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_grade)
    TextView tvGrade;

    @BindView(R.id.prb_grade)
    RatingLayout prbGrade;

    @BindView(R.id.tv_grade_desc)
    TextView tvGradeDesc;


    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        return inflater.inflate(R.layout.frag_write_game_comment, container);

    }

    private long gameId;
    /**
     * Set from the arguments or the server, then overwritten in onSendClick with the star count
     * doubled. That doubled value is what gets sent.
     */
    private float myScore;

    /**
     * Used by sendRequest to post the review.
     */
    private GameApi2 commentPostApi = new GameApi();


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments leave gameId 0, which makes uploadImages open search instead of
            // loading.
            gameId = bundle.getLong(ARG_GAME_ID);
            myScore = bundle.getFloat(ARG_MY_SCORE);
        }
        // Bold, image and the edit bar are turned off, so the review is limited to what the editor
        // allows without them.
        disableBoldButton();
        disableImageButton();
        hideEditBar();

        //读取游戏信息
        uploadImages();

    }


    /**
     * With gameId 0 it only launches game search. Otherwise it starts two loads (game info and the
     * user's score) and installs the star listener between them.
     */
    private void uploadImages() {
        if (gameId == 0) {
            finishSubmit();
        } else {
            // observeOn moves the result to the main thread because the consumer touches views and
            // the activity title. Load errors are swallowed below.
            GameService.getInstance().getGameBaseInfo(gameId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer(

                    ) {
                        @Override
                        public void accept(Object o) throws Exception {
                            updateGameInfo((GameBaseResult) o);
                        }

                        public void updateGameInfo(GameBaseResult gameInfo) throws Exception {
                            // The score is concatenated with "" to turn the number into text.
                            tvGrade.setText(gameInfo.getScore() + "");
                            ((WriteGameCommentActivity) getActivity()).updateTitle(gameInfo.getName());
                            ImageLoader2.with(WriteGameCommentFragment.this).display(ImageBuilder.of(gameInfo.getIcon())
                                    .roundedCorners(ScreenUtils.dp2px(12.0F)), ivAvatar);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Without game info the editor stays usable.
                        }
                    });

            prbGrade.setStarClickListener(new RatingLayout.StarClickListener() {
                @Override
                public void onStarClick(float rating) {
                    prbGrade.setUserStars(rating);
                    // The label index is the integer star value minus one: 1 star picks entry 0,
                    // and 3.5 stars truncates to 3 and picks entry 2.
                    tvGradeDesc.setText(activity.getResources().getTextArray(R.array.game_comment)[((int) rating - 1)]);
                }
            });

            //读取我的评分
            GameScoreService.getInstance().getGameScore(gameId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer(

            ) {
                @Override
                public void accept(Object o) throws Exception {
                    applyMyScore((MyGameScore) o);
                }

                public void applyMyScore(MyGameScore myGameScore) throws Exception {
                    // A server score above 0 overrides the preset argument and removes the star
                    // listener, so an existing rating can't be changed by tapping. Otherwise the
                    // preset score, if any, is kept.
                    if (myGameScore.getMyScore() > 0) {
                        prbGrade.setStarClickListener(null);
                        myScore = myGameScore.getMyScore();
                    }

                    if (myScore > 0) {
                        // The star display uses the value returned by RatingUtils.roundToHalf. Its
                        // integer part minus one picks the label, the same as for a tap.
                        float ratingStar = RatingUtils.roundToHalf(myScore);
                        prbGrade.setUserStars(ratingStar);
                        tvGradeDesc.setText(activity.getResources().getTextArray(R.array.game_comment)[((int) ratingStar - 1)]);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Without a stored score the user can still pick stars.
                }
            });
        }
    }


    private void finishSubmit() {
        // The search is limited to games and started with needReturn(3). onActivityResult accepts
        // only request code 3 as a picked game.
        SearchActivity.start(this, new SearchConfig()
                .useFollowGamePage()
                .setSearchHint("搜索游戏")
                .addSearchType(0)
                .needReturn(3));
    }

    public final void onSendClick(View view) {

        String content = getHtmlContent();
        // The score sent is the star count doubled, so 3.5 stars gives 7, and zero stars blocks
        // sending. The empty check applies only once a rating exists.
        myScore = prbGrade.getUserStars() * 2;
        if (myScore == 0) {
            ToastUtils.showShort(activity, "请点击星星给游戏打个分吧");
        } else {
            if (StringUtils.isEmpty(content)) {
                ToastUtils.showShort(activity, "写一些游戏评价分享给小伙伴吧");
            } else {
                // Hands off to the base class's submit flow.
                submit();
            }
        }
    }

    @Override
    protected ApiResponse sendRequest(String html) {
        // myScore has already been doubled by onSendClick at this point.
        GameScoreForm form = new GameScoreForm(html, gameId, myScore);
        // false and a null callback make the post return its response directly.
        return commentPostApi.postGameComment(false, form, null);
    }

    @Override
    protected void onUploadResult(ApiResponse apiResponse) {
        // The response data is taken as the created comment. The local score is stamped on it
        // before it is posted as a CommentItemEvent with type 2.
        CommentItemEntity commentItemEntity = (CommentItemEntity) apiResponse.getData();
        commentItemEntity.setScore(myScore);
        EventBusHelper.post(new CommentItemEvent(commentItemEntity,2));
        // The tracker gets half the sent score, truncated: 7 gives 3.
        ActionTracker.trackSendComment(gameId,(int) (myScore / 2));
        ToastUtils.showShort(activity, "发布成功");
        // The comment id must parse as a long, or parseLong throws before the activity finishes.
        RichCommentDetailActivity.start(activity, Long.parseLong(commentItemEntity.getId()), gameId, 0, false);
        activity.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 with returned data updates gameId (keeping the old one if the extra
        // is missing) and reloads. Any other result, including a cancelled search with no data,
        // closes the activity.
        if (requestCode == 3 && data != null) {
            gameId = data.getLongExtra(ARG_GAME_ID, gameId);
            uploadImages();
        } else {
            getActivity().finish();
        }
    }
}
