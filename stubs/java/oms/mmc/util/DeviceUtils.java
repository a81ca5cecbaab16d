// Stand-in for the maker's oms.mmc.util.DeviceUtils: the unique id is the persisted id of
// oms.mmc.util.DeviceUtils2.
package oms.mmc.util;

import android.content.Context;

public class DeviceUtils {

    public static String getUniqueId(Context context) {
        return DeviceUtils2.getUUID(context);
    }
}
