// Stand-in for the maker's lunar-calendar library (oms.mmc.numerology): birth dates as text, in the
// solar (公历) and lunar (农历) calendars.
package oms.mmc.numerology;

import android.content.Context;

import java.util.Calendar;

public final class CalendarUtils {
    private static final String[] SHICHEN = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    private static final String UNKNOWN_HOUR = "未知时辰";

    private CalendarUtils() {
    }

    /** e.g. "1990年3月15日 8时", or "1990年3月15日 未知时辰" when the hour is unknown. */
    public static String getGongliStr(Context context, Calendar calendar, boolean isHourUnknown) {
        String date = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月"
                + calendar.get(Calendar.DAY_OF_MONTH) + "日";
        return date + " " + (isHourUnknown ? UNKNOWN_HOUR : calendar.get(Calendar.HOUR_OF_DAY) + "时");
    }

    /** e.g. "1990年二月十九 辰时", or "1990年二月十九 未知时辰" when the hour is unknown. */
    public static String getNongliStr(Context context, Calendar calendar, boolean isHourUnknown) {
        Lunar lunar = LunarConverter.solarToLundar(calendar);
        String hour = isHourUnknown ? UNKNOWN_HOUR : SHICHEN[lunar.getLunarTime() % 12] + "时";
        return Lunar.getLunarDateString(context, lunar) + " " + hour;
    }
}
