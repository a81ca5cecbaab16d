/*
 * Checks the home pop-ups stored under the modals key. None shows while MainActivity is only
 * created; once it resumes they appear one at a time in stored order, and each shows only once.
 * Clicking a pop-up's picture opens its module and clicking its close mark only dismisses it.
 * Every show, click and close is tracked twice, once as name=value and once as name_value.
 */
package oms.mmc.ziwei.main.ui.dialog

import android.app.Dialog
import android.os.Looper
import android.view.ViewGroup
import oms.mmc.ziwei.course.ui.activity.CourseListActivity
import oms.mmc.ziwei.hepan.ui.activity.HePanStartActivity
import oms.mmc.ziwei.host.AppStart
import oms.mmc.ziwei.host.settle
import oms.mmc.ziwei.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.analytics.EventRecorder

/**
 * Builds one pop-up entry whose content is the module and whose trackPoint is pop_ plus the
 * module; popup("hepan") gives trackPoint pop_hepan, the value the tracked events below end with.
 */
private fun popup(module: String) =
    """{"img":"https://img.example/modal/$module-560x700.png","content":"$module","contentType":"model","trackPoint":"pop_$module","enableClick":true}"""

/** The pop-up's picture (child 0) and its close mark (child 1). */
private fun Dialog.part(index: Int) = (findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(index)

@RunWith(RobolectricTestRunner::class)
class DialogCheckManagerTest {
    @Test
    fun startupPopupsWaitForTheResumedMainThenShowOnceInOrderAndATapOpensItsModule() =
        AppStart.withStore("modals", """{"ziweimingpan_gm_home":[${popup("hepan")},${popup("ziwei_classroom")}]}""") {
            val controller = Robolectric.buildActivity(MainActivity::class.java, AppStart.splashIntent()).create()
            settle()
            assertEquals(emptyList<Dialog>(), AppStart.dialogs())
            // Events and started activities from creation are cleared here, so the later checks
            // count only what the resume and the clicks caused.
            EventRecorder.clearForTests()
            AppStart.started()

            controller.start().postCreate(null).resume().visible()
            val first = AppStart.dialogs().single()
            first.part(0).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(AppStart.started().contains(HePanStartActivity::class.java.name))
            val second = AppStart.dialogs().single()
            second.part(1).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(emptyList<Dialog>(), AppStart.dialogs())
            // A second resume must not show either pop-up again.
            controller.pause().resume()
            assertEquals(emptyList<Dialog>(), AppStart.dialogs())

            val events = EventRecorder.getEventsForTests().map { it.toString() }.filter { it.startsWith("track:home_dialog") }
            assertEquals(
                listOf(
                    "track:home_dialog_show|首页弹窗-展示=pop_hepan", "track:home_dialog_show|首页弹窗-展示_pop_hepan",
                    "track:home_dialog_clickFunction|首页弹窗-点击跳转功能=pop_hepan", "track:home_dialog_clickFunction|首页弹窗-点击跳转功能_pop_hepan",
                    "track:home_dialog_show|首页弹窗-展示=pop_ziwei_classroom", "track:home_dialog_show|首页弹窗-展示_pop_ziwei_classroom",
                    "track:home_dialog_close|首页弹窗-点击关闭=pop_ziwei_classroom", "track:home_dialog_close|首页弹窗-点击关闭_pop_ziwei_classroom",
                ),
                events,
            )
            // Closing the ziwei_classroom pop-up must not have opened the course list.
            assertTrue(AppStart.started().none { it == CourseListActivity::class.java.name })
        }
}
