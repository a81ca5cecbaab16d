// Stand-in for the maker's oms.mmc.util.DebugConfig: the same debug flag as oms.mmc.util.AppConfig.
package oms.mmc.util;

public class DebugConfig extends AppConfig {
}
