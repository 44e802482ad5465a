/*
 * Reads screen size in pixels and the system status-bar and navigation-bar heights. The bar
 * heights come from framework dimension resources looked up by name.
 */
package com.ixvera.commoncore.utils;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Gives 0 if the system defines no such dimension.
     */
    public static int getStatusHeight(Context context) {
        return getSystemDimen(context, "status_bar_height");
    }

    /**
     * Gives 0 when the dimension is absent. A nonzero value is only the resource size, even when
     * no navigation bar is shown.
     */
    public static int getNavigationBarHeight(Context context) {
        return getSystemDimen(context, "navigation_bar_height");
    }

    public static int dip2px(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }

    /**
     * getIdentifier returns 0 when the name is unknown. A positive id is the only case read, so
     * any lookup miss gives 0 instead of an exception.
     */
    private static int getSystemDimen(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
