/*
 * Opens the login SDK's account pages directly through LoginDisplayActivity.newIntent, given a
 * page name and optional arguments, and drives them against StandInServer. Pages that need a user
 * get one signed in first with the Flow helpers. Each test types into fields by id and reads the
 * outcome from the latest toast, the activity result, the server's admin stores and LoginManager's
 * message handler. logout runs after every test, so each test starts signed out. The quick-login
 * test instead shows QuickLoginDialogFragment over the main activity and works on the fragment's
 * view.
 */
package com.velviria.talvavan.login

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import com.google.gson.Gson
import com.velviria.talvavan.login.Flow.bindPhone
import com.velviria.talvavan.login.Flow.click
import com.velviria.talvavan.login.Flow.code
import com.velviria.talvavan.login.Flow.completeProfile
import com.velviria.talvavan.login.Flow.newEmail
import com.velviria.talvavan.login.Flow.newPhone
import com.velviria.talvavan.login.Flow.register
import com.velviria.talvavan.login.Flow.serverUser
import com.velviria.talvavan.login.Flow.startMain
import com.velviria.talvavan.login.Flow.tick
import com.velviria.talvavan.login.Flow.type
import com.velviria.talvavan.login.core.LoginManager
import com.velviria.talvavan.login.fragment.QuickLoginDialogFragment
import com.velviria.talvavan.login.http.ThirdUserInFo
import com.velviria.talvavan.login.ui.LoginDisplayActivity
import oms.mmc.ziwei.host.Screen
import oms.mmc.ziwei.host.StandInServer
import oms.mmc.ziwei.host.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The account screens that nothing in the app opens (no navigation leads to them), shown in their host
 * LoginDisplayActivity as the login SDK's page names it, and the SMS-code dialog shown over the main page.
 */
@RunWith(RobolectricTestRunner::class)
class AccountPagesTest {
    /**
     * A getter, so each read returns the toast shown most recently rather than one fixed when the
     * class was built.
     */
    private val toast get() = ShadowToast.getTextOfLatestToast()

    /**
     * Builds, creates and shows the host activity, then settles for 300 ms. args reach the page as
     * its Bundle, as the third-party test does with type and data.
     */
    private fun open(page: String, args: Bundle? = null): Activity =
        Robolectric.buildActivity(LoginDisplayActivity::class.java, LoginDisplayActivity.newIntent(RuntimeEnvironment.getApplication(), page, args))
            .setup().visible().get().also { settle(300) }

    @After
    fun logout() = Flow.logout()

    @Test
    fun bindAnEmailToTheAccount() {
        val email = newEmail()
        register(startMain(), email, "secret1")
        val page = open(LoginDisplayActivity.PAGE_BIND_EMAIL)
        val second = newEmail()
        type(page, R.id.talvavan_login_phone_number_et, second)
        click(page, R.id.talvavan_login_virfy_number_btn)
        assertEquals("已发送验证码到邮件", toast)
        type(page, R.id.talvavan_login_virfy_number_et, code(second))
        click(page, R.id.talvavan_login_confirm_btn)
        assertEquals("邮箱绑定成功", toast)
        // A second on the main looper passes before the result code is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        // Both the server record and the local user info must hold the second address, not the one
        // registered with.
        assertEquals(second, serverUser(email).getString("email"))
        assertEquals(second, LoginManager.getMsgHandler().userInFo.email)
    }

    @Test
    fun aSupportTicketReachesTheServer() {
        val page = open(LoginDisplayActivity.PAGE_SEND_ERROR)
        // An empty form is refused first, with the phone prompt.
        click(page, R.id.talvavan_login_confirm_btn)
        assertEquals("请输入手机号码", toast)
        type(page, R.id.edt_phone, "13712345678")
        type(page, R.id.edt_beizhu, "无法登录")
        click(page, R.id.talvavan_login_confirm_btn)
        assertEquals("提交成功", toast)
        // The ticket is found by its remark in the raw JSON of the tickets store.
        assertTrue(StandInServer.admin("GET", "tickets").contains("\"remark\":\"无法登录\""))
    }

