package oms.mmc.ziwei.base.utils;

import android.app.Activity;

/**
 * Activity state checks.
 */
public class ActivityUtils {

    /**
     * True when there is no activity or it is finishing or destroyed, so nothing should be loaded
     * into it.
     */
    public static boolean isFinishing(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
