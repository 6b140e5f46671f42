/*
 * Decides whether and when to show the launch advertisement dialog, reached through getInstance
 * and driven by a host fragment's visibility and by allowPopAd and forbidPopAd. State lives in bit
 * flags: a request sets REQUESTED, a reply sets LOADED, a cached or downloaded image sets
 * IMAGE_LOADED, and the dialog appears only once IMAGE_LOADED and ALLOWED are both set, a 2 second
 * delay has passed and the weakly held fragment is still alive. Showing it stores the ad ID and
 * today's date, which an instance built later the same day reads back to skip everything.
 */
package com.calsalor.yiyoushuo.ui.fragment.launch;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.calsalor.yiyoushuo.app.utils.Logger;
import com.calsalor.yiyoushuo.component.storage.SettingPrefs;
import com.calsalor.yiyoushuo.data.api.meta.AdWindowResult;
import com.calsalor.yiyoushuo.data.api.service.WindowAdService;
import com.calsalor.yiyoushuo.framework.runtime.ThreadDispatcher;
import com.calsalor.yiyoushuo.framework.runtime.VersionTracker;
import com.calsalor.yiyoushuo.util.BitmapHelper;
import com.calsalor.yiyoushuo.util.DateTimeUtils;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yyslibrary.image.ImageLoader2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * 启动广告管理
 */
public class ADDialogManager {

    private static final String TAG = ADDialogManager.class.getSimpleName();

    ImageLoader2 adRequestHelper;

    // ==============================================================
    // 广告查看状态记录
    // ==============================================================

    public int adSource = 0; // 0：首次启动，1：非首次启动

    private AdWindowResult adResult;
    private WeakReference<Fragment> fragmentRef;

    /**
     * Bit set of the FLAG_ constants below: requested, loaded and image fetched give 1 | 2 | 4 =
     * 7, and allowPopAd then adds 8 for 15, which canPopAd accepts. The reply is observed on the
     * main thread, and the download callback switches to it before touching these bits.
     */
    private int adStatusFlags = 0;
    private static final int FLAG_AD_REQUESTED = 1; // 是否已发起广告数据请求
    private static final int FLAG_AD_LOADED = 1 << 1; // 是否已拿到广告数据
    private static final int FLAG_AD_IMAGE_LOADED = 1 << 2; // 是否已拿到广告图片
    private static final int FLAG_AD_ALLOWED = 1 << 3; // 是否已允许展示广告框
    private static final int FLAG_AD_DIALOG_LATER = 1 << 4; // 是否已登记延迟展示广告框
    private static final int FLAG_AD_DIALOG_SHOWN = 1 << 5; // 是否已展示广告框

    /**
     * Read from preferences in the constructor and sent with the request; a reply carrying this
     * same ID is dropped, so the same ad is not shown again.
     */
    private long lastAdId = 0; // 上个弹框窗广告ID
    private String lastShowDate = ""; // 上次展示时间

    /**
     * Set only in the constructor; when true, every public method below returns at once, so this
     * instance makes no request and shows no dialog.
     */
    private boolean shownToday = false;


    private static class SingletonHolder {
        static ADDialogManager INSTANCE = new ADDialogManager();
    }

    public static ADDialogManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public ADDialogManager() {
        // 初始化上个弹框窗广告
        lastAdId = SettingPrefs.getLong("ad_window_last");
        adSource = VersionTracker.isFirstLaunch() ? 0 : 1;

        // 如果上个ID存在
        if (lastAdId != 0) {
            lastShowDate = SettingPrefs.getString("ad_window_last_date");
            // shownToday becomes true only when an earlier ad ID is stored and its stored date
            // string equals today's formatted date; an empty date or no ID leaves it false.
            if (StringUtils.isEmpty(lastShowDate)) {
                shownToday = false;
            }
            else {
                String todayDate = DateTimeUtils.formatDate(new Date());
                shownToday = todayDate.equals(lastShowDate);
            }

            Logger.debug(TAG, "-- [lastAD, showedDate] : [ " + lastAdId + ", " + lastShowDate + " ]");
        }
    }


    // ==============================================================
    // 具体操作
    // ==============================================================

    /**
     * 允许弹出广告框
     */
    public void allowPopAd() {

        if (shownToday) {
            return;
        }

        adStatusFlags |= FLAG_AD_ALLOWED;
        Logger.debug(TAG, " -- adDialog allowPopADDialog mADWinDataStatus:" + adStatusFlags);

        // If the request was made but the image is still pending, nothing happens here; the image
        // callback schedules the dialog when it arrives, and canPopAd then sees ALLOWED.
        if ((adStatusFlags & FLAG_AD_REQUESTED) == 0) {
            // 还没有进行广告数据的请求，进行请求
            requestAdData();
        }
        else if ((adStatusFlags & FLAG_AD_IMAGE_LOADED) != 0) {
            // 广告图片已拿到，展示
            popAdDialogLater();
        }
    }


