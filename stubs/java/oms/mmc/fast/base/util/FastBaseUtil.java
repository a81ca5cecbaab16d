// Stand-in for the maker's fast library (oms.mmc.fast.base.util): context access, handing on to AppContextHolder.
package oms.mmc.fast.base.util;

import android.content.Context;

public final class FastBaseUtil {

    private static final FastBaseUtil INSTANCE = new FastBaseUtil();

    private FastBaseUtil() {
    }

    public static FastBaseUtil getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppContextHolder.getInstance().getContext();
    }
}
