// Stand-in for the maker's fast library (oms.mmc.fast.base.click): ClickUtils under another name, handing on to oms.mmc.fast.base.util.ClickUtils.
package oms.mmc.fast.base.click;

public final class ClickUtils extends oms.mmc.fast.base.util.ClickUtils {

    private ClickUtils() {
    }
}
