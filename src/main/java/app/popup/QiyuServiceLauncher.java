/*
 * Opens the Qiyu customer-service screen through the Unicorn SDK after registering the current
 * user with it. goQiYu builds a ConsultSource named after the app name and version and a FAQ group
 * id. Only when Unicorn.isServiceAvailable returns true does it set a YSFUserInfo and open the
 * screen. That YSFUserInfo uses the user's id, or the device id for a null user, and carries the
 * JSON array from buildUserInfo as its data. buildUserInfo lists profile fields as key/value
 * objects, some also carrying an index and a label.
 */
package app.popup;

import android.content.Context;
import android.text.TextUtils;

import com.velviria.talvavan.login.http.TalvavanUserInFo;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

import oms.mmc.utils.AppUtils;
import oms.mmc.utils.DeviceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class QiyuServiceLauncher {
    /**
     * Each entry is added only when its value is non-empty; e.g. a user with id "42", nickname
     * "Ann" and no phone or email yields real_name, name (index 0), uid (index 1) and device
     * (index 2).
     */
    private static String buildUserInfo(Context ctx, TalvavanUserInFo talvavanUserInFo) {
        JSONArray array = new JSONArray();
        try {
            String device = DeviceUtils.getUniqueId(ctx);

            JSONObject json;
            if (talvavanUserInFo != null) {
                // The real_name entry is filled from getUserId, the same source as the uid entry.
                String username = talvavanUserInFo.getUserId();
                String nickname = talvavanUserInFo.getNickName();
                String mobile = talvavanUserInFo.getPhone();
                String email = talvavanUserInFo.getEmail();
                String id = talvavanUserInFo.getUserId() + "";

                if (!TextUtils.isEmpty(username)) {
                    json = new JSONObject();
                    json.put("key", "real_name");
                    json.put("value", username);
                    array.put(json);
                }

                if (!TextUtils.isEmpty(mobile)) {
                    json = new JSONObject();
                    json.put("key", "mobile_phone");
                    json.put("value", mobile);
                    array.put(json);
                }

                if (!TextUtils.isEmpty(email)) {
                    json = new JSONObject();
                    json.put("key", "email");
                    json.put("value", email);
                    array.put(json);
                }

                if (!TextUtils.isEmpty(nickname)) {
                    json = new JSONObject();
                    json.put("index", 0);
                    json.put("key", "name");
                    json.put("label", "昵称");
                    json.put("value", nickname);
                    array.put(json);
                }

                if (!TextUtils.isEmpty(id)) {
                    json = new JSONObject();
                    json.put("index", 1);
                    json.put("key", "uid");
                    json.put("label", "UserId");
                    json.put("value", id);
                    array.put(json);
                }

                if (!TextUtils.isEmpty(device)) {
                    json = new JSONObject();
                    json.put("index", 2);
                    json.put("key", "device");
                    json.put("label", "设备号");
                    json.put("value", device);
                    array.put(json);
                }
            } else {
                // Without a user, the device id fills both the real_name entry and the device
                // entry, which then takes index 0.
                if (!TextUtils.isEmpty(device)) {
                    json = new JSONObject();
                    json.put("key", "real_name");
                    json.put("value", device);
                    array.put(json);
                }

                if (!TextUtils.isEmpty(device)) {
                    json = new JSONObject();
                    json.put("index", 0);
                    json.put("key", "device");
                    json.put("label", "设备号");
                    json.put("value", device);
                    array.put(json);
                }
            }
        } catch (Exception e) {
            // An exception stops adding entries, and the entries built so far are still returned.
            e.printStackTrace();
        }

        // With no entries this is the empty array text "[]".
        return array.toString();
    }

    public static void goQiYu(Context ctx, TalvavanUserInFo userInfo) {
        // Passing 0 makes goQiYu use its default FAQ group.
        goQiYu(ctx, userInfo, 0L);
    }

    public static void goQiYu(Context ctx, TalvavanUserInFo userInfo, long faqGroupId) {
        String title = AppUtils.getAppName(ctx) + "客服";
        // Joins app name and version, e.g. "Demo" and "1.2.3" give "Demo_v1.2.3".
        String name = AppUtils.getAppName(ctx) + "_v" + AppUtils.getVersionName(ctx);

        ConsultSource source = new ConsultSource("", name, "点击了");
        // Only zero is replaced by the fixed default group id; any other value is kept.
        faqGroupId = faqGroupId == 0 ? 43049 : faqGroupId;
        source.faqGroupId = faqGroupId;

        // When the service is unavailable, nothing is registered or opened and the call returns
        // silently.
        if (Unicorn.isServiceAvailable()) {
            YSFUserInfo info = new YSFUserInfo();
            // Falls back to the device's unique id when there is no user.
            String userId = userInfo == null ? DeviceUtils.getUniqueId(ctx) : userInfo.getUserId() + "";
            info.userId = userId;
            String userData = buildUserInfo(ctx, userInfo);
            info.data = userData;
            // User info is set before the service screen is opened.
            Unicorn.setUserInfo(info);

            Unicorn.openServiceActivity(ctx, title, source);
        }
    }
}
