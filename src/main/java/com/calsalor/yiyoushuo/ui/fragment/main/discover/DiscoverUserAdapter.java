/*
 * Lists users in the discover section with avatar, nickname, gender icon and a follow toggle, and
 * keeps each row's follow state in line with the server. The row and its follow icon both carry
 * the bound entity as tag and share this adapter as click listener; onClick tells them apart by
 * view id. Following is sent at once, while unfollowing waits for a confirmation dialog. Both go
 * through toggleFollow, which writes the state returned by the remote call back into the entity
 * and redraws the list.
 */
package com.calsalor.yiyoushuo.ui.fragment.main.discover;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.calsalor.yiyoushuo.activity.UserHomeActivity;
import com.calsalor.yiyoushuo.app.utils.ViewHelper;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.data.entity.user.UserListItemEntity;
import com.calsalor.yiyoushuo.data.remote.api.UserListApi;
import com.calsalor.yiyoushuo.data.remote.api.UserRemoteSource;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.calsalor.yiyoushuo.widget.dialog.ConfirmDialog;
import com.calsalor.yiyoushuo.widget.recyclerview.BaseViewHolder;
import com.calsalor.yiyoushuo.widget.recyclerview.TypedListAdapter;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;

import java.util.List;

public class DiscoverUserAdapter extends TypedListAdapter<UserListItemEntity> implements View.OnClickListener {

    private ImageLoader2 imageLoader;

    private Fragment fragment;

    /**
     * Remote source created once in the constructor and reused for every follow toggle.
     */
    UserListApi userRemote;


    public DiscoverUserAdapter(Fragment fragment, List<UserListItemEntity> list) {
        super(list);
        this.fragment = fragment;
        imageLoader = ImageLoaderFactory.create(this.fragment);
        userRemote = new UserRemoteSource();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.listitem_discover_user;
    }


    @Override
    public void convert(BaseViewHolder holder, UserListItemEntity data, int position) {
        holder.getItemView().setOnClickListener(this);
        holder.getItemView().setTag(data);

        imageLoader.loadCenterCrop(data.getAvatar(), (ImageView) holder.getView(R.id.iv_avatar));

        // States 2 and 3 both count as followed; any other value shows the unfollowed icon.
        boolean isFollowed = data.getState() == 2 || data.getState() == 3;
        // The follow icon's selected state mirrors isFollowed. Giving the icon the same tag as the
        // row lets onClick reach the entity whichever of the two was tapped.
        holder.setText3(R.id.tv_name, data.getNickname())
                .setSelected2(R.id.iv_follow, isFollowed)
                .setOnClickListener2(R.id.iv_follow, this)
                .setTag2(R.id.iv_follow, data);
        ViewHelper.setGenderIcon((ImageView) holder.getView(R.id.iv_gender), data.getGender());
    }

    @Override
    public void onClick(View v) {
        // This cast holds for both the row and the follow icon, since both carry the entity as
        // tag. The id check below routes icon taps to follow handling and every other tap to the
        // user's home page.
        final UserListItemEntity data = (UserListItemEntity) v.getTag();
        // 关注
        if (v.getId() == R.id.iv_follow) {
            // An already followed user (state 2 or 3) is unfollowed by this tap, which first asks
            // for confirmation. Dismissing the dialog without the positive button leaves the state
            // untouched.
            if (data.getState() == 2 || data.getState() == 3) {
                //取关

                new ConfirmDialog.Builder(v.getContext())
                        .content("确定不再关注此人！")
                        .negativeText("取消")
                        .positiveText("确定")
                        .positiveCallback(new ConfirmDialog.ButtonClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                // data is final so this anonymous callback can capture it; the
                                // toggle runs only when the positive button is pressed.
                                toggleFollow(data);
                            }
                        })
                        .build().show();
            } else {
                //关注
                toggleFollow(data);
            }
        } else {
            UserHomeActivity.start(v.getContext(), data.getId());
        }
    }

    private void toggleFollow(final UserListItemEntity entity) {
        // Follow and unfollow use the same request, and no direction is passed from here. The
        // adapter simply takes whatever state comes back.
        userRemote.getUserListItem(true, entity.getId(), new RequestCallback<UserListItemEntity>(fragment) {
            @Override
            public void onSuccess(ApiResponse<UserListItemEntity> response) {
                // The server's state replaces the local one, so the icon shows the result, not a
                // guess. notifyDataSetChanged rebinds every row, which reruns the isFollowed
                // check.
                entity.setState(response.getData().getState());
                DiscoverUserAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onFailure(ApiResponse<UserListItemEntity> response) {
                // The fragment may be detached by the time the request fails. In that case there
                // is no activity to show a toast on, so the message is skipped.
                if (fragment.getActivity() != null) {
                    ToastUtils.showShort(fragment.getActivity(), response.getErrorMsg());
                }

            }
        });
    }

}
