// Stand-in for the maker's oms.mmc.util.OnSingleClickListener: a click listener that ignores
// repeated clicks within 500 ms. ViewClickListener and BaseClickListener hand on to it.
package oms.mmc.util;

import android.os.SystemClock;
import android.view.View;

public abstract class OnSingleClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL_MS = 500;

    private boolean clicked;
    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (clicked && now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        clicked = true;
        lastClickTime = now;
        onSingleClick(v);
    }

    protected abstract void onSingleClick(View v);
}
