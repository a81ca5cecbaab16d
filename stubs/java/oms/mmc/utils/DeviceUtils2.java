// Stand-in for the maker's oms.mmc.utils.DeviceUtils2: hands on to oms.mmc.util.DeviceUtils2.
package oms.mmc.utils;

public class DeviceUtils2 extends oms.mmc.util.DeviceUtils2 {
}
