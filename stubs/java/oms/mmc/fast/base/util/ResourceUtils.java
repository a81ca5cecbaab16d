// Stand-in for the maker's fast library (oms.mmc.fast.base.util): resource look-ups through the application context.
package oms.mmc.fast.base.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * Strings, colours, drawables and dp / sp sizes of the application's resources. The other
 * ResourceUtils names of the library extend this class.
 */
public class ResourceUtils {

    protected ResourceUtils() {
    }

    private static Context context() {
        return AppContextHolder.getInstance().getContext();
    }

    public static String getString(int resId, Object... formatArgs) {
        if (formatArgs.length == 0) {
            return context().getString(resId);
        }
        return context().getString(resId, formatArgs);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(context(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context(), resId);
    }

    /** dp to whole pixels. */
    public static int getDp(int dp) {
        return Math.round(getDp((float) dp));
    }

    /** dp to pixels. */
    public static float getDp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context().getResources().getDisplayMetrics());
    }

    /** sp to pixels. */
    public static float getSp(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context().getResources().getDisplayMetrics());
    }
}
