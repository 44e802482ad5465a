package com.ixvera.commoncore.utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtils {

    /**
     * ANDROID_ID: IMEI is not readable by apps since Android 10.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
