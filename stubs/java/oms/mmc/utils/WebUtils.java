// Stand-in for the maker's oms.mmc.utils.WebUtils: hands on to oms.mmc.util.WebUtils.
package oms.mmc.utils;

public class WebUtils extends oms.mmc.util.WebUtils {
}