    /**
     * 禁止弹出广告框
     */
    public void forbidPopAd() {

        if (shownToday) {
            return;
        }

        // Clearing ALLOWED also stops a dialog already scheduled, because popAdDialog checks
        // canPopAd again when the delay ends.
        adStatusFlags &= ~FLAG_AD_ALLOWED;
        Logger.debug(TAG, " -- adDialog forbidPopADDialog mADWinDataStatus:" + adStatusFlags);
    }


    /**
     * 消除对fragment的引用，避免内存泄露
     */
    public void clearFragmentRef() {
        if (shownToday) {
            return;
        }

        if (null != fragmentRef) {
            fragmentRef.clear();
        }
    }


    // ==============================================================
    // 具体操作
    // ==============================================================

    /**
     * Fragment未隐藏时，建立Fragment的弱引用，并请求广告数据或展示广告框
     *
     * @param f Fragment
     */
    public void onFragmentShown(Fragment f) {

        if (shownToday) {
            return;
        }

        // A fragment that starts hidden is ignored until onFragmentVisibilityChanged reports it
        // visible.
        if (!f.isHidden()) {
            bindFragment(f);
        }
    }


    /**
     * Fragment隐藏时清理弱引用，可见时建立Fragment的弱引用，并请求广告数据或展示广告框
     *
     * @param f Fragment
     */
    public void onFragmentVisibilityChanged(Fragment f) {

        if (shownToday) {
            return;
        }

        if (f.isHidden()) {
            // 清理Fragment
            if (fragmentRef == null)
                return;

            // Only the reference is cleared; a scheduled show then finds isFragmentAlive false and
            // resets its pending flag, so a later bindFragment can schedule again.
            fragmentRef.clear();
        }
        else {
            // 添加Fragment
            bindFragment(f);
        }
    }


    /**
     * 将Fragment绑定，根据广告状态，决定后续行为
     *
     * @param f fragment
     */
    private void bindFragment(Fragment f) {

        // The first live fragment is kept; a different one is bound only after the old reference
        // is cleared or collected.
        if (null == fragmentRef || null == fragmentRef.get()) {
            fragmentRef = new WeakReference<>(f);
        }

        if ((adStatusFlags & FLAG_AD_REQUESTED) == 0) {
            // 还没进行过广告数据的请求，进行请求
            requestAdData();
        }
        else {
            // 已请求过广告数据，尝试展示
            popAdDialogLater();
        }

    }


    public void requestAdData() {
        // Once a reply has been stored it is not requested or replaced again.
        if (shownToday || adResult != null) {
            return;
        }

        // REQUESTED is set before the call goes out, so callers that test it do not start a second
        // request while this one runs; a failure is only logged and leaves the flag set, so the
        // callers here do not request again.
        adStatusFlags |= FLAG_AD_REQUESTED;
        Logger.debug(TAG, " -- adDialog requestADDialogDatas --");

        WindowAdService.getInstance()
                .requestAdWindow(adSource, lastAdId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        // success
                        new Consumer() {
                            public void handleAdResult(AdWindowResult adResult) throws Exception {
                                Logger.debug(TAG, " -- adDialog requestADDialogDatas success --");
                                // A reply matching the last shown ID is dropped without keeping it
                                // or setting LOADED, so IMAGE_LOADED never gets set and canPopAd
                                // stays false.
                                if (adResult.getId() == lastAdId) {
                                    Logger.debug(TAG, "--> the ad has been shown:" + adResult.getId());
                                    return;
                                }

                                ADDialogManager.this.adResult = adResult;
                                adStatusFlags |= FLAG_AD_LOADED;
                                // With no image URL the result is kept but the image flag stays
                                // unset, so no dialog follows.
                                if (StringUtils.isEmpty(ADDialogManager.this.adResult.getImage()))
                                    return;

                                // 图片不为空，并且图片已经存在，则直接显示，否则，下载图片
                                if (fragmentRef != null && fragmentRef.get() != null
                                        && BitmapHelper.isBitmapCached(fragmentRef.get().getContext(), adResult.getImage(), "ad")) {
                                    adStatusFlags |= FLAG_AD_IMAGE_LOADED;
                                    popAdDialogLater();
                                    Logger.debug(TAG, " -- adDialog requestADDialogDatas success --");
                                }
                                else {
                                    loadAdImage();
                                }
                            }

                            @Override
                            public void accept(Object adResult) throws Exception {
                                handleAdResult((AdWindowResult) adResult);
                            }
                        },
                        // failure
                        new Consumer() {
                            @Override
                            public void accept(Object throwable) throws Exception {
                                handleAdError((Throwable) throwable);
                            }

                            public void handleAdError(Throwable throwable) throws Exception {
                                Logger.debug(TAG, " -- adDialog requestADDialogDatas failed --");
                            }
                        }
                );
    }

