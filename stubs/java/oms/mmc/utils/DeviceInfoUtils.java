// Stand-in for the maker's oms.mmc.utils.DeviceInfoUtils: device id (the persisted id of
// oms.mmc.util.DeviceUtils2), language and country from the default Locale.
package oms.mmc.utils;

import android.content.Context;

import java.util.Locale;

public class DeviceInfoUtils {

    public static String getDeviceUtdid(Context context) {
        return oms.mmc.util.DeviceUtils2.getUUID(context);
    }

    public static String getDeviceLanguage(Context context) {
        return Locale.getDefault().getLanguage();
    }

    public static String getDeviceCountry(Context context) {
        return Locale.getDefault().getCountry();
    }
}
