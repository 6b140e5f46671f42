/*
 * Tests how deep-link queries are split into a map, and how counts are capped and shares turned
 * into whole percents.
 */
package com.calsalor.yiyoushuo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Map;

public class StringUtilsTest {

    @Test
    public void deepLinkQueriesAreSplitAndDecoded() {
        // content is percent-decoded from UTF-8 with %20 as a space; x= gives an empty value, and
        // y=a=b, which has a second '=', is left out, so the map holds 3 keys.
        Map<String, String> q = StringUtils.parseQuery("yys://goto.search?content=%E6%B8%B8%E6%88%8F%20a&game=1&x=&y=a=b");
        assertEquals("游戏 a", q.get("content"));
        assertEquals("1", q.get("game"));
        assertEquals("", q.get("x"));
        assertEquals(3, q.size());
        // A key with no '=' maps to an empty string.
        assertEquals("", StringUtils.parseQuery("yys://goto.search?content=a&tribe").get("tribe"));
        assertTrue(StringUtils.parseQuery("yys://goto.search").isEmpty());
        // A link without a query and a null link both give an empty map, not null.
        assertTrue(StringUtils.parseQuery(null).isEmpty());
    }

    @Test
    public void countsAndProgressAreCappedAndTruncated() {
        // A cap of 3 digits turns anything above 999 into 999+; 999 and 0 are shown as they are.
        assertEquals("999+", StringUtils.formatCountWithCap(1234, 3));
        assertEquals("999", StringUtils.formatCountWithCap(999, 3));
        assertEquals("0", StringUtils.formatCountWithCap(0, 3));
        // 10000 of 12345 is 81.0 percent, which truncates to 81.
        assertEquals(81, NumberUtils.percentOf(10000, 12345));
        // A whole of 0 gives 0 instead of a division error.
        assertEquals(0, NumberUtils.percentOf(5, 0));
    }
}
