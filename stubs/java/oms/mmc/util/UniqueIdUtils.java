// Stand-in for the maker's oms.mmc.util.UniqueIdUtils: hands on to oms.mmc.util.DeviceUtils.
package oms.mmc.util;

import android.content.Context;

public class UniqueIdUtils {

    public static String getUniqueId(Context context) {
        return DeviceUtils.getUniqueId(context);
    }
}
