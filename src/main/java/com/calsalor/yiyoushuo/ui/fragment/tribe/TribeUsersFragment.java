/*
 * Lists a tribe's members by plugging the tribe member request into UserListFragment's paging.
 * onCreate builds the API client and reads the tribe id, and loadData fetches one page for the
 * given page number.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.calsalor.yiyoushuo.data.remote.api.TribeApi;
import com.calsalor.yiyoushuo.data.remote.api.TribeServiceImpl;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.fragment.social.UserListFragment;

public class TribeUsersFragment extends UserListFragment {
    private TribeApi tribeUserApi;
    private String tribeId;

    public static TribeUsersFragment newInstance(Bundle bundle) {
        // Creates a bundle when none is given, so arg_load_on_start is always set and the list
        // loads on start even without a tribe id.
        if (bundle == null) {
            bundle = new Bundle();
        }
        TribeUsersFragment frag = new TribeUsersFragment();
        bundle.putBoolean("arg_load_on_start", true);
        frag.setArguments(bundle);
        return frag;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tribeUserApi = new TribeServiceImpl();
        Bundle b = getArguments();
        // Without arg_tribe_id, tribeId stays null and is passed to the request as null.
        if (b != null && b.containsKey("arg_tribe_id")) {
            tribeId = b.getString("arg_tribe_id");
        }
    }


    @Override
    protected ApiResponse loadData(boolean refresh, int startIndex, int page) throws NetException {
        // No callback is given, so the response is returned directly. Only tribeId and page
        // reach the request.
        return tribeUserApi.getTribeMembers(false, tribeId, page, null);
    }


}
