/*
 * Wraps android.util.Log so that every level logs only while isDebug is true; the one-argument i
 * uses the module's own tag.
 */
package oms.mmc.gmad.utils

import android.util.Log

/**
 * The ad module's log; silent unless isDebug is set (AdManager.setLogOn).
 */
object GMLog {
    private const val TAG = "GM_AD_SDK"

    /**
     * Starts false, so nothing is logged until it is set.
     */
    var isDebug: Boolean = false

    fun d(tag: String, msg: String) {
        if (isDebug) Log.d(tag, msg)
    }

    fun i(tag: String, msg: String) {
        if (isDebug) Log.i(tag, msg)
    }

    fun i(msg: String) {
        i(TAG, msg)
    }

    fun w(tag: String, msg: String) {
        if (isDebug) Log.w(tag, msg)
    }

    fun e(tag: String, msg: String) {
        if (isDebug) Log.e(tag, msg)
    }
}
