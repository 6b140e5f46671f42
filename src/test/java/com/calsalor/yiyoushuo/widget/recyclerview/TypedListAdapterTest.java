/*
 * Tests that HotSearchAdapter puts a header row before its items, so each position is typed,
 * inflated and bound one place after its item.
 */
package com.calsalor.yiyoushuo.widget.recyclerview;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calsalor.yiyoushuo.business.search.adapter.HotSearchAdapter;
import com.ixingfei.helper.ftxd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TypedListAdapterTest {

    /**
     * The hot-search list puts a header row before its titles: rows are counted, typed and bound
     * through the adapter's own getDataCount, getItemViewType and getItem.
     */
    @Test
    public void headerRowShiftsItemsAndEachRowGetsItsTypeLayout() {
        HotSearchAdapter adapter = new HotSearchAdapter(Arrays.asList("lol", "pubg"));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        // Two titles plus the header give 3 rows.
        assertEquals(3, adapter.getItemCount());
        BaseViewHolder header = adapter.createViewHolder(parent, adapter.getItemViewType(0));
        // The header takes position 0, so position 1 is lol and position 2 is pubg.
        BaseViewHolder row = adapter.createViewHolder(parent, adapter.getItemViewType(2));
        adapter.bindViewHolder(row, 2);

        // The header's layout has no tv_hot_search, which shows it was inflated from its own
        // type's layout.
        assertEquals(null, header.getItemView().findViewById(R.id.tv_hot_search));
        assertEquals("pubg", ((TextView) row.getView(R.id.tv_hot_search)).getText().toString());
    }
}
