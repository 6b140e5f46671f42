/*
 * Adds a video player to the recommended-game card. bind first fills the base card, then sets up
 * the player with the game's video URL and loads a blurred cover image. Tapping the thumbnail
 * container starts playback when a video URL exists, and otherwise shows a toast.
 */
package com.calsalor.yiyoushuo.business.infoflow.viewHolder;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.app.comment.ActionTracker;
import com.calsalor.yiyoushuo.component.player.YYSFlowPlayer;
import com.calsalor.yiyoushuo.data.api.meta.RecGameResult;
import com.calsalor.yiyoushuo.data.remote.call.ApiEndpoints;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.ixingfei.helper.ftxd.R;

public class RecVideoCard extends RecGameCard {

    @BindView(R.id.jz_player)
    YYSFlowPlayer mJZPlayer;

    /**
     * The callback type this card's holders expect; it extends CardActionListener with a game
     * click that carries its position.
     */
    public interface VideoCardCallback extends CardActionListener {
        void onGameClick(int position, RecGameResult.GamesBean game);
    }

    public RecVideoCard(Context context) {
        this(context, null);
    }

    public RecVideoCard(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecVideoCard(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_info_flow_video_card;
    }

    /**
     * Taps do nothing unless H is 0. A missing game, video or URL shows a toast instead. Otherwise
     * the play is tracked by video id before f() is called.
     */
    @OnClick(R.id.fl_thumb_container_info_flow_card)
    void onThumbCoverClick() {
        // only start playback when the player is idle
        if (mJZPlayer.H == 0) {
            if (gameData == null || gameData.getVideo() == null
                    || StringUtils.isEmpty(gameData.getVideo().getUrl())) {
                ToastUtils.showLongToast(getContext(), "(⊙o⊙)哦！视频不在家");
            } else {
                ActionTracker.trackPlayVideo(gameData.getVideo().getId());
                mJZPlayer.f();
            }
        }
    }

    @Override
    public void bind(int position, Object game, Object callback) {
        super.bind(position, game, callback);

        // The player is set up only when a video URL exists. The blur source prefers the video
        // cover and falls back to the game cover; for example, a video with an empty cover loads
        // gameData.getCover().
        if (gameData.getVideo() != null && !StringUtils.isEmpty(gameData.getVideo().getUrl())) {
            // The URL goes through ApiEndpoints.rawUrl, and the card position is passed boxed as
            // the last argument.
            mJZPlayer.setUp(ApiEndpoints.rawUrl(gameData.getVideo().getUrl()), 1,
                    Integer.valueOf(this.position));
            mJZPlayer.setTag(R.integer.game_id_player, gameData.getId());
            if (!StringUtils.isEmpty(gameData.getVideo().getCover())) {
                imageLoader.loadBlur(gameData.getVideo().getCover(), mJZPlayer.aw);
            } else {
                imageLoader.loadBlur(gameData.getCover(), mJZPlayer.aw);
            }
        }
    }
}
