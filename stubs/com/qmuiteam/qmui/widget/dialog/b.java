/*
 * Stand-in for QMUI 1.x's dialog, called by the app as com.qmuiteam.qmui.widget.dialog.b, and its
 * message dialog builder b.h (QMUI 1.x is not served by any registry): a title, a message and a
 * row of action buttons; each button calls its QMUIDialogAction.a_2 with the dialog and its index.
 */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class b extends Dialog {

    public b(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Builds a dialog with a title, a message and actions. */
    public static class h {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private final List<QMUIDialogAction> actions = new ArrayList<>();

        public h(Context context) {
            this.context = context;
        }

        /** Sets the title. */
        public h b(CharSequence title) {
            this.title = title;
            return this;
        }

        /** Sets the message. */
        public h a(CharSequence message) {
            this.message = message;
            return this;
        }

        /** Adds an action button; its index is its place in the order of adding. */
        public h b(CharSequence text, QMUIDialogAction.a_2 listener) {
            actions.add(new QMUIDialogAction(text, listener));
            return this;
        }

        /** Creates the dialog and shows it. */
        public b g() {
            final b dialog = new b(context);
            int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad, pad, pad / 2);
            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setTextSize(17);
                root.addView(titleView);
            }
            if (message != null) {
                TextView messageView = new TextView(context);
                messageView.setText(message);
                messageView.setPadding(0, pad / 2, 0, pad / 2);
                root.addView(messageView);
            }
            LinearLayout bar = new LinearLayout(context);
            bar.setGravity(Gravity.END);
            for (int i = 0; i < actions.size(); i++) {
                final QMUIDialogAction action = actions.get(i);
                final int index = i;
                Button button = new Button(context);
                button.setText(action.text);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (action.listener != null) {
                            action.listener.a(dialog, index);
                        }
                    }
                });
                bar.addView(button);
            }
            root.addView(bar);
            dialog.setContentView(root);
            dialog.show();
            return dialog;
        }
    }
}
