package oms.mmc.ziwei.userprofile

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.NumberPicker
import android.widget.RadioButton
import android.widget.TextView
import oms.mmc.util.DeviceUtils2
import oms.mmc.ziwei.host.AppStart
import oms.mmc.ziwei.host.StandInServer
import oms.mmc.ziwei.host.settle
import oms.mmc.ziwei.main.MainActivity
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the record (档案) tests share: the 命盘 tab, the birthday picker, the views on screen and the server's records. */
object Records {
    /** The app started and its 命盘 tab open, after [seed] (records of this device on the server) is stored. */
    fun tab(vararg seed: String): MainActivity {
        val main = AppStart.main().get()
        if (seed.isNotEmpty()) StandInServer.admin("POST", "records", seed.joinToString(",", "[", "]") {
            JSONObject(it).put("device_id", DeviceUtils2.getUUID(main)).put("type", "contact").toString()
        })
        main.findViewById<RadioButton>(oms.mmc.ziwei.mingpan.R.id.vBCNavigationTab3).performClick()
        settle()
        return main
    }

    /** A server record: solar [birthday] as yyyyMMddHHmmss, `default_hour` "yes" when the hour is unknown. */
    fun record(id: String, name: String, gender: String, birthday: String, defaultHour: String = "no", created: Int = 1) =
        """{"id":"$id","name":"$name","gender":"$gender","birthday":"$birthday","calendar_type":"solar","default_hour":"$defaultHour","created":$created}"""

    /** This device's records on the server. */
    fun onServer(activity: Activity): List<JSONObject> {
        val all = JSONArray(StandInServer.admin("GET", "records"))
        return (0 until all.length()).map { all.getJSONObject(it) }.filter { it.optString("device_id") == DeviceUtils2.getUUID(activity) }
    }

    /** Picks a solar date (and an hour when given) in the birthday picker on screen and confirms it. */
    fun pickBirthday(year: Int, month: Int, day: Int, hour: Int? = null) {
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        check(popup.isShowing) { "the birthday picker is not open" }
        val pickers = views(popup.contentView).filterIsInstance<NumberPicker>()
        pickers[0].value = year
        pickers[1].value = month
        pickers[2].value = day
        if (hour != null) {
            views(popup.contentView).filterIsInstance<CheckBox>().single().isChecked = true
            pickers[3].value = hour
        }
        views(popup.contentView).filterIsInstance<Button>().single { it.text == "确定" }.performClick()
    }

    fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    fun <T : View> shown(root: View, id: Int): List<T> = views(root).filter { it.id == id && it.isShown }.map {
        @Suppress("UNCHECKED_CAST")
        it as T
    }

    /** The list row (a child of the RecyclerView) that shows [name]. */
    fun row(root: View, name: String): View {
        var v: View = views(root).firstOrNull { it.isShown && it is TextView && it.text.toString() == name } ?: error("no row shows $name")
        while ((v.parent as View).id != R.id.vRecyclerView) v = v.parent as View
        return v
    }
}
