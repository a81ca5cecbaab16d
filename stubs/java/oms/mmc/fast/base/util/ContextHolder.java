// Stand-in for the maker's fast library (oms.mmc.fast.base.util): context holder, handing on to AppContextHolder.
package oms.mmc.fast.base.util;

import android.content.Context;

public final class ContextHolder {

    private static final ContextHolder INSTANCE = new ContextHolder();

    private ContextHolder() {
    }

    public static ContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppContextHolder.getInstance().getContext();
    }
}
