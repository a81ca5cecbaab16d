// Stand-in for the maker's lunar-calendar library (oms.mmc.numerology): hands on to LunarConverter.
package oms.mmc.numerology;

import java.util.Calendar;

public final class CalendarConverter {
    private CalendarConverter() {
    }

    public static Lunar solarToLundar(Calendar solar) {
        return LunarConverter.solarToLundar(solar);
    }
}
