// Stand-in for the maker's update checker (oms.mmc.util.UpdateHelper): there is no update server,
// so the check finds nothing to update.
package oms.mmc.util;

import android.content.Context;

public class UpdateHelper {

    public static void update(Context context) {
    }
}
