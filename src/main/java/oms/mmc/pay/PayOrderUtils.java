/*
 * Builds the JSON order body that goes with a payment, mapping each argument to a fixed snake_case
 * key.
 */
package oms.mmc.pay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the order content sent with a payment.
 */
public class PayOrderUtils {

    public static JSONObject getOrderContentJsonObject(String version, String productId,
                                                       String orderId, String serviceContent,
                                                       String channel, String payType,
                                                       String appId, String uniqueId,
                                                       String country, String productName,
                                                       String serviceName, int num) {
        // Keys are set in this order. A null argument leaves its key out of the object, because
        // putting null removes the mapping.
        JSONObject json = new JSONObject();
        try {
            json.put("v", version);
            json.put("product_id", productId);
            json.put("order_id", orderId);
            json.put("service_content", serviceContent);
            json.put("channel", channel);
            json.put("pay_type", payType);
            json.put("app_id", appId);
            // The uniqueId argument is sent under the key "device_id", and version under "v".
            json.put("device_id", uniqueId);
            json.put("country", country);
            json.put("product_name", productName);
            json.put("service_name", serviceName);
            // num goes in as a JSON number, while every other value goes in as a string.
            json.put("num", num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
