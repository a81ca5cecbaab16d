/*
 * Runs the relationship match from end to end. Three records are saved through RecordSaver, and
 * the 合盘 block on the tools tab opens HePanStartActivity. Each slot is filled by picking a name in
 * ZiWeiContactActivity and feeding its result back, and starting the match shows a pay dialog
 * whose button opens PayActivity. Without a queued purchase nothing opens; with one,
 * HePanResultActivity opens. Each paid match then appears in the orders page of the 我的 tab, whose
 * rows reopen the result with both records and the relation.
 */
package oms.mmc.ziwei.hepan

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.talvavan.pay.PayActivity
import com.talvavan.pay.model.RecordModel
import oms.mmc.ziwei.hepan.ui.activity.HePanResultActivity
import oms.mmc.ziwei.hepan.ui.activity.HePanStartActivity
import oms.mmc.ziwei.host.AppStart
import oms.mmc.ziwei.host.Screen
import oms.mmc.ziwei.host.settle
import oms.mmc.ziwei.main.MainActivity
import oms.mmc.ziwei.main.ui.activity.OrderActivity
import oms.mmc.ziwei.mingpan.R
import oms.mmc.ziwei.userprofile.pay.RecordSaver
import oms.mmc.ziwei.userprofile.ui.activity.ZiWeiContactActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.billing.BillingStandIn
import java.time.Duration

/** The relationship match (合盘), reached from the 工具 tab, on two records the app saves as it saves any record. */
@RunWith(RobolectricTestRunner::class)
class HePanTest {
    /**
     * Set by startMatch. orders relies on it, so startMatch must run first.
     */
    private lateinit var main: ActivityController<MainActivity>

