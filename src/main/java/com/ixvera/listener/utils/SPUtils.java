/*
 * Stores and reads string values in the app's private preferences file. Every value goes through
 * String.valueOf on the way in, so get returns a String whatever type was put.
 */
package com.ixvera.listener.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences file, shared with UserUtils and the conference PreferenceManager.
 * Values are kept as strings.
 */
public class SPUtils {

    public static final String FILE_NAME = "listener";

    private static final SPUtils INSTANCE = new SPUtils();

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A null value is stored as the text "null"; the key is not removed.
     */
    public void put(Context context, String key, Object value) {
        getPreferences(context).edit().putString(key, String.valueOf(value)).apply();
    }

    /**
     * The default is converted too, so get(context, key, 0) on a missing key returns "0" and not
     * the Integer 0.
     */
    public Object get(Context context, String key, Object defaultValue) {
        return getPreferences(context).getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
