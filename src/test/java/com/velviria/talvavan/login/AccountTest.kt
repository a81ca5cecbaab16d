/*
 * Covers the account module from MainActivity's 我的 tab. It exercises email registration, password
 * login, password reset by email and by phone, phone binding, password change, profile and avatar
 * edits, logout, and a token the server no longer holds. Every test starts MainActivity through
 * Flow and reaches later pages through Flow helpers and next(). Results are checked in the latest
 * toast, the user record in StandInServer's stores and LoginManager's message handler. register
 * hands back the profile page that sign-up ends on; completeProfile or bindPhone then work on that
 * page. logout runs after every test, so none starts signed in.
 */
package com.velviria.talvavan.login

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.velviria.talvavan.login.Flow.bindPhone
import com.velviria.talvavan.login.Flow.choose
import com.velviria.talvavan.login.Flow.click
import com.velviria.talvavan.login.Flow.code
import com.velviria.talvavan.login.Flow.completeProfile
import com.velviria.talvavan.login.Flow.loginPage
import com.velviria.talvavan.login.Flow.newEmail
import com.velviria.talvavan.login.Flow.newPhone
import com.velviria.talvavan.login.Flow.next
import com.velviria.talvavan.login.Flow.register
import com.velviria.talvavan.login.Flow.returnResult
import com.velviria.talvavan.login.Flow.serverUser
import com.velviria.talvavan.login.Flow.startMain
import com.velviria.talvavan.login.Flow.tap
import com.velviria.talvavan.login.Flow.tick
import com.velviria.talvavan.login.Flow.type
import com.velviria.talvavan.login.core.LoginManager
import com.velviria.talvavan.login.ui.LoginDisplayActivity
import oms.mmc.ziwei.host.Screen
import oms.mmc.ziwei.host.StandInServer
import oms.mmc.ziwei.host.settle
import oms.mmc.ziwei.base.ui.dialog.LoginTipDialog
import oms.mmc.ziwei.main.MainActivity
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.time.Duration

