// Stand-in for the maker's oms.mmc.utils.AppUtils: hands on to oms.mmc.util.AppUtils.
package oms.mmc.utils;

public class AppUtils extends oms.mmc.util.AppUtils {
}
