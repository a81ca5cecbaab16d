// Stand-in for the maker's oms.mmc.utils.DeviceUtils: hands on to oms.mmc.util.DeviceUtils.
package oms.mmc.utils;

public class DeviceUtils extends oms.mmc.util.DeviceUtils {
}
