/*
 * Robolectric tests of the palace menu that a record's 命盘分析 button opens. palace finds an item by
 * the TextView holding its name and returns that label's parent. mainStars reads the item's star
 * TextViews, whose texts put each character on its own line. The tests check the header texts and
 * the stars of an unknown-hour record. They check that a palace tap and the summary button pass
 * the id and the positions 1 and 12. They also check that a menu opened with an id no record has
 * still shows its pay button.
 */
package oms.mmc.ziwei.ziweicore.ui.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import oms.mmc.ziwei.userprofile.R as UR
import oms.mmc.ziwei.ziweicore.ChartKit
import oms.mmc.ziwei.ziweicore.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class ZiWeiMingPanMenuActivityTest {
    private fun palace(root: View, name: String): View =
        ChartKit.views(root).first { it.id == R.id.vItemGongName && (it as TextView).text == name }.parent as View

    /**
     * Each child of vXingDiLayout1 is cast to TextView, so a child of any other kind fails the
     * test.
     */
    private fun mainStars(root: View, name: String) =
        palace(root, name).findViewById<ViewGroup>(R.id.vXingDiLayout1).let { l -> (0 until l.childCount).map { (l.getChildAt(it) as TextView).text.toString() } }

    @Test
    fun menuOfAnUnknownHourRecordListsItsPalacesWithTheirStarsAndOpensTheAnalysisAtOne() {
        val id = ChartKit.record("李四", "female", "19851103000000", knownHour = false)
        ChartKit.tapRow(ChartKit.mingPanTab(), "李四", UR.id.vUserMingPanFenXiBtn)
        val menu = ChartKit.started(ZiWeiMingPanMenuActivity::class.java)
        val root = menu.window.decorView
        assertTrue(ChartKit.texts(root).containsAll(listOf("李四", "女", "明月大师")))
        // 1985-11-03, hour not known (the record's 00 hour, 子): 命宫 in 戌 with 紫微 天相, 财帛 in 午 with 武曲 天府
        assertEquals(listOf("紫\n微", "天\n相"), mainStars(root, "命宫"))
        assertEquals(listOf("武\n曲", "天\n府"), mainStars(root, "财帛"))
        // The record is unpaid, so the full-chart pay button is shown.
        assertTrue(menu.findViewById<View>(R.id.vGoPayMingPanFenxi).isShown)

        palace(root, "财帛").performClick()
        val analysis = shadowOf(ChartKit.app).nextStartedActivity
        assertEquals(ZiWeiMingPanAnalysisActivity::class.java.name, analysis.component!!.className)
        // 财帛 opens the analysis at position 1, with the record's id.
        assertEquals(id to 1, analysis.getStringExtra("id") to analysis.getIntExtra("position", -1))

        menu.findViewById<View>(R.id.vYiShengZongJieTv).performClick()
        // The summary button opens position 12, the same index the analysis tests use for their
        // summary tab.
        assertEquals(12, shadowOf(ChartKit.app).nextStartedActivity.getIntExtra("position", -1))
    }

    @Test
    fun aMenuForAnIdNoRecordHasStillOpens() {
        ChartKit.record("王五", "male", "19900101120000", knownHour = true)
        ChartKit.tapRow(ChartKit.mingPanTab(), "王五", UR.id.vUserMingPanFenXiBtn)
        // Reuses the intent produced by a real row tap, replacing only its id extra.
        val intent = shadowOf(ChartKit.app).nextStartedActivity.putExtra("id", "no-such-record")
        val menu = Robolectric.buildActivity(ZiWeiMingPanMenuActivity::class.java, intent).setup().visible().get()
        assertTrue(menu.findViewById<View>(R.id.vGoPayMingPanFenxi).isShown)
    }
}
