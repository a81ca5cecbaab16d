// Stand-in for the maker's fast library (oms.mmc.fast.base.util): holder of the application context.
package oms.mmc.fast.base.util;

import android.app.Application;
import android.content.Context;

/**
 * Gives the application context to code that has none at hand. The context is set by
 * {@link #init(Context)}, or else is the running application.
 */
public final class AppContextHolder {

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private Context context;

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context != null ? context : currentApplication();
    }

    /** The running Application, as the platform's ActivityThread knows it. */
    private static Context currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return (Application) app;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application context", e);
        }
    }
}
