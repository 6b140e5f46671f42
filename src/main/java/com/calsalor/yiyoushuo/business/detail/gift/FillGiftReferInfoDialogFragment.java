/*
 * createArguments stores the rule texts, newInstance attaches them, and onCreateDialog builds one
 * EditText per rule, hinted with its text, in a vertical layout. On OK the trimmed entries are
 * joined and passed to the listener set through setListener; cancel only closes the dialog.
 */
package com.calsalor.yiyoushuo.business.detail.gift;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Asks for the info a gift's custom rule requires (one field per rule) before the gift is
 * claimed. The fields are joined with commas, in rule order, and handed to the listener.
 */
public class FillGiftReferInfoDialogFragment extends DialogFragment {

    /**
     * Key under which the rule array travels from createArguments to onCreateDialog.
     */
    private static final String ARG_RULES = "arg_rules";

    public interface ReferInfoSubmitListener {
        boolean onSubmit(String referInfo);
    }

    private ReferInfoSubmitListener listener;

    public static Bundle createArguments(String[] rules) {
        Bundle bundle = new Bundle();
        bundle.putStringArray(ARG_RULES, rules);
        return bundle;
    }

    public static FillGiftReferInfoDialogFragment newInstance(Bundle args) {
        FillGiftReferInfoDialogFragment fragment = new FillGiftReferInfoDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(ReferInfoSubmitListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] rules = getArguments().getStringArray(ARG_RULES);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // fields keeps the rule order, so the nth joined value answers the nth rule.
        final EditText[] fields = new EditText[rules.length];
        for (int i = 0; i < rules.length; i++) {
            fields[i] = new EditText(getContext());
            fields[i].setHint(rules[i]);
            layout.addView(fields[i]);
        }
        return new AlertDialog.Builder(getContext())
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String[] values = new String[fields.length];
                        for (int i = 0; i < fields.length; i++) {
                            // Trimmed, so spaces around an entry are not sent.
                            values[i] = fields[i].getText().toString().trim();
                        }
                        // With no listener, the entries are dropped when the dialog closes.
                        if (listener != null) {
                            // Rules ["QQ", "角色名"] with entries " 12345 " and "" give "12345,"; an
                            // empty entry still keeps its slot, so positions stay aligned with the
                            // rules.
                            listener.onSubmit(TextUtils.join(",", values));
                        }
                    }
                })
                .create();
    }
}
