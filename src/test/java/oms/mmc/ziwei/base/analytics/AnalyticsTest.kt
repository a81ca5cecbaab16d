/*
 * Checks the events EventRecorder collects. Starting MainActivity should record the home-page
 * track event and two adjust:onResume entries. Moving from tab 4 to tab 1 should log exactly one
 * ScanStart and one Scan event for measure_view.
 */
package oms.mmc.ziwei.base.analytics

import android.widget.RadioButton
import oms.mmc.ziwei.host.AppStart
import oms.mmc.ziwei.host.settle
import oms.mmc.ziwei.mingpan.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.analytics.EventRecorder

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    @Test
    fun theStartAndTheToolsPageViewAreRecorded() {
        // Clearing first keeps events from earlier tests in the same process out of the counts
        // below.
        EventRecorder.clearForTests()
        val main = AppStart.main().get()
        val events = { EventRecorder.getEventsForTests().map { it.toString() } }
        assertTrue(events().contains("track:home_page|进入首页"))
        assertEquals(listOf("adjust:onResume", "adjust:onResume"), events().filter { it.startsWith("adjust:") })

        main.findViewById<RadioButton>(R.id.vBCNavigationTab4).performClick()
        settle(300)
        main.findViewById<RadioButton>(R.id.vBCNavigationTab1).performClick()
        settle(300)
        val view = events().filter { "measure_view" in it }
        assertEquals(2, view.size)
        assertEquals("log:\$ScanStart=measure_view|测算全页浏览", view[0])
        // The Scan event's JSON is checked by fragments, so the order of its fields does not
        // matter.
        assertTrue(view[1], view[1].startsWith("log:\$Scan=") && "\"\$module\":\"measure_view\"" in view[1] && "\"\$page_title\":\"测算全页浏览\"" in view[1])
    }
}
