/*
 * Checks two navigation tabs of the main screen. Once the tabs have loaded, their lists must not
 * keep a loading footer. The tools page, ad page 63, must show its grid, launch an enabled tool
 * while recording the expected click and track events, and ignore a disabled one. Pages are put in
 * the store with bcGridPage and items are tapped with tapBcItem, both from HomeTabTest.kt.
 */
package oms.mmc.ziwei.main

import android.widget.RadioButton
import oms.mmc.ziwei.host.AppStart
import oms.mmc.ziwei.host.Screen
import oms.mmc.ziwei.host.settle
import oms.mmc.ziwei.huangdaxian.ui.activity.YaoQianMainActivity
import oms.mmc.ziwei.mingpan.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.analytics.EventRecorder

@RunWith(RobolectricTestRunner::class)
class CalraVioTabTest {
    @Test
    fun noLoadingFooterStaysOnceTheListsHaveAllTheirItems() {
        val main = AppStart.main().get()
        // Both tabs are opened so that both lists load; afterwards the footer text must be missing
        // from every visible text.
        listOf(R.id.vBCNavigationTab3, R.id.vBCNavigationTab4).forEach { main.findViewById<RadioButton>(it).performClick() }
        settle()
        assertFalse(Screen.visibleTexts(main).contains("加载中…"))
    }

    @Test
    fun toolsShowPage63AndAToolOpensItsScreenMeasuredAndADisabledOneNothing() =
        AppStart.withStore("adPages", bcGridPage("63", "命理工具", "黄大仙灵签" to "huangdaxian", "暂停入口" to "off")) {
            val main = AppStart.main().get()
            main.findViewById<RadioButton>(R.id.vBCNavigationTab4).performClick()
            settle()
            assertTrue(Screen.visibleTexts(main).containsAll(listOf("命理工具", "黄大仙灵签", "暂停入口")))
            // Reading started() and clearing the recorder here leaves only what the tap itself
            // causes for the checks below.
            AppStart.started()
            EventRecorder.clearForTests()

            tapBcItem(main.window.decorView, "黄大仙灵签")
            assertEquals(listOf(YaoQianMainActivity::class.java.name), AppStart.started())
            val events = EventRecorder.getEventsForTests().map { it.toString() }
            // The log event carries the item's module as banner_id, location 1 and the block title
            // as element name; the track event ends with the trackPoint t_huangdaxian that bcBlock
            // builds from the module.
            assertTrue(events.toString(), events.any {
                it.startsWith("log:\$Click=") && "\"\$module\":\"measure_click\"" in it && "\"banner_id\":\"huangdaxian\"" in it &&
                    "\"location\":\"1\"" in it && "\"\$element_name\":\"命理工具\"" in it && "\"\$element_type\":\"2\"" in it
            })
            assertTrue(events.contains("track:calravio_tuijian_click|测算_推荐_点击=t_huangdaxian"))

            EventRecorder.clearForTests()
            // 暂停入口 is built with module off, which makes enableClick false, so the tap must start
            // nothing and record no event.
            tapBcItem(main.window.decorView, "暂停入口")
            assertEquals(emptyList<String>(), AppStart.started())
            assertEquals(emptyList<EventRecorder.Event>(), EventRecorder.getEventsForTests())
        }
}
