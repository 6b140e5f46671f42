/*
 * Runs the two gift actions a fragment offers, reserving a gift and claiming one, as static
 * helpers that call GiftService and report back through the two callback interfaces. Both entry
 * points first pass through LoginChecker and then require a bound phone, showing BindPhoneFragment
 * instead of calling the service when none is bound. A claim goes through achieveGiftWithRules,
 * which may first collect extra info in a dialog, and then achieveGift. achieveGift's result
 * handlers change the passed GiftData in place before notifying the listener. Service results are
 * observed on the Android main thread, so the handlers show dialogs and toasts directly.
 */
package com.calsalor.yiyoushuo.business.detail.gift;

import android.app.Dialog;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.calsalor.yiyoushuo.app.core.UserManager;
import com.calsalor.yiyoushuo.app.comment.ActionTracker;
import com.calsalor.yiyoushuo.app.utils.ApkUtils;
import com.calsalor.yiyoushuo.app.utils.Logger;
import com.calsalor.yiyoushuo.business.login.BindPhoneFragment;
import com.calsalor.yiyoushuo.business.login.LoginChecker;
import com.calsalor.yiyoushuo.data.api.meta.GameBaseResult;
import com.calsalor.yiyoushuo.data.api.meta.GiftList.GiftData;
import com.calsalor.yiyoushuo.data.api.meta.GiftResult;
import com.calsalor.yiyoushuo.data.api.meta.Redeem;
import com.calsalor.yiyoushuo.data.api.meta.SubjectGameResult;
import com.calsalor.yiyoushuo.data.api.service.GameService;
import com.calsalor.yiyoushuo.data.api.service.GiftService;
import com.calsalor.yiyoushuo.data.api.service.ServiceException;
import com.calsalor.yiyoushuo.framework.base.MessageBus;
import com.calsalor.yiyoushuo.framework.base.MessageWhat;
import com.calsalor.yiyoushuo.framework.runtime.ThreadDispatcher;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.calsalor.yiyoushuo.widget.dialog.ConfirmDialog;
import com.ixingfei.helper.ftxd.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Arrays;

public class GiftHelper {

    private static final String TAG = "GiftHelper";

