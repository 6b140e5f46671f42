/*
 * Checks search history order and deletion: addIfAbsent with a text already present adds no second
 * row, the list reads newest first, and removeById drops only the row it is given.
 */
package com.calsalor.yiyoushuo.data.local.search;

import com.calsalor.yiyoushuo.app.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class SearchHistoryDaoTest {

    @Test
    public void aTextIsKeptOnceNewestFirstAndRowsGoOneByOne() {
        SearchHistoryDao dao = new SearchHistoryDao(RuntimeEnvironment.getApplication());
        // The expected lists assume an empty history, so rows left from earlier runs are cleared
        // first.
        dao.clearHistory();
        dao.addIfAbsent(new SearchHistory("星海"));
        dao.addIfAbsent(new SearchHistory("银河"));
        dao.addIfAbsent(new SearchHistory("星海"));
        // The repeated 星海 is ignored and does not move to the front, so two rows remain with 银河,
        // the later new text, first.
        assertEquals(Arrays.asList("银河", "星海"), texts(dao));

        dao.removeById(dao.getHistory().getData().get(0));
        assertEquals(Arrays.asList("星海"), texts(dao));
    }

    /**
     * Maps the current history rows to their texts, in the order getHistory returns them.
     */
    private static List<String> texts(SearchHistoryDao dao) {
        List<String> texts = new ArrayList<>();
        for (SearchHistory history : dao.getHistory().getData()) {
            texts.add(history.getText());
        }
        return texts;
    }
}
