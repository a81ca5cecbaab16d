/*
 * Turns a pay server response string into a success flag, which is true only when the JSON field
 * "status" equals 1.
 */
package oms.mmc.pay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the pay server's answer: success when its "status" is 1.
 */
public class PayDataParser {

    public static class BaseData {
        private final boolean success;

        BaseData(boolean success) {
            this.success = success;
        }

        public boolean isSuccess() {
            return success;
        }
    }

    public static BaseData getBaseData(String content) {
        try {
            // optInt returns 0 when "status" is missing or not a number, so such a response counts
            // as a failure.
            return new BaseData(new JSONObject(content).optInt("status") == 1);
        } catch (JSONException | NullPointerException e) {
            // Unparseable content gives the same failure result as getErrorData, so the method
            // returns that result and does not throw.
            return getErrorData();
        }
    }

    public static BaseData getErrorData() {
        return new BaseData(false);
    }
}
