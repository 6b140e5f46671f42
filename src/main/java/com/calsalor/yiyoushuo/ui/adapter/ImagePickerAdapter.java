/*
 * Shows a grid of picked images with an optional trailing add tile, and launches the image
 * picker's grid and preview screens from the hosting fragment. setImages copies the given list and
 * appends a blank ImageItem as the add tile while the count is under the maximum, and getImages
 * hands the list back without that tile. Tapping the tile starts picking, and tapping an image
 * starts a preview at its index. The fragment must forward its onActivityResult here so that the
 * returned list replaces the one shown.
 */
package com.calsalor.yiyoushuo.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixingfei.helper.ftxd.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter {

    /**
     * Marker stored by a holder bound to the add tile, so onClick can tell it apart from a real
     * image index, which is never negative.
     */
    public static final int ADD_IMAGE_POSITION = -1;
    public static final int REQUEST_CODE_PICK = 100;// 选择照片
    public static final int REQUEST_CODE_PREVIEW = 101;// 预览

    private ArrayList<ImageItem> mImages;
    private Activity mActivity;
    private boolean mHasAddButton;
    private LayoutInflater mInflater;
    private int mMaxCount;
    private Fragment mFragment;

    public ImagePickerAdapter(Fragment fragment, List<ImageItem> images, int mMaxCount) {
        mFragment = fragment;
        this.mMaxCount = mMaxCount;
        mActivity = mFragment.getActivity();
        mInflater = LayoutInflater.from(mActivity);
        setImages(images);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindImageViewHolder((ImageItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageViewHolder(parent, viewType);
    }

    /**
     * Worked case with mMaxCount 9: 3 images give 4 rows ending in the add tile, while 9 images
     * give 9 rows and no tile. The list passed in must be non-null for the copy.
     */
    public void setImages(List<ImageItem> images) {
        mImages = new ArrayList<>(images);
        if (getItemCount() < mMaxCount) {
            mImages.add(new ImageItem());
            mHasAddButton = true;
        } else {
            mHasAddButton = false;
        }
        notifyDataSetChanged();
    }

    public ArrayList<ImageItem> getImages() {
        // subList drops the trailing add tile and is copied; when there is no tile, the adapter's
        // own list is returned.
        return mHasAddButton ? new ArrayList<>(mImages.subList(0, mImages.size() - 1)) : mImages;
    }

    public ImageItemViewHolder createImageViewHolder(ViewGroup parent, int viewType) {
        return new ImageItemViewHolder(mInflater.inflate(R.layout.item_add_image, parent, false));
    }

    public void bindImageViewHolder(ImageItemViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mImages.size();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result is used only when its result code matches the request code it answers and an
        // intent came back; the picked or previewed list then replaces everything shown.
        if (resultCode == 1004) {
            if (data != null && requestCode == REQUEST_CODE_PICK) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                setImages(images);
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                setImages(images);
            }
        }
    }

    public class ImageItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView mImageView;
        private int mPosition;

        public ImageItemViewHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.iv_img);
        }

        public void bind(int position) {
            this.itemView.setOnClickListener(this);
            ImageItem item = mImages.get(position);
            // The add tile is always last, so its index is getItemCount() - 1; real images keep
            // their index, which matches their index in getImages().
            if (mHasAddButton && position == getItemCount() - 1) {
                mImageView.setImageResource(R.drawable.selector_image_add);
                mPosition = ADD_IMAGE_POSITION;
            } else {
                ImagePicker.getInstance().getImageLoader().displayImage(mActivity, item.path, mImageView, 0, 0);
                mPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            if (mPosition == ADD_IMAGE_POSITION) {// 添加按钮点击处理 (跳转到图片选择)
                Intent intent = new Intent(mActivity, ImageGridActivity.class);
                mFragment.startActivityForResult(intent, REQUEST_CODE_PICK);
            } else {// 预览
                Intent intent = new Intent(mActivity, ImagePreviewDelActivity.class);
                intent.putExtra("extra_image_items", getImages());
                intent.putExtra("selected_image_position", mPosition);
                mFragment.startActivityForResult(intent, REQUEST_CODE_PREVIEW);
            }
        }
    }
}
