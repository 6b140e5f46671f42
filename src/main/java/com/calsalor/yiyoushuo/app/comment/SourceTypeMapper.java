/*
 * Remaps a source type number to a code. 0 and 2 keep their value, 4 becomes 3, and every other
 * value, including 1 and 3, becomes 1.
 */
package com.calsalor.yiyoushuo.app.comment;

public class SourceTypeMapper {

    public static int toCode(int sourceType) {
        switch (sourceType) {
            case 2:
                return 2;

            case 0:
                return 0;

            case 4:
                return 3;

            default:
                return 1;
        }
    }
}
