/*
 * Returns a collection's size, treating a null collection as empty.
 */
package com.galrifen.commom.ladder.util;

import java.util.Collection;

public class CollectionUtils {
    public static int sizeOf(final Collection collection) {
        return collection == null ? 0 : collection.size();
    }
}
