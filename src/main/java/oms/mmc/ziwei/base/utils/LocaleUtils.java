package oms.mmc.ziwei.base.utils;

import java.util.Locale;

/**
 * Which Chinese the app shows: simplified (mainland) or traditional.
 */
public class LocaleUtils {

    /**
     * True for simplified Chinese: language zh with script Hans, or with region CN or SG when no
     * script is given. Every other locale (traditional Chinese and the rest) gives false.
     */
    public static boolean isCn() {
        Locale locale = Locale.getDefault();
        if (!"zh".equals(locale.getLanguage())) {
            return false;
        }
        String script = locale.getScript();
        if (!script.isEmpty()) {
            return "Hans".equals(script);
        }
        String country = locale.getCountry();
        return "CN".equals(country) || "SG".equals(country);
    }
}
