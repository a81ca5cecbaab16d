package com.velviria.talvavan.login

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.velviria.talvavan.login.core.LoginManager
import oms.mmc.ziwei.host.StandInServer
import oms.mmc.ziwei.host.settle
import oms.mmc.ziwei.main.MainActivity
import oms.mmc.ziwei.main.ui.fragment.MineFragment
import oms.mmc.ziwei.mingpan.ui.SplashActivity
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The paths the account and 我的 tests share: the app's start, the 我的 tab, the account screens, the server's codes. */
object Flow {
    private var serial = System.nanoTime() % 100_000_000

    /** An email and a China mobile number no other test uses. */
    fun newEmail() = "t${++serial}@example.com"
    fun newPhone() = "139" + (++serial % 100_000_000).toString().padStart(8, '0')

    fun startMain(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().visible().get()
    }

    fun mineTab(main: MainActivity): MineFragment {
        main.findViewById<RadioButton>(oms.mmc.ziwei.mingpan.R.id.vBCNavigationTab5).performClick()
        settle(500)
        return main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().first()
    }

    /** The activity `from` started last, created and shown as Android would. */
    fun next(from: Activity): FragmentActivity {
        val intent = shadowOf(from).nextStartedActivity ?: error("${from.javaClass.simpleName} started nothing")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<FragmentActivity>
        return Robolectric.buildActivity(type, intent).setup().visible().get().also { settle(500) }
    }

    /** Hands `done`'s result back to `from`, which started it for a result. */
    fun returnResult(from: Activity, done: Activity) {
        shadowOf(from).receiveResult(done.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent)
        settle()
    }

    /** The newest code the server issued to the account (it sends none). */
    fun code(account: String): String {
        val codes = JSONArray(StandInServer.admin("GET", "codes"))
        return (0 until codes.length()).map { codes.getJSONObject(it) }.last { it.getString("account") == account }.getString("code")
    }

    /** The server's stored user of that account. */
    fun serverUser(account: String): JSONObject {
        val users = JSONArray(StandInServer.admin("GET", "users"))
        return (0 until users.length()).map { users.getJSONObject(it) }.first { it.getString("account") == account }
    }

    fun type(root: Activity, id: Int, text: String) = root.findViewById<EditText>(id).setText(text)
    fun type(root: View, id: Int, text: String) = root.findViewById<EditText>(id).setText(text)
    fun click(root: Activity, id: Int) {
        root.findViewById<View>(id).performClick()
        settle()
    }
    fun tick(root: Activity, id: Int) {
        root.findViewById<CheckBox>(id).isChecked = true
    }

    /** The first view under root (depth first) that matches. */
    fun find(root: View, match: (View) -> Boolean): View? =
        if (match(root)) root else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }

    /** Taps the shown view whose text is exactly `text`. */
    fun tap(activity: Activity, text: String) {
        val view = find(activity.window.decorView) { it.isShown && it is TextView && it.text.toString() == text }
        (view ?: error("no \"$text\" on ${activity.javaClass.simpleName}")).performClick()
        settle(300)
    }

    /** 我的 → 登录 → the one-tap page's 其他方式登录 → the account login page. */
    fun loginPage(main: MainActivity): FragmentActivity {
        mineTab(main).requireView().findViewById<View>(oms.mmc.ziwei.main.R.id.vGoToLogin).performClick()
        val quick = next(main)
        quick.findViewById<View>(R.id.talvavan_quick_other_btn).performClick()
        return next(quick)
    }

    /** Registers the email through the app (login page → 注册账号); answers the profile page the app opens to complete. */
    fun register(main: MainActivity, email: String, password: String): FragmentActivity {
        val login = loginPage(main)
        tap(login, "注册账号")
        val page = next(login)
        type(page, R.id.talvavan_login_phone_number_et, email)
        click(page, R.id.talvavan_login_virfy_number_btn)
        type(page, R.id.talvavan_login_virfy_number_et, code(email))
        type(page, R.id.talvavan_login_password_et, password)
        tick(page, R.id.talvavan_login_accept_ck)
        click(page, R.id.talvavan_login_confirm_btn)
        return next(page)
    }

    /** On the profile page: nickname, gender 男 and the birthday the picker offers, each saved; then 保存. */
    fun completeProfile(profile: Activity, nickName: String) {
        click(profile, R.id.talvavan_profile_nick_name_layout)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        (find(dialog.window!!.decorView) { it is EditText } as EditText).setText(nickName)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        choose(profile, R.id.talvavan_profile_sex_layout, 1)
        click(profile, R.id.talvavan_profile_birthday_layout)
        val picker = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        find(picker) { it is Button && it.text == "确定" }!!.performClick()
        settle()
        click(profile, R.id.talvavan_profile_quit_btn)
    }

    /** Opens the profile row's choice list and picks the item. */
    fun choose(profile: Activity, row: Int, item: Int) {
        click(profile, row)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, item, item.toLong())
        settle()
    }

    /** Profile page → 手机号 (none bound yet) → binds the phone with the code the server issued. */
    fun bindPhone(profile: Activity, phone: String) {
        click(profile, R.id.talvavan_profile_phone_layout)
        val page = next(profile)
        type(page.findViewById<View>(R.id.talvavan_login_binding_container), R.id.talvavan_login_phone_number_et, phone)
        click(page, R.id.talvavan_login_virfy_number_btn)
        type(page, R.id.talvavan_login_virfy_number_et, code(phone))
        click(page, R.id.talvavan_login_confirm_btn)
        returnResult(profile, page)
    }

    /** Leaves no login behind for the next test (the login handler is one object for the whole run). */
    fun logout() {
        LoginManager.getMsgHandler().logout(RuntimeEnvironment.getApplication())
    }
}
