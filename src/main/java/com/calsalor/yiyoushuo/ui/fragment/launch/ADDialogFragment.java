/*
 * Shows one launch advertisement as a full-screen dialog. The AdWindowResult arrives as a
 * serialized argument made by createArguments and newInstance; onCreate loads its image,
 * onCreateDialog sizes the image view to that bitmap, and onStart plays a scale-in animation.
 * Tapping the image opens the ad's URL through DeepLinkRouter and closes the dialog, while the
 * close button or a touch outside only closes it. Build the fragment through newInstance with
 * createArguments so the arguments hold the ad under the key onCreate reads.
 */
package com.calsalor.yiyoushuo.ui.fragment.launch;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.activity.navigation.DeepLinkRouter;
import com.calsalor.yiyoushuo.data.api.meta.AdWindowResult;
import com.calsalor.yiyoushuo.util.BitmapHelper;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.ixingfei.helper.ftxd.R;

/**
 * 启动广告框
 */
public class ADDialogFragment extends DialogFragment {
    Animation windowAnimation;
    @BindView(R.id.btn_close_dialog_ad)
    Button mBtnClose;
    @BindView(R.id.iv_dialog_ad)
    ImageView mImageView;
    @BindView(R.id.ly_root_ad_dialog)
    View mRootView;

    private AdWindowResult adResult;
    private Bitmap adBitmap;


    public static Bundle createArguments(AdWindowResult adResult) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("arg_ad_window", adResult);
        return bundle;
    }


    public static ADDialogFragment newInstance(Bundle args) {
        ADDialogFragment fragment = new ADDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            adResult = (AdWindowResult) bundle.getSerializable("arg_ad_window");
        }

        // Loads the image by its URL under the "ad" name, the same name ADDialogManager passes
        // when checking and downloading it; a null result leaves the image view at its layout
        // size.
        adBitmap = BitmapHelper.loadBitmap(getContext(), adResult.getImage(), "ad");
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.AppTheme_SNSDialog);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_ad_fragment, null, false);
        ButterKnife.bind(this, rootView);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        // Outside touches cancel the dialog; the window is then stretched to match the screen and
        // centered.
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);

        if(adBitmap != null){
            int bitmapWidth = adBitmap.getWidth();
            ViewGroup.LayoutParams params = mImageView.getLayoutParams();
            // Width is a third of the bitmap's pixel width, taken as dp and converted, then capped
            // at the screen width minus a 10 dp margin on each side. Height keeps the bitmap's
            // aspect ratio in integer math: a capped width of 1020 px with a 600 x 400 bitmap
            // gives 1020 * 400 / 600 = 680 px.
            params.width = ScreenUtils.dp2px(bitmapWidth * 1.0f / 3.0f);
            if(params.width > ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(10)*2){
                params.width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(10)*2;
            }
            params.height = params.width*adBitmap.getHeight()/adBitmap.getWidth();
            mImageView.setImageBitmap(adBitmap);
            mImageView.requestLayout();
        }

        return dialog;
    }


    @Override
    public void onStart() {
        super.onStart();

        // Clearing first and reusing the one loaded animation makes the scale-in replay from the
        // start each time the dialog starts again.
        mRootView.clearAnimation();
        if (windowAnimation == null) {
            windowAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.window_scale_in);
        }
        mRootView.setAnimation(windowAnimation);
        windowAnimation.start();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }



    @OnClick(R.id.iv_dialog_ad)
    void onIVClick() {

        // With no ad or an empty URL the tap just closes the dialog, the same as the close button.
        if (adResult == null || StringUtils.isEmpty(adResult.getUrl())) {
            onCloseClick();
            return;
        }

        DeepLinkRouter.openUrl(getContext(), adResult.getUrl());
        dismiss();
    }


    @OnClick(R.id.btn_close_dialog_ad)
    void onCloseClick() {
        dismiss();
    }

}
