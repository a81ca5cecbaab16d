/*
 * Stores two boolean flags through PreferenceUtils under fixed keys, each reading false until
 * saved, with one shared instance for Kotlin and Java callers.
 */
package oms.mmc.ziwei.base.contact

import oms.mmc.ziwei.base.utils.PreferenceUtils

class SubscribePrefs : PreferenceUtils() {
    var subscribe: Boolean
        get() = getData("subscribe_status", false)
        set(value) = saveData("subscribe_status", value)

    /**
     * These names give Java getIsAgreeSubscribe and setIsAgreeSubscribe instead of the default
     * isAgreeSubscribe accessors.
     */
    @get:JvmName("getIsAgreeSubscribe")
    @set:JvmName("setIsAgreeSubscribe")
    var isAgreeSubscribe: Boolean
        get() = getData("is_agree_subscribe", false)
        set(value) = saveData("is_agree_subscribe", value)

    companion object {
        @JvmStatic
        val instance: SubscribePrefs = SubscribePrefs()
        // The JVM name avoids a clash with the static getInstance() that @JvmStatic generates for
        // instance.
        @JvmName("getInstanceFunction") fun getInstance() = instance
    }
}
