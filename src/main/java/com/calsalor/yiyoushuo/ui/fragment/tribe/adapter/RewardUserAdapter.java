/*
 * Lists reward users as avatar rows. For each UserInfoEntity, the base adapter's convert hook
 * receives a holder for listitem_reward_user. The avatar URL is loaded through the loader's blur
 * path into iv_avatar, and the entity is stored on that ImageView under R.id.tag_id, so the view
 * carries its user.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.data.entity.social.UserInfoEntity;
import com.calsalor.yiyoushuo.widget.recyclerview.BaseViewHolder;
import com.calsalor.yiyoushuo.widget.recyclerview.TypedListAdapter;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;

import java.util.List;

public class RewardUserAdapter extends TypedListAdapter<UserInfoEntity>{

    private Context context;
    private ImageLoader2 imageLoader;

    public RewardUserAdapter(List<UserInfoEntity> datas, Fragment fragment) {
        super(datas);
        context = fragment.getContext();
        // The image loader is tied to the fragment, not to its activity.
        imageLoader = ImageLoaderFactory.forFragment(fragment);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.listitem_reward_user;
    }

    @Override
    public void convert(BaseViewHolder holder, UserInfoEntity item, int position) {
        ImageView image = (ImageView) holder.getView(R.id.iv_avatar);
        imageLoader.loadBlur(item.getAvatar(), image);
        image.setTag(R.id.tag_id, item);
    }
}
