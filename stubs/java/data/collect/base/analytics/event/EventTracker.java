// Stand-in for the maker's data-collect event tracker (data.collect.base.analytics.event): hands on to
// app.analytics.event.report.core.EventTracker, which records in memory.
package data.collect.base.analytics.event;

public class EventTracker {
    private EventTracker() {
    }

    public static void onEvent(String key, String value) {
        app.analytics.event.report.core.EventTracker.onEvent(key, value);
    }

    public static void onEvent(String key, String value, String extra) {
        app.analytics.event.report.core.EventTracker.onEvent(key, value, extra);
    }
}
