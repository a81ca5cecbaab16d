// Stand-in for the maker's performance SDK (oms.mmc.performance): timings are recorded in memory (standin.analytics.EventRecorder, source "performance"); nothing is uploaded.
package oms.mmc.performance;

import android.app.Application;

import standin.analytics.EventRecorder;

public class PerformanceMonitor {
    private static final PerformanceMonitor INSTANCE = new PerformanceMonitor();

    private PerformanceMonitor() {
    }

    public static PerformanceMonitor getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String appId, String appName) {
        EventRecorder.record("performance", "init", appId + "|" + appName);
    }
}
