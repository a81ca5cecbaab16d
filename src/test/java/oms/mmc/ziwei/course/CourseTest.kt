/*
 * Walks the classroom screens as a user would: from the tools tab or ActionDispatcher to the
 * course list, then the chapter list, then a chapter's content. Locked chapters lead to the pay
 * page, and the unlock-all dialog leads either to a purchase or to the subscription. The helpers
 * chain these steps: open builds the next started activity, tap clicks the nearest clickable view
 * around a text, and locks reads each row's lock icon. Billing is reset before and after every
 * test so that a purchase in one test cannot unlock chapters in another.
 */
package oms.mmc.ziwei.course

import android.app.Activity
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvavan.pay.PayActivity
import oms.mmc.ziwei.base.common.ActionDispatcher
import oms.mmc.ziwei.base.contact.SubscribePrefs
import oms.mmc.ziwei.classroom.R
import oms.mmc.ziwei.course.ui.activity.ChaperDetailActivity
import oms.mmc.ziwei.course.ui.activity.ChaperListActivity
import oms.mmc.ziwei.course.ui.activity.CourseListActivity
import oms.mmc.ziwei.host.AppStart
import oms.mmc.ziwei.host.Screen
import oms.mmc.ziwei.host.settle
import oms.mmc.ziwei.main.ui.activity.SubscribePayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.billing.BillingStandIn

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN")
class CourseTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * One function carries both annotations, so it runs before and after each test.
     */
    @Before
    @After
    fun unpaid() = BillingStandIn.resetForTests()

    private fun <T : Activity> open(cls: Class<T>, from: Activity? = null): T {
        // Reads the start queue of the from activity, or the application's queue when from is
        // null. The 300 ms settle lets the page's loading reach the main looper.
        val intent = if (from != null) shadowOf(from).nextStartedActivity else shadowOf(app).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().visible().get().also { settle(300) }
    }

    /** Taps the row (or the clickable view beside it) that shows [text]. */
    private fun tap(root: View, text: String) {
        var v: View? = AppStart.textView(root, text) ?: error("'$text' is not on screen")
        // clickable searches v and its descendants depth-first for a view with a click listener.
        // The loop climbs parents until such a view exists in the subtree, so tapping a row's text
        // fires the row's own handler or a clickable view beside it.
        fun clickable(v: View): View? = if (v.hasOnClickListeners()) v else
            (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }
        while (clickable(v!!) == null) v = v.parent as View
        clickable(v)!!.performClick()
    }

    private fun courseList(): CourseListActivity {
        ActionDispatcher.getInstance().openModule(app, "ziwei_classroom", "")
        return open(CourseListActivity::class.java)
    }

    private fun chapters(course: String): ChaperListActivity {
        val list = courseList()
        tap(list.window.decorView, course)
        return open(ChaperListActivity::class.java, list)
    }

    /** Whether each row shows the lock. */
    private fun locks(page: Activity): List<Boolean> {
        // Only the rows the RecyclerView has laid out as children are read, so the lists compared
        // below assume that every chapter row fits on screen.
        val rows = page.findViewById<RecyclerView>(oms.mmc.fastlist.R.id.vRecyclerView)
        return (0 until rows.childCount).map { rows.getChildAt(it).findViewById<View>(R.id.iv_unlock).visibility == View.VISIBLE }
    }

    private fun payDialogPrice(page: Activity): String {
        // The click opens the unlock dialog. After the settle, the price text is read from the
        // newest dialog that is showing.
        page.findViewById<View>(R.id.unlock_all_course).performClick()
        settle(500)
        return AppStart.dialogs().last().findViewById<TextView>(R.id.tv_unlock).text.toString()
    }

    @Test
    fun theClassroomBlockOfTheToolsTabListsTheShippedCourses() {
        val main = AppStart.main().get()
        AppStart.started()
        main.findViewById<RadioButton>(oms.mmc.ziwei.mingpan.R.id.vBCNavigationTab4).performClick()
        settle()
        tap(main.window.decorView, "紫微课堂")
        val texts = Screen.visibleTexts(open(CourseListActivity::class.java))
        // take(4) keeps the title and the first three course names, in display order.
        assertEquals(listOf("紫微课堂", "紫微斗数入门", "十四主星详解", "四化与流年"), texts.take(4))
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    fun traditionalChineseReadsTheTraditionalCourseFiles() {
        // The zh-rTW qualifier switches resources, so the course title comes out in traditional
        // characters.
        assertTrue(Screen.visibleTexts(courseList()).contains("紫微斗數入門"))
    }

    @Test
    fun theFirstThreeChaptersOfTheFirstCourseAreOpenTheRestLockedAndALockedOneGoesToPay() {
        val page = chapters("紫微斗数入门")
        // Six chapters in all: the first three are open and the other three are locked.
        assertEquals(listOf(false, false, false, true, true, true), locks(page))
        assertTrue(page.findViewById<View>(R.id.unlock_all_course).isShown)
        tap(page.window.decorView, "第五课 五行局")
        // A locked chapter starts PayActivity for a result, which is why the intent is read from
        // nextStartedActivityForResult.
        assertEquals(PayActivity::class.java.name, shadowOf(page).nextStartedActivityForResult.intent.component!!.className)

        // Every chapter of the second course is locked while it is unpaid.
        assertEquals(List(4) { true }, locks(chapters("十四主星详解")))
    }

    @Test
    fun anOpenChapterShowsItsContent() {
        val page = chapters("紫微斗数入门")
        tap(page.window.decorView, "第二课 十二宫位")
        val texts = Screen.visibleTexts(open(ChaperDetailActivity::class.java, page))
        assertEquals("紫微斗数入门", texts[0])
        assertTrue(texts.contains("第二课 十二宫位"))
        assertTrue(texts.any { it.startsWith("十二宫依次为命宫、兄弟、夫妻") })
    }

    @Test
    fun buyingTheClassroomUnlocksEveryChapterWhileUnpaidItStaysLocked() {
        val page = chapters("十四主星详解")
        assertEquals("USD19.99 解锁全部课程", payDialogPrice(page))
        tap(AppStart.dialogs().last().window!!.decorView, "USD19.99 解锁全部课程")
        // The pay page is built from the intent that the dialog's button started for a result.
        val pay = Robolectric.buildActivity(PayActivity::class.java, shadowOf(page).nextStartedActivityForResult.intent).setup().visible().get()
        settle(2500)
        // Confirming without a queued purchase leaves all four chapters locked. The long settles
        // give the billing and server round trips real time to finish.
        pay.findViewById<View>(com.talvavan.pay.R.id.pay_confirm_btn).performClick()
        settle(3000)
        assertEquals(List(4) { true }, locks(page))

        // Queuing ziwei_classroom makes the next confirm succeed. That unlocks every chapter,
        // hides the unlock-all button, and carries over to the first course as well.
        BillingStandIn.setNextPurchaseForTests("ziwei_classroom")
        pay.findViewById<View>(com.talvavan.pay.R.id.pay_confirm_btn).performClick()
        settle(3000)
        assertEquals(List(4) { false }, locks(page))
        assertEquals(View.GONE, page.findViewById<View>(R.id.unlock_all_course).visibility)
        assertEquals(List(6) { false }, locks(chapters("紫微斗数入门")))
    }

    @Test
    fun aSubscriberHasEveryChapterOpenAndThePayDialogLeadsToTheSubscription() {
        val page = chapters("四化与流年")
        payDialogPrice(page)
        // tv_sub in the unlock dialog leads to SubscribePayActivity, which is read from the
        // application's queue because open is given no activity.
        AppStart.dialogs().last().findViewById<View>(R.id.tv_sub).performClick()
        open(SubscribePayActivity::class.java)

        // Setting the subscribe flag directly and then reopening the chapters shows that a
        // subscriber gets every chapter unlocked without any purchase.
        SubscribePrefs.instance.subscribe = true
        val subscribed = chapters("四化与流年")
        assertEquals(List(4) { false }, locks(subscribed))
        assertEquals(View.GONE, subscribed.findViewById<View>(R.id.unlock_all_course).visibility)
    }
}
