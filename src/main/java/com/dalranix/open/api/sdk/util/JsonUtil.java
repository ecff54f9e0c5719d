/*
 * Turns objects into JSON text and back with one static Gson, so every caller gets the same
 * default mapping; parse errors from Gson are not caught here.
 */
package com.dalranix.open.api.sdk.util;

import com.google.gson.Gson;

/**
 * JSON of the requests and responses, over one shared Gson. Transient fields are left out.
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
