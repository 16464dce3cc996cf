/*
 * Wraps one shared Gson instance that maps JSON text onto the given class.
 */
package com.example.administrator.bangya.utils;

import com.google.gson.Gson;

public class JsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T parser(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
