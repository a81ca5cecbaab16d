// Shared in-memory recorder for the analytics, log, push and attribution SDK stand-ins
// (Firebase Analytics, Umeng/EventLogger, LogManager, EventTracker, performance, Qiyu ...): nothing is sent.
package standin.analytics;

import java.util.ArrayList;
import java.util.List;

public final class EventRecorder {

    /** One recorded call: which SDK stand-in, the event name, and its details as text. */
    public static final class Event {
        public final String source;
        public final String name;
        public final String detail;

        Event(String source, String name, String detail) {
            this.source = source;
            this.name = name;
            this.detail = detail;
        }

        @Override
        public String toString() {
            return source + ":" + name + (detail == null ? "" : "=" + detail);
        }
    }

    private static final List<Event> EVENTS = new ArrayList<>();

    private EventRecorder() {
    }

    public static void record(String source, String name, String detail) {
        synchronized (EVENTS) {
            EVENTS.add(new Event(source, name, detail));
        }
    }

    /** For tests: a copy of everything recorded so far, oldest first. */
    public static List<Event> getEventsForTests() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    /** For tests: forgets everything recorded. */
    public static void clearForTests() {
        synchronized (EVENTS) {
            EVENTS.clear();
        }
    }
}
