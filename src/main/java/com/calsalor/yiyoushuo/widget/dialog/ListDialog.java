/*
 * Builds a list-picker dialog on MaterialDialog. Builder forwards title and item setters to a
 * wrapped MaterialDialog.Builder, and build() creates the dialog from it. Item taps come back
 * through ItemSelectedListener as the dialog plus the position reported by the list callback.
 */
package com.calsalor.yiyoushuo.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.ArrayRes;
import android.support.annotation.StringRes;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

public class ListDialog extends MaterialDialog {

    public ListDialog(MaterialDialog.Builder builder) {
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

        /**
         * Reads the entries from a string-array resource; items(CharSequence[]) is the alternative
         * for entries built at run time.
         */
        public Builder itemsRes(@ArrayRes int itemsRes) {
            builder.items(itemsRes);
            return this;
        }

        public Builder items(CharSequence[] items) {
            builder.items(items);
            return this;
        }

        /**
         * The item view and its text are dropped, so the caller must map the position back to its
         * own item array to know what was chosen.
         */
        public Builder itemSelectedListener(final ItemSelectedListener listener) {
            builder.itemsCallback(new ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                    // A null listener is accepted; the tap is then ignored.
                    if (listener != null) {
                        listener.onItemSelected(dialog, position);
                    }
                }
            });
            return this;
        }

        public ListDialog build() {
            return new ListDialog(builder);
        }
    }


    public interface ItemSelectedListener {
        void onItemSelected(Dialog dialog, int index);
    }
}
