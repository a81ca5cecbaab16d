// Stand-in for the maker's Umeng-style event logger (oms.mmc.analytics.EventLogger): events are recorded
// in memory (standin.analytics.EventRecorder, source "umeng"); nothing is sent. The other EventLogger
// packages hand on to this one.
package oms.mmc.analytics;

import android.content.Context;

import standin.analytics.EventRecorder;

public class EventLogger {
    protected EventLogger() {
    }

    public static void onEvent(Context context, String eventId) {
        EventRecorder.record("umeng", eventId, null);
    }

    public static void onEvent(Context context, String eventId, String label) {
        EventRecorder.record("umeng", eventId, label);
    }
}
