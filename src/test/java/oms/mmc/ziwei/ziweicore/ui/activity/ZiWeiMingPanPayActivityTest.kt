/*
 * A Robolectric test of the full-chart pay page, opened from the menu's pay button. A first buy
 * with no purchase prepared must leave the page open and the record's unlock at UnlockBean().
 * Pressing back then shows the choice dialog. After mingpan_all is prepared, confirming it
 * finishes the page with 101, sets all five unlock fields, and leaves five services on the record
 * in the server's admin listing. Feeding that result to the menu must hide its pay button.
 */
package oms.mmc.ziwei.ziweicore.ui.activity

import android.view.View
import oms.mmc.ziwei.base.contact.ZiWeiContactManager
import oms.mmc.ziwei.host.StandInServer
import oms.mmc.ziwei.host.settle
import oms.mmc.ziwei.userprofile.R as UR
import oms.mmc.ziwei.userprofile.bean.UnlockBean
import oms.mmc.ziwei.ziweicore.ChartKit
import oms.mmc.ziwei.ziweicore.R
import standin.billing.BillingStandIn
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class ZiWeiMingPanPayActivityTest {
    @Test
    fun thePayPageStaysLockedWhenBillingCancelsAndAPurchaseUnlocksTheRecordAndReturns101() {
        val id = ChartKit.record("王五", "male", "19900515100000", knownHour = true)
        ChartKit.tapRow(ChartKit.mingPanTab(), "王五", UR.id.vUserMingPanFenXiBtn)
        val menu = ChartKit.started(ZiWeiMingPanMenuActivity::class.java)
        menu.findViewById<View>(R.id.vGoPayMingPanFenxi).performClick()
        // Passing menu ties the pay page to the activity that later receives its result.
        val pay = ChartKit.started(ZiWeiMingPanPayActivity::class.java, menu)
        assertTrue(ChartKit.texts(pay.window.decorView).containsAll(listOf("王五", "全盘命盘分析", "9.99", "12.99")))

        pay.findViewById<View>(R.id.vBottomPayLayout).performClick()
        ChartKit.payOnPayPage(pay)
        // Nothing was prepared for billing, so this first buy must not close the page.
        assertFalse(pay.isFinishing)
        // An untouched UnlockBean() is the expected state of an unpaid record.
        assertEquals(UnlockBean(), ZiWeiContactManager.getInstance().getZiWeiContactBeanById(ChartKit.app, id, true).ziWeiArchiveBean.unlock)

        // leaving once offers the choice again; its preselected item is the full chart
        pay.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(ChartKit.texts(dialog.window!!.decorView).containsAll(listOf("· 解锁天盘内容 ·", "全盘命盘分析", "9.99", "12.99")))
        BillingStandIn.setNextPurchaseForTests("mingpan_all")
        dialog.findViewById<View>(R.id.vSurePayBtn).performClick()
        ChartKit.payOnPayPage(pay)
        // A completed purchase finishes the page with result code 101.
        assertEquals(true to 101, pay.isFinishing to shadowOf(pay).resultCode)
        // All five unlock fields are set to 1 by the one full-chart purchase.
        assertEquals(UnlockBean(1, 1, 1, 1, 1), ZiWeiContactManager.getInstance().getZiWeiContactBeanById(ChartKit.app, id, true).ziWeiArchiveBean.unlock)
        // The admin records listing is a JSON array, and the record with this id is picked out.
        // Its services.list must hold five entries.
        val services = JSONArray(StandInServer.admin("GET", "records")).let { l -> (0 until l.length()).map { l.getJSONObject(it) } }
            .single { it.getString("id") == id }.getJSONObject("services").getJSONArray("list")
        assertEquals(5, services.length())

        // The result is fed to the menu by hand, and the test waits before checking the pay
        // button.
        shadowOf(menu).receiveResult(pay.intent, 101, null)
        settle(500)
        assertFalse(menu.findViewById<View>(R.id.vGoPayMingPanFenxi).isShown)
    }
}
