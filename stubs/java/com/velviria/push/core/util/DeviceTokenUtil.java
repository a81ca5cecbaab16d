// Stand-in for the maker's push SDK (com.velviria.push.core): no push channel, so there is no device token ("").
package com.velviria.push.core.util;

import android.content.Context;

public class DeviceTokenUtil {
    private DeviceTokenUtil() {
    }

    public static String getDeviceToken(Context context) {
        return "";
    }
}
