// Stand-in for the maker's performance SDK (oms.mmc.performance): timings are recorded in memory (standin.analytics.EventRecorder, source "performance"); nothing is uploaded.
package oms.mmc.performance;

import standin.analytics.EventRecorder;

public class PerformanceManager {
    private static final PerformanceManager INSTANCE = new PerformanceManager();

    private PerformanceManager() {
    }

    public static PerformanceManager getInstance() {
        return INSTANCE;
    }

    /** Would upload the collected timings; records the request instead. */
    public void upLoadData() {
        EventRecorder.record("performance", "upLoadData", null);
    }
}
