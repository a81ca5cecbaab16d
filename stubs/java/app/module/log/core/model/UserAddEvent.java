// Stand-in for the maker's user-log SDK (app.module.log.core): user events are recorded in memory (standin.analytics.EventRecorder, source "userlog"); nothing is sent.
package app.module.log.core.model;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.analytics.EventRecorder;

/** A user's profile for the log: built with LogUserBuilder, recorded by logConvertJson. */
public class UserAddEvent {
    private final String json;

    UserAddEvent(Map<String, String> fields) {
        this.json = new JSONObject(fields).toString();
    }

    public String logConvertJson() {
        EventRecorder.record("userlog", "user_add", json);
        return json;
    }

    public static class LogUserBuilder {
        private final Map<String, String> fields = new LinkedHashMap<>();

        public LogUserBuilder putAppUserId(String id) {
            fields.put("app_user_id", id);
            return this;
        }

        public LogUserBuilder putPhoneNumber(String phone) {
            fields.put("phone", phone);
            return this;
        }

        public LogUserBuilder putUserName(String name) {
            fields.put("name", name);
            return this;
        }

        public LogUserBuilder putUserBirthday(String birthday) {
            fields.put("birthday", birthday);
            return this;
        }

        public LogUserBuilder putUserGender(String gender) {
            fields.put("gender", gender);
            return this;
        }

        public LogUserBuilder putUserMail(String mail) {
            fields.put("mail", mail);
            return this;
        }

        public LogUserBuilder putUserTokenUmeng(String token) {
            fields.put("umeng_token", token);
            return this;
        }

        public UserAddEvent build() {
            return new UserAddEvent(fields);
        }
    }
}
