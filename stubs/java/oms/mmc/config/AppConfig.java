// Stand-in for the maker's oms.mmc.config.AppConfig: hands on to oms.mmc.util.AppConfig.
package oms.mmc.config;

public class AppConfig extends oms.mmc.util.AppConfig {
}
