// Stand-in for the maker's lunar-calendar library (oms.mmc.numerology): a lunar date worked out by
// cn.6tail lunar (com.nlf.calendar).
package oms.mmc.numerology;

import android.content.Context;

import java.util.Calendar;

public class Lunar {
    private final int lunarYear;
    private final int lunarMonth;
    private final int lunarDay;
    private final boolean leapMonth;
    private final int lunarTime;
    private final int animal;
    private final String monthInChinese;
    private final String dayInChinese;

    Lunar(Calendar solar) {
        com.nlf.calendar.Lunar lunar = com.nlf.calendar.Solar.fromYmdHms(
                solar.get(Calendar.YEAR), solar.get(Calendar.MONTH) + 1, solar.get(Calendar.DAY_OF_MONTH),
                solar.get(Calendar.HOUR_OF_DAY), solar.get(Calendar.MINUTE), solar.get(Calendar.SECOND)).getLunar();
        lunarYear = lunar.getYear();
        lunarMonth = Math.abs(lunar.getMonth());
        leapMonth = lunar.getMonth() < 0;
        lunarDay = lunar.getDay();
        // 0 子 (0:00-0:59), 1 丑 (1:00-2:59) ... 11 亥 (21:00-22:59), 12 子 again (23:00-23:59)
        lunarTime = (solar.get(Calendar.HOUR_OF_DAY) + 1) / 2;
        animal = lunar.getYearZhiIndex();
        monthInChinese = lunar.getMonthInChinese();
        dayInChinese = lunar.getDayInChinese();
    }

    /** The lunar year, which begins on the first day of the first lunar month. */
    public int getLunarYear() {
        return lunarYear;
    }

    /** 1 to 12. */
    public int getLunarMonth() {
        return lunarMonth;
    }

    public boolean isLeapMonth() {
        return leapMonth;
    }

    public int getLunarDay() {
        return lunarDay;
    }

    /** The two-hour period (时辰): 0 to 12, where 0 and 12 are both 子. */
    public int getLunarTime() {
        return lunarTime;
    }

    /** The year's animal (生肖): 0 鼠, 1 牛 ... 11 猪. */
    public int getAnimal() {
        return animal;
    }

    /** e.g. "1990年正月初一", "2023年闰二月十五". */
    public static String getLunarDateString(Context context, Lunar lunar) {
        return lunar.lunarYear + "年" + lunar.monthInChinese + "月" + lunar.dayInChinese;
    }
}
