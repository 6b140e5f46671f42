/*
 * createArguments packs the game, a package string, the gift result, the gift name and a redeem
 * description into a Bundle, newInstance attaches it, and onCreateDialog reads it back each time
 * the dialog is built. The listener is a plain field and not part of the arguments. It must be set
 * through setListener after every creation, including a recreation by the system, or confirming
 * does nothing.
 */
package com.calsalor.yiyoushuo.business.detail.gift;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.calsalor.yiyoushuo.data.api.meta.GameBaseResult;
import com.calsalor.yiyoushuo.data.api.meta.GiftResult;
import com.calsalor.yiyoushuo.util.ClipboardUtils;

/**
 * Shows the code (and password, if any) of a claimed gift. "Copy" puts the code on the clipboard;
 * the confirm button hands the game's package and download url to the listener, which launches or
 * books the game.
 */
public class AchievedGiftCodeDialogFragment extends DialogFragment {

    /**
     * Keys shared by createArguments and onCreateDialog.
     */
    private static final String ARG_GAME = "arg_game";
    private static final String ARG_PACKAGE = "arg_package";
    private static final String ARG_RESULT = "arg_result";
    private static final String ARG_GIFT_NAME = "arg_gift_name";
    private static final String ARG_REDEEM_DESC = "arg_redeem_desc";

    public interface CodeConfirmListener {
        void onConfirm(String launchPackage, String appointmentUrl);
    }

    private CodeConfirmListener listener;

    public static Bundle createArguments(GameBaseResult game, String packageName, GiftResult result,
                                         String giftName, String redeemTypeDesc) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_GAME, game);
        bundle.putString(ARG_PACKAGE, packageName);
        bundle.putSerializable(ARG_RESULT, result);
        bundle.putString(ARG_GIFT_NAME, giftName);
        bundle.putString(ARG_REDEEM_DESC, redeemTypeDesc);
        return bundle;
    }

    public static AchievedGiftCodeDialogFragment newInstance(Bundle args) {
        AchievedGiftCodeDialogFragment fragment = new AchievedGiftCodeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(CodeConfirmListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        final GameBaseResult game = (GameBaseResult) args.getSerializable(ARG_GAME);
        final String packageName = args.getString(ARG_PACKAGE);
        final GiftResult result = (GiftResult) args.getSerializable(ARG_RESULT);
        // The code always comes first, and the password and the description follow on their own
        // lines only when not empty. For example, code "A1B2", an empty password and description
        // "在游戏内兑换" give "A1B2\n在游戏内兑换".
        StringBuilder message = new StringBuilder();
        message.append(result.getRedeemCode());
        if (!TextUtils.isEmpty(result.getRedeemPsw())) {
            message.append('\n').append(result.getRedeemPsw());
        }
        if (!TextUtils.isEmpty(args.getString(ARG_REDEEM_DESC))) {
            message.append('\n').append(args.getString(ARG_REDEEM_DESC));
        }
        return new AlertDialog.Builder(getContext())
                .setTitle(args.getString(ARG_GIFT_NAME))
                .setMessage(message)
                .setNeutralButton("复制", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the code is copied, never the password; as with every AlertDialog
                        // button, the click also closes the dialog.
                        ClipboardUtils.copyToClipboard(result.getRedeemCode());
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener set, confirming just closes the dialog.
                        if (listener != null) {
                            // The first argument is the game's package name, or null when no game
                            // was passed; the second is the ARG_PACKAGE string as given to
                            // createArguments.
                            listener.onConfirm(game == null ? null : game.getPkgName(), packageName);
                        }
                    }
                })
                .create();
    }
}
