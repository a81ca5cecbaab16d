/*
 * Exercises the MMCJsCallJava object that WebBrowserActivity registers on its WebView as
 * lingjiWebApp. open() sends a URL through ActionDispatcher, builds the activity from the intent
 * this starts, finds the first WebView in the window and takes the registered interface. Each test
 * then calls bridge methods directly and reads, through answer(), the script the app loads back
 * into the page. AppStart.withStore seeds users, tokens or orders for one block. BillingStandIn is
 * reset before and after every test.
 */
package oms.mmc.ziwei.base.callback

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.talvavan.pay.PayActivity
import com.talvavan.pay.model.PayParams
import com.velviria.talvavan.login.core.LoginManager
import com.velviria.talvavan.login.http.TalvavanUserInFo
import com.velviria.talvavan.login.ui.LoginDisplayActivity
import oms.mmc.web.MMCJsCallJava
import oms.mmc.ziwei.base.common.ActionDispatcher
import oms.mmc.ziwei.base.ui.activity.WebBrowserActivity
import oms.mmc.ziwei.course.ui.activity.CourseListActivity
import oms.mmc.ziwei.host.AppStart
import oms.mmc.ziwei.host.settle
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import standin.billing.BillingStandIn
import java.time.Duration

/** The calls a page makes on the bridge the web page adds as "lingjiWebApp" (the same object as "MMCWKEventClient"). */
@RunWith(RobolectricTestRunner::class)
class JsBridgeTest {
    /**
     * A getter, so the application is fetched each time it is used.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<WebBrowserActivity>
    private val page get() = controller.get()
    private lateinit var web: WebView
    private lateinit var js: MMCJsCallJava

    /**
     * Depth-first search that returns the first WebView in the tree, or null if there is none.
     */
    private fun find(v: View): WebView? =
        v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    private fun open() {
        ActionDispatcher.getInstance().openUrl(app, "https://activity.app.example/ziwei/page")
        // The activity is built from the intent that openUrl started, so it receives whatever
        // extras the dispatcher put there.
        controller = Robolectric.buildActivity(WebBrowserActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible()
        web = find(page.window.decorView)!!
        js = shadowOf(web).getJavascriptInterface("lingjiWebApp") as MMCJsCallJava
    }

    /**
     * One unpaid USD order with id o-web-1. The pay test expects startPay2 to turn it into app
     * 10286 and sku online_hehun.
     */
    private val ORDER = """[{"order_id":"o-web-1","app_id":"10286","products":[{"id":"102860002","name":"合盘","amount":4.99,"origin_amount":9.99,"currency":"USD","params":{}}],"record":{},"amount":4.99,"original_amount":9.99,"currency":"USD","is_pay":false,"subject":"合盘"}]"""

    /** What the app last ran in the page. */
    private fun answer(): String {
        // Idling first lets any answer still queued on the main looper reach the WebView before
        // lastLoadedUrl is read.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(web).lastLoadedUrl
    }

    @Test
    fun thePageReadsTheProductAppDeviceAndVisitorInfo() {
        open()
        val appInfo = JSONObject(js.appInfo)
        assertEquals("10286@oms.mmc.ziwei.mingpan", appInfo.getString("pluginid"))
        assertEquals("紫微命盘", appInfo.getString("appname"))
        val device = JSONObject(js.deviceInfo)
        assertEquals("10286@oms.mmc.ziwei.mingpan", device.getString("pluginid"))
        assertEquals("2", device.getString("platform"))
        val user = JSONObject(js.userInfo)
        assertTrue(user.has("visitorId") && user.has("ltvId"))
        // Before any login the user info holds only the visitor ids and no userid.
        assertFalse(user.has("userid"))
    }

    @Test
    fun loginOpensTheLoginPageAndTheSignedInUserReachesThePage() {
        open()
        js.MMCLogin("onLogin")
        assertEquals(LoginDisplayActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)

        AppStart.withStore("users", """[{"userId":"u-web","account":"web@example.com","nickName":"网页"}]""") {
            AppStart.withStore("tokens", """[{"token":"tk-web","userId":"u-web"}]""") {
                // saveLoginInfo stands in for a finished login with the seeded token and user. The
                // logout in finally matters because the login handler outlives this test.
                LoginManager.getMsgHandler().saveLoginInfo(page, "tk-web", TalvavanUserInFo().apply { userId = "u-web" })
                try {
                    settle(500)
                    // After the login the page is expected to get handleUserLoginStatus with
                    // status 1, and userInfo should then carry u-web and tk-web.
                    assertEquals("javascript:handleUserLoginStatus('{\"status\":1,\"data\":1,\"code\":\"100\"}')", answer())
                    val user = JSONObject(js.userInfo)
                    assertEquals("u-web" to "tk-web", user.getString("userid") to user.getString("token"))
                } finally {
                    LoginManager.getMsgHandler().logout(page)
                }
            }
        }
    }

    /**
     * Running both before and after means each test starts and ends with no purchase queued.
     */
    @Before
    @After
    fun unpaid() = BillingStandIn.resetForTests()

    @Test
    fun payOpensThePayPageForThePagesOrderAndTellsTheOutcome() {
        open()
        fun payOnce(): PayParams {
            js.startPay2("o-web-1", "hehun")
            val request = shadowOf(page).nextStartedActivityForResult
            val pay = Robolectric.buildActivity(PayActivity::class.java, request.intent).setup().visible().get()
            // The waits give the pay page time to load the order, and then to finish the payment,
            // before the toast is read.
            settle(2500)
            pay.findViewById<View>(com.talvavan.pay.R.id.pay_confirm_btn).performClick()
            settle(3000)
            // The PayParams are taken from the request intent, meaning exactly what the bridge
            // handed the pay page.
            return request.intent.getSerializableExtra(PayActivity.EXTRA_PAY_PARAMS) as PayParams
        }
        AppStart.withStore("orders", ORDER) {
            val params = payOnce()
            assertEquals(listOf("10286", "o-web-1", "online_hehun"), listOf(params.appId, params.orderId, params.sku))
            // With no purchase queued, the first attempt ends with 支付取消. After
            // setNextPurchaseForTests, the same order pays and shows 支付成功.
            assertEquals("支付取消", ShadowToast.getTextOfLatestToast())
            BillingStandIn.setNextPurchaseForTests("ziwei_hepan")
            payOnce()
            assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun shareSharesThePageAndAnswersItWhenTheUserComesBack() {
        open()
        js.MMCShare("""{"title":"我的命盘","description":"紫微斗数命盘解读"}""", "onShare")
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The share goes through a chooser whose inner send intent carries the page title in
        // EXTRA_TEXT.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("我的命盘"))

        // Four seconds pass, then a pause and resume mimic the user coming back from the share
        // sheet. Only after that is onShare answered with status 1 and a toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        controller.pause().resume()
        assertEquals("javascript:onShare('{\"status\":1}')", answer())
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun moduleCallsAndTheTopButtonOpenTheAppsScreensAndCloseEndsThePage() {
        open()
        // gotoType 1 with controller ziwei_classroom opens CourseListActivity. The callback is run
        // as given, so onGoto() becomes javascript:onGoto().
        js.MMCGoto("""{"gotoType":1,"controller":"ziwei_classroom","gotoParams":"{\"data\":\"\"}"}""", "onGoto()")
        assertEquals(CourseListActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals("javascript:onGoto()", answer())

        // The top button takes name as its label and data.link as the module it opens, which here
        // is the same course list.
        js.setTopBtnAction("""{"name":"紫微课堂","data":{"link":"ziwei_classroom"}}""", "")
        val button = page.topBarView.rightButton
        assertEquals(View.VISIBLE, button.visibility)
        assertEquals("紫微课堂", button.text.toString())
        button.performClick()
        assertEquals(CourseListActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        js.finishWebAct("{}")
        assertTrue(page.isFinishing)
    }

    @Test
    fun onlineDataIsAnsweredWithTheValueTheServerConfigured() {
        // MainActivity is started before the page opens. current_year is expected to come back as
        // the string 2026, and mingpan_menu_master as an object with an icon.
        AppStart.main()
        open()
        js.getOnLineData("""{"key":"current_year"}""", "onData")
        assertEquals("javascript:onData('{\"status\":1,\"data\":\"2026\",\"code\":\"100\"}')", answer())
        js.getOnLineData("""{"key":"mingpan_menu_master"}""", "onData")
        assertTrue(answer().contains("\"data\":{\"icon\":"))
    }
}