/** The account module as the app reaches it from the 我的 tab, against the stand-in account server. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * A getter, so each read gives the most recent toast.
     */
    private val toast get() = ShadowToast.getTextOfLatestToast()
    /**
     * Opens the 我的 tab before reading its texts, so each call reflects the latest login or logout.
     */
    private val mineTexts = { main: MainActivity -> Flow.mineTab(main); Screen.visibleTexts(main) }

    /** A pasted password over 18 characters with a symbol in it keeps its first 18 letters and digits. */
    private val pastedPassword = "a#bcdefghijklmnopqrstu"
    /**
     * Dropping # from the pasted value leaves abcdefghijklmnopqrstu, 21 characters; the first 18
     * of those are this value.
     */
    private val keptPassword = "abcdefghijklmnopqr"

    @After
    fun logout() = Flow.logout()

    @Test
    fun registerByEmailThenCompletingTheProfileShowsTheUserOnTheMineTab() {
        val main = startMain()
        val email = newEmail()
        val profile = register(main, email, "secret1")
        assertEquals("登录成功", toast)
        // Registration signs the user in and lands on the profile page, which shows its required
        // fields.
        assertTrue(Screen.visibleTexts(profile).containsAll(listOf("完善资料", "生日(必选)", "性别(必选)")))
        completeProfile(profile, "小明")

        assertTrue(profile.isFinishing)
        val user = serverUser(email)
        // The server record is checked for the nickname, gender 1 and a positive birthday.
        assertEquals("小明" to 1, user.getString("nickName") to user.getInt("gender"))
        assertTrue(user.getLong("birthday") > 0)
        assertTrue(mineTexts(main).contains("小明"))
        // Once a user is signed in, the tab no longer offers 登录.
        assertFalse(mineTexts(main).contains("登录"))
        // the login broadcast had the app keep a record of the user on the server
        assertTrue(StandInServer.admin("GET", "records").contains("\"user_id\":\"${user.getString("userId")}\""))
    }

    @Test
    fun registerRefusesARegisteredAccountAndAWrongCode() {
        val main = startMain()
        val email = newEmail()
        register(main, email, "secret1")
        Flow.logout()

        val login = loginPage(main)
        tap(login, "注册账号")
        // The page opened from 注册账号 is the one that has the account, code and password fields used
        // below.
        val page = next(login)
        type(page, R.id.talvavan_login_phone_number_et, email)
        click(page, R.id.talvavan_login_virfy_number_btn)
        // An address that already has an account is refused at the send-code step.
        assertEquals("该账号已注册，请直接登录", toast)

        val other = newEmail()
        type(page, R.id.talvavan_login_phone_number_et, other)
        click(page, R.id.talvavan_login_virfy_number_btn)
        // Types whichever of 000000 and 111111 is not the real code, so the entered code is always
        // wrong.
        type(page, R.id.talvavan_login_virfy_number_et, if (code(other) == "000000") "111111" else "000000")
        type(page, R.id.talvavan_login_password_et, "secret1")
        tick(page, R.id.talvavan_login_accept_ck)
        click(page, R.id.talvavan_login_confirm_btn)
        assertEquals("验证码错误或已过期", toast)
        // The wrong code leaves nobody logged in.
        assertFalse(LoginManager.getMsgHandler().isLogin)
    }

    @Test
    fun oneTapLoginIsNotAvailableSoTheAccountLoginOpens() {
        val main = startMain()
        Flow.mineTab(main).requireView().findViewById<View>(oms.mmc.ziwei.main.R.id.vGoToLogin).performClick()
        // The quick-login page opens and the agreement prompt shows right away.
        val quick = next(main)
        assertEquals("请先阅读并同意用户协议和隐私政策", toast)

        tick(quick, R.id.talvavan_quick_checkbox)
        // READ_PHONE_STATE is granted first, so the one-tap attempt below is made with the
        // permission already held.
        shadowOf(quick.application).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        click(quick, R.id.talvavan_quick_login_btn)
        assertEquals("本机号码一键登录不可用，请用其他方式登录", toast)
        assertTrue(quick.isFinishing)
        val login = next(quick)
        // The page that follows is the account login page, identified by EXT_PAGE.
        assertEquals(LoginDisplayActivity.PAGE_LOGIN, login.intent.getStringExtra(LoginDisplayActivity.EXT_PAGE))
        assertTrue(Screen.visibleTexts(login).contains("登录"))
    }

    @Test
    fun theLoginPagesAgreementLinksOpenTheAgreementAndThePrivacyPolicy() {
        val login = loginPage(startMain())
        tap(login, "用户协议")
        assertTrue(Screen.visibleTexts(next(login)).contains("紫微斗数用户协议"))
        // The second link is tapped on the same login page, and next(login) then returns the
        // privacy page.
        tap(login, "隐私政策")
        assertTrue(Screen.visibleTexts(next(login)).any { "我们只收集提供服务所需的信息" in it })
    }

    @Test
    fun passwordLoginNeedsTheAgreementAndRefusesAWrongPassword() {
        val main = startMain()
        val email = newEmail()
        completeProfile(register(main, email, "secret1"), "小红")
        Flow.logout()
        // After logout the tab offers 登录 again.
        assertTrue(mineTexts(main).contains("登录"))

        val login = loginPage(main)
        type(login, R.id.talvavan_login_phone_number_et, email)
        type(login, R.id.talvavan_login_password_et, "wrong12")
        // Confirm fails twice before the right password: first with the agreement unticked, then
        // with the wrong password. Neither attempt logs anyone in.
        click(login, R.id.talvavan_login_confirm_btn)
        assertEquals("请先阅读并同意用户协议和隐私政策", toast)
        tick(login, R.id.talvavan_quick_checkbox)
        click(login, R.id.talvavan_login_confirm_btn)
        assertEquals("账号或密码错误", toast)
        assertFalse(LoginManager.getMsgHandler().isLogin)

        type(login, R.id.talvavan_login_password_et, "secret1")
        click(login, R.id.talvavan_login_confirm_btn)
        assertEquals("登录成功", toast)
        // A successful login finishes the login page, and the tab then shows the profile name.
        assertTrue(login.isFinishing)
        assertTrue(mineTexts(main).contains("小红"))
    }

    @Test
    fun resetThePasswordByEmail() {
        val main = startMain()
        val email = newEmail()
        register(main, email, "secret1")
        Flow.logout()

        val login = loginPage(main)
        click(login, R.id.talvavan_login_forgot_btn)
        // Item 1 of the forgot-password choice leads to the email reset; the phone test below
        // picks item 0.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        val page = next(login)
        type(page, R.id.talvavan_login_phone_number_et, email)
        click(page, R.id.talvavan_login_virfy_number_btn)
        assertEquals("已发送验证码到邮件", toast)
        type(page, R.id.talvavan_login_virfy_number_et, code(email))
        type(page, R.id.talvavan_login_password_et, "newpass2")
        click(page, R.id.talvavan_login_confirm_btn)
        assertEquals("密码找回成功，请用新密码登录", toast)
        // Two seconds on the main looper pass before the page is checked for finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(page.isFinishing)
        assertEquals("newpass2", serverUser(email).getString("password"))
    }

    @Test
    fun resetThePasswordByPhone() {
        val main = startMain()
        val email = newEmail()
        val phone = newPhone()
        bindPhone(register(main, email, "secret1"), phone)
        Flow.logout()

        val login = loginPage(main)
        click(login, R.id.talvavan_login_forgot_btn)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        val page = next(login)
        type(page, R.id.talvavan_login_phone_number_et, phone)
        click(page, R.id.talvavan_login_virfy_number_btn)
        type(page, R.id.talvavan_login_virfy_number_et, code(phone))
        // Each password layout holds its own EditText under the same id, so each field is looked
        // up inside its layout. Each is first checked against the paste rule and then set to the
        // new password.
        listOf(R.id.talvavan_login_password_layout1, R.id.talvavan_login_password_layout2).forEach {
            val field = page.findViewById<View>(it).findViewById<EditText>(R.id.talvavan_login_password_et)
            field.setText(pastedPassword)
            assertEquals(keptPassword, field.text.toString())
            field.setText("newpass3")
        }
        click(page, R.id.talvavan_login_confirm_btn)
        assertEquals("密码重置成功，请用新密码登录", toast)
        assertTrue(page.isFinishing)

        // Logging in again by phone with the new password, on the login page still open, must sign
        // into the account registered by email.
        type(login, R.id.talvavan_login_phone_number_et, phone)
        type(login, R.id.talvavan_login_password_et, "newpass3")
        tick(login, R.id.talvavan_quick_checkbox)
        click(login, R.id.talvavan_login_confirm_btn)
        assertEquals(email, LoginManager.getMsgHandler().userInFo.email)
    }

    @Test
    fun resetByPhoneRefusesANumberNotRegistered() {
        val login = loginPage(startMain())
        click(login, R.id.talvavan_login_forgot_btn)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        val page = next(login)
        val phone = newPhone()
        type(page, R.id.talvavan_login_phone_number_et, phone)
        click(page, R.id.talvavan_login_virfy_number_btn)
        assertEquals("该账号尚未注册", toast)
        // A refused number leaves no code for it in the codes store.
        assertFalse(StandInServer.admin("GET", "codes").contains(phone))
    }

    @Test
    fun bindAPhoneFromTheProfile() {
        val main = startMain()
        val email = newEmail()
        val phone = newPhone()
        val profile = register(main, email, "secret1")
        assertTrue(Screen.visibleTexts(profile).contains("绑定手机"))
        bindPhone(profile, phone)

        assertEquals("绑定成功", toast)
        assertEquals(phone, serverUser(email).getString("phone"))
        // The bound number must appear in three places: the server record, the message handler and
        // the profile page.
        assertEquals(phone, LoginManager.getMsgHandler().phone)
        assertTrue(Screen.visibleTexts(profile).contains(phone))
    }

    @Test
    fun changeThePasswordWithAnSmsCode() {
        val main = startMain()
        val email = newEmail()
        val phone = newPhone()
        val profile = register(main, email, "secret1")
        bindPhone(profile, phone)
        click(profile, R.id.talvavan_profile_password_layout)
        val page = next(profile)
        // The page comes filled with the bound phone, so only the send-code tap is needed.
        assertEquals(phone, page.findViewById<EditText>(R.id.talvavan_login_phone_number_et).text.toString())
        click(page, R.id.talvavan_login_virfy_number_btn)
        listOf(R.id.talvavan_login_password_layout2, R.id.talvavan_login_password_layout3).forEach {
            val field = page.findViewById<View>(it).findViewById<EditText>(R.id.talvavan_login_password_et)
            field.setText(pastedPassword)
            assertEquals(keptPassword, field.text.toString())
            field.setText("changed4")
        }
        // Prefixing x makes the entered code wrong whatever the real code is.
        type(page, R.id.talvavan_login_virfy_number_et, "x" + code(phone))
        click(page, R.id.talvavan_login_confirm_btn)
        assertEquals("验证码错误或已过期", toast)

        // A code is sent again after the failure, and the code read for the phone after that is
        // the one entered.
        click(page, R.id.talvavan_login_virfy_number_btn)
        type(page, R.id.talvavan_login_virfy_number_et, code(phone))
        click(page, R.id.talvavan_login_confirm_btn)
        assertEquals("密码修改成功", toast)
        assertEquals("changed4", serverUser(email).getString("password"))
    }

    @Test
    fun editTheProfileAndUploadAnAvatar() {
        val main = startMain()
        val email = newEmail()
        val profile = register(main, email, "secret1")
        choose(profile, R.id.talvavan_profile_work_layout, 2)
        choose(profile, R.id.talvavan_profile_marry_layout, 1)
        // Picking item 2 for work stores workStatus 3, while picking item 1 for marriage stores
        // married 1.
        assertEquals(3 to 1, serverUser(email).let { it.getInt("workStatus") to it.getInt("married") })

        click(profile, R.id.talvavan_profile_icon_layout)
        // Item 1 of the avatar choice starts a gallery pick, an ACTION_GET_CONTENT request.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        val gallery = shadowOf(profile).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.action)
        val picture = Uri.parse("content://media/external/images/1")
        // A real 40×30 PNG is encoded so the crop page has an image it can decode.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Registers the PNG bytes under the picture URI, so opening that URI through the content
        // resolver yields them.
        shadowOf(profile.contentResolver).registerInputStream(picture, ByteArrayInputStream(png.toByteArray()))
        // Robolectric does not deliver activity results, so the gallery's reply is passed to the
        // profile page here.
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(picture))
        settle()
        val crop = next(profile)
        assertTrue(Screen.visibleTexts(crop).contains("修改头像"))
        click(crop, R.id.talvavan_login_crop_done_btn)
        // Passes the crop page's result back to the profile page; after that, the server's avatar
        // is an uploaded image URL.
        returnResult(profile, crop)
        assertTrue(serverUser(email).getString("avatar").startsWith("https://img.example/avatar/"))
    }

    @Test
    fun logoutFromTheProfileBringsBackTheLoginEntry() {
        val main = startMain()
        val email = newEmail()
        completeProfile(register(main, email, "secret1"), "阿强")
        Flow.mineTab(main).requireView().findViewById<View>(oms.mmc.ziwei.main.R.id.vUserNameTv).performClick()
        val profile = next(main)
        assertTrue(Screen.visibleTexts(profile).containsAll(listOf("个人资料", "阿强", "退出登录")))
        click(profile, R.id.talvavan_profile_quit_btn)

        assertFalse(LoginManager.getMsgHandler().isLogin)
        assertTrue(mineTexts(main).contains("登录"))
        val userId = serverUser(email).getString("userId")
        // Logging out also removes the user's token from the server's tokens store.
        assertFalse(StandInServer.admin("GET", "tokens").contains("\"userId\":\"$userId\""))
    }

    @Test
    fun aTokenTheServerNoLongerKnowsIsLoggedOutAtTheNextStart() {
        completeProfile(register(startMain(), newEmail(), "secret1"), "小李")
        // Emptying the tokens store makes the saved login token unknown to the server.
        StandInServer.admin("PUT", "tokens", "[]")

        // A fresh start of MainActivity runs the check on the saved login; settle() lets it
        // finish.
        val main = startMain()
        settle()
        assertFalse(LoginManager.getMsgHandler().isLogin)
        // Exactly one LoginTipDialog must be showing, and it must carry the expiry text.
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<LoginTipDialog>().single()
        assertTrue(dialog.isShowing)
        assertTrue(Flow.find(dialog.window!!.decorView) { it is TextView && it.text.toString() == "登录已过期，请重新登录" } != null)
        assertTrue(mineTexts(main).contains("登录"))
    }
}
