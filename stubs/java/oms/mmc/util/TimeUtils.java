// Stand-in for the maker's oms.mmc.util.TimeUtils: seconds to "mm:ss" (or "hh:mm:ss" from an hour up).
package oms.mmc.util;

import java.util.Locale;

public class TimeUtils {

    public static String secToTime(int seconds) {
        if (seconds <= 0) {
            return "00:00";
        }
        int hour = seconds / 3600;
        int minute = (seconds % 3600) / 60;
        int second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.US, "%02d:%02d", minute, second);
    }
}
