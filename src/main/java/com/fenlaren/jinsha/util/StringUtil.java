/*
 * A null-tolerant emptiness test. Text made only of whitespace counts as not empty.
 */
package com.fenlaren.jinsha.util;

public class StringUtil {
    /**
     * True for null and for "".
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
