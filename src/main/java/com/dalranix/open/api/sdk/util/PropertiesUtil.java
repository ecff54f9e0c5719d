/*
 * Loads the settings file from the class path into one static Properties when the class is first
 * used, then answers single-key lookups from it for the rest of the process.
 */
package com.dalranix.open.api.sdk.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Reads the client settings from dalranix.properties on the class path, loaded once.
 */
public class PropertiesUtil {

    private static final String FILE_NAME = "dalranix.properties";

    /**
     * Set during class initialisation, so a missing or unreadable file makes the first use of this
     * class fail instead of returning empty settings.
     */
    private static final Properties PROPERTIES = load();

    private static Properties load() {
        Properties properties = new Properties();
        try (InputStream in = PropertiesUtil.class.getClassLoader().getResourceAsStream(FILE_NAME)) {
            if (in == null)
                throw new IllegalStateException(FILE_NAME + " is not on the class path");
            // The reader fixes the charset to UTF-8, while Properties.load on a bare stream reads
            // ISO-8859-1, which would garble non-Latin values.
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + FILE_NAME, e);
        }
        return properties;
    }

    public static String getValue(String key) {
        // Returns null for a key that is not in the file.
        return PROPERTIES.getProperty(key);
    }
}
