/*
 * Builds message or progress dialogs on MaterialDialog through a Builder that forwards each setter
 * to a wrapped MaterialDialog.Builder. Besides build(), the Builder can create and display the
 * dialog in one call.
 */
package com.calsalor.yiyoushuo.widget.dialog;

import android.content.Context;
import android.support.annotation.StringRes;

import com.afollestad.materialdialogs.MaterialDialog;

public class SimpleDialog extends MaterialDialog {

    public SimpleDialog(MaterialDialog.Builder builder) {
        super(builder);
    }

    public static class Builder {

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

        public Builder contentRes(@StringRes int res) {
            builder.content(res);
            return this;
        }

        public Builder content(String content) {
            builder.content(content);
            return this;
        }

        /**
         * Both arguments go straight to MaterialDialog; max is the upper bound of the progress bar
         * and is only meaningful when indeterminate is false.
         */
        public Builder progress(boolean indeterminate, final int max) {
            builder.progress(indeterminate, max);
            return this;
        }

        /**
         * Passing false keeps the back key and outside taps from cancelling the dialog, as is
         * usual for a blocking progress dialog.
         */
        public Builder cancelable(boolean cancel) {
            builder.cancelable(cancel);
            return this;
        }

        public SimpleDialog build() {
            return new SimpleDialog(builder);
        }

        /**
         * Creates a fresh dialog on every call, separate from any made by build(), and returns it
         * so the caller can dismiss it later.
         */
        public SimpleDialog show() {
            SimpleDialog dialog = new SimpleDialog(builder);
            dialog.show();
            return dialog;
        }
    }
}
