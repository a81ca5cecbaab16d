// Stand-in for the maker's user-center id store (user.center.core.account.store): hands on to data.collect's DataManagerHolder.
package user.center.core.account.store;

import data.collect.core.api.helper.DataManagerHolder;

public class UserIdStore {
    private static final UserIdStore INSTANCE = new UserIdStore();

    private UserIdStore() {
    }

    public static UserIdStore getManager() {
        return INSTANCE;
    }

    public void saveAppUserId(String id) {
        DataManagerHolder.getManager().saveAppUserId(id);
    }

    public void saveUserCenterId(String id) {
        DataManagerHolder.getManager().saveUserCenterId(id);
    }
}
