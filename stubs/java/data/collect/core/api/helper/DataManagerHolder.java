// Stand-in for the maker's data-collect SDK (data.collect.core): the ids the app hands it are kept in memory; nothing is sent.
package data.collect.core.api.helper;

public class DataManagerHolder {
    private static final DataManager MANAGER = new DataManager();

    private DataManagerHolder() {
    }

    public static DataManager getManager() {
        return MANAGER;
    }

    /** The visitor (ltv) id and user ids of this device; ltv.sdk.LtvManager and UserIdStore share them. */
    public static class DataManager {
        private volatile String ltvId = "";
        private volatile String appUserId = "";
        private volatile String userCenterId = "";

        public void saveLtvId(String id) {
            ltvId = id == null ? "" : id;
        }

        public void saveAppUserId(String id) {
            appUserId = id == null ? "" : id;
        }

        public void saveUserCenterId(String id) {
            userCenterId = id == null ? "" : id;
        }

        public String getLtvId() {
            return ltvId;
        }

        public String getAppUserId() {
            return appUserId;
        }

        public String getUserCenterId() {
            return userCenterId;
        }
    }
}
