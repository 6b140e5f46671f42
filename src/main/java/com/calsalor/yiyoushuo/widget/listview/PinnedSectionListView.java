package com.calsalor.yiyoushuo.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView of a sectioned list. Its adapter tells through PinnedItemCallback which view types are
 * section headers to pin; none of the app's adapters pins one, so headers scroll as ordinary
 * rows.
 */
public class PinnedSectionListView extends ListView {

    public interface PinnedItemCallback {
        boolean isItemViewTypePinned(int viewType);
    }

    public PinnedSectionListView(Context context) {
        super(context);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
