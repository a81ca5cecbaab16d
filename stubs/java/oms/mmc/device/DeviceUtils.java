// Stand-in for the maker's oms.mmc.device.DeviceUtils: hands on to oms.mmc.util.DeviceUtils.
package oms.mmc.device;

public class DeviceUtils extends oms.mmc.util.DeviceUtils {
}
