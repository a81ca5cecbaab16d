/*
 * Ties a receiver for one broadcast action to a lifecycle. It registers on the first onResume,
 * stays registered through later pause and stop, and unregisters in onDestroy. Each intent that
 * matches the action has its extras, possibly null, passed to the callback.
 */
package oms.mmc.ziwei.base.register

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 接收指定广播
 */
class CommonBroadcastReceiver(
    var context: Context,
    var action: String,
    var callback: (Bundle?) -> Unit
) : DefaultLifecycleObserver {
    /**
     * Stops a second registration on repeated onResume and keeps onDestroy from unregistering a
     * receiver that was never registered, which Android rejects with an exception.
     */
    private var isRegistered = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent?.let {
                // The filter was built from action at registration; since action is a var, this
                // check also drops intents once it has been reassigned.
                if (action != it.action) {
                    return
                }
                callback.invoke(it.extras)
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        if (isRegistered) {
            return
        }
        isRegistered = true
        context.registerReceiver(receiver, IntentFilter(action))
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (isRegistered) {
            isRegistered = false
            context.unregisterReceiver(receiver)
        }
    }
}
