/*
 * Stand-in for cwac-richedit's com.commonsware.cwac.richedit.RichEditText (not served by any
 * registry), with the members the app and the rich editor stand-in use: an EditText that can make
 * its selection bold (BOLD) and reports, on each selection change, the styles active there.
 */
package com.commonsware.cwac.richedit;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RichEditText extends EditText {

    public static final Effect<Boolean> BOLD = new StyleEffect(Typeface.BOLD);

    /**
     * Only BOLD is reported to the selection listener in this stub, while the cwac-richedit editor
     * also tracks other effects such as italic and underline.
     */
    private static final List<Effect<?>> EFFECTS = Collections.<Effect<?>>singletonList(BOLD);

    public interface OnSelectionChangedListener {
        void onSelectionChanged(int selStart, int selEnd, List<Effect<?>> activeEffects);
    }

    private OnSelectionChangedListener selectionListener;

    public RichEditText(Context context) {
        super(context);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.selectionListener = listener;
    }

    /** Switches the effect off where it is on in the selection, on where it is off. */
    public void toggleEffect(Effect<Boolean> effect) {
        effect.applyToSelection(this, !effect.existsInSelection(this));
        notifySelection();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        notifySelection();
    }

    private void notifySelection() {
        if (selectionListener == null) {
            return;
        }
        List<Effect<?>> active = new ArrayList<>();
        for (Effect<?> effect : EFFECTS) {
            if (effect.existsInSelection(this)) {
                active.add(effect);
            }
        }
        selectionListener.onSelectionChanged(getSelectionStart(), getSelectionEnd(), active);
    }

    /** A typeface style (bold, italic) held as StyleSpans. */
    private static class StyleEffect extends Effect<Boolean> {
        private final int style;

        StyleEffect(int style) {
            this.style = style;
        }

        private List<StyleSpan> spans(Spanned text, int start, int end) {
            List<StyleSpan> result = new ArrayList<>();
            for (StyleSpan span : text.getSpans(start, end, StyleSpan.class)) {
                if (span.getStyle() == style) {
                    result.add(span);
                }
            }
            return result;
        }

        @Override
        public boolean existsInSelection(RichEditText editor) {
            Editable text = editor.getText();
            int start = Math.max(0, editor.getSelectionStart());
            int end = Math.max(start, editor.getSelectionEnd());
            for (StyleSpan span : spans(text, start, end)) {
                int spanStart = text.getSpanStart(span);
                int spanEnd = text.getSpanEnd(span);
                if (start == end ? (spanStart < start && start <= spanEnd) || spanStart == spanEnd
                        : spanStart < end && spanEnd > start) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public Boolean valueInSelection(RichEditText editor) {
            return existsInSelection(editor);
        }

        @Override
        public void applyToSelection(RichEditText editor, Boolean value) {
            Editable text = editor.getText();
            int start = Math.max(0, editor.getSelectionStart());
            int end = Math.max(start, editor.getSelectionEnd());
            if (Boolean.TRUE.equals(value)) {
                text.setSpan(new StyleSpan(style), start, end,
                        start == end ? Spanned.SPAN_INCLUSIVE_INCLUSIVE : Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                return;
            }
            for (StyleSpan span : spans(text, start, end)) {
                int spanStart = text.getSpanStart(span);
                int spanEnd = text.getSpanEnd(span);
                text.removeSpan(span);
                if (spanStart < start) {
                    text.setSpan(new StyleSpan(style), spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (spanEnd > end) {
                    text.setSpan(new StyleSpan(style), end, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
        }
    }
}
