/*
 * Declares the tribe settings contract: a view, typed to the BaseFragment that hosts it, with
 * callbacks for messages, loading and join or quit results, and a presenter whose single call
 * returns the settings response.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import com.calsalor.yiyoushuo.data.entity.tribe.TribeSettingsEntity;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.fragment.BasePresenter;
import com.calsalor.yiyoushuo.ui.fragment.FragmentHost;
import com.calsalor.yiyoushuo.ui.fragment.base.BaseFragment;

public interface TribeSettingsContract {
    interface TribeSettingsView<T extends BaseFragment<TribeSettingsPresenter>>
            extends FragmentHost<T> {
        void showMessage(String msg);

        void showLoading(boolean show);

        void showJoinResult(boolean success, String msg);

        void showQuitResult(boolean success, String msg);
    }

    interface TribeSettingsPresenter extends BasePresenter {
        ApiResponse<TribeSettingsEntity> getTribeSettings(String tribeFlag);

    }
}
