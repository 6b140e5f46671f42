/*
 * Lists the users who supported one side of a PK contest, reusing the user list fragment's paging
 * and display. onCreate reads the contest id, support type and side flag from the arguments. Each
 * loadData call sends them, with the page number, to the member list request.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.calsalor.yiyoushuo.data.remote.api.TribeApi;
import com.calsalor.yiyoushuo.data.remote.api.TribeServiceImpl;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.fragment.social.UserListFragment;

public class PKUsersFragment extends UserListFragment {

    private String pkId = "";
    private int supportType;
    private boolean supportPositive;
    private TribeApi apiService = new TribeServiceImpl();

    /**
     * Always sets arg_load_on_start to true in the given bundle, creating one if it is null.
     */
    public static PKUsersFragment newInstance(Bundle args) {
        if (args == null) {
            args = new Bundle();
        }
        args.putBoolean("arg_load_on_start", true);
        PKUsersFragment fragment = new PKUsersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            pkId = arguments.getString("arg_pk_id", "");
            // Defaults when the keys are absent: support type 1 and supportPositive false.
            supportType = arguments.getInt("arg_pk_support_type", 1);
            supportPositive = arguments.getBoolean("arg_pk_support_positive", false);
        }
    }

    @Override
    protected ApiResponse loadData(boolean refresh, int startIndex, int page) throws NetException {
        // refresh and startIndex do not affect the request; only page changes between calls.
        return apiService.getTribeMemberList(false, pkId, supportPositive, supportType, page, null);
    }
}
