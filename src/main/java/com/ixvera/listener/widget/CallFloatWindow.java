/*
 * Keeps one overlay window that holds a Chronometer and is added through WindowManager above other
 * apps. getInstance builds it once from the application context and records the calling activity
 * on every call. updateCallWindow reads that activity's timer, show adds the view, and dismiss
 * removes it and forgets the activity. Tapping the badge dismisses it and starts ListenerActivity,
 * moved to the front if it already exists.
 */
package com.ixvera.listener.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;

import com.ixvera.commoncore.utils.DensityUtil;
import com.ixvera.listener.R;
import com.ixvera.listener.ui.activity.ListenerActivity;

/**
 * Small overlay badge shown while a call goes on in the background. A tap removes it and brings
 * the call screen back.
 */
public class CallFloatWindow {
    /**
     * Created by the first getInstance and reused afterwards; later calls only replace
     * callActivity.
     */
    private static CallFloatWindow instance;

    private final WindowManager windowManager;
    private final Chronometer timeView;
    private Activity callActivity;
    /**
     * True while timeView is added, so show adds it at most once and dismiss removes it only when
     * it is there.
     */
    private boolean showing;

    /**
     * The view and its click handler use the application context, which outlives any one activity.
     */
    private CallFloatWindow(Context appContext) {
        windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        timeView = new Chronometer(appContext);
        timeView.setTextColor(Color.WHITE);
        timeView.setBackgroundColor(0xCC03357C);
        int padding = DensityUtil.dip2px(appContext, 10);
        timeView.setPadding(padding, padding, padding, padding);
        timeView.setOnClickListener(v -> {
            dismiss();
            Intent intent = new Intent(appContext, ListenerActivity.class);
            // NEW_TASK is required when starting from a non-activity context, and REORDER_TO_FRONT
            // brings an existing call screen forward instead of creating another.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            appContext.startActivity(intent);
        });
    }

    /**
     * context: the call screen, whose timer the badge copies.
     */
    public static CallFloatWindow getInstance(Context context) {
        if (instance == null) {
            instance = new CallFloatWindow(context.getApplicationContext());
        }
        // The cast requires an Activity; any other context throws ClassCastException here.
        instance.callActivity = (Activity) context;
        return instance;
    }

    public void show() {
        if (showing) {
            return;
        }
        // On Android 8.0 and later TYPE_APPLICATION_OVERLAY replaces TYPE_PHONE for app overlays;
        // FLAG_NOT_FOCUSABLE leaves key input to the window underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Anchored to the top end corner, 100 dp below the top.
        params.gravity = Gravity.TOP | Gravity.END;
        params.y = DensityUtil.dip2px(timeView.getContext(), 100);
        windowManager.addView(timeView, params);
        showing = true;
    }

    /**
     * Shows the call's elapsed time once the call screen's timer runs, else "通话中".
     */
    public void updateCallWindow() {
        // Needs callActivity from getInstance; after dismiss it is null, so getInstance must run
        // again first.
        Chronometer callTime = callActivity.findViewById(R.id.cht_time);
        if (callTime != null && callTime.getVisibility() == View.VISIBLE) {
            // Copying the base makes the badge show the same elapsed time as the call screen's
            // timer.
            timeView.setBase(callTime.getBase());
            timeView.start();
        } else {
            timeView.stop();
            timeView.setText("通话中");
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void dismiss() {
        if (showing) {
            timeView.stop();
            windowManager.removeView(timeView);
            showing = false;
        }
        // Cleared even when nothing was showing, so the call screen is not held after dismiss.
        callActivity = null;
    }
}
