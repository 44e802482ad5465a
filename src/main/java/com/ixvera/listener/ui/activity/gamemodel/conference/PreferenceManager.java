/*
 * Holds one static SharedPreferences taken from SPUtils; init fills it, and a later call replaces
 * it.
 */
package com.ixvera.listener.ui.activity.gamemodel.conference;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvera.listener.utils.SPUtils;

/**
 * Settings store of the conference screens.
 */
public class PreferenceManager {

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = SPUtils.getPreferences(context);
    }
}
