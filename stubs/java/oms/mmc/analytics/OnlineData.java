// Stand-in for the maker's online-config SDK under the name oms.mmc.analytics.OnlineData: hands on to
// oms.mmc.online.OnlineData, which does the work.
package oms.mmc.analytics;

public final class OnlineData {
    private OnlineData() {
    }

    public static oms.mmc.online.OnlineData getInstance() {
        return oms.mmc.online.OnlineData.getInstance();
    }
}
