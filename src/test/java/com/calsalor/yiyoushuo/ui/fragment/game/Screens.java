/*
 * Walks a view tree depth first, in child order, and gathers the text of each visible TextView.
 * texts() starts the walk with an empty list that collect() fills recursively.
 */
package com.calsalor.yiyoushuo.ui.fragment.game;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The texts a screen shows: every visible TextView under a view. */
final class Screens {
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is INVISIBLE or GONE stops the walk for its whole subtree, so texts under a
        // hidden parent are left out even when the children are visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
