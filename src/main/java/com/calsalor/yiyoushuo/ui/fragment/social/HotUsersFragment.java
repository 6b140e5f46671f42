package com.calsalor.yiyoushuo.ui.fragment.social;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.calsalor.yiyoushuo.data.remote.api.UserListApi;
import com.calsalor.yiyoushuo.data.remote.api.UserRemoteSource;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;

/**
 * 推荐用户
 */

public class HotUsersFragment extends UserListFragment {

    private UserListApi userRemote;

    /**
     * Always loads on start. No other arguments are set, so the fragment needs no user id.
     */
    public static HotUsersFragment newInstance() {
        HotUsersFragment fragment  = new HotUsersFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("arg_load_on_start", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userRemote = new UserRemoteSource();
    }

    @Override
    protected ApiResponse loadData(boolean refresh, int startIndex, int page) throws NetException {
        // Only page is forwarded. refresh and startIndex are ignored, and the other arguments to
        // getUserList are fixed, so every page is requested the same way.
        return userRemote.getUserList(false, page, 10, null);
    }
}
