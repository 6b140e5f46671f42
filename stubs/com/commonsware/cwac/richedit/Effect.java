/*
 * Stand-in for cwac-richedit's com.commonsware.cwac.richedit.Effect (not served by any registry):
 * a style that can be read from and applied to the selection of a RichEditText.
 */
package com.commonsware.cwac.richedit;

public abstract class Effect<T> {

    /** Whether the style covers the selection (or, with no selection, the cursor). */
    public abstract boolean existsInSelection(RichEditText editor);

    /** The style's value in the selection. */
    public abstract T valueInSelection(RichEditText editor);

    /** Applies the value to the selection; with no selection, to the text typed next. */
    public abstract void applyToSelection(RichEditText editor, T value);
}
