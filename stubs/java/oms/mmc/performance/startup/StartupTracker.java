// Stand-in for the maker's performance SDK (oms.mmc.performance): timings are recorded in memory (standin.analytics.EventRecorder, source "performance"); nothing is uploaded.
package oms.mmc.performance.startup;

import android.content.Context;
import android.os.SystemClock;

import standin.analytics.EventRecorder;

/** Times the app's start from start() to end(). */
public class StartupTracker {
    private static final StartupTracker INSTANCE = new StartupTracker();

    private long startMillis = -1;

    private StartupTracker() {
    }

    public static StartupTracker getInstance() {
        return INSTANCE;
    }

    public void start(Context context) {
        startMillis = SystemClock.elapsedRealtime();
    }

    public void end() {
        if (startMillis < 0) {
            return;
        }
        EventRecorder.record("performance", "startup", String.valueOf(SystemClock.elapsedRealtime() - startMillis));
        startMillis = -1;
    }
}
