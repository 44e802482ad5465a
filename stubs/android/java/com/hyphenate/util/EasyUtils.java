// Stand-in for the Easemob SDK's EasyUtils (not served by any registry): foreground = one of the app's activities is started.
package com.hyphenate.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class EasyUtils {

    private static int started;

    /**
     * The context is ignored, unlike Easemob's EasyUtils, which queries running tasks; this stays
     * false until watch() has counted a started activity.
     */
    public static boolean isAppRunningForeground(Context context) {
        return started > 0;
    }

    public static void watch(Application app) {
        started = 0;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                started++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                started--;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
