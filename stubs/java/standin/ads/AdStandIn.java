// Test hook and shared plumbing for the ad network stand-ins (AdMob com.google.android.gms.ads, Facebook com.facebook.ads).
// By default every ad load answers "no fill"; only a test's own setFillForTests(true) makes loads succeed.
package standin.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdStandIn {
    private static volatile boolean fill = false;
    private static Handler mainHandler;

    private AdStandIn() {
    }

    /** For tests only: true makes ad loads succeed (and show/close callbacks run); false restores "no fill". */
    public static void setFillForTests(boolean fillAds) {
        fill = fillAds;
    }

    public static boolean isFill() {
        return fill;
    }

    /** Runs the callback later on the main looper, as the ad SDKs deliver their callbacks. */
    public static synchronized void post(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }
}
