// Stand-in for the maker's oms.mmc.common.AppConfig: hands on to oms.mmc.util.AppConfig.
package oms.mmc.common;

public class AppConfig extends oms.mmc.util.AppConfig {
}
