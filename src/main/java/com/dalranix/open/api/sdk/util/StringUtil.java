/*
 * Null-or-empty test for strings; whitespace such as " " counts as not empty.
 */
package com.dalranix.open.api.sdk.util;

public class StringUtil {

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
