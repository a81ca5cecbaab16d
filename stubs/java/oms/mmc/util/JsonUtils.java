// Stand-in for the maker's oms.mmc.util.JsonUtils: text to org.json.JSONObject.
package oms.mmc.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /** Text that is not a JSON object gives an empty object. */
    public static JSONObject toJson(String json) {
        if (json == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
