// Stand-in for the maker's oms.mmc.date.DateFormatUtils: today's date as yyyyMMdd.
package oms.mmc.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {

    public static String getFormatDateString() {
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
    }
}
