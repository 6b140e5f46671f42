/*
 * Builds a two-button confirmation dialog on top of MaterialDialog. ConfirmDialog.Builder wraps
 * one MaterialDialog.Builder, forwards each setter to it and returns itself so calls can be
 * chained, and build() hands that wrapped builder to the dialog constructor. Button clicks reach
 * callers through ButtonClickListener, which gets the clicked dialog but not the DialogAction.
 */
package com.calsalor.yiyoushuo.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.yalantis.ucrop.R;

public class ConfirmDialog extends MaterialDialog {
    /**
     * Package-private, so code outside this package can get a ConfirmDialog only through
     * Builder.build().
     */
    ConfirmDialog(MaterialDialog.Builder builder) {
        super(builder);
    }

    public interface ButtonClickListener {
        void onClick(Dialog dialog);
    }

    public static class Builder {

        /**
         * Every setter writes into this single instance, which is never replaced, so each build()
         * sees everything set up to that point.
         */
        private MaterialDialog.Builder builder;

        public Builder(Context context) {
            builder = new MaterialDialog.Builder(context);
        }

        public Builder title(String title) {
            builder.title(title);
            return this;
        }

        public Builder titleRes(@StringRes int titleRes) {
            builder.title(titleRes);
            return this;
        }

        public Builder content(String content) {
            builder.content(content);
            return this;
        }

        public Builder contentRes(@StringRes int content) {
            builder.content(content);
            return this;
        }

        public Builder positiveText(String positiveText) {
            builder.positiveText(positiveText);
            return this;
        }

        public Builder positiveTextRes(@StringRes int positive) {
            builder.positiveText(positive);
            return this;
        }

        public Builder negativeText(String negative) {
            builder.negativeText(negative);
            // This also passes a grey colour resource to builder.negativeColorRes, the same call themeColorRes
            // makes, so combining the two depends on call order.
            builder.negativeColorRes(R.color.material_grey_600);
            return this;
        }

        /**
         * Takes an already resolved colour value and passes it to builder.negativeColor, unlike
         * themeColorRes, which takes a colour resource id.
         */
        public Builder negativeColor(int color) {
            builder.negativeColor(color);
            return this;
        }

        /**
         * Unlike negativeText, this leaves the negative button colour alone, so the grey is
         * applied only when the label is given as a String.
         */
        public Builder negativeTextRes(@StringRes int negative) {
            builder.negativeText(negative);
            return this;
        }

        /**
         * Despite the name, this colour is applied only to the negative button; the title, content
         * and positive button are not touched.
         */
        public Builder themeColorRes(@ColorRes int color) {
            builder.negativeColorRes(color);
            return this;
        }

        public Builder positiveCallback(final ButtonClickListener listener) {
            builder.onPositive(new SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // The DialogAction argument is dropped, so one listener cannot tell which
                    // button fired; it only receives the dialog.
                    listener.onClick(dialog);
                }
            });
            return this;
        }

        public Builder negativeCallback(final ButtonClickListener listener) {
            builder.onNegative(new SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // A null listener is allowed here: the negative click is still handled by the
                    // wrapped builder, but nothing else runs.
                    if (listener != null) {
                        listener.onClick(dialog);
                    }
                }
            });
            return this;
        }

        /**
         * Each call creates a new dialog from the same wrapped builder, so setters called after
         * one build() also affect later builds.
         */
        public ConfirmDialog build() {
            return new ConfirmDialog(builder);
        }
    }
}
