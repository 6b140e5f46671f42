/*
 * Inflates the comment list row so the ExpandableTextView has its real toggle child, then drives
 * that toggle by clicks and reads the per-position state back from the shared SparseBooleanArray.
 */
package com.calsalor.yiyoushuo.widget.view;

import android.app.Application;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixingfei.helper.ftxd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpandableTextViewTest {

    /**
     * A comment row starts collapsed; the toggle expands it, remembers the state for the row's
     * position and collapses it again.
     */
    @Test
    public void toggleExpandsAndCollapsesAndRemembersPerPosition() {
        Application app = RuntimeEnvironment.getApplication();
        View row = LayoutInflater.from(app).inflate(R.layout.listitem_new_comment, null);
        ExpandableTextView view = (ExpandableTextView) row.findViewById(R.id.etv_expand);
        TextView toggle = (TextView) view.findViewById(R.id.expand_collapse);
        SparseBooleanArray states = new SparseBooleanArray();

        // Two lines of text at list position 3; the states array starts with no entry for that
        // key.
        view.setText("第一行\n第二行", states, 3);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(app.getString(R.string.expand_text), toggle.getText().toString());

        toggle.performClick();
        // The default true would pass only if nothing were stored, so this proves the expand click
        // stored false for position 3.
        assertFalse(states.get(3, true));
        assertEquals(app.getString(R.string.collapse_text), toggle.getText().toString());

        toggle.performClick();
        // With default false, this proves the collapse click stored true, so true in the array
        // means collapsed.
        assertTrue(states.get(3, false));
        assertEquals(app.getString(R.string.expand_text), toggle.getText().toString());

        view.setText("", states, 4);
        assertEquals(View.GONE, view.getVisibility());
    }
}
