// Stand-in for the maker's fast library (oms.mmc.fast.base.util): click listeners that ignore repeated taps.
package oms.mmc.fast.base.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Debounced clicks: after one click, further clicks on the same view are ignored for
 * {@link #DEBOUNCE_MILLIS}.
 */
public class ClickUtils {

    public static final long DEBOUNCE_MILLIS = 500;

    protected ClickUtils() {
    }

    public static void setOnClickDebouncing(View view, View.OnClickListener listener) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(new OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                listener.onClick(v);
            }
        });
    }

    /** A click listener that passes on a click only when none came within the debounce time. */
    public abstract static class OnDebouncingClickListener implements View.OnClickListener {

        private long lastClickTime = -DEBOUNCE_MILLIS;

        @Override
        public final void onClick(View v) {
            long now = SystemClock.elapsedRealtime();
            if (now - lastClickTime < DEBOUNCE_MILLIS) {
                return;
            }
            lastClickTime = now;
            onDebouncingClick(v);
        }

        public abstract void onDebouncingClick(View v);
    }
}
