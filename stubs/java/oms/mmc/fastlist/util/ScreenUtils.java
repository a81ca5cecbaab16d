// Stand-in for the maker's fast-list library (oms.mmc.fastlist.util): screen size.
package oms.mmc.fastlist.util;

import android.content.Context;

public class ScreenUtils {

    protected ScreenUtils() {
    }

    /** The screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
