// Stand-in for the maker's fast-list library (oms.mmc.fastlist.util): ScreenUtils under another name, handing on to ScreenUtils.
package oms.mmc.fastlist.util;

public final class OmsScreenUtils extends ScreenUtils {

    private OmsScreenUtils() {
    }
}
