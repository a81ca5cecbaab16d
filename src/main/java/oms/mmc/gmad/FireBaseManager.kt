/*
 * Starts Firebase with the given context, then asks Firebase Messaging for the device's push token
 * asynchronously and logs either the failure or the token through GMLog. Nothing is returned or
 * stored, so the outcome shows only in logs. One shared instance comes from getInstance.
 */
package oms.mmc.gmad

import android.content.Context

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging

import oms.mmc.gmad.utils.GMLog

class FireBaseManager {
    private val TAG = FireBaseManager::class.java.simpleName
    fun init(context: Context) {
        FirebaseApp.initializeApp(context)
        val instanceId = FirebaseMessaging.getInstance()
        // The listener runs later. On failure it logs the exception when there is one, then
        // returns before the result is read, because a failed task has no token to read.
        instanceId.token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                val exception = task.exception
                if (exception != null) {
                    GMLog.e(TAG, "getInstanceId failed" + exception)
                }
                return@OnCompleteListener
            }
            val token = task.result
            if (token != null) {
                GMLog.e(TAG, "token:$token")
            }
        })
    }

    companion object {
        private val lock = IntArray(0)
        private var instance: FireBaseManager? = null
        fun getInstance(): FireBaseManager {
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        instance = FireBaseManager()
                    }
                }
            }
            return instance!!
        }
    }
}
