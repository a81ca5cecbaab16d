// Stand-in for the maker's LTV SDK (ltv.sdk): answers the ids kept by data.collect's DataManagerHolder.
package ltv.sdk;

import data.collect.core.api.helper.DataManagerHolder;

public class LtvManager {
    private static final LtvManager INSTANCE = new LtvManager();

    private LtvManager() {
    }

    public static LtvManager getManager() {
        return INSTANCE;
    }

    public String getLtvId() {
        return DataManagerHolder.getManager().getLtvId();
    }

    public String getAppUserCenterId() {
        return DataManagerHolder.getManager().getUserCenterId();
    }
}
