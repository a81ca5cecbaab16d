// Stand-in for the maker's app config flag and logger (oms.mmc.util.AppConfig): the debug flag and
// e / w logging over android.util.Log. oms.mmc.common / oms.mmc.config AppConfig hand on to this one.
package oms.mmc.util;

import android.util.Log;

public class AppConfig {

    /** Release build: debug off. */
    public static boolean Debug = false;

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void w(String msg, Throwable tr) {
        Log.w("AppConfig", String.valueOf(msg), tr);
    }
}
