/*
 * Logs in through the app's own screens against StandInServer and then checks the records the
 * server holds for user u900. loginAndOpenRecords goes through the 我的 tab, the quick login page
 * and the password login page. It uses started to build each next activity from the intent its
 * predecessor started, then returns to the 命盘 tab. usersRecords reads every server record and
 * keeps those with user_id u900, and names reads the record names shown on screen.
 */
package oms.mmc.ziwei.main.viewmodel

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.velviria.talvavan.login.R
import oms.mmc.ziwei.host.AppStart
import oms.mmc.ziwei.host.StandInServer
import oms.mmc.ziwei.host.settle
import oms.mmc.ziwei.main.MainActivity
import oms.mmc.ziwei.userprofile.Records
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** After a login (MainActivity's login broadcast) the user's records come from the server, one made from the profile if none. */
@RunWith(RobolectricTestRunner::class)
class PersonDataFromServerTest {
    /**
     * birthday is in epoch seconds: 946684800 is 2000-01-01 00:00:00 UTC, which the first test
     * expects back as 20000101000000, and gender 1 is expected back as male.
     */
    private val user = """{"userId":"u900","account":"13900000009","phone":"13900000009","nickName":"小明","birthday":946684800,"gender":1,"password":"secret9"}"""

    /** Logs in with the password through 我的 → 登录 → other ways, as a user would; back on the 命盘 tab. */
    private fun loginAndOpenRecords(): MainActivity {
        val main = AppStart.main().get()
        main.findViewById<RadioButton>(oms.mmc.ziwei.mingpan.R.id.vBCNavigationTab5).performClick()
        settle(500)
        main.findViewById<View>(oms.mmc.ziwei.main.R.id.vGoToLogin).performClick()
        val quick = started(main)
        quick.findViewById<View>(R.id.talvavan_quick_other_btn).performClick()
        val login = started(quick)
        login.findViewById<EditText>(R.id.talvavan_login_phone_number_et).setText("13900000009")
        login.findViewById<EditText>(R.id.talvavan_login_password_et).setText("secret9")
        login.findViewById<CheckBox>(R.id.talvavan_quick_checkbox).isChecked = true
        login.findViewById<View>(R.id.talvavan_login_confirm_btn).performClick()
        // The longer wait gives the login request, and whatever it triggers, time to finish before
        // the tab switch.
        settle(3000)
        main.findViewById<RadioButton>(oms.mmc.ziwei.mingpan.R.id.vBCNavigationTab3).performClick()
        settle()
        return main
    }

    private fun started(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity
        // Throws if the intent has no component or names a class that is not an Activity; each
        // activity built here is set up, made visible and given 500 ms to settle.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().visible().get().also { settle(500) }
    }

    private fun usersRecords(): List<JSONObject> = JSONArray(StandInServer.admin("GET", "records")).let { all ->
        (0 until all.length()).map { all.getJSONObject(it) }.filter { it.getString("user_id") == "u900" }
    }

    private fun names(main: Activity) =
        Records.shown<TextView>(main.window.decorView, oms.mmc.ziwei.userprofile.R.id.vUserNameTv).map { it.text.toString() }

    @Test
    fun aUserWithoutRecordsGetsOneMadeFromTheProfile() {
        // The user exists on the server with no record, so the single record found afterwards must
        // be the one made from the profile.
        StandInServer.admin("POST", "users", "[$user]")
        val main = loginAndOpenRecords()
        val made = usersRecords().single()
        assertEquals(listOf("小明", "male", "20000101000000", "no"), listOf("name", "gender", "birthday", "default_hour").map { made.getString(it) })
        assertEquals(listOf("小明"), names(main))
    }

    @Test
    fun aUserWithRecordsKeepsThemAndGetsNoNewOne() {
        val own = """{"id":"tu","user_id":"u900","name":"李四","gender":"female","birthday":"19850315080000","default_hour":"no","type":"contact"}"""
        StandInServer.admin("POST", "users", "[$user]")
        StandInServer.admin("POST", "records", "[$own]")
        val main = loginAndOpenRecords()
        // The user's own record tu must be the only one, so no profile record was added beside it.
        assertEquals(listOf("tu"), usersRecords().map { it.getString("id") })
        assertEquals(listOf("李四"), names(main))
    }
}
