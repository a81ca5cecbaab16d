/*
 * Keeps activities in the order they were added and reports the last one still present as the
 * current activity; one shared instance is created lazily.
 */
package oms.mmc.gmad

import android.app.Activity

import java.util.ArrayList

import kotlin.LazyThreadSafetyMode

class ActivityRecordManager private constructor() {
    private val activities: ArrayList<Activity> = ArrayList(1)

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    /**
     * With [A, B] this returns B; after B is removed it returns A, and null once the list is
     * empty.
     */
    val currentActivity: Activity?
        get() {
            val size: Int = activities.size
            if (size > 0) {
                return activities[size - 1]
            }
            return null
        }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    companion object {
        val instance: ActivityRecordManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ActivityRecordManager()
        }
    }

}
