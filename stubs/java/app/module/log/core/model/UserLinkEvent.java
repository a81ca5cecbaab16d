// Stand-in for the maker's user-log SDK (app.module.log.core): user events are recorded in memory (standin.analytics.EventRecorder, source "userlog"); nothing is sent.
package app.module.log.core.model;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.analytics.EventRecorder;

/** Links the device to a signed-in user for the log. */
public class UserLinkEvent {
    private final String json;

    UserLinkEvent(Map<String, String> fields) {
        this.json = new JSONObject(fields).toString();
    }

    public String logConvertJson() {
        EventRecorder.record("userlog", "user_link", json);
        return json;
    }

    public static class LogLinkBuilder {
        private final Map<String, String> fields = new LinkedHashMap<>();

        public LogLinkBuilder putAppUserId(String id) {
            fields.put("app_user_id", id);
            return this;
        }

        public LogLinkBuilder putPhone(String phone) {
            fields.put("phone", phone);
            return this;
        }

        public UserLinkEvent build() {
            return new UserLinkEvent(fields);
        }
    }
}
