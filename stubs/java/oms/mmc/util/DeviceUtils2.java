// Stand-in for the maker's device-id utility (oms.mmc.util.DeviceUtils2): a random UUID generated
// once and kept in SharedPreferences. The other device-id classes hand on to this one.
package oms.mmc.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceUtils2 {

    private static final String PREFS = "mmc_device_id";
    private static final String KEY_UUID = "uuid";

    public static synchronized String getUUID(Context context) {
        SharedPreferences sp = context.getApplicationContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = sp.getString(KEY_UUID, null);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
