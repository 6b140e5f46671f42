/*
 * Shows the author header of an HTML comment list: avatar with a default placeholder, nickname,
 * VIP level badge and gender icon. The adapter wraps a UserEntity in an ItemDataWrapper, and
 * bindData unwraps it to fill the views bound in initView, so initView has to run first. The
 * fragment supplies both the context and the image loader.
 */
package com.calsalor.yiyoushuo.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.app.utils.ViewHelper;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.data.entity.user.UserEntity;
import com.calsalor.yiyoushuo.util.AppResources;
import com.calsalor.yyslibrary.image.ImageDisplayer;
import com.ixingfei.helper.ftxd.R;

public class VHHtmlCommentUser implements ItemViewFactory {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_user_level)
    TextView tvUserLevel;
    @BindView(R.id.iv_gender)
    ImageView ivGender;

    /**
     * Taken from the fragment once, in the constructor.
     */
    private Context context;
    private ImageDisplayer imageLoader;

    @Override
    public void bindViewData(int position, Object data, int viewType) {
        // Data must be an ItemDataWrapper holding a UserEntity; bindData casts both without
        // checking.
        bindData(position, (ItemDataWrapper) data, viewType);
    }

    private UserEntity user;

    public VHHtmlCommentUser(Fragment fragment) {
        this.context = fragment.getContext();
        this.imageLoader = ImageLoaderFactory.create(fragment);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        // Inflated without attaching, so the list's parent can add the row itself.
        return inflater.inflate(R.layout.item_html_comment_user, parent, false);
    }

    @Override
    public void initView(View view, int viewType) {
        ButterKnife.bind(this, view);
    }

    public void bindData(int position, ItemDataWrapper entity, int viewType) {
        UserEntity data = (UserEntity) entity.getItemData();
        this.user = data;
        // The default avatar drawable is passed along as the placeholder for this load.
        imageLoader.loadWithPlaceholder(data.getAvatar(), ivAvatar,
                AppResources.getDrawable(R.drawable.ic_default_avatar));
        tvName.setText(data.getNickname());
        // Level and gender rendering are left to ViewHelper, so this holder has no mapping rules
        // of its own.
        ViewHelper.setVipLevelBadge(tvUserLevel, data.getLevel());
        ViewHelper.setGenderIcon(ivGender, data.getGender());
    }
}