    private void loadAdImage() {
        if (!isFragmentAlive())
            return;

        Logger.debug(TAG, " -- adDialog loadImage " + adResult.getImage());

        ADDialogFragment.newInstance(ADDialogFragment.createArguments(adResult));
        BitmapHelper.downloadBitmap(fragmentRef.get().getContext(), adResult.getImage(), "ad",
                new BitmapHelper.CaptureCallback() {
                    @Override
                    public void onBitmapCaptureSucceed(String url) {
                        Logger.debug(TAG, " -- adDialog Image onBitmapCaptureSucceed --" + url);

                        // The download may report back off the main thread, so the flag update and
                        // scheduling are posted to the main looper to keep flag handling on one
                        // thread.
                        if (Looper.myLooper() != Looper.getMainLooper()) {
                            ThreadDispatcher.getInstance().postMain(new Runnable() {
                                @Override
                                public void run() {
                                    adStatusFlags |= FLAG_AD_IMAGE_LOADED;
                                    if (isFragmentAlive()) {
                                        popAdDialogLater();
                                    }
                                }
                            });
                        }
                        else {
                            adStatusFlags |= FLAG_AD_IMAGE_LOADED;
                            if (isFragmentAlive()) {
                                popAdDialogLater();
                            }
                        }
                    }

                    @Override
                    public void onBitmapCaptureFailed(String url) {
                        Logger.error(TAG, " -- adDialog Image onBitmapCaptureFailed --" + url);
                    }
                });
    }


    private void setMockAdData() {
        adResult = new AdWindowResult();
        adResult.setId(12L);
        adResult.setImage("http://images.example/GAME/91a278c7-df26-402b-a49f-2960f145f14b.png");
        adResult.setUrl("yys://goto.gameInfo?gameId=808");

        adStatusFlags |= FLAG_AD_LOADED;

        loadAdImage();

    }

    // 延迟展示广告框
    private void popAdDialogLater() {

        Logger.debug(TAG, " -- adDialog popADDialogLater mADWinDataStatus:" + adStatusFlags);

        if (!canPopAd()) {
            return;
        }

        // 判断广告框展示标记
        if ((adStatusFlags & (FLAG_AD_DIALOG_LATER | FLAG_AD_DIALOG_SHOWN)) != 0) {
            return;
        }

        adStatusFlags |= FLAG_AD_DIALOG_LATER;
        ThreadDispatcher.getInstance().postMainDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFragmentAlive()) {
                    // Clearing LATER lets the next bindFragment schedule the dialog again once the
                    // fragment is back.
                    adStatusFlags &= ~FLAG_AD_DIALOG_LATER;
                    return;
                }

                popAdDialog();
            }
        }, 2000);
    }


    private void popAdDialog() {
        Logger.debug(TAG, " -- adDialog popADDialog mADWinDataStatus:" + adStatusFlags);

        // Both checks repeat because allowance or the fragment may have changed during the 2
        // second delay.
        if (!isFragmentAlive() || !canPopAd()) {
            adStatusFlags &= ~FLAG_AD_DIALOG_LATER;
            return;
        }

        // 判断广告框展示标记
        if ((adStatusFlags & FLAG_AD_DIALOG_SHOWN) != 0) {
            return;
        }

        adStatusFlags |= FLAG_AD_DIALOG_SHOWN;
        ADDialogFragment f = ADDialogFragment.newInstance(ADDialogFragment.createArguments(adResult));
        // Shown through the bound fragment's child fragment manager, so the dialog belongs to that
        // fragment.
        f.show(fragmentRef.get().getChildFragmentManager(), "adDialog");

        // Storing the ID and today's date is what sets shownToday for an instance built later the
        // same day, and makes the next reply with this ID be dropped.
        SettingPrefs.putLong("ad_window_last", adResult.getId());
        SettingPrefs.putString("ad_window_last_date", DateTimeUtils.formatDate(new Date()));


    }


    // 判断是否能够展示窗口
    private boolean canPopAd() {
        // 广告图片已拿到，同时广告框被允许展示
        return (adStatusFlags & FLAG_AD_IMAGE_LOADED) != 0 && (adStatusFlags & FLAG_AD_ALLOWED) != 0;
    }

    private boolean isFragmentAlive() {
        // Alive means the weak reference still holds a fragment attached to an activity that is
        // not finishing, and the fragment itself is not hidden.
        return fragmentRef != null && fragmentRef.get() != null
                && fragmentRef.get().getActivity() != null
                && !fragmentRef.get().getActivity().isFinishing()
                && !fragmentRef.get().isHidden();
    }

}
