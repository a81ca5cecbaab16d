// Stand-in for the maker's fast library (oms.mmc.fast.base.b): ResourceUtils under another name, handing on to oms.mmc.fast.base.util.ResourceUtils.
package oms.mmc.fast.base.b;

public final class ResourceUtils extends oms.mmc.fast.base.util.ResourceUtils {

    private ResourceUtils() {
    }
}
