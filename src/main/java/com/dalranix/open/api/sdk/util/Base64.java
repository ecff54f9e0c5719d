/*
 * Turns text into standard Base64 through the JDK encoder.
 */
package com.dalranix.open.api.sdk.util;

import java.nio.charset.StandardCharsets;

public class Base64 {

    /**
     * Standard Base64 of the text's UTF-8 bytes.
     */
    public static String encode(String value) {
        // Fully qualified because this class's own name hides java.util.Base64; a null value
        // throws NullPointerException.
        return java.util.Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8));
    }
}
