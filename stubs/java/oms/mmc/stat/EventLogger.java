// Stand-in for the maker's event logger under oms.mmc.stat: hands on to oms.mmc.analytics.EventLogger (recorded in memory).
package oms.mmc.stat;

import android.content.Context;

public class EventLogger {
    private EventLogger() {
    }

    public static void onEvent(Context context, String eventId) {
        oms.mmc.analytics.EventLogger.onEvent(context, eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        oms.mmc.analytics.EventLogger.onEvent(context, eventId, label);
    }
}
