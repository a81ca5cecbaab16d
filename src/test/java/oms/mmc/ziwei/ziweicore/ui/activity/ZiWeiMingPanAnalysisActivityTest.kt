/*
 * Robolectric tests of the analysis screen, reached from a record's 命盘分析 menu through its 财帛
 * palace, which opens at tab 1 (财运). page selects a tab and returns the view of that tab's
 * fragment from analysis.items. Locked and unlocked states are read as the visibility of pay or
 * content layouts. One test checks the locked tabs and the pay dialog, and that fortune stays 0
 * when no purchase was prepared. Another shows a record holding all five services unlocked. The
 * last shows that buying from the bottom bar unlocks the record on screen and leaves the other
 * record untouched.
 */
package oms.mmc.ziwei.ziweicore.ui.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import oms.mmc.ziwei.base.contact.ZiWeiContactManager
import oms.mmc.ziwei.host.settle
import oms.mmc.ziwei.userprofile.R as UR
import oms.mmc.ziwei.ziweicore.ChartKit
import oms.mmc.ziwei.ziweicore.R
import standin.billing.BillingStandIn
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
class ZiWeiMingPanAnalysisActivityTest {
    /**
     * The five service entries are joined with commas, each with empty params, for example
     * {"name":"fortune","params":{}},{"name":"marriage","params":{}}, and so on. This is the same
     * form as the single service used in the yearly report test.
     */
    private val allFive = listOf("fortune", "marriage", "cause", "health", "master").joinToString(",") { """{"name":"$it","params":{}}""" }

    /** The record's menu (from its 命盘分析 button), then its 财帛 palace: the analysis at 财运. */
    private fun analysisOf(name: String): ZiWeiMingPanAnalysisActivity {
        // The item in the menu is found by the TextView showing 財帛's name, and its parent is
        // clicked.
        ChartKit.tapRow(ChartKit.mingPanTab(), name, UR.id.vUserMingPanFenXiBtn)
        val menu = ChartKit.started(ZiWeiMingPanMenuActivity::class.java)
        (ChartKit.views(menu.window.decorView).first { it.id == R.id.vItemGongName && (it as TextView).text == "财帛" }.parent as View).performClick()
        return ChartKit.started(ZiWeiMingPanAnalysisActivity::class.java)
    }

    /**
     * The index matches both the tab position and the items list. requireView throws if the
     * fragment has not yet created its view within the half second waited.
     */
    private fun page(analysis: ZiWeiMingPanAnalysisActivity, index: Int): View {
        ChartKit.views(analysis.window.decorView).filterIsInstance<TabLayout>().single().getTabAt(index)!!.select()
        settle(500)
        return analysis.items[index].fragment.requireView()
    }

    /**
     * isShown is true only when the view and all its ancestors are visible. An id missing from the
     * page makes findViewById return null, which fails the test.
     */
    private fun shown(page: View, id: Int) = page.findViewById<View>(id).isShown

