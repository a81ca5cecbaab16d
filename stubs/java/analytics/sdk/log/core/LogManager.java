// Stand-in for the maker's log SDK (analytics.sdk.log.core): events are recorded in memory
// (standin.analytics.EventRecorder, source "log"); nothing is sent.
package analytics.sdk.log.core;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.analytics.EventRecorder;

public class LogManager {
    private static final LogManager INSTANCE = new LogManager();

    private LogManager() {
    }

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public EventBuilder addEventClick() {
        return new EventBuilder("$Click");
    }

    public EventBuilder addEventCustom(String eventId) {
        return new EventBuilder(eventId);
    }

    /** Starts the page-view timer of this tag; the matching addEventScanEnd closes it. */
    public void addEventScanStart(String tag) {
        EventRecorder.record("log", "$ScanStart", tag);
    }

    public EventBuilder addEventScanEnd(String tag) {
        return new EventBuilder("$Scan").putCustomProperty("$tag", tag);
    }

    public static class EventBuilder {
        private final String eventId;
        private final Map<String, Object> properties = new LinkedHashMap<>();

        EventBuilder(String eventId) {
            this.eventId = eventId;
        }

        public EventBuilder putModuleName(String module) {
            properties.put("$module", module);
            return this;
        }

        public EventBuilder putTitle(String title) {
            properties.put("$title", title);
            return this;
        }

        public EventBuilder putScanPageTitle(String title) {
            properties.put("$page_title", title);
            return this;
        }

        public EventBuilder putCustomProperty(String key, String value) {
            properties.put(key, value);
            return this;
        }

        public EventBuilder putCustomProperty(Map<String, String> map) {
            if (map != null) {
                properties.putAll(map);
            }
            return this;
        }

        public LogEvent build() {
            return new LogEvent(eventId, new JSONObject(properties).toString());
        }
    }

    public static class LogEvent {
        private final String eventId;
        private final String json;

        LogEvent(String eventId, String json) {
            this.eventId = eventId;
            this.json = json;
        }

        /** Records the event and answers it as JSON. */
        public String logConvertJson() {
            EventRecorder.record("log", eventId, json);
            return json;
        }
    }
}
