// Stand-in for the maker's push statistics logger under oms.mmc.statistics: hands on to oms.mmc.analytics.EventLogger (recorded in memory).
package oms.mmc.statistics;

import android.app.Activity;

public class EventLogger {
    private EventLogger() {
    }

    /** Umeng push statistics for an activity start (the push agent's app-start count). */
    public static void umengPushStatistics(Activity activity) {
        oms.mmc.analytics.EventLogger.onEvent(activity, "umengPushStatistics", activity.getClass().getSimpleName());
    }
}