    private fun <T : Activity> open(intent: Intent?, type: Class<T>): T {
        assertEquals(type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().visible().get().also { settle() }
    }

    private fun tap(view: View) {
        // Every tap first advances the main looper by one second, so that delayed work from the
        // previous step runs before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    /** The nearest view around the one showing [text] that holds [id]. */
    private fun near(root: View, text: String, id: Int): View {
        // Climbs from the view showing the text through its parents until one of them holds a view
        // with id, and returns that view.
        var v: View = AppStart.textView(root, text) ?: error("$text is not on screen")
        while (v.findViewById<View>(id) == null) v = v.parent as View
        return v.findViewById(id)
    }

    private fun startMatch(): HePanStartActivity {
        main = AppStart.main()
        listOf(Triple("张三", true, "19900101120000"), Triple("李四", false, "19920315080000"),
            Triple("王五", true, "19851120060000")).forEach { (n, m, b) ->
            RecordSaver.saveRecord(main.get(), RecordModel().apply {
                name = n; isMale = m; birthday = b; isSolar = true; setDefaultHour(false); timezone = 8
            }, true)
        }
        main.get().findViewById<RadioButton>(R.id.vBCNavigationTab4).performClick()
        settle()
        tap(near(main.get().window.decorView, "关系合盘", R.id.vAdBlockContentImage))
        return open(shadowOf(main.get()).nextStartedActivity, HePanStartActivity::class.java)
    }

    /** Picks [name] in the record list for the slot [slot]. */
    private fun pick(start: HePanStartActivity, slot: Int, name: String) {
        tap(start.findViewById<View>(slot).findViewById(R.id.HePanArchiveSelect_ivAdd))
        // The add button starts the record list for a result. The test then replays the list's
        // result code and intent into start by hand.
        val request = shadowOf(start).nextStartedActivityForResult
        val list = open(request.intent, ZiWeiContactActivity::class.java)
        tap(near(list.window.decorView, name, R.id.vUserChangeTv))
        shadowOf(start).receiveResult(request.intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        settle(300)
    }

    /** [yours] and 李四 picked (as friends unless [relation] says) and the match started: the pay dialog's button opens the pay page. */
    private fun payPage(start: HePanStartActivity, yours: String = "张三", relation: Int = R.id.tv_relation_friends): PayActivity {
        pick(start, R.id.HePanStartClArchiveYours, yours)
        pick(start, R.id.HePanStartClArchiveOther, "李四")
        start.findViewById<RadioButton>(relation).performClick()
        tap(start.findViewById(R.id.tvStartHePan))
        settle(500)
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog texts are checked only for the friends relation.
        if (relation == R.id.tv_relation_friends) {
            assertEquals(listOf("朋友合盘", "看朋友之间的缘分深浅与合作互助", "USD4.99 立即解锁"), texts(dialog.window!!.decorView))
        }
        tap(dialog.findViewById(R.id.tvStartPay))
        return open(shadowOf(start).nextStartedActivityForResult.intent, PayActivity::class.java)
    }

    /**
     * Works like Screen.visibleTexts but from any root, such as a dialog's window. Hidden views
     * and their subtrees are skipped, and so are blank texts.
     */
    private fun texts(root: View): List<String> = when {
        !root.isShown -> emptyList()
        root is TextView -> listOfNotNull(root.text.toString().takeIf { it.isNotBlank() })
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun matchStaysLockedWhileUnpaid() {
        val start = startMatch()
        val pay = payPage(start)
        // Confirms with no queued purchase, then passes the pay page's result back to start.
        tap(pay.findViewById(R.id.pay_confirm_btn))
        settle(2000)
        shadowOf(start).receiveResult(pay.intent, shadowOf(pay).resultCode, shadowOf(pay).resultIntent)
        settle(300)
        // AppStart.started drains every start so far, and the result page must not be among them.
        assertTrue(HePanResultActivity::class.java.name !in AppStart.started())
    }

    /** Pays on [pay] with a test purchase: the result page opens. */
    private fun buy(start: HePanStartActivity, pay: PayActivity): HePanResultActivity {
        // Queues ziwei_hepan as the next purchase, so this confirm succeeds and start goes on to
        // the result page.
        BillingStandIn.setNextPurchaseForTests("ziwei_hepan")
        tap(pay.findViewById(R.id.pay_confirm_btn))
        settle(2000)
        return open(shadowOf(start).nextStartedActivity, HePanResultActivity::class.java).also { settle(2000) }
    }

    /** Back on main, 我的 → 我的订单: the orders page. */
    private fun orders(): OrderActivity {
        // Pausing and resuming main brings it back to the front after the match pages, before its
        // 我的 tab is used.
        main.pause().resume()
        settle()
        main.get().findViewById<RadioButton>(R.id.vBCNavigationTab5).performClick()
        settle(500)
        tap(main.get().findViewById(R.id.vMenuMyOrder))
        return open(shadowOf(main.get()).nextStartedActivity, OrderActivity::class.java).also { settle(2000) }
    }

    /** Taps the order row titled [title]: what it opens. */
    private fun reopen(orders: OrderActivity, title: String): Intent {
        var row: View = AppStart.textView(orders.window.decorView, title)!!
        // Climbs to the row that is a direct child of the RecyclerView, so the tap reaches the
        // row's click handler rather than the title.
        while (row.parent !is RecyclerView) row = row.parent as View
        tap(row)
        return shadowOf(orders).nextStartedActivity
    }

    @Test
    fun boughtMatchesShowBothPeopleAndEachReopensFromTheOrders() {
        val start = startMatch()
        val shown = Screen.visibleTexts(buy(start, payPage(start)))
        listOf("张三", "李四", "朋友合盘分析报告", "个性特点", "张三的个性", "李四的个性", "朋友互动分析", "交友宫对照")
            .forEach { assertTrue("$it not in $shown", it in shown) }
        // A second purchase, with another record in the first slot and the parent relation, adds a
        // second order row.
        buy(start, payPage(start, "王五", R.id.tv_relation_parent))

        val orders = orders()
        // Each reopen intent carries the two RecordModels under contactYour and contactOther, plus
        // the relation's name.
        fun people(i: Intent) = listOf("contactYour", "contactOther").map { (i.getSerializableExtra(it) as RecordModel).name } + i.getStringExtra("relation")
        val again = reopen(orders, "张三 与 李四 的合盘")
        assertEquals(HePanResultActivity::class.java.name, again.component!!.className)
        assertEquals(listOf("张三", "李四", "朋友"), people(again))
        assertEquals(listOf("王五", "李四", "亲子"), people(reopen(orders, "王五 与 李四 的合盘")))
    }

    @Test
    fun samePersonTwiceIsRefused() {
        val start = startMatch()
        pick(start, R.id.HePanStartClArchiveYours, "张三")
        pick(start, R.id.HePanStartClArchiveOther, "张三")
        // Picking the same record twice shows a toast and leaves the other slot asking for a
        // record.
        assertEquals("双方不能是同一个档案", ShadowToast.getTextOfLatestToast())
        assertTrue("请添加对方的档案" in Screen.visibleTexts(start))
        val dialog = ShadowDialog.getLatestDialog()
        tap(start.findViewById(R.id.tvStartHePan))
        assertEquals("请先选择双方的档案", ShadowToast.getTextOfLatestToast())
        // assertSame shows that the start button opened no new dialog while a slot was empty; it
        // only showed the toast.
        assertSame(dialog, ShadowDialog.getLatestDialog())
    }
}
