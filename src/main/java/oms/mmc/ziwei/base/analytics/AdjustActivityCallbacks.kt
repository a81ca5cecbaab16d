/*
 * Reports every activity resume and pause to the Adjust SDK, so its session tracking follows
 * whichever activity is in the foreground. The other lifecycle hooks do nothing.
 */
package oms.mmc.ziwei.base.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.adjust.sdk.Adjust

/**
 * Forwards activity resume/pause to the Adjust SDK.
 */
class AdjustActivityCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    /**
     * Runs for each activity that comes to the foreground, not only the first, so every switch
     * between activities reaches the SDK.
     */
    override fun onActivityResumed(activity: Activity) {
        Adjust.onResume()
    }

    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
