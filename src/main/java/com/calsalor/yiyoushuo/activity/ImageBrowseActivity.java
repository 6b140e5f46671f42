/*
 * Shows a swipeable full-screen gallery of image URLs passed in through an Intent, with a
 * "current/total" counter, and saves the shown image to the device gallery. The start helpers pack
 * the URL list, the starting index and an optional fixed preview height into extras, and
 * initToolbar reads them back and feeds the pager adapter. Saving runs as a chain: the download
 * button asks EasyPermission for storage access, and the grant callback calls
 * showUpgradeLevelDialog. That method loads the current bitmap, inserts it into MediaStore and
 * asks the media scanner to index the file.
 */
package com.calsalor.yiyoushuo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.app.utils.EasyPermission;
import com.calsalor.yiyoushuo.component.imageload.ImageBuilder;
import com.calsalor.yiyoushuo.component.imageload.ImageLoadListener;
import com.calsalor.yiyoushuo.component.imageload.ImageLoadListenerAdapter;
import com.calsalor.yiyoushuo.component.imageload.ImageLoader2;
import com.calsalor.yiyoushuo.component.imageload.ImageOptionsBuilder;
import com.calsalor.yiyoushuo.util.FileUtils;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.calsalor.yiyoushuo.widget.dialog.SimpleDialog;
import com.github.chrisbanes.photoview.PhotoView;
import com.ixingfei.helper.ftxd.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageBrowseActivity extends BaseTitleBarActivity implements ViewPager.OnPageChangeListener,
        EasyPermission.PermissionCallback {

    /**
     * Request code that tags the storage permission request so its result can be matched when it
     * comes back.
     */
    private static final int REQUEST_CODE_STORAGE = 0x1002;
    @BindView(R.id.vp_image_browse)
    ViewPager mVpImageBrowse;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    /**
     * Filled from the launching Intent. previewFixedHeight stays 0 when the extra is absent, and 0
     * selects the plain display path in the adapter.
     */
    private ArrayList<String> imageUrls;
    private int position, previewFixedHeight;

    /**
     * Opens the gallery at the given index without a fixed preview height, so each page loads its
     * image straight from the URL.
     */
    public static void start(Context context, ArrayList<String> imageUrls, int position) {
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        intent.putStringArrayListExtra("arg_image_urls", imageUrls);
        intent.putExtra("arg_image_position", position);
        context.startActivity(intent);
    }

    /**
     * Same as start, but a non-zero previewFixedHeight makes each page first show a preview loaded
     * at that height and then swap to the full image.
     */
    public static void startWithFixedHeight(Context context, int previewFixedHeight, ArrayList<String> imageUrls,
                                            int position) {
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        intent.putStringArrayListExtra("arg_image_urls", imageUrls);
        intent.putExtra("arg_image_position", position);
        intent.putExtra("arg_preview_fixed_height", previewFixedHeight);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_browse);
        ButterKnife.bind(this);
        initToolbar();
    }

    /**
     * If the Intent carries no extras, imageUrls stays null, the adapter reports zero pages and
     * the counter is left unset. The counter is one-based: starting at index 2 of 5 URLs shows
     * "3/5".
     */
    private void initToolbar() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            imageUrls = bundle.getStringArrayList("arg_image_urls");
            position = bundle.getInt("arg_image_position");
            previewFixedHeight = bundle.getInt("arg_preview_fixed_height");
        }

        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(imageUrls);
        mVpImageBrowse.addOnPageChangeListener(this);
        mVpImageBrowse.setAdapter(imagePagerAdapter);
        // setCurrentItem runs after setAdapter, because the pager can only move to a page the
        // adapter already provides.
        mVpImageBrowse.setCurrentItem(position);
        if (ListUtils.isNotEmpty(imageUrls)) {
            mTvNumber.setText(String.format("%d/%d", position + 1, imageUrls.size()));
        }
    }

    /**
     * Supplies no fragment; this screen builds its own content from the layout set in onCreate.
     */
    @Override
    public Fragment createFragment() {
        return null;
    }

    /**
     * Tapping the container around the images closes the screen the same way the back key does.
     */
    @OnClick(R.id.fr_container)
    void onClickQuit(View v) {
        onBackPressed();
    }

    /**
     * Saving starts with the permission request; the download itself only happens in
     * onPermissionsGranted.
     */
    @OnClick(R.id.tv_download)
    void onClickSavePic(View v) {
        requestStoragePermission();
    }

    /**
     * 下载并保存当前图片
     */
    private void showUpgradeLevelDialog() {
        // Uses the page currently on screen, so the saved image is the one being viewed. Nothing
        // happens when ListUtils reports the URL list empty.
        int curItem = mVpImageBrowse.getCurrentItem();
        if (!ListUtils.isEmpty(imageUrls)) {
            ImageLoader2.with(this).load(ImageOptionsBuilder.create(imageUrls.get(curItem)).disableCrossFade()
                            .fromUrl(),
                    new ImageLoadListener() {

                        // 保存加载中dialog
                        public SimpleDialog progressDialog;

                        @Override
                        public void onLoadStart() {
                            if (progressDialog == null) {
                                progressDialog = new SimpleDialog.Builder(ImageBrowseActivity.this).
                                        progress
                                                (true, 0).
                                        cancelable(false).content("正在保存图片...").build();
                                progressDialog.setCancelable(false);
                                progressDialog.setCanceledOnTouchOutside(false);
                            }
                            progressDialog.show();
                        }

                        @Override
                        public void onLoadSuccess(String url, Bitmap bitmap) {
                            // insertImage writes the bitmap into the shared image store and
                            // returns a content URI string, or null when the write fails, which
                            // leads to the failure toast.
                            String insertImage = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "",
                                    url);
                            if (StringUtils.isNotEmpty(insertImage)) {
                                // Turns the content URI back into a file path for the toast and
                                // the scan. When no path is found, the toast still reports success
                                // but the scan broadcast is skipped.
                                String filePath = FileUtils.getPathFromUri(ImageBrowseActivity.this, Uri.parse
                                        (insertImage));
                                ToastUtils.showShort(ImageBrowseActivity.this, "图片保存成功 " + filePath);
                                if (filePath != null) {
                                    // Asks the media scanner to index the new file so gallery apps
                                    // pick it up.
                                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                            Uri.fromFile(new File(filePath))));
                                }
                            } else {
                                ToastUtils.showShort(ImageBrowseActivity.this, "图片保存失败");
                            }
                        }

                        @Override
                        public void onLoadFailed(String url, Exception e) {
                            ToastUtils.showShort(ImageBrowseActivity.this, "下载图片失败");
                        }

                        @Override
                        public void onLoadFinished() {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    });
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the counter in step with swipes, using the same one-based format as initToolbar.
     */
    @Override
    public void onPageSelected(int position) {
        if (ListUtils.isNotEmpty(imageUrls)) {
            mTvNumber.setText(String.format("%d/%d", position + 1, imageUrls.size()));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Read and write external storage are requested together, and the rationale text is passed for
     * EasyPermission to show.
     */
    private void requestStoragePermission() {
        EasyPermission.with(this).requestCode(REQUEST_CODE_STORAGE).
                permissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"}).
                rationale(getString(R.string.storage_permission_rationale)).
                request();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVpImageBrowse.removeOnPageChangeListener(this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        showUpgradeLevelDialog();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        EasyPermission.showPermissionDeniedDialog(this, getString(R.string.capture_permission_storage_deny),
                R.string.agree, R.string.cancel, null, perms);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * One page per URL. Each page is a freshly inflated layout holding a zoomable PhotoView, and
     * that view itself serves as the page key.
     */
    class ImagePagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;
        private List<String> urls;
        private ImageLoader2 imageLoader;

        public ImagePagerAdapter(List<String> urls) {
            this.urls = urls;
            inflater = LayoutInflater.from(ImageBrowseActivity.this);
            imageLoader = ImageLoader2.with(ImageBrowseActivity.this);
        }

        @Override
        public int getCount() {
            // A null list gives zero pages.
            return urls == null ? 0 : urls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View imageLayout = inflater.inflate(R.layout.listitem_image_browse,
                    null);
            final PhotoView imageView = (PhotoView) imageLayout
                    .findViewById(R.id.iv_touch);
            final String url = urls.get(position);

            // With a fixed height, the image is first loaded through fromDrawable at that height.
            // When that bitmap arrives, the URL is displayed into the PhotoView with the bitmap as
            // placeholder, so the preview shows until the full image replaces it. Without a fixed
            // height, the URL is displayed directly.
            if (previewFixedHeight != 0) {
                imageLoader.load(ImageOptionsBuilder.create(url).fromDrawable(previewFixedHeight),
                        new ImageLoadListenerAdapter() {
                            @Override
                            public void onLoadSuccess(final String url, final Bitmap bitmap) {
                                imageLoader.display(ImageBuilder.of(url).disableCrossFade().fromUrl()
                                        .setPlaceholder(new BitmapDrawable(bitmap)), imageView);
                            }
                        });
            } else {
                imageLoader.display(ImageBuilder.of(url).disableCrossFade().fromUrl(), imageView);
            }

            // The page is added to the container here because PagerAdapter expects instantiateItem
            // to attach its own view.
            container.addView(imageLayout);
            return imageLayout;
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position,
                                final Object object) {
            // Removes the page view that instantiateItem returned, since that view is also the key
            // the pager holds.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(final View view, final Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key.
            return view == object;
        }

    }
}
