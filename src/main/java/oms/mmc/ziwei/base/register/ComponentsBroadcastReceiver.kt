/*
 * Listens for the login broadcast on a fixed action while its lifecycle owner lives, registering
 * on the first onResume and unregistering in onDestroy. Only intents whose package extra equals
 * this app's package are passed on, and the callback receives the login type extra.
 */
package oms.mmc.ziwei.base.register

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 登录广播
 */
class ComponentsBroadcastReceiver(var context: Context, callback: (type: Int) -> Unit) :
    DefaultLifecycleObserver {
    private var isRegistered = false

    private val receiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null) {
                return
            }
            val pkg = intent.getStringExtra("talvavan_login_pkg")
            // Broadcasts on the same action meant for another app are ignored, as are those with
            // no package extra.
            if (!TextUtils.isEmpty(pkg) && pkg == context.packageName) {
                // A missing type extra reaches the callback as 0.
                val type = intent.getIntExtra("talvavan_login_type", 0)
                callback.invoke(type)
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
        // Once registered, the receiver is kept across pause and resume; the flag stops a second
        // registration.
        if (isRegistered) return
        isRegistered = true
        context.registerReceiver(receiver, IntentFilter("mmc.talvavan.login.action"))
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Unregisters only when registered, since unregistering an unknown receiver throws.
        if (isRegistered) {
            isRegistered = false
            if (null != receiver)
                context.unregisterReceiver(receiver)
        }
    }
}