    /**
     * Reserves giftData for the logged-in user. On success it sets isPre to 1 on the same GiftData
     * object, shows a confirmation dialog and hands that object to callback, which may be null. On
     * failure callback is not called and the user only sees a toast.
     */
    public static void bookGift(final Fragment fragment, final GiftData giftData, final GiftUpdateCallback callback) {

        LoginChecker.of(fragment).runIfLoggedIn(new Runnable() {
            @Override
            public void run() {
                // Without a bound phone the service is not called, and the bind dialog is attached
                // to the fragment's child fragment manager under the tag bindPhone.
                if (!UserManager.getInstance().hasBoundPhone()) {
                    new BindPhoneFragment().show(fragment.getChildFragmentManager(), "bindPhone");
                } else {
                    Logger.debug(TAG, "-- bookGift --");
                    GiftService.getInstance().bookGift(giftData.getId())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Object>() {

                                @Override
                                public void accept(Object result) throws Exception {
                                    Logger.debug(TAG, "-- bookGift result succeeded--");
                                    // Set before the callback runs, so the callback receives the
                                    // gift already marked as reserved.
                                    giftData.setIsPre(1);
                                    new ConfirmDialog.Builder(fragment.getContext())
                                            .titleRes(R.string.label_dialog_slogan_succeed_book_gift)
                                            .contentRes(R.string.label_dialog_tips_succeed_book_gift)
                                            .positiveTextRes(R.string.label_dialog_btn_i_knew)
                                            .positiveCallback(new ConfirmDialog.ButtonClickListener() {
                                                @Override
                                                public void onClick(Dialog dialog) {
                                                    dialog.dismiss();
                                                }
                                            }).build().show();
                                    if (callback != null) {
                                        callback.onGiftUpdated(giftData);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    throwable.printStackTrace();
                                    Logger.debug(TAG, "-- bookGift result failed--");
                                    // A blank error message falls back to a fixed text; otherwise
                                    // the exception's own message is shown as it is.
                                    if (StringUtils.isEmpty(throwable.getMessage())) {
                                        ToastUtils.showShort(fragment.getContext(), "预号失败");
                                    } else {
                                        ToastUtils.showShort(fragment.getContext(), throwable.getMessage());
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * Called by bookGift with the same GiftData instance it was given, after that instance has
     * been changed.
     */
    public interface GiftUpdateCallback {
        void onGiftUpdated(GiftData giftData);
    }

    /**
     * Called by achieveGift each time it changes a GiftData in place: on success and on the
     * service error codes 10002 to 10005.
     */
    public interface GiftStateListener {
        void onGiftStateChanged(GiftData giftData);
    }


    /**
     * Claim entry point. After the login and bound-phone checks, it reads giftData's custom rule
     * as a comma-separated list to decide whether extra info must be collected before achieveGift
     * runs.
     */
    public static void achieveGiftWithRules(final Fragment fragment,
                                            final GiftData giftData,
                                            final GameBaseResult gameBaseResult,
                                            final String packageName,
                                            final GiftStateListener listener) {
        LoginChecker.of(fragment).runIfLoggedIn(new Runnable() {
            @Override
            public void run() {
                if (!UserManager.getInstance().hasBoundPhone()) {
                    new BindPhoneFragment().show(fragment.getChildFragmentManager(), "bindPhone");
                } else {
                    //check if need refer info
                    if (!StringUtils.isEmpty(giftData.getCustomRule())) {
                        // String.split drops trailing empty strings. A rule made only of commas,
                        // such as ",,", yields zero entries and falls through to a direct claim
                        // with an empty referInfo, while "qq,role" yields two entries that are
                        // passed to the dialog.
                        String[] rules = giftData.getCustomRule().split(",");
                        if (rules != null && rules.length > 0) {
                            FillGiftReferInfoDialogFragment fragment1 = FillGiftReferInfoDialogFragment.newInstance(
                                    FillGiftReferInfoDialogFragment.createArguments(rules));
                            // The claim starts only when the user submits the dialog, and the
                            // submitted text becomes referInfo.
                            fragment1.setListener(new FillGiftReferInfoDialogFragment.ReferInfoSubmitListener() {
                                @Override
                                public boolean onSubmit(String referInfo) {
                                    GiftHelper.achieveGift(fragment, giftData, gameBaseResult, packageName, referInfo, listener);
                                    return true;
                                }
                            });
                            fragment1.show(fragment.getChildFragmentManager(), "fillGiftReferInfo");
                        } else {
                            GiftHelper.achieveGift(fragment, giftData, gameBaseResult, packageName, "", listener);
                        }
                    } else {
                        GiftHelper.achieveGift(fragment, giftData, gameBaseResult, packageName, "", listener);
                    }
                }
            }
        });
    }

    /**
     * Calls the claim service directly and does no login or phone check itself. gameBaseResult
     * supplies the game id used for tracking and ordering, and the version code that is checked
     * before launching the game.
     */
    public static void achieveGift(final Fragment fragment,
                                   final GiftData giftData,
                                   final GameBaseResult gameBaseResult,
                                   final String packageName,
                                   String referInfo,
                                   final GiftStateListener listener) {
        // The attempt is tracked before the request is made, so it is counted even when the
        // request fails.
        ActionTracker.trackGiftGet(gameBaseResult.getId(), giftData.getId());

        GiftService.getInstance().achieveGift(giftData.getId(), referInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GiftResult>() {
                    @Override
                    public void accept(GiftResult giftResult) throws Exception {
                        Logger.debug(TAG, "-- achieveGift result succeeded--");
                        //append the received code to the gift
                        if (!StringUtils.isEmpty(giftResult.getRedeemCode()) ||
                                !StringUtils.isEmpty(giftResult.getRedeemPsw())) {
                            // A Redeem entry is added only when the result carries a code or a
                            // password. Without either, the gift is still marked received below,
                            // but its code list stays as it was.
                            Redeem redeemData = new Redeem();
                            redeemData.setRedeemCode(giftResult.getRedeemCode());
                            redeemData.setRedeemPsw(giftResult.getRedeemPsw());

                            Redeem[] newRedeemCodes;
                            if (giftData.getRedeem() != null) {
                                if (!giftData.isRedeemCodesEmpty()) {
                                    // The new code goes at the end of a copy one slot longer than
                                    // the old list. With two codes stored, the copy has three
                                    // slots and the new code lands at index 2. A null or empty
                                    // list is replaced by a single-entry array instead.
                                    newRedeemCodes = Arrays.copyOf(giftData.getRedeem(), giftData.getRedeem().length + 1);
                                    newRedeemCodes[newRedeemCodes.length - 1] = redeemData;
                                } else {
                                    newRedeemCodes = new Redeem[1];
                                    newRedeemCodes[0] = redeemData;
                                }
                            } else {
                                newRedeemCodes = new Redeem[1];
                                newRedeemCodes[0] = redeemData;
                            }

                            // The array reference on giftData is replaced, because a Java array
                            // cannot grow in place.
                            giftData.setRedeem(newRedeemCodes);
                        }

                        // Marked received even when no code came back, and before the listener
                        // fires so the listener sees the new state.
                        giftData.setIsReceive(1);
                        if (listener != null) {
                            listener.onGiftStateChanged(giftData);
                        }
                        ActionTracker.trackGiftGetSuccess(gameBaseResult.getId(), giftData.getId());

                        // Shows the claimed-code dialog. Its confirm callback either orders the
                        // game or launches it.
                        AchievedGiftCodeDialogFragment dialogFragment = AchievedGiftCodeDialogFragment.newInstance(
                                AchievedGiftCodeDialogFragment.createArguments(gameBaseResult, packageName, giftResult,
                                        giftData.getName(), giftData.getRedeemTypeDesc()));
                        dialogFragment.setListener(new AchievedGiftCodeDialogFragment.CodeConfirmListener() {
                            @Override
                            public void onConfirm(String launchPackage, final String appointmentUrl) {
                                // An empty appointment URL leads to ordering the game through
                                // GameService. A non-empty one leads only to the launch check
                                // below, and nothing happens if that check fails.
                                if (StringUtils.isEmpty(appointmentUrl)) {
                                    //预约游戏
                                    GameService.getInstance().orderGame(gameBaseResult.getId())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Consumer<SubjectGameResult>() {
                                                @Override
                                                public void accept(SubjectGameResult result) throws Exception {
                                                    ToastUtils.showShort(fragment.getContext(), "预约成功");
                                                    //更新结果
                                                    final Message message = Message.obtain();
                                                    message.what = MessageWhat.GAME_ORDERED;
                                                    ThreadDispatcher.getInstance().postMain(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            MessageBus.getInstance().post(message);
                                                        }
                                                    });
                                                    ActionTracker.trackWithGameId("btn_order", gameBaseResult.getId());
                                                }
                                            }, new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable) throws Exception {
                                                    throwable.printStackTrace();
                                                    Logger.debug(TAG, "-- orderGame result failed--");
                                                    // Unlike the claim error path, an empty message here
                                                    // shows no toast at all.
                                                    if (!StringUtils.isEmpty(throwable.getMessage())) {
                                                        ToastUtils.showShort(fragment.getContext(), throwable.getMessage());
                                                    }
                                                }
                                            });
                                } else if (!StringUtils.isEmpty(launchPackage) &&
                                        ApkUtils.isPackageInstalled(launchPackage) &&
                                        ApkUtils.getVersionCode(launchPackage) >= gameBaseResult.getVersionCode()) {
                                    // Launches only if launchPackage is non-empty, installed, and
                                    // its installed version code is at least the game's. For a
                                    // required 120, an installed 120 launches and 119 does not.
                                    ApkUtils.launchApp(fragment.getContext(), launchPackage);
                                }
                            }
                        });
                        dialogFragment.show(fragment.getChildFragmentManager(), "giftAchieved");
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        Logger.debug(TAG, "-- achieveGift result failed--");
                        // Same fallback rule as bookGift: a blank message shows a fixed
                        // claim-failure text.
                        if (StringUtils.isEmpty(throwable.getMessage())) {
                            ToastUtils.showShort(fragment.getContext(), "领号失败");
                        } else {
                            ToastUtils.showShort(fragment.getContext(), throwable.getMessage());
                        }

                        // A ServiceException carries a numeric code that decides how giftData is
                        // patched; other throwables are only tracked, with code 0.
                        if (throwable instanceof ServiceException) {
                            ServiceException serviceException = (ServiceException) throwable;
                            // Codes 10002 to 10005 each change one field of giftData and then
                            // notify listener. Any other code leaves giftData unchanged and
                            // notifies no one.
                            switch (serviceException.code) {
                                case 10002:
                                    giftData.setStatus(6);
                                    if (listener != null) {
                                        listener.onGiftStateChanged(giftData);
                                    }
                                    break;
                                case 10003:
                                    giftData.setStatus(7);
                                    if (listener != null) {
                                        listener.onGiftStateChanged(giftData);
                                    }
                                    break;
                                case 10004:   //已经领完
                                    giftData.setRemainingAmount(0f);
                                    if (listener != null) {
                                        listener.onGiftStateChanged(giftData);
                                    }
                                    break;
                                case 10005:  //后台自设错误
                                    // The server-supplied msg replaces the gift's info text, so
                                    // the listener can show it.
                                    giftData.setInfo(serviceException.msg);
                                    if (listener != null) {
                                        listener.onGiftStateChanged(giftData);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            // Failure is tracked for every ServiceException, including codes that
                            // the switch ignores.
                            ActionTracker.trackGiftGetFail(gameBaseResult.getId(), giftData.getId(), serviceException.code);
                        } else {
                            ActionTracker.trackGiftGetFail(gameBaseResult.getId(), giftData.getId(), 0);
                        }
                    }
                });
    }
}
