/*
 * Keeps the privacy-agreement answer in a private SharedPreferences file. Each instance opens the
 * same named file, so every instance sees the same value.
 */
package com.ixvera.commoncore.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceProvider {

    private static final String IS_AGREE = "is_agree";

    private final SharedPreferences preferences;

    public PreferenceProvider(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = context.getSharedPreferences("preference_provider", Context.MODE_PRIVATE);
    }

    /**
     * "1" once the user accepted the privacy agreement, "" before.
     */
    public String getIsAgree() {
        return preferences.getString(IS_AGREE, "");
    }

    public void setIsAgree(String isAgree) {
        // apply() writes in the background without blocking, so a read right after returns the new
        // value from memory.
        preferences.edit().putString(IS_AGREE, isAgree).apply();
    }
}
