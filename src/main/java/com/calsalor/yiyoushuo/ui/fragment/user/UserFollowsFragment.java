/*
 * Lists the users that a given user follows by paging through getFollowList for the id passed to
 * newInstance. onCreate creates the remote source and reads the id from the arguments, so both are
 * ready before loadData runs. When the list is empty, handleEmptyView picks its message by whether
 * that id belongs to the signed-in user, and always uses the follow image.
 */
package com.calsalor.yiyoushuo.ui.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.calsalor.yiyoushuo.app.core.UserManager;
import com.calsalor.yiyoushuo.data.remote.api.UserListApi;
import com.calsalor.yiyoushuo.data.remote.api.UserRemoteSource;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.fragment.social.UserListFragment;
import com.calsalor.yiyoushuo.widget.loading.EmptyStateView;
import com.ixingfei.helper.ftxd.R;

public class UserFollowsFragment extends UserListFragment {

    private UserListApi relationApi;

    private String userId;

    public static UserFollowsFragment newInstance(String userId) {
        UserFollowsFragment fragment = new UserFollowsFragment();
        Bundle arg = new Bundle();
        arg.putBoolean("arg_load_on_start", true);
        // The id travels in the arguments, so onCreate can read it back even after the fragment is
        // re-created.
        arg.putString("arg_user_id", userId);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        relationApi = new UserRemoteSource();
        Bundle args = getArguments();
        if (args != null) {
            // A missing key gives an empty string; with no arguments at all, userId stays null.
            userId = args.getString("arg_user_id", "");
        }
    }

    @Override
    protected ApiResponse loadData(boolean refresh, int startIndex, int page) throws NetException {
        // refresh and startIndex are not passed on. page and a fixed 10 go to getFollowList for the
        // given userId.
        return relationApi.getFollowList(false, userId, page, 10, null);
    }

    @Override
    protected boolean handleEmptyView(EmptyStateView emptyStateView) {
        // TextUtils.equals treats two nulls as equal, so a null userId together with a null
        // signed-in id also selects the own-follows message.
        if (TextUtils.equals(userId, UserManager.getInstance().getUserId())) {
            emptyStateView.setViceEmptyTitle(getString(R.string.my_follow_empty_tip));
        } else {
            emptyStateView.setViceEmptyTitle(getString(R.string.user_follow_empty_tip));
        }
        emptyStateView.setEmptyImage(R.drawable.img_follow_empty);
        return true;
    }


}
