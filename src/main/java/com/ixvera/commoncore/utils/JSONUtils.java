/*
 * Converts objects to and from JSON through one shared Gson instance.
 */
package com.ixvera.commoncore.utils;

import com.google.gson.Gson;

public class JSONUtils {

    /**
     * One instance serves every call; Gson objects can be shared between threads.
     */
    private static final Gson GSON = new Gson();

    public static String toJsonString(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T jsonString2Bean(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
