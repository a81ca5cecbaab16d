/*
 * Checks MainActivity's 运势 tab: its four pages for the default record, the empty state before any
 * record exists, and how it follows a rotation, a change of default record, a record born before
 * 1970 and a login. Tests store records with Fortunes.record, open the tab with Fortunes.tab and
 * bring pages on screen with Fortunes.page. Fortunes.started drains every pending started intent,
 * so a test calls it once to discard earlier launches before the tap whose launch it checks, and
 * single() then proves that tap started exactly one activity.
 */
package oms.mmc.ziwei.yunshi

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.RadioButton
import androidx.viewpager2.widget.ViewPager2
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import com.velviria.talvavan.login.core.LoginManager
import com.velviria.talvavan.login.http.TalvavanUserInFo
import oms.mmc.ziwei.base.config.AppConfig
import oms.mmc.ziwei.base.utils.LocalSettings
import oms.mmc.ziwei.host.AppStart
import oms.mmc.ziwei.host.settle
import oms.mmc.ziwei.userprofile.Records
import oms.mmc.ziwei.yunshi.Fortunes.day
import oms.mmc.ziwei.yunshi.Fortunes.page
import oms.mmc.ziwei.yunshi.Fortunes.scores
import oms.mmc.ziwei.yunshi.Fortunes.started
import oms.mmc.ziwei.yunshi.Fortunes.text
import oms.mmc.ziwei.yunshi.activity.FortuneDailyDetailActivity
import oms.mmc.ziwei.yunshi.activity.FortuneMonthlyDetailActivity
import oms.mmc.ziwei.yunshi.fragment.FortuneFragment
import oms.mmc.ziwei.ziweicore.ui.activity.ZiWeiLiuNianYunChengPayActivity
import oms.mmc.ziwei.ziweicore.ui.activity.ZiWeiMingPanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class FortuneTabTest {
    @Test
    fun theTabShowsTodayTomorrowMonthAndYearOfTheDefaultRecord() {
        Fortunes.record("r1", "张三", true, "19900515083000")
        val (app, tab) = Fortunes.tab()
        val root = tab.requireView()
        assertEquals("张三", text(root, R.id.fortune_user_name))
        assertEquals(View.GONE, root.findViewById<View>(R.id.group_add).visibility)
        for (i in 0..1) {
            val page = page(tab, i)
            assertEquals(day(i).first, text(page, R.id.tv_day))
            assertEquals(day(i).second, text(page, R.id.tv_lunar))
            // The day pages' bars must each fall in 40..99, while the month page below is only
            // required to be positive.
            assertTrue(scores(page).toString(), scores(page).all { it in 40..99 })
        }
        val month = page(tab, 2)
        val now = Calendar.getInstance()
        assertEquals("${now[Calendar.YEAR]}年${now[Calendar.MONTH] + 1}月", text(month, R.id.tv_date_area))
        assertTrue(month.findViewById<View>(R.id.tv_date_area).isShown)
        assertTrue(scores(month).all { it > 0 })

        // Called only to throw away launches from start-up, so the single() below sees just the
        // month tap.
        started()
        root.findViewById<View>(R.id.fortune_item_month).performClick()
        assertEquals(FortuneMonthlyDetailActivity::class.java.name, started().single().component!!.className)
        page(tab, 3).findViewById<View>(R.id.vLookAtLiuNianTv).performClick()
        val year = started().single() // not bought: the year report's purchase page
        assertEquals(ZiWeiLiuNianYunChengPayActivity::class.java.name, year.component!!.className)
        assertEquals(AppConfig.CURRENT_YEAR.toString(), year.getStringExtra("year"))
        assertEquals("r1", year.getStringExtra("id"))

        root.findViewById<View>(R.id.fortune_switch_archives).performClick()
        // The switch tap starts an intent back to MainActivity; newIntent delivers it, and the
        // pager must then stand on page 2.
        app.newIntent(started().single())
        settle(500)
        assertEquals(2, app.get().findViewById<ViewPager2>(oms.mmc.ziwei.mingpan.R.id.vViewPager).currentItem)
    }

    @Test
    fun aRotationKeepsEachDayPageOnItsOwnDay() {
        Fortunes.record("r1", "张三", true, "19900515083000")
        val (app, tab) = Fortunes.tab()
        // Brings tomorrow's page on screen first, so the rotation happens with the pager on page
        // 1.
        page(tab, 1)
        app.recreate()
        settle(2500)
        // recreate builds new fragments, so the tab is looked up again, and both day pages must
        // still show day(0) and day(1).
        val again = app.get().supportFragmentManager.fragments.filterIsInstance<FortuneFragment>().single()
        for (i in 0..1) assertEquals(day(i).first, text(page(again, i), R.id.tv_day))
    }

    @Test
    fun withNoRecordTheTabOffersTheAddDialogThenShowsTheNewRecordsFortune() {
        val (app, tab) = Fortunes.tab()
        val root = tab.requireView()
        assertEquals("你好", text(root, R.id.fortune_user_name))
        assertEquals(View.GONE, root.findViewById<View>(R.id.vViewPager).visibility)
        started()
        root.findViewById<View>(R.id.fortune_item_month).performClick()
        // With no record the month item starts nothing and only shows this toast.
        assertEquals("请先添加档案", ShadowToast.getTextOfLatestToast())
        assertTrue(started().isEmpty())
        root.findViewById<View>(R.id.group_add).performClick()
        settle(300)
        // Several dialogs may be open, so the one with a name field is taken.
        val dialog = AppStart.dialogs().map { it.window!!.decorView }.single { it.findViewById<View>(R.id.vInputNameEdt) != null }
        dialog.findViewById<EditText>(R.id.vInputNameEdt).setText("王五")
        dialog.findViewById<RadioButton>(R.id.vFemaleRadioBtn).performClick()
        dialog.findViewById<View>(R.id.vInputBirthdayEdt).performClick()
        // The user enters the lunar date 1992年三月十五 (the picker turned to 农历 shows the same day).
        val solar = Lunar.fromYmd(1992, 3, 15).solar
        val picker = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val pickers = Records.views(picker).filterIsInstance<NumberPicker>()
        // Sets the year, month and day pickers, in that order, to the solar date of lunar
        // 1992年三月十五 before the picker is switched to 农历.
        listOf(solar.year, solar.month, solar.day).forEachIndexed { i, v -> pickers[i].value = v }
        Records.views(picker).filterIsInstance<RadioButton>().single { it.text == "农历" }.performClick()
        // The day entry is read at value - 1 of displayedValues, and after the switch it must be
        // 十五.
        assertEquals("十五", pickers[2].displayedValues[pickers[2].value - 1])
        Records.views(picker).filterIsInstance<Button>().single { it.text == "确定" }.performClick()
        // Clears earlier launches; any() below still allows other activities besides the chart.
        started()
        dialog.findViewById<View>(R.id.vAddPerBtn).performClick()
        settle(2500)
        assertTrue(started().any { it.component!!.className == ZiWeiMingPanActivity::class.java.name })

        app.pause().resume() // back from the new record's chart
        settle(2500)
        // root is the view from before the pause, so that same tab view must now show 王五 and its
        // pager.
        assertEquals("王五", text(root, R.id.fortune_user_name))
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.vViewPager).visibility)
        val today = page(tab, 0)
        assertTrue(scores(today).all { it in 40..99 })
        today.findViewById<View>(R.id.tv_fortune_more_content).performClick()
        val detail = Fortunes.open(FortuneDailyDetailActivity::class.java, started().single())
        // The detail writes the birthday as lunar, starting with the date entered through the 农历
        // picker.
        assertTrue(text(detail.window.decorView, R.id.tv_birth_lunar).startsWith("1992年三月十五"))
        assertTrue(text(detail.window.decorView, R.id.content_fortune_evalution).startsWith("王五的日主"))
    }

    @Test
    fun aRecordBornBefore1970GetsItsDayFortuneOnTheTabInTheDetailAndOnTheHomeCard() {
        Fortunes.record("r3", "郑德海", true, "19580912070000")
        // The home card is checked on MainActivity's first screen, before the 运势 tab is opened.
        val main = AppStart.main().get().also { settle(2500) }
        val card = main.findViewById<View>(oms.mmc.ziwei.main.R.id.foretune_view)
        assertTrue(scores(card).toString(), scores(card).all { it in 40..99 })
        val (_, tab) = Fortunes.tab()
        val today = page(tab, 0)
        assertTrue(scores(today).toString(), scores(today).all { it in 40..99 })
        today.findViewById<View>(R.id.tv_fortune_more_content).performClick()
        val detail = Fortunes.open(FortuneDailyDetailActivity::class.java, started().last())
        // The day stem of the birth moment, computed with the same calendar library, is the 日主 the
        // commentary must name.
        val master = Solar.fromYmdHms(1958, 9, 12, 7, 0, 0).lunar.dayGan
        assertTrue(text(detail.window.decorView, R.id.content_fortune_evalution).startsWith("郑德海的日主为$master"))
    }

    @Test
    fun anotherDefaultRecordWithTheSameBirthdayGetsItsOwnFortune() {
        // Both records share one birthday, so only the name in the commentary shows which record
        // was used; r1, stored last, becomes the default.
        Fortunes.record("r2", "李四", false, "19900515083000")
        Fortunes.record("r1", "张三", true, "19900515083000")
        val (app, tab) = Fortunes.tab()
        fun commentary(): String {
            page(tab, 0).findViewById<View>(R.id.tv_fortune_more_content).performClick()
            val detail = Fortunes.open(FortuneDailyDetailActivity::class.java, started().last())
            return text(detail.window.decorView, R.id.content_fortune_evalution)
        }
        assertTrue(commentary().startsWith("张三的日主"))

        LocalSettings.getInstance().setDefaultPersonId("r2") // 李四 made the default in the records tab
        // The tab is paused and resumed after the change, and must then show 李四 both in its header
        // and in the detail's commentary.
        app.pause().resume()
        settle(2500)
        assertEquals("李四", text(tab.requireView(), R.id.fortune_user_name))
        assertTrue(commentary().startsWith("李四的日主"))
    }

    @Test
    fun aLoginShowsTheTabsPagesInPlaceOfTheAddOffer() {
        val (_, tab) = Fortunes.tab()
        val root = tab.requireView()
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.group_add).visibility)
        val main = tab.requireActivity()
        // Saves a login for user u5; once settled, the add offer must give way to the pager.
        LoginManager.getMsgHandler().saveLoginInfo(main, "tk-u5", TalvavanUserInFo().apply {
            userId = "u5"
            nickName = "小五"
            gender = 1
            birthday = 631152000L
        })
        // The logout in finally runs even when an assert fails, so the test always ends logged
        // out.
        try {
            settle(1500)
            assertEquals(View.GONE, root.findViewById<View>(R.id.group_add).visibility)
            assertEquals(View.VISIBLE, root.findViewById<View>(R.id.vViewPager).visibility)
        } finally {
            LoginManager.getMsgHandler().logout(main)
            settle(500)
        }
    }
}
