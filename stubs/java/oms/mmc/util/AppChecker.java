// Stand-in for the maker's app checker (oms.mmc.util.AppChecker): it has no server to ask, so a
// check changes nothing.
package oms.mmc.util;

import android.app.Activity;

public class AppChecker {

    public static void check(Activity activity) {
    }
}
