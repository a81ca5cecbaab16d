package oms.mmc.ziwei.base.config;

import java.util.Calendar;

/**
 * App-wide values the modules share.
 */
public class AppConfig {

    /**
     * The year the yearly report (流年) and the year tabs are for. It starts as this calendar year;
     * MainViewModel.initOnlineDataCurrentYear replaces it with the online value "current_year".
     */
    public static int CURRENT_YEAR = Calendar.getInstance().get(Calendar.YEAR);
}
