// Stand-in for the maker's lunar-calendar library (oms.mmc.numerology): solar to lunar dates.
package oms.mmc.numerology;

import java.util.Calendar;

public final class LunarConverter {
    private LunarConverter() {
    }

    /** The lunar date of the calendar's local date and time. */
    public static Lunar solarToLundar(Calendar solar) {
        return new Lunar(solar);
    }
}
