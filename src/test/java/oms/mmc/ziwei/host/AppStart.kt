package oms.mmc.ziwei.host

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import oms.mmc.online.OnlineData
import oms.mmc.ziwei.main.MainActivity
import oms.mmc.ziwei.mingpan.ui.SplashActivity
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The app's start as a user meets it, what it opens next, and the server data a test gives it. */
object AppStart {
    /** The launcher (no ad unless the test gives one) followed to MainActivity, on screen. */
    fun main(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, splashIntent()).setup().visible()

    /** The intent with which the splash screen goes on to MainActivity. */
    fun splashIntent(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        return shadowOf(splash).nextStartedActivity ?: error("the splash screen started nothing")
    }

    /** The class names of the activities started since the last call, oldest first. */
    fun started(): List<String> {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        return generateSequence { app.nextStartedActivity }.map { it.component!!.className }.toList().asReversed()
    }

    /** Runs [block] with [json] merged into the server's [collection], then puts the collection back. */
    fun <T> withStore(collection: String, json: String, block: () -> T): T {
        val saved = StandInServer.admin("GET", collection)
        StandInServer.admin("POST", collection, json)
        try {
            return block()
        } finally {
            StandInServer.admin("PUT", collection, saved)
        }
    }

    /**
     * Runs [block] with the app's online values [values] (fetched as the app fetches them); afterwards the server's
     * config is put back and the app holds [after] for those keys.
     */
    fun <T> withOnline(values: Map<String, String>, after: Map<String, String>, block: () -> T): T {
        val saved = StandInServer.admin("GET", "onlineConfig")
        fun fetch(keys: Map<String, String>) {
            val all = JSONObject(saved)
            keys.forEach { (k, v) -> all.getJSONObject("10286").put(k, v) }
            StandInServer.admin("PUT", "onlineConfig", all.toString())
            OnlineData.getInstance().requestOnlineData(RuntimeEnvironment.getApplication(), "10286") {}
            val end = System.currentTimeMillis() + 5000
            while (keys.any { (k, v) -> OnlineData.getInstance().getKey(k, null) != v } && System.currentTimeMillis() < end) {
                settle(100)
            }
        }
        fetch(values)
        try {
            return block()
        } finally {
            fetch(after)
            StandInServer.admin("PUT", "onlineConfig", saved)
        }
    }

    /** The dialogs on screen now. */
    fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /** The first view on screen under [root] that shows [text]. */
    fun textView(root: View, text: String): TextView? {
        if (!root.isShown) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) textView(root.getChildAt(i), text)?.let { return it }
        return null
    }
}
