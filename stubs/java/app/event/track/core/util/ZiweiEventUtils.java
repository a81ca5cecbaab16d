// Stand-in for the maker's event-track utils (app.event.track.core.util): hands on to
// app.analytics.event.report.core.EventTracker, which records in memory.
package app.event.track.core.util;

import app.analytics.event.report.core.EventTracker;

public class ZiweiEventUtils {
    private ZiweiEventUtils() {
    }

    public static void onEvent(String key) {
        EventTracker.onEvent(key, null);
    }
}
