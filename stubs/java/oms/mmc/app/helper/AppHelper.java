// Stand-in for the maker's page helper (oms.mmc.app.helper.AppHelper): gives the page its
// MMCApplication and VersionHelper; page tracking and events go to no analytics here.
package oms.mmc.app.helper;

import android.app.Activity;
import android.app.Application;

import java.util.HashMap;

import oms.mmc.app.MMCApplication;
import oms.mmc.version.VersionHelper;

public class AppHelper {

    private Activity activity;
    private final VersionHelper versionHelper = new VersionHelper();

    public void onCreate(Activity activity) {
        this.activity = activity;
    }

    /** The running application when it is an MMCApplication, otherwise null. */
    public MMCApplication getMMCApplication() {
        if (activity == null) {
            return null;
        }
        Application app = activity.getApplication();
        return app instanceof MMCApplication ? (MMCApplication) app : null;
    }

    public VersionHelper getVersionHelper() {
        return versionHelper;
    }

    public void onEvent(Object obj) {
    }

    public void onEvent(Object obj, String otherValue) {
    }

    public void onEvent(Object obj, HashMap<String, String> map) {
    }

    public void onFragmentResume(String name) {
    }

    public void onFragmentPause(String name) {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