    @Test
    fun anUnpaidRecordsPaidTabsAreLockedOfferThePayChoiceAndStayLockedWhenBillingCancels() {
        val id = ChartKit.record("张三", "male", "19900515100000", knownHour = true)
        val analysis = analysisOf("张三")
        val caiyun = page(analysis, 1)
        // 财帛 in 申, with 寅 opposite (照) and 辰, 子 in the triad (会)
        val charts = caiyun.findViewById<ViewGroup>(R.id.contain_view)
        // Each child chart must contain exactly one of the four stem-branches, and the order fixes
        // 申 first, then 寅 opposite, then 辰 and 子. single fails if a chart holds none or several.
        assertEquals(listOf("甲申", "戊寅", "庚辰", "戊子"), (0 until charts.childCount).map { i ->
            listOf("甲申", "戊寅", "庚辰", "戊子").single { it in ChartKit.drawn(charts.getChildAt(i)).all }
        })
        assertTrue(shown(caiyun, R.id.vZhuXingPayLayout) && !shown(caiyun, R.id.vZhuXingContentLayout))
        // Tab 0 shows its content even on an unpaid record, while tab 1 is locked.
        assertTrue(shown(page(analysis, 0), R.id.vZhuXingContentLayout))
        // Tab 12 is the summary page, offering its own pay layout while unpaid.
        assertTrue(shown(page(analysis, 12), R.id.vMasterPayRootLayout))
        assertTrue(shown(analysis.window.decorView, R.id.vBottomPayLayout))

        (page(analysis, 1).findViewById<ViewGroup>(R.id.vZhuXingPayLayout).getChildAt(0)).performClick()
        // The dialog is the one opened by the first child of the locked page's pay layout.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(ChartKit.texts(dialog.window!!.decorView).containsAll(listOf("解锁命盘分析", "单项解锁：财运分析", "2.99", "9.99", "12.99")))
        dialog.findViewById<View>(R.id.vSurePayBtn).performClick()
        // No purchase was prepared, so the fortune flag must stay at 0 and the page must stay
        // locked.
        ChartKit.payOnPayPage(analysis)
        assertEquals(0, ZiWeiContactManager.getInstance().getZiWeiContactBeanById(ChartKit.app, id, true).ziWeiArchiveBean.unlock.fortune)
        assertTrue(shown(page(analysis, 1), R.id.vZhuXingPayLayout))
    }

    @Test
    fun aPaidRecordShowsItsAnalysisUnlockedWhileAnUnpaidOneIsTheDefault() {
        // The second record is the unpaid one that the test name calls the default, made after the
        // paid record opened here.
        ChartKit.record("王五", "male", "19900515100000", knownHour = true, services = allFive)
        ChartKit.record("赵六", "female", "19851103000000", knownHour = false)
        val analysis = analysisOf("王五")
        val caiyun = page(analysis, 1)
        assertTrue(shown(caiyun, R.id.vZhuXingContentLayout) && !shown(caiyun, R.id.vZhuXingPayLayout))
        // With all services held, tab 12 shows its summary layout instead of its pay layout.
        assertTrue(shown(page(analysis, 12), R.id.vZongJieLayout))
        assertFalse(shown(analysis.window.decorView, R.id.vBottomPayLayout))
    }

    @Test
    fun buyingFromTheBottomBarUnlocksTheRecordShownNotTheDefault() {
        val shownId = ChartKit.record("王五", "male", "19900515100000", knownHour = true)
        val defaultId = ChartKit.record("赵六", "female", "19851103000000", knownHour = false)
        val analysis = analysisOf("王五")
        analysis.findViewById<View>(R.id.vBottomPayLayout).performClick()
        // The pay page is started from the analysis, which receives its result below.
        val pay = ChartKit.started(ZiWeiMingPanPayActivity::class.java, analysis)
        BillingStandIn.setNextPurchaseForTests("mingpan_all")
        pay.findViewById<View>(R.id.vBottomPayLayout).performClick()
        ChartKit.payOnPayPage(pay)
        assertEquals(101, shadowOf(pay).resultCode)
        // The result is handed to the analysis by hand. It must then reload, so its locked page
        // and bottom bar change.
        shadowOf(analysis).receiveResult(pay.intent, 101, null)
        settle(2500)

        assertTrue(shown(page(analysis, 1), R.id.vZhuXingContentLayout))
        assertFalse(shown(analysis.window.decorView, R.id.vBottomPayLayout))
        // Reads the stored isPay flag of a record by id.
        val unlock = { id: String -> ZiWeiContactManager.getInstance().getZiWeiContactBeanById(ChartKit.app, id, true).ziWeiArchiveBean.unlock.isPay }
        // Only the record shown on screen is marked paid.
        assertEquals(true to false, unlock(shownId) to unlock(defaultId))
    }
}
