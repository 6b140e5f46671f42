/*
 * View holder for a row of three shortcuts: avatar, comment and post. The constructor binds views,
 * creates an image loader and sizes the avatar frame from the screen width. setListener stores the
 * click target and refreshes the avatar from the login state. Clicks on the three views arrive in
 * onViewsClick, which forwards each one to the matching FastEntranceListener method.
 */
package com.calsalor.yiyoushuo.business.infoflow.dynamicTab;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.app.core.UserManager;
import com.calsalor.yiyoushuo.component.imageload.ImageBuilder;
import com.calsalor.yiyoushuo.component.imageload.ImageLoader;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.widget.recyclerview.BaseViewHolder;
import com.ixingfei.helper.ftxd.R;

public class FastEntranceVH extends BaseViewHolder {

    @BindView(R.id.iv_fast_entrance_avatar)
    ImageView mIVAvatar;

    @BindView(R.id.fl_fast_entrance_avatar)
    FrameLayout mFlAvatar;

    private ImageLoader imageLoader;
    /**
     * Last avatar URL shown, used to skip reloading the same image; set to null after a logged-out
     * bind.
     */
    private String cachedAvatarUrl;

    public interface FastEntranceListener {

        void onAvatarClick();

        void onCommentClick();

        void onPostClick();
    }

    public static int getLayoutRes() {
        return R.layout.layout_dynamic_fast_entrance;
    }

    private FastEntranceListener listener;

    public void setListener(FastEntranceListener listener) {
        this.listener = listener;

        // When logged in, the image reloads only if the stored URL is empty or differs from the
        // current avatar. When logged out, the stored URL is cleared so the next login always
        // loads.
        if (UserManager.getInstance().isLoggedIn()) {


            if (!StringUtils.isEmpty(cachedAvatarUrl)) {
                // Same URL as last time: returns early, and the listener has already been stored
                // above.
                if (UserManager.getInstance().getAvatar().equals(cachedAvatarUrl)) {
                    return;
                }
            }

            cachedAvatarUrl = UserManager.getInstance().getAvatar();
            imageLoader.display(ImageBuilder.of(cachedAvatarUrl), mIVAvatar);

        } else {
            cachedAvatarUrl = null;
            mIVAvatar.setImageResource(R.mipmap.ic_fast_entrance_avatar);
        }
    }

    public FastEntranceVH(View itemView, int viewType) {
        super(itemView, viewType);
        ButterKnife.bind(this, itemView);
        imageLoader = ImageLoader.with(itemView.getContext());

        // The width is 21.25% of the screen, rounded to the nearest pixel. For example, a 1080 px
        // screen gives 1080 × 0.2125 = 229.5, plus 0.5 is 230.
        final int w = (int) (ScreenUtils.getScreenWidth() * 0.2125f + 0.5f);
        mFlAvatar.getLayoutParams().width = w;
        mFlAvatar.invalidate();
    }

    @OnClick({R.id.fl_fast_entrance_avatar, R.id.ly_fast_entrance_comment, R.id.ly_fast_entrance_post})
    void onViewsClick(View view) {
        // Clicks are ignored when there is no listener. Each case returns after forwarding, so one
        // click fires one callback.
        if (listener != null) {
            switch (view.getId()) {
                case R.id.fl_fast_entrance_avatar:
                    listener.onAvatarClick();
                    return;

                case R.id.ly_fast_entrance_comment:
                    listener.onCommentClick();
                    return;

                case R.id.ly_fast_entrance_post:
                    listener.onPostClick();
                    return;
            }
        }
    }
}