    @Test
    fun theUserCentreFollowsTheLogin() {
        val out = open(LoginDisplayActivity.PAGE_USER_CENTER)
        click(out, R.id.talvavan_user_center_login_layout)
        // While signed out, the login row starts the quick-login page; the page is read from the
        // started intent's EXT_PAGE.
        assertEquals(LoginDisplayActivity.PAGE_QUICK_LOGIN, shadowOf(out).nextStartedActivity.getStringExtra(LoginDisplayActivity.EXT_PAGE))

        // register signs the user in and completeProfile sets the name that the user centre shows
        // next.
        completeProfile(register(startMain(), newEmail(), "secret1"), "老王")
        val page = open(LoginDisplayActivity.PAGE_USER_CENTER)
        assertEquals("老王", page.findViewById<TextView>(R.id.talvavan_user_center_name).text.toString())
        click(page, R.id.talvavan_user_center_order_layout)
        assertEquals("oms.mmc.ziwei.main.ui.activity.OrderActivity", shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun thePrivacyPageShowsItsText() {
        val texts = Screen.visibleTexts(open(LoginDisplayActivity.PAGE_PRIVACY))
        assertTrue(texts.any { it.startsWith("注册即表示您同意用户协议和隐私政策") })
    }

    @Test
    fun aThirdPartyUserIsBoundToAnEmailAndLoggedIn() {
        // The user is parsed from JSON with Gson; its openId is g- followed by a newPhone() value.
        val user = Gson().fromJson("""{"platform":"google","openId":"g-${newPhone()}","nickName":"Gina","avatar":""}""", ThirdUserInFo::class.java)
        // type email and the user, stored as a Serializable under data, are handed to the bind
        // page through the Bundle.
        val page = open(LoginDisplayActivity.PAGE_BIND_PHONE, Bundle().apply { putString("type", "email"); putSerializable("data", user) })
        val email = newEmail()
        type(page, R.id.talvavan_login_phone_number_et, email)
        click(page, R.id.talvavan_login_virfy_number_btn)
        type(page, R.id.talvavan_login_virfy_number_et, code(email))
        click(page, R.id.talvavan_login_confirm_btn)

        assertEquals("登录成功", toast)
        assertEquals("Gina", LoginManager.getMsgHandler().userInFo.nickName)
        // The binding must link the openId to the userId the server gave the account registered
        // with this email.
        assertTrue(StandInServer.admin("GET", "thirdBindings").contains("\"openId\":\"${user.openId}\",\"userId\":\"${serverUser(email).getString("userId")}\""))
    }

    @Test
    fun theQuickLoginDialogLogsInByPhoneAndSmsCode() {
        val main = startMain()
        val phone = newPhone()
        bindPhone(register(main, newEmail(), "secret1"), phone)
        // Signing out means the dialog has to log the user in again by phone.
        Flow.logout()

        val dialog = QuickLoginDialogFragment()
        dialog.show(main.supportFragmentManager, "quick")
        settle(300)
        val view = dialog.requireView()
        type(view, R.id.talvavan_login_phone_number_et, phone)
        view.findViewById<android.view.View>(R.id.talvavan_login_virfy_number_btn).performClick()
        settle()
        type(view, R.id.talvavan_login_virfy_number_et, code(phone))
        view.findViewById<android.view.View>(R.id.talvavan_login_confirm_btn).performClick()
        // With the agreement box unticked, confirm is refused and nobody is logged in; ticking it
        // is the only change before the second try.
        assertEquals("请先阅读并同意用户协议和隐私政策", toast)
        assertFalse(LoginManager.getMsgHandler().isLogin)

        view.findViewById<android.widget.CheckBox>(R.id.talvavan_quick_checkbox).isChecked = true
        view.findViewById<android.view.View>(R.id.talvavan_login_confirm_btn).performClick()
        settle()
        assertEquals("登录成功", toast)
        assertEquals(phone, LoginManager.getMsgHandler().phone)
    }
}
