// Stand-in for the maker's event-report SDK (app.analytics.event.report.core): events are recorded in
// memory (standin.analytics.EventRecorder, source "track"); nothing is sent.
package app.analytics.event.report.core;

import standin.analytics.EventRecorder;

public class EventTracker {
    private EventTracker() {
    }

    /** key is "id|title"; value is the event's value. */
    public static void onEvent(String key, String value) {
        EventRecorder.record("track", key, value);
    }

    /** As onEvent(key, value), with extra appended to the event id. */
    public static void onEvent(String key, String value, String extra) {
        EventRecorder.record("track", extra == null ? key : key + extra, value);
    }
}
