// Stand-in for the maker's "calravio" list library (calravio.talvavan.com.lib): countdown helpers.
package calravio.talvavan.com.lib.util;

import java.util.Date;

public final class TimeHelper {
    private TimeHelper() {
    }

    /** True when the time has come. */
    public static boolean isOverTime(Date time) {
        return time.getTime() <= System.currentTimeMillis();
    }

    /** The time left from now until end, e.g. "2天3小时4分5秒"; "0秒" once passed. */
    public static String getDatePoor(Date end, Date now) {
        long seconds = Math.max(0, (end.getTime() - now.getTime()) / 1000);
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (days > 0 || hours > 0) {
            sb.append(hours).append("小时");
        }
        if (days > 0 || hours > 0 || minutes > 0) {
            sb.append(minutes).append("分");
        }
        return sb.append(secs).append("秒").toString();
    }
}
