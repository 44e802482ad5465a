/*
 * Hands out one Gson instance that is created when the class loads.
 */
package com.ixvera.listener.utils;

import com.google.gson.Gson;

public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }
}
