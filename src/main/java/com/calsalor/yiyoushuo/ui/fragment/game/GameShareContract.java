/*
 * Declares the two sides of the game share screen. The presenter fetches share data and tags for a
 * game id, updates a title, shows tags and saves a share; the view displays the resulting
 * ShareEntity along with messages and tips.
 */
package com.calsalor.yiyoushuo.ui.fragment.game;

import com.calsalor.yiyoushuo.data.api.meta.TagData;
import com.calsalor.yiyoushuo.data.entity.ShareEntity;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.fragment.BasePresenter;
import com.calsalor.yiyoushuo.ui.fragment.FragmentComponent;

import java.util.List;

public interface GameShareContract {

    interface SharePresenter extends BasePresenter {

        /**
         * The response is returned directly rather than through a callback, so the caller receives
         * the share data as the method's result.
         */
        ApiResponse requestShareData(String gameId);

        ApiResponse requestTags(String gameId);

        void updateTitle(String gameId);

        void showTags(boolean refresh, long id, String title, List<TagData> tags);

        void saveShare(String id, String shareId);

    }

    interface ShareView extends FragmentComponent {

        void showShare(ShareEntity liveEvent);

        void showMessage(String message);

        void showTip(String tip);

    }

}
