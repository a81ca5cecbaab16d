/*
 * Opens the month and day fortune details from a chart's tabs and checks that they show the
 * chart's record rather than the default one. Two records go to the server, the second becoming
 * the default; the test opens 李四's chart from the 命盘 tab, selects tabs 2 and 3, finds the one
 * visible MingPanView and taps the centre of the button area drawn records.
 */
package oms.mmc.ziwei.yunshi

import com.google.android.material.tabs.TabLayout
import oms.mmc.ziwei.host.settle
import oms.mmc.ziwei.yunshi.Fortunes.text
import oms.mmc.ziwei.yunshi.activity.FortuneDailyDetailActivity
import oms.mmc.ziwei.yunshi.activity.FortuneMonthlyDetailActivity
import oms.mmc.ziwei.ziweicore.ChartKit
import oms.mmc.ziwei.ziweicore.ui.activity.ZiWeiMingPanActivity
import oms.mmc.ziwei.ziweicore.view.MingPanView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics and a fixed screen give the chart a real size, so drawn can map texts and the
 * button path into view coordinates.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class FortuneFromChartTest {
    @Test
    fun theDetailsOpenedFromAChartsMonthAndDayTabsAreThatChartsRecords() {
        ChartKit.record("李四", "female", "19920417000000", knownHour = false)
        ChartKit.record("张三", "male", "19900515083000", knownHour = true) // the newest: the default record
        val main = ChartKit.mingPanTab()
        ChartKit.tapRow(main, "李四", oms.mmc.ziwei.userprofile.R.id.vUserMingPanBtn)
        val pan = ChartKit.started(ZiWeiMingPanActivity::class.java)
        for (tab in listOf(2, 3)) {
            pan.findViewById<TabLayout>(R.id.vTabLayout).getTabAt(tab)!!.select()
            settle(2500)
            val chart = ChartKit.views(pan.window.decorView).filterIsInstance<MingPanView>().single { it.isShown }
            ChartKit.drawn(chart).button!!.let { ChartKit.tap(chart, it.centerX(), it.centerY()) }
            val detail = ChartKit.started(if (tab == 2) FortuneMonthlyDetailActivity::class.java else FortuneDailyDetailActivity::class.java)
            assertEquals("李四", text(detail.window.decorView, R.id.tv_user_name))
            // 李四 was stored with knownHour = false, and the birthday still reads 00:00, the hour
            // in the stored birthday.
            assertEquals("1992-04-17 00:00", text(detail.window.decorView, R.id.tv_birthday_solar))
            if (tab == 3) assertTrue(text(detail.window.decorView, R.id.content_fortune_evalution).startsWith("李四的日主"))
        }
    }
}
