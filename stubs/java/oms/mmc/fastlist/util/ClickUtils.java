// Stand-in for the maker's fast-list library (oms.mmc.fastlist.util): debounced click listener, handing on to oms.mmc.fast.base.util.ClickUtils.
package oms.mmc.fastlist.util;

public final class ClickUtils {

    private ClickUtils() {
    }

    public abstract static class OnDebouncingClickListener
            extends oms.mmc.fast.base.util.ClickUtils.OnDebouncingClickListener {
    }
}
