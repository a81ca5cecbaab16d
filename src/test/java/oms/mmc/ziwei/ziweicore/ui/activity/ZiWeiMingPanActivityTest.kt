/*
 * Robolectric tests of the chart activity, opened from a record's 命盘 button. The helpers select a
 * tab, wait, and return the single visible MingPanView. ChartKit.drawn(view) reads back what that
 * view drew, and cellWith gives the grid cell holding all the given texts. The tests check the
 * natal chart's palaces and how a tap moves its focus. They check where each tab's button leads:
 * analysis, the year pay page started for result, and the monthly and daily detail activities. A
 * record born after the current year must show the load failure text on the year tab.
 */
package oms.mmc.ziwei.ziweicore.ui.activity

import android.app.Activity
import com.google.android.material.tabs.TabLayout
import oms.mmc.ziwei.host.settle
import oms.mmc.ziwei.userprofile.R as UR
import oms.mmc.ziwei.ziweicore.ChartKit
import oms.mmc.ziwei.ziweicore.R
import oms.mmc.ziwei.ziweicore.view.MingPanView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class ZiWeiMingPanActivityTest {
    private fun openChart(name: String): ZiWeiMingPanActivity {
        ChartKit.tapRow(ChartKit.mingPanTab(), name, UR.id.vUserMingPanBtn)
        return ChartKit.started(ZiWeiMingPanActivity::class.java)
    }

    /**
     * Waits after the selection so the switched page is laid out. single fails unless exactly one
     * MingPanView is visible.
     */
    private fun showTab(pan: Activity, index: Int): MingPanView {
        pan.findViewById<TabLayout>(R.id.vTabLayout).getTabAt(index)!!.select()
        settle(2500)
        return ChartKit.views(pan.window.decorView).filterIsInstance<MingPanView>().single { it.isShown }
    }

    /**
     * Taps the centre of the button rectangle that drawn reports. The !! fails the test when the
     * view drew no button.
     */
    private fun tapButton(view: MingPanView) = ChartKit.drawn(view).button!!.let { ChartKit.tap(view, it.centerX(), it.centerY()) }

    @Test
    fun tianPanDrawsTheRecordsChartFocusesATappedPalaceAndOpensTheAnalysis() {
        val id = ChartKit.record("张三", "male", "19900515100000", knownHour = true)
        val view = showTab(openChart("张三"), 0)
        ChartKit.drawn(view) // the first frame, after which the chart focuses its 命宫
        val drawn = ChartKit.drawn(view)
        // 1990-05-15 10:00 (庚午年四月, 巳时): 命宫 in 子 with 破军, 紫微天府 in 寅, 身宫 with 夫妻 in 戌, 火六局
        assertEquals(2 to 3, drawn.cellWith("命宫", "戊子", "破军"))
        assertEquals(0 to 3, drawn.cellWith("紫微", "天府", "戊寅"))
        assertEquals(3 to 2, drawn.cellWith("身夫妻", "丙戌"))
        assertTrue(drawn.all, "火六局" in drawn.all)
        // Before any tap, focus sits on the 命宫 cell found above (2 to 3).
        assertEquals(2 to 3, drawn.focus)

        // Cell 0 to 3 holds 紫微 天府, so a tap there must move the focus to it.
        ChartKit.tapCell(view, 0, 3)
        assertEquals(0 to 3, ChartKit.drawn(view).focus)

        tapButton(view)
        val analysis = shadowOf(ChartKit.app).nextStartedActivity
        assertEquals(ZiWeiMingPanAnalysisActivity::class.java.name, analysis.component!!.className)
        // The analysis receives the record's id as its "id" extra.
        assertEquals(id, analysis.getStringExtra("id"))
    }

    @Test
    fun flowTabsDrawTheirLayerAndTheirButtonsOpenYearPayMonthAndDay() {
        ChartKit.record("张三", "male", "19900515100000", knownHour = true)
        val pan = openChart("张三")

        val year = showTab(pan, 1)
        // 2026 丙午: the year's 命宫 is the palace in 午, 廉贞 化忌 that year
        assertEquals(1 to 0, ChartKit.drawn(year).cellWith("年命", "壬午", "廉贞", "忌"))
        tapButton(year)
        // Unlike the month and day buttons, the year button starts the pay page for a result from
        // the chart activity, with request code 102.
        val pay = shadowOf(pan).nextStartedActivityForResult
        assertEquals(ZiWeiLiuNianYunChengPayActivity::class.java.name to 102, pay.intent.component!!.className to pay.requestCode)

        ChartKit.drawn(showTab(pan, 2)).cellWith("月命")
        tapButton(showTab(pan, 2))
        // This activity lives in another module, so its class is named only by string.
        assertEquals("oms.mmc.ziwei.yunshi.activity.FortuneMonthlyDetailActivity", shadowOf(ChartKit.app).nextStartedActivity.component!!.className)

        ChartKit.drawn(showTab(pan, 3)).cellWith("日命")
        tapButton(showTab(pan, 3))
        assertEquals("oms.mmc.ziwei.yunshi.activity.FortuneDailyDetailActivity", shadowOf(ChartKit.app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aYearChartBeforeTheBirthShowsTheLoadFailure() {
        // A birth in October 2026 gives a record born later than the year the year chart shows.
        ChartKit.record("小明", "male", "20261001080000", knownHour = true)
        val pan = openChart("小明")
        // Tab 0 is shown first, and the year tab is then selected by hand, because showTab's
        // single() would fail when no chart is shown.
        showTab(pan, 0)
        pan.findViewById<TabLayout>(R.id.vTabLayout).getTabAt(1)!!.select()
        settle(2500)
        assertTrue(ChartKit.texts(pan.window.decorView).contains("加载失败，点击重试"))
    }
}
