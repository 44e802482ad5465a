/*
 * Shows a short toast from any thread by moving the call onto the main thread when needed.
 */
package com.ixvera.commoncore.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, String msg) {
        // On the main thread the toast is shown at once.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            // On other threads the toast is posted to the main looper and shows after the caller
            // returns.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
        }
    }
}
