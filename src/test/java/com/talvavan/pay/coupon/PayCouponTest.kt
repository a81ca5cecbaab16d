/*
 * Checks coupon handling on the pay page against a coupon list put into StandInServer only for
 * this test. The previous list is read first and written back in finally. The user is signed in
 * through VipPay.signedIn. The coupon picker is built from the pay page's request, and its result
 * is handed back by hand. The paid order must charge the picked coupon's price, and that coupon
 * must end up marked used.
 */
package com.talvavan.pay.coupon

import android.view.View
import android.widget.ListView
import com.talvavan.pay.VipPay
import oms.mmc.ziwei.host.AppStart
import oms.mmc.ziwei.host.Screen
import oms.mmc.ziwei.host.StandInServer
import oms.mmc.ziwei.host.settle
import oms.mmc.ziwei.mingpan.R
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.billing.BillingStandIn

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class PayCouponTest {
    /**
     * discount 85 is shown in the picker as 8.5折, and the second coupon's scope amount 5 as 满 $5
     * 可用.
     */
    private val coupons = """[
        {"name":"会员85折","code":"T85","type":"discount","save":0,"max_save":2,"discount":85,"expired_at":"2030-12-31 23:59:59","scope":{"coupon_id":"85","amount":4}},
        {"name":"满5减1","code":"T5OFF1","type":"save","save":1,"max_save":1,"discount":0,"expired_at":"2030-12-31 23:59:59","scope":{"coupon_id":"51","amount":5}}]"""

    @After
    fun forgetPurchases() = BillingStandIn.resetForTests()

    @Test
    fun theBestCouponIsAppliedAndThePickedOneIsWhatTheOrderCharges() {
        val saved = StandInServer.admin("GET", "coupons")
        StandInServer.admin("PUT", "coupons", coupons)
        try {
            val main = AppStart.main().get()
            VipPay.signedIn(main, "u-coupon") {
                val page = VipPay(main)
                // The first coupon the price reaches is applied: 85% of 9.99, at most 2 off.
                val texts = Screen.visibleTexts(page.pay)
                // 9.99 × 0.85 = 8.4915, shown as $8.49; the saving of 1.4985 shows as 1.5, which
                // is under max_save 2.
                assertTrue(texts.toString(), texts.containsAll(listOf("已选择：会员85折", "优惠：-1.5", "实付：\$8.49")))

                page.pay.findViewById<View>(R.id.pay_coupon_lay).performClick()
                val request = shadowOf(page.pay).nextStartedActivityForResult
                // The test pins the picker's request code at 785.
                assertEquals(785, request.requestCode)
                val picker = Robolectric.buildActivity(PayCouponActivity::class.java, request.intent).setup().visible().get()
                settle()
                assertTrue(Screen.visibleTexts(picker).containsAll(listOf("会员85折", "8.5折", "满5减1", "满 \$5 可用")))
                val list = picker.findViewById<ListView>(R.id.pay_coupon_list_view)
                // headerViewsCount + 1 selects the second coupon, 满5减1: 9.99 − 1 gives the $8.99
                // checked below.
                list.performItemClick(null, list.headerViewsCount + 1, 0)
                // Robolectric does not deliver activity results by itself, so the picker's result
                // code and intent are passed to the pay page here.
                shadowOf(page.pay).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
                assertTrue(Screen.visibleTexts(page.pay).containsAll(listOf("已选择：满5减1", "实付：\$8.99")))

                BillingStandIn.setNextPurchaseForTests("ziwei_dingyue")
                page.tapPay()
                val order = JSONObject(shadowOf(page.pay).resultIntent.getStringExtra("pay_order_data")!!)
                assertEquals(true to 8.99, order.getBoolean("is_pay") to order.getDouble("amount"))
                val left = JSONArray(StandInServer.admin("GET", "coupons"))
                // Only the picked coupon T5OFF1 is checked; optBoolean gives false when the used
                // field is absent.
                assertEquals(true, (0 until left.length()).map { left.getJSONObject(it) }.first { it.getString("code") == "T5OFF1" }.optBoolean("used"))
            }
        } finally {
            // Putting the saved list back keeps the two coupons above from reaching other tests.
            StandInServer.admin("PUT", "coupons", saved)
        }
    }
}
