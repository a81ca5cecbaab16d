// Stand-in for the maker's application base (oms.mmc.app.MMCApplication): an Application that keeps
// the activity stack of ActivityStackManager.
package oms.mmc.app;

import android.app.Application;

public class MMCApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(ActivityStackManager.get());
    }
}
