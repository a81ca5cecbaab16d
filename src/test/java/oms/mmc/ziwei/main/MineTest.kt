package oms.mmc.ziwei.main

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.velviria.talvavan.login.Flow
import com.velviria.talvavan.login.Flow.click
import com.velviria.talvavan.login.Flow.next
import com.velviria.talvavan.login.Flow.startMain
import com.velviria.talvavan.login.Flow.tap
import com.velviria.talvavan.login.ui.LoginDisplayActivity
import oms.mmc.util.DeviceUtils2
import oms.mmc.ziwei.base.contact.SubscribePrefs
import oms.mmc.ziwei.base.utils.LocalSettings
import oms.mmc.ziwei.base.utils.UnlockChecker
import oms.mmc.ziwei.host.Screen
import oms.mmc.ziwei.host.StandInServer
import oms.mmc.ziwei.host.settle
import oms.mmc.ziwei.main.ui.activity.OrderActivity
import oms.mmc.ziwei.main.ui.activity.PrivacyActivity
import oms.mmc.ziwei.main.ui.activity.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.analytics.EventRecorder
import standin.billing.BillingStandIn

/** The 我的 tab and the pages it opens, from the app's start, with the stand-in server up. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1280dp")
class MineTest {
    /**
     * Finds the entry in the mine tab's fragment view and clicks it; requireView throws if that
     * tab has no view yet.
     */
    private fun MainActivity.entry(id: Int) = Flow.mineTab(this).requireView().findViewById<View>(id).performClick()

    @Test
    fun mineTabShowsTheLoginEntryAndTheUnpaidVipState() {
        val main = startMain()
        // Opens the mine tab so that its texts are on screen: the login entry, the unpaid
        // membership and the menu.
        Flow.mineTab(main)
        val texts = Screen.visibleTexts(main)
        assertTrue(texts.containsAll(listOf("登录", "暂未开通会员", "立即开通", "我的订单", "我的订阅", "联系客服", "设置")))

        main.entry(R.id.vGoToLogin)
        // The login entry must open the login screen on its quick login page.
        assertEquals(LoginDisplayActivity.PAGE_QUICK_LOGIN, shadowOf(main).nextStartedActivity.getStringExtra(LoginDisplayActivity.EXT_PAGE))
    }

    /** A paid (or unpaid) order of this device, as the server's store holds it. */
    private fun order(main: MainActivity, id: String, module: String, subject: String, product: String, params: String, paidAt: String, paid: Boolean = true,
                      record: String = """{"name":"张三","gender":"male","birthday":"19900315083000","calendar_type":"solar","default_hour":"yes"}""") =
        """{"order_id":"$id","app_id":"10286","user_id":"","device_id":"${DeviceUtils2.getUUID(main)}","module":"$module","subject":"$subject",
           "amount":1,"original_amount":2,"currency":"USD","is_pay":$paid,"paid_at":"$paidAt","record_id":"r-$id",
           "products":[{"id":"$product","name":"$subject","amount":1,"origin_amount":2,"currency":"USD","params":$params}],
           "record":$record,"created":0,"seq":0}"""

    /** Paid orders of this device in the server's store: a lot, a chart, a match, and an unpaid one. */
    private fun putOrders(main: MainActivity) {
        // The order ids start with this device's UUID, and order sets device_id from the same
        // UUID, which ties every order to this device.
        val device = DeviceUtils2.getUUID(main)
        fun order(id: String, module: String, subject: String, product: String, params: String, paidAt: String, paid: Boolean = true) =
            order(main, id, module, subject, product, params, paidAt, paid)
        // Four orders: a lot whose params give qian_id 23, a chart, a match of two names, and an
        // unpaid yearly fortune with an empty paid_at.
        StandInServer.admin("POST", "orders", listOf(
            order("$device-1", "huangdaxian", "黄大仙灵签", "102860001", """{"qian_id":"23"}""", "2024-05-01 10:00:00"),
            order("$device-2", "ziwei", "紫微命盘", "102860005", "{}", "2024-06-01 10:00:00"),
            order("$device-3", "hepan", "关系合盘", "102860002", """{"name_a":"甲","name_b":"乙"}""", "2024-04-01 10:00:00"),
            order("$device-4", "ziwei", "流年运程", "102860009", """{"year":"2025"}""", "", paid = false),
        ).joinToString(",", "[", "]"))
    }

    /** The titles of the order rows on screen, top to bottom. */
    private fun shownOrders(orders: android.app.Activity): List<String> {
        val titles = mutableListOf<String>()
        // The predicate adds each shown title and returns false, so no view counts as the match
        // and every shown title is collected.
        Flow.find(orders.window.decorView) { if (it.id == R.id.vServiceNameTv && it.isShown) titles += (it as TextView).text.toString(); false }
        return titles
    }

    @Test
    fun ordersListPaidOrdersNewestFirstAndFilterByModule() {
        val main = startMain()
        putOrders(main)
        main.entry(R.id.vMenuMyOrder)
        val page = Robolectric.buildActivity(OrderActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible()
        val orders = page.get()
        settle()
        // Paid orders are listed newest paid_at first (chart, lot, match), and the unpaid order is
        // left out. The lot's title gains 第23签 from its qian_id.
        assertEquals(listOf("紫微命盘", "黄大仙灵签 第23签", "关系合盘"), shownOrders(orders))
        // A row shows its record as name, gender, calendar and birth hour, and a match reads 甲 与 乙
        // 的合盘 from name_a and name_b.
        assertTrue(Screen.visibleTexts(orders).containsAll(listOf("张三 男 公历：1990年3月15日 8时", "甲 与 乙 的合盘")))

        // the top bar's filter (its text is the current module) drops down the module list
        fun filter(current: String, item: Int): List<String> {
            // Taps the filter by its current text, then picks the row at item in the list of the
            // newest popup window.
            tap(orders, current)
            val list = Flow.find(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView) { it is ListView } as ListView
            list.performItemClick(list, item, item.toLong())
            settle()
            return shownOrders(orders)
        }
        // From 全部, row 2 keeps only the lot, and the bar then reads 黄大仙; from there, row 4 keeps
        // only the match.
        assertEquals(listOf("黄大仙灵签 第23签"), filter("全部", 2))
        assertEquals(listOf("关系合盘"), filter("黄大仙", 4))

        // a rotation recreates the page, and the page shown keeps its module
        page.recreate()
        settle()
        // After recreate, the new instance must still list only the match.
        assertEquals(listOf("关系合盘"), shownOrders(page.get()))
    }

    @Test
    fun aLunarOrderWithoutItsHourIsListed() {
        val main = startMain()
        // This lunar record has no default_hour field, and its order must still be listed with a
        // lunar birth date.
        val lunar = """{"name":"李四","gender":"female","birthday":"19851103000000","calendar_type":"lunar"}"""
        StandInServer.admin("POST", "orders", "[" + order(main, DeviceUtils2.getUUID(main) + "-5", "ziwei", "紫微命盘", "102860005", "{}", "2024-06-01 10:00:00", record = lunar) + "]")
        main.entry(R.id.vMenuMyOrder)
        val orders = next(main)
        settle()
        assertEquals(listOf("紫微命盘"), shownOrders(orders))
        assertTrue(Screen.visibleTexts(orders).any { it.startsWith("李四 女 农历：1985年九月廿一") })
    }

    @Test
    fun tappingALotOrderOpensItsPaidReading() {
        val main = startMain()
        putOrders(main)
        main.entry(R.id.vMenuMyOrder)
        val orders = next(main)
        settle()
        val title = Flow.find(orders.window.decorView) { it is TextView && it.isShown && it.text == "黄大仙灵签 第23签" }!!
        // Climbs from the title to the view whose parent is the RecyclerView, which is the row
        // itself, and clicks it.
        generateSequence(title) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()

        val reading = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(23, reading.getIntExtra("qianIndex", 0))
        // The lot order opens reading 23 already marked as paid.
        assertTrue(reading.getBooleanExtra("isPaid", false))
    }

    @After
    fun forgetPurchases() = BillingStandIn.resetForTests()

    private fun subscriptionPage(main: MainActivity): FragmentActivity {
        main.entry(R.id.vVipBannerLayout)
        return next(main)
    }

    @Test
    fun theSubscriptionStaysLockedWhileUnpaid() {
        // Reset again at the start, so this page opens unpaid whatever ran before.
        BillingStandIn.resetForTests()
        val main = startMain()
        val page = subscriptionPage(main)
        assertTrue(Screen.visibleTexts(page).containsAll(listOf("USD 9.99/月 随时可取消", "我已阅读并同意", "订阅服务说明", "用户协议")))
        // The bottom pay button opens the pay page; with nothing queued, 立即支付 completes no
        // purchase.
        click(page, R.id.vBottomPayTv)
        tap(next(page), "立即支付")

        assertFalse(SubscribePrefs.instance.subscribe)
        assertFalse(UnlockChecker.isBuyZiWeiClassRoom())
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.vBottomPayTv).visibility)
        // The page must not set result 105, which it sets once subscribed, as the next test
        // checks.
        assertNotEquals(105, shadowOf(page).resultCode)
        // Restoring with nothing bought only shows the progress toast and leaves the subscription
        // off.
        tap(page, "恢复订阅")
        assertEquals("正在恢复订阅…", ShadowToast.getTextOfLatestToast())
        assertFalse(SubscribePrefs.instance.subscribe)
    }

    @Test
    fun subscribingUnlocksAndTheMineTabShowsTheMembership() {
        val main = startMain()
        val page = subscriptionPage(main)
        // Queued before paying, so 立即支付 completes this purchase, which turns on both the
        // subscription flag and the classroom unlock.
        BillingStandIn.setNextPurchaseForTests("ziwei_dingyue")
        click(page, R.id.vBottomPayTv)
        tap(next(page), "立即支付")

        assertTrue(SubscribePrefs.instance.subscribe)
        assertTrue(UnlockChecker.isBuyZiWeiClassRoom())
        assertEquals(View.GONE, page.findViewById<View>(R.id.vBottomPayTv).visibility)
        tap(page, "恢复订阅")
        assertEquals("恢复订阅成功", ShadowToast.getTextOfLatestToast())
        assertEquals(105, shadowOf(page).resultCode)
        // The page's 105 result is handed to main by hand, and the mine tab must then show the
        // membership.
        shadowOf(main).receiveResult(page.intent, 105, null)
        assertTrue(Screen.visibleTexts(main).containsAll(listOf("尊贵会员", "查看权益")))
    }

    @Test
    fun agreementPagesShowTheirTextsWithTheAppName() {
        val main = startMain()
        main.entry(R.id.vMenuSubscribe)
        val terms = next(main)
        // The subscribe entry opens the agreement page at index 3, whose text starts with the
        // subscription terms.
        assertEquals(3, terms.intent.getIntExtra("index", 0))
        assertTrue(Screen.visibleTexts(terms).any { it.startsWith("订阅服务说明\n\n1. 订阅会员按月计费") })

        main.entry(R.id.vMenuSetting)
        val settings = next(main)
        tap(settings, "用户协议")
        val agreement = next(settings)
        assertTrue(Screen.visibleTexts(agreement).containsAll(listOf("用户协议", "紫微斗数用户协议")))
        assertTrue(Screen.visibleTexts(agreement).any { it.startsWith("欢迎使用紫微斗数。") })

        // the account screens open the privacy policy through the route /mine/privacy
        com.velviria.talvavan.login.core.LoginManager.getMsgHandler().msgClick.goToPrivacyActivity(main, 2)
        // This start is read from the application's shadow, since the launch is not taken from a
        // shown activity.
        val privacy = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PrivacyActivity::class.java.name, privacy.component!!.className)
        assertEquals(2, privacy.getIntExtra("index", 0))
    }

    @Test
    fun theReminderSwitchDecidesWhetherTheDailyFortuneAlarmIsSet() {
        val main = startMain()
        val alarms = shadowOf(main.getSystemService(AlarmManager::class.java))
        // Startup alone must schedule a repeating alarm with a one-day interval while the reminder
        // is on.
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.peekNextScheduledAlarm()!!.interval)

        main.entry(R.id.vMenuSetting)
        val settings = next(main) as SettingActivity
        val switch = settings.findViewById<Switch>(R.id.vSwitchYunShi)
        assertTrue(switch.isChecked)
        // Turning the switch off saves the setting; a fresh start must then leave no alarm
        // scheduled.
        switch.performClick()
        assertFalse(LocalSettings.getInstance().getYunShiTiXing())

        startMain()
        assertNull(alarms.peekNextScheduledAlarm())
    }

    @Test
    fun theDailyAlarmShowsTheFortuneNotification() {
        val main = startMain()
        // Fires the scheduled alarm's PendingIntent directly instead of moving the clock forward
        // to it.
        shadowOf(main.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!.operation!!.send()
        settle(300)
        val notification = shadowOf(main.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("今日运势已更新，点击查看", shadowOf(notification).contentText)
        // The notification's tap opens the app with tab_change set to "1".
        assertEquals("1", shadowOf(notification.contentIntent).savedIntent.getStringExtra("tab_change"))
    }

    @Test
    fun rateOpensThePlayStorePage() {
        val main = startMain()
        main.entry(R.id.vMenuSetting)
        val settings = next(main)
        tap(settings, "给我们评分")
        // The rating page may be started through the application or through the settings activity,
        // so both shadows are checked.
        val store = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The view link must end with id= followed by this app's package name.
        assertTrue(store.dataString!!.endsWith("id=" + main.packageName))
    }

    @Test
    fun customerServiceOpensTheChatWithTheDeviceWhenLoggedOut() {
        val main = startMain()
        EventRecorder.clearForTests()
        main.entry(R.id.vMenuKeFu)
        // Opening customer service while logged out records exactly one event from that source.
        // Its detail joins the service title, the app name with its version, a fixed number and
        // the device UUID with |.
        val chat = EventRecorder.getEventsForTests().single { it.source == "qiyu" }
        assertEquals("紫微斗数客服|紫微斗数_v1.0.0|4484283|" + DeviceUtils2.getUUID(main), chat.detail)
    }
}
