/*
 * Stand-in for QMUI 1.x com.qmuiteam.qmui.widget.QMUIPagerAdapter (QMUI 1.x is not served by any
 * registry). A support PagerAdapter that splits a page into create (a(container, position)),
 * fill (a(container, item, position)) and remove (a(container, position, item)).
 */
package com.qmuiteam.qmui.widget;

import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

public abstract class QMUIPagerAdapter extends PagerAdapter {

    /** Creates a new item for the page at position. */
    protected abstract Object a(ViewGroup container, int position);

    /** Fills the item with the page's data and attaches it to the container. */
    protected abstract void a(ViewGroup container, Object item, int position);

    /** Detaches the item of the page at position from the container. */
    protected abstract void a(ViewGroup container, int position, Object item);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = a(container, position);
        a(container, item, position);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        a(container, position, object);
    }
}
