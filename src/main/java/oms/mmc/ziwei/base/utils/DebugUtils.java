package oms.mmc.ziwei.base.utils;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import oms.mmc.util.AppConfig;

/**
 * Checks on how the app was built.
 */
public class DebugUtils {

    private static final String TAG = "DebugUtils";

    /**
     * Warns in the log when the installed app is debuggable although the app runs in release mode
     * (AppConfig.Debug off), i.e. a debuggable build went out as a release.
     */
    public static void checkDebuggableInNotDebugModel(Activity activity) {
        if (activity == null || AppConfig.Debug) {
            return;
        }
        ApplicationInfo info = activity.getApplicationInfo();
        if (info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Log.w(TAG, "debuggable build running in release mode: " + activity.getPackageName());
        }
    }
}
