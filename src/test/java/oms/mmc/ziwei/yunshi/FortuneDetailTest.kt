/*
 * Checks the day and month detail screens of the 运势 tab against the tab's own pages, for an
 * unsubscribed user and for a subscriber. Each test stores a record with Fortunes.record, opens
 * the tab and goes through detail, which brings a page on screen, taps its 查看详情 and opens the
 * newest started intent as the given activity. Scores read from a page are compared with the
 * detail's bars, and locked sections must lead an unsubscribed user to SubscribePayActivity.
 * Purchases are reset after every test, so the subscriber test's purchase stays out of the
 * locked-screen tests.
 */
package oms.mmc.ziwei.yunshi

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.talvavan.pay.PayActivity
import oms.mmc.ziwei.base.contact.SubscribePrefs
import oms.mmc.ziwei.host.Screen
import oms.mmc.ziwei.main.ui.activity.SubscribePayActivity
import oms.mmc.ziwei.yunshi.Fortunes.day
import oms.mmc.ziwei.yunshi.Fortunes.open
import oms.mmc.ziwei.yunshi.Fortunes.page
import oms.mmc.ziwei.yunshi.Fortunes.scores
import oms.mmc.ziwei.yunshi.Fortunes.started
import oms.mmc.ziwei.yunshi.Fortunes.text
import oms.mmc.ziwei.yunshi.activity.FortuneDailyDetailActivity
import oms.mmc.ziwei.yunshi.activity.FortuneMonthlyDetailActivity
import oms.mmc.ziwei.yunshi.fragment.FortuneFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.billing.BillingStandIn
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class FortuneDetailTest {
    /**
     * Runs after every test because aSubscriberSeesTheLuckyItemsAndTheMonthsAnalysis buys through
     * BillingStandIn, while the other tests expect nothing bought.
     */
    @After
    fun forgetPurchases() = BillingStandIn.resetForTests()

    /** The detail that page [index] of the tab opens with its 查看详情. */
    private fun <T : Activity> detail(tab: FortuneFragment, index: Int, type: Class<T>): T {
        // index follows Fortunes.page (0 today, 1 tomorrow, 2 month), and type must be the
        // activity that page's button starts, since open builds that class from the intent.
        page(tab, index).findViewById<View>(R.id.tv_fortune_more_content).performClick()
        return open(type, started().last())
    }

    private fun shown(activity: Activity, id: Int) = activity.findViewById<View>(id).isShown

    @Test
    fun tomorrowsDetailShowsTomorrowsFortuneAndKeepsItsLuckyItemsLocked() {
        Fortunes.record("r1", "张三", true, "19900515083000")
        val tab = Fortunes.tab().second
        // Read before the detail opens, so its four bars can be compared with the page it came
        // from.
        val scores = scores(page(tab, 1))
        val detail = detail(tab, 1, FortuneDailyDetailActivity::class.java)
        val texts = Screen.visibleTexts(detail)
        assertTrue(texts.toString(), texts.containsAll(listOf("明日运势详情", "明日运势", "明日开运", "张三", "1990-05-15 08:30")))
        assertEquals(day(1).first, text(detail.window.decorView, R.id.tv_day))
        assertEquals(scores, scores(detail.window.decorView))
        val commentary = text(detail.window.decorView, R.id.content_fortune_evalution)
        // day(1).third is tomorrow's stem-branch, so the commentary must name that day and the
        // whole score scores[0] taken from the page.
        assertTrue(commentary, commentary.startsWith("张三的日主") && "${day(1).third}日" in commentary && "综合评分${scores[0]}分。明日宜" in commentary)

        // Unsubscribed, the lucky-items group stays hidden and three locked panels show in its
        // place, and their unlock buttons open the subscription page.
        assertFalse(shown(detail, R.id.group_kaiyun))
        assertTrue(shown(detail, R.id.ll_xingyun_zhuangban) && shown(detail, R.id.ll_kaiyun_zhinan) && shown(detail, R.id.ll_analize_zhuangkuang))
        detail.findViewById<View>(R.id.unlock_analize_zhinan).performClick()
        assertEquals(SubscribePayActivity::class.java.name, started().single().component!!.className)
    }

    @Test
    fun theMonthsDetailShowsItsChartAndScoresAndKeepsTheAnalysisLocked() {
        Fortunes.record("r1", "张三", true, "19900515083000")
        val tab = Fortunes.tab().second
        val scores = scores(page(tab, 2))
        val detail = detail(tab, 2, FortuneMonthlyDetailActivity::class.java)
        assertEquals(scores, scores(detail.findViewById(R.id.fortune_score)))
        val now = Calendar.getInstance()
        val top = detail.findViewById<View>(R.id.top_liuyue_pan)
        assertEquals("${now[Calendar.YEAR]}年${now[Calendar.MONTH] + 1}月", text(top, R.id.tv_date))
        assertTrue(Screen.visibleTexts(detail).containsAll(listOf("流月命宫", "流月四化", "流月夫妻", "流月事业", "流月财帛")))

        // Each of the four results must hide its content and show its locked overlay.
        for (id in listOf(R.id.result_whole, R.id.result_emotion, R.id.result_work, R.id.result_wealth)) {
            val result = detail.findViewById<View>(id)
            assertFalse(result.findViewById<View>(R.id.ll_containt).isShown)
            assertTrue(result.findViewById<View>(R.id.ll_overlay).isShown)
        }
        assertEquals("· 感情运", text(detail.findViewById(R.id.result_emotion), R.id.overlay_tvTitle))
        detail.findViewById<View>(R.id.result_wealth).findViewById<View>(R.id.ll_overlay).performClick()
        assertEquals(SubscribePayActivity::class.java.name, started().single().component!!.className)
    }

    @Test
    fun aMonthTheServerRefusesShowsNoScoresAndNoChart() {
        // Born today: the server refuses a month fortune that starts before the birth.
        val today = Calendar.getInstance()
        // %tY%<tm%<td writes today's year, month and day from one Calendar, and 000000 sets
        // midnight, giving the yyyyMMddHHmmss form record expects.
        Fortunes.record("r1", "小宝", true, "%tY%<tm%<td000000".format(today))
        val tab = Fortunes.tab().second
        val page = page(tab, 2)
        // A refused month leaves the score view with no children and the date text empty.
        assertEquals(0, page.findViewById<ViewGroup>(R.id.score_view).childCount)
        assertEquals("", text(page, R.id.tv_date_area))
        val detail = detail(tab, 2, FortuneMonthlyDetailActivity::class.java)
        // The detail still opens with its result section, but all four bars are 0 and no 流月 chart
        // is drawn.
        assertEquals(listOf(0, 0, 0, 0), scores(detail.findViewById(R.id.fortune_score)))
        assertFalse(Screen.visibleTexts(detail).contains("流月命宫"))
        assertTrue(shown(detail, R.id.result_whole))
    }

    @Test
    fun aSubscriberSeesTheLuckyItemsAndTheMonthsAnalysis() {
        Fortunes.record("r1", "张三", true, "19900515083000")
        val tab = Fortunes.tab().second
        // The purchase goes through the screens: unlock on a locked day detail, the subscription
        // page's pay button, then PayActivity's confirm.
        val locked = detail(tab, 0, FortuneDailyDetailActivity::class.java)
        locked.findViewById<View>(R.id.unlock_xingyun_zhuangban).performClick()
        val vip = open(SubscribePayActivity::class.java, started().single())
        vip.findViewById<View>(R.id.vBottomPayTv).performClick()
        val pay = open(PayActivity::class.java, started().single())
        // Queues ziwei_dingyue for the next purchase, so it must be set before the confirm tap.
        BillingStandIn.setNextPurchaseForTests("ziwei_dingyue")
        pay.findViewById<View>(R.id.pay_confirm_btn).performClick()
        oms.mmc.ziwei.host.settle(3000)
        assertTrue(SubscribePrefs.instance.subscribe)

        val day = detail(tab, 0, FortuneDailyDetailActivity::class.java)
        assertTrue(shown(day, R.id.group_kaiyun))
        assertFalse(shown(day, R.id.ll_xingyun_zhuangban) || shown(day, R.id.ll_kaiyun_zhinan) || shown(day, R.id.ll_analize_zhuangkuang))
        for (item in listOf("color", "number", "wealth", "taohua", "food")) {
            // The ids are looked up by name, fortune_kaiyun_<item>_title and _content;
            // getIdentifier returns 0 for a missing name, and text then fails on the null view.
            val title = day.resources.getIdentifier("fortune_kaiyun_${item}_title", "id", day.packageName)
            val content = day.resources.getIdentifier("fortune_kaiyun_${item}_content", "id", day.packageName)
            assertTrue(text(day.window.decorView, title), Regex(".+:.+").matches(text(day.window.decorView, title)))
            assertTrue(text(day.window.decorView, content).isNotEmpty())
        }
        assertTrue(text(day.window.decorView, R.id.fortune_kaiyun_taohua_content).startsWith("今日桃花位在"))

        val month = detail(tab, 2, FortuneMonthlyDetailActivity::class.java)
        val whole = month.findViewById<ViewGroup>(R.id.result_whole).findViewById<ViewGroup>(R.id.ll_containt)
        assertTrue(whole.isShown)
        // Maps each analysis row's title to its content; a repeated title keeps only the last row,
        // and the keys must be exactly the two sections.
        val sections = (0 until whole.childCount).associate { text(whole.getChildAt(it), R.id.result_analysis_tvTitle) to text(whole.getChildAt(it), R.id.result_analysis_tvContent) }
        assertEquals(setOf("· 运势总评", "· 关键影响"), sections.keys)
        assertTrue(sections.toString(), sections.getValue("· 运势总评").startsWith("本月流月命宫落在本命"))
    }
}
