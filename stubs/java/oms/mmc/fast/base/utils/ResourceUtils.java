// Stand-in for the maker's fast library (oms.mmc.fast.base.utils): ResourceUtils under another name, handing on to oms.mmc.fast.base.util.ResourceUtils.
package oms.mmc.fast.base.utils;

public final class ResourceUtils extends oms.mmc.fast.base.util.ResourceUtils {

    private ResourceUtils() {
    }
}
