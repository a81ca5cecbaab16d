// Stand-in for the maker's oms.mmc.version.VersionHelper: callers only hold it (no members used).
package oms.mmc.version;

public class VersionHelper {
}
