/*
 * Receives Firebase Cloud Messaging callbacks. Each of the five overrides runs the superclass
 * handling first and then logs the event name under the class's simple name.
 */
package oms.mmc.gmad.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import oms.mmc.gmad.utils.GMLog

/**
 *  FireBase通知service
 */
class FirebasePushService:FirebaseMessagingService() {
    private val logTag = FirebasePushService::class.java.simpleName

    override fun onDeletedMessages() {
        super.onDeletedMessages()
        GMLog.i(logTag,"onDeletedMessages")
    }

    override fun onMessageReceived(p0: RemoteMessage) {
        super.onMessageReceived(p0)
        GMLog.i(logTag,"onMessageReceived")
    }

    override fun onMessageSent(p0: String) {
        super.onMessageSent(p0)
        GMLog.i(logTag,"onMessageSent")
    }

    /**
     * The new token is neither stored nor forwarded here; only the event name is logged.
     */
    override fun onNewToken(p0: String) {
        super.onNewToken(p0)
        GMLog.i(logTag,"onNewToken")
    }

    override fun onSendError(p0: String, p1: Exception) {
        super.onSendError(p0, p1)
        GMLog.i(logTag,"onSendError")
    }
}
