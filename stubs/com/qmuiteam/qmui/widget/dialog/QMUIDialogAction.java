/*
 * Stand-in for QMUI 1.x com.qmuiteam.qmui.widget.dialog.QMUIDialogAction (QMUI 1.x is not served
 * by any registry): one button of a QMUI dialog (com.qmuiteam.qmui.widget.dialog.b), its text and
 * its click listener a_2.
 */
package com.qmuiteam.qmui.widget.dialog;

public class QMUIDialogAction {

    /** Called with the dialog and the action's index when the action's button is clicked. */
    public interface a_2 {
        void a(b dialog, int index);
    }

    final CharSequence text;
    final a_2 listener;

    QMUIDialogAction(CharSequence text, a_2 listener) {
        this.text = text;
        this.listener = listener;
    }
}
