/*
 * Exercises the home fortune card. When a default record is saved, the card shows that record's
 * name and positive scores on each of the first three tabs, and each tab's unlock link opens the
 * matching detail page. The fourth tab hides the scores, and its link opens the yearly pay page.
 * The archive switch moves the main pager. When no record exists, the card offers an add entry
 * that opens the name dialog. The Fortunes helpers save records and read scores, day labels and
 * started intents.
 */
package oms.mmc.ziwei.main

import android.view.View
import android.widget.EditText
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import oms.mmc.ziwei.base.config.AppConfig
import oms.mmc.ziwei.host.AppStart
import oms.mmc.ziwei.host.settle
import oms.mmc.ziwei.main.ui.view.HomeFortunePageView
import oms.mmc.ziwei.yunshi.Fortunes
import oms.mmc.ziwei.yunshi.Fortunes.day
import oms.mmc.ziwei.yunshi.Fortunes.scores
import oms.mmc.ziwei.yunshi.Fortunes.started
import oms.mmc.ziwei.yunshi.Fortunes.text
import oms.mmc.ziwei.yunshi.activity.FortuneDailyDetailActivity
import oms.mmc.ziwei.yunshi.activity.FortuneMonthlyDetailActivity
import oms.mmc.ziwei.ziweicore.ui.activity.ZiWeiLiuNianYunChengPayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeFortuneCardTest {
    /**
     * The card is looked up by the id foretune_view, spelled as it stands.
     */
    private fun card(main: MainActivity): HomeFortunePageView = main.findViewById(R.id.foretune_view)

    @Test
    fun theCardShowsTheDefaultRecordsFortuneAndItsMoreOpensTheDetailOfTheTabShown() {
        // The default record is saved before the app starts, so the card binds it the first time
        // it is shown.
        Fortunes.record("r1", "张三", true, "19900515083000")
        val app = AppStart.main()
        settle(2500)
        val card = card(app.get())
        val tabs = card.findViewById<TabLayout>(R.id.vTabLayout)
        assertEquals("张三", text(card, R.id.fortune_user_name))
        // Called once to clear earlier launches, so each started().single() below holds exactly
        // the launch made by that tab's link.
        started()
        for (i in 0..2) {
            tabs.getTabAt(i)!!.select()
            settle(2500)
            assertTrue(scores(card).all { it > 0 })
            // Tabs 0 and 1 show a day label and open the daily detail with key_page_type 1 and 2;
            // tab 2 opens the monthly detail instead.
            if (i < 2) assertEquals(day(i).first, text(card, R.id.tv_day))
            card.findViewById<View>(R.id.tv_unlock).performClick()
            val detail = started().single()
            if (i < 2) {
                assertEquals(FortuneDailyDetailActivity::class.java.name, detail.component!!.className)
                assertEquals(i + 1, detail.getIntExtra("key_page_type", 0))
            } else {
                assertEquals(FortuneMonthlyDetailActivity::class.java.name, detail.component!!.className)
            }
        }
        // After tab 2, the date area must read as a lunar month followed by its solar day range in
        // brackets.
        assertTrue(text(card, R.id.tv_date_area).matches(Regex("农历.+月（\\d+月\\d+日-\\d+月\\d+日）")))

        tabs.getTabAt(3)!!.select()
        settle(500)
        // Tab 3 hides the score view, and its link must open the yearly pay page with
        // AppConfig.CURRENT_YEAR passed as a string.
        assertFalse(card.findViewById<View>(R.id.fortune_score_view).isShown)
        card.findViewById<View>(R.id.vLookAtLiuNianTv).performClick()
        val year = started().single()
        assertEquals(ZiWeiLiuNianYunChengPayActivity::class.java.name, year.component!!.className)
        assertEquals(AppConfig.CURRENT_YEAR.toString(), year.getStringExtra("year"))

        card.findViewById<View>(R.id.fortune_switch_archives).performClick()
        // The archive switch starts the main activity again; its intent is delivered through
        // newIntent, which must move the pager to page 2.
        app.newIntent(started().single())
        settle(500)
        assertEquals(2, app.get().findViewById<ViewPager2>(R.id.vViewPager).currentItem)
    }

    @Test
    fun withNoRecordTheCardOffersTheAddDialog() {
        val card = card(AppStart.main().get().also { settle(1500) })
        // With no record saved the add group is shown, and tapping it must open exactly one dialog
        // whose name field is visible.
        assertTrue(card.findViewById<View>(R.id.group_add).isShown)
        card.findViewById<View>(R.id.group_add).performClick()
        settle(300)
        assertEquals(1, AppStart.dialogs().count { it.window!!.decorView.findViewById<EditText>(R.id.vInputNameEdt)?.isShown == true })
    }
}
