/*
 * Presenter for tribe settings that keeps a TribeApi and a settings view and passes settings
 * loading straight through to the API.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import com.calsalor.yiyoushuo.data.entity.tribe.TribeSettingsEntity;
import com.calsalor.yiyoushuo.data.remote.api.TribeApi;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;

public class TribeSettingsPresenterImpl implements TribeSettingsContract.TribeSettingsPresenter {

    private static final String TAG = "TribeSettingPresenter";

    private TribeApi api;
    private TribeSettingsContract.TribeSettingsView view;

    public TribeSettingsPresenterImpl(TribeApi api,
            TribeSettingsContract.TribeSettingsView view) {
        this.api = api;
        this.view = view;
    }

    @Override
    public ApiResponse<TribeSettingsEntity> getTribeSettings(String tribeFlag) {
        // Called with false and a null callback, so the response is the return value and nothing
        // is reported through the view.
        return api.getTribeSettings(false, tribeFlag, null);
    }

}
