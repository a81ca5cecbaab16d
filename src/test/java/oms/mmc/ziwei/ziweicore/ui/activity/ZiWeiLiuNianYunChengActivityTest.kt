/*
 * Robolectric tests of the yearly report (流年运程) flow, driven through ChartKit from a record's row
 * in the 命盘 tab. In the first test, the row's year button opens the pay page. A buy with no
 * purchase prepared leaves that page open. A buy after BillingStandIn.setNextPurchaseForTests
 * finishes it with result 103 and writes AppConfig.CURRENT_YEAR into the record's unlock list. The
 * test then checks the report's tabs and drawn chart, before and after a recreate. The second test
 * gives the record a ziwei_year service for this year, so both its row and its chart's year tab
 * start the report directly.
 */
package oms.mmc.ziwei.ziweicore.ui.activity

import android.view.View
import com.google.android.material.tabs.TabLayout
import oms.mmc.ziwei.base.config.AppConfig
import oms.mmc.ziwei.base.contact.ZiWeiContactManager
import oms.mmc.ziwei.host.settle
import oms.mmc.ziwei.userprofile.R as UR
import oms.mmc.ziwei.ziweicore.ChartKit
import oms.mmc.ziwei.ziweicore.R
import oms.mmc.ziwei.ziweicore.view.MingPanView
import standin.billing.BillingStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class ZiWeiLiuNianYunChengActivityTest {
    /**
     * Clicks the pay bar and then the confirm button of the dialog it shows, and passes the page
     * to ChartKit.payOnPayPage. The caller judges the outcome from isFinishing and the result
     * code. getLatestDialog assumes the pay bar click showed a dialog.
     */
    private fun buy(pay: ZiWeiLiuNianYunChengPayActivity) {
        pay.findViewById<View>(R.id.vBottomPayLayout).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.vSurePayBtn).performClick()
        ChartKit.payOnPayPage(pay)
    }

    @Test
    fun theYearButtonOfAnUnpaidRecordOpensThePayPageWhereAPurchaseOpensTheReport() {
        // The returned id is kept so the stored unlock list can be read back once the purchase is
        // done.
        val id = ChartKit.record("张三", "male", "19900515100000", knownHour = true)
        val main = ChartKit.mingPanTab()
        ChartKit.tapRow(main, "张三", UR.id.vUserLiuNianYunShiBtn)
        val pay = ChartKit.started(ZiWeiLiuNianYunChengPayActivity::class.java, main)
        buy(pay)
        // No purchase was prepared for this first buy, so the page must still be open.
        assertFalse(pay.isFinishing)

        BillingStandIn.setNextPurchaseForTests("liunian_yuncheng")
        buy(pay)
        // Comparing pairs puts both values in a single failure message. The page must finish, and
        // with result code 103.
        assertEquals(true to 103, pay.isFinishing to shadowOf(pay).resultCode)
        // After one purchase, the record's liunian list holds exactly the current year and nothing
        // else.
        assertEquals(listOf(AppConfig.CURRENT_YEAR),
            ZiWeiContactManager.getInstance().getZiWeiContactBeanById(ChartKit.app, id, true).ziWeiArchiveBean.unlock.liunian)

        val report = ChartKit.started(ZiWeiLiuNianYunChengActivity::class.java)
        val root = report.window.decorView
        val tabs = ChartKit.views(root).filterIsInstance<TabLayout>().single()
        // A tab's label is read from its text, falling back to its custom TextView when that text
        // is null. Both the names and the order of the four tabs are checked.
        assertEquals(listOf("流年命宫", "流年财帛", "流年事业", "流年夫妻"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text ?: (tabs.getTabAt(it)!!.customView as android.widget.TextView).text })
        // 2026 丙午: the year's 命宫 is the natal 迁移 in 壬午 (廉贞 天相, 廉贞 化忌 that year), in the 己卯 大限
        val card = ChartKit.views(root).filterIsInstance<MingPanView>().first { it.isShown }
        val drawn = ChartKit.drawn(card).all
        // The drawn text is passed as the assertion message, so a failure prints what the chart
        // actually drew.
        assertTrue(drawn, listOf("廉贞", "天相", "忌", "壬午", "迁移").all { it in drawn })
        // These words must also appear as view text, not only in what the chart drew.
        assertTrue(ChartKit.texts(root).containsAll(listOf("廉贞", "天相", "己卯运")))

        // a rotation recreates the report with its year's pages
        val again = Robolectric.buildActivity(ZiWeiLiuNianYunChengActivity::class.java, report.intent).setup().visible()
        // The pages load after setup, so the test waits before recreating. It waits again
        // afterwards so the new instance can rebuild its pages from report.intent.
        settle(2500)
        again.recreate()
        settle(2500)
        val shown = ChartKit.views(again.get().window.decorView).filterIsInstance<MingPanView>().first { it.isShown }
        assertTrue(listOf("廉贞", "天相", "壬午").all { it in ChartKit.drawn(shown).all })
    }

    @Test
    fun aRecordHoldingThisYearsServiceOpensTheReportFromItsRowAndFromItsYearChart() {
        // A service named ziwei_year with this year's number in its params is what lets the row
        // skip the pay page.
        ChartKit.record("张三", "male", "19900515100000", knownHour = true,
            services = """{"name":"ziwei_year","params":{"year":"${AppConfig.CURRENT_YEAR}"}}""")
        val main = ChartKit.mingPanTab()
        ChartKit.tapRow(main, "张三", UR.id.vUserLiuNianYunShiBtn)
        // The row tap must start the report itself, not ZiWeiLiuNianYunChengPayActivity.
        assertEquals(ZiWeiLiuNianYunChengActivity::class.java.name, shadowOf(ChartKit.app).nextStartedActivity.component!!.className)

        ChartKit.tapRow(main, "张三", UR.id.vUserMingPanBtn)
        val pan = ChartKit.started(ZiWeiMingPanActivity::class.java)
        // Tab 1 of the chart activity holds the year chart.
        pan.findViewById<TabLayout>(R.id.vTabLayout).getTabAt(1)!!.select()
        settle(2500)
        val year = ChartKit.views(pan.window.decorView).filterIsInstance<MingPanView>().single { it.isShown }
        // Taps the centre of the button bounds the year chart reported drawing. The !! fails the
        // test if no button was drawn.
        ChartKit.drawn(year).button!!.let { ChartKit.tap(year, it.centerX(), it.centerY()) }
        assertEquals(ZiWeiLiuNianYunChengActivity::class.java.name, shadowOf(ChartKit.app).nextStartedActivity.component!!.className)
    }
}
