/*
 * Takes the subscription pay page through VipPay and checks what each payment outcome leaves
 * behind. A cancelled Google Play sheet and an unpaid 支付宝 order each end with a dialog. After
 * either one, the result is cancelled, SubscribePrefs stays false and the buy button stays
 * visible. A purchase queued with BillingStandIn comes back RESULT_OK and is marked paid in
 * StandInServer's orders. It also sets SubscribePrefs, which 恢复订阅 later restores. forgetPurchases
 * runs after each test so that a queued purchase cannot reach the next test.
 */
package com.talvavan.pay

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ListView
import oms.mmc.ziwei.base.contact.SubscribePrefs
import oms.mmc.ziwei.host.AppStart
import oms.mmc.ziwei.host.Screen
import oms.mmc.ziwei.host.StandInServer
import oms.mmc.ziwei.host.settle
import oms.mmc.ziwei.mingpan.R
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.billing.BillingStandIn
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class PayPageTest {
    @After
    fun forgetPurchases() = BillingStandIn.resetForTests()

    /**
     * Finds the order by order_id in the server's admin list; first throws if no order has that
     * id, which fails the test.
     */
    private fun order(id: String): JSONObject {
        val orders = JSONArray(StandInServer.admin("GET", "orders"))
        return (0 until orders.length()).map { orders.getJSONObject(it) }.first { it.getString("order_id") == id }
    }

    @Test
    fun theBuyButtonOpensThePayPageAndUnpaidChannelsLeaveTheJobLocked() {
        val page = VipPay(AppStart.main().get())
        assertTrue(Screen.visibleTexts(page.vip).contains("USD 9.99/月 随时可取消")) // the price Google Play gives
        val list = page.pay.findViewById<ListView>(R.id.pay_list_view)
        assertTrue(Screen.visibleTexts(page.pay).toString(), Screen.visibleTexts(page.pay).containsAll(listOf("紫微会员订阅", "价格：\$9.99", "Google Pay", "支付宝", "立即支付")))

        page.tapPay() // Google Play: the stand-in's purchase sheet is cancelled
        assertEquals(listOf("您已取消支付"), page.dialogTexts())
        // Closing these dialogs leaves only the 支付宝 attempt's dialog for the next dialogTexts
        // check.
        page.dialogs().forEach { it.dismiss() }

        // Position headerViewsCount + 1 is the second row below any list headers, the 支付宝 channel.
        list.performItemClick(null, list.headerViewsCount + 1, 0) // 支付宝: no wallet here, the order stays unpaid
        page.tapPay(1000)
        // Three rounds of two seconds on the main looper plus settle(700) let enough time pass for
        // the failure dialog to appear while the order stays unpaid.
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            settle(700)
        }
        assertEquals(listOf("支付失败，请稍后再试"), page.dialogTexts())

        page.pay.onBackPressed()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page.pay).resultCode)
        // pay_status 0 goes with the cancelled result; the purchase test below expects 2 after a
        // paid order.
        assertEquals(0, shadowOf(page.pay).resultIntent.getIntExtra("pay_status", -1))
        assertFalse(SubscribePrefs.instance.subscribe)
        assertEquals(View.VISIBLE, page.vip.findViewById<View>(R.id.vBottomPayTv).visibility)
    }

    @Test
    fun aTestsOwnPurchaseIsVerifiedByTheServerThenUnlocksAndCanBeRestored() {
        val page = VipPay(AppStart.main().get())
        BillingStandIn.setNextPurchaseForTests("ziwei_dingyue")
        page.tapPay()

        assertEquals(Activity.RESULT_OK, shadowOf(page.pay).resultCode)
        val result = shadowOf(page.pay).resultIntent
        assertEquals(2, result.getIntExtra("pay_status", -1))
        // The order id is read from the JSON in pay_order_data so that the server's copy of the
        // order can be looked up.
        val orderId = JSONObject(result.getStringExtra("pay_order_data")!!).getString("order_id")
        assertTrue(order(orderId).getBoolean("is_pay"))
        assertTrue(SubscribePrefs.instance.subscribe)
        assertEquals(View.GONE, page.vip.findViewById<View>(R.id.vBottomPayTv).visibility)

        // The state is lost (e.g. a new install); 恢复订阅 reads the subscription back from Google Play.
        SubscribePrefs.instance.subscribe = false
        AppStart.textView(page.vip.window.decorView, "恢复订阅")!!.performClick()
        settle(500)
        assertEquals(page.vip.getString(R.string.ziwei_dingyue_huifu_success), ShadowToast.getTextOfLatestToast())
        assertTrue(SubscribePrefs.instance.subscribe)
    }
}
