/*
 * Checks the home screen's floating entry, set up through the modals store with one item for
 * ziwei_classroom and trackPoint float_k. Child 0 of the drag view opens the module named in
 * content, and child 1 hides the whole view. Showing, clicking and closing each record a track
 * event that carries float_k.
 */
package oms.mmc.ziwei.main

import android.view.View
import oms.mmc.bcview.drag.BCDragView
import oms.mmc.ziwei.course.ui.activity.CourseListActivity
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
class DragViewTest {
    @Test
    fun theFloatingEntryOpensItsModuleAndClosesWithItsMark() = AppStart.withStore(
        "modals",
        """{"ziweimingpan_gm_homeFloatView":[{"img":"https://img.example/float/k-120x120.png","content":"ziwei_classroom",
        "contentType":"model","trackPoint":"float_k","enableClick":true}]}""",
    ) {
        EventRecorder.clearForTests()
        val main = AppStart.main().get()
        settle()
        val drag = main.findViewById<BCDragView>(R.id.vBCDragView)
        assertEquals(View.VISIBLE, drag.visibility)
        // Drops earlier launches so that the next started() holds only what the float's click
        // starts.
        AppStart.started()

        drag.getChildAt(0).performClick()
        assertEquals(listOf(CourseListActivity::class.java.name), AppStart.started())
        // The second child is the close mark; it hides the view instead of launching anything.
        drag.getChildAt(1).performClick()
        assertEquals(View.GONE, drag.visibility)

        val events = EventRecorder.getEventsForTests().map { it.toString() }
        assertTrue(events.contains("track:home_float_show|首页悬浮框-展示=float_k"))
        assertTrue(events.contains("track:home_float_clickFunction|首页悬浮框-点击跳转功能=float_k"))
        assertTrue(events.contains("track:home_float_close|首页悬浮框-点击关闭=float_k"))
        // Besides the three track events, the click also logs a suspension_btn_click event with
        // the module as banner_id.
        assertTrue(events.toString(), events.any {
            "\"\$module\":\"suspension_btn_click\"" in it && "\"banner_id\":\"ziwei_classroom\"" in it && "\"\$element_type\":\"2\"" in it
        })
    }
}
