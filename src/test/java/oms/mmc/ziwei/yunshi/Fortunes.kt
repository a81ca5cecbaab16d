package oms.mmc.ziwei.yunshi

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.nlf.calendar.Solar
import oms.mmc.ziwei.base.contact.ZiWeiContactManager
import oms.mmc.ziwei.base.utils.LocalSettings
import oms.mmc.ziwei.host.AppStart
import oms.mmc.ziwei.host.settle
import oms.mmc.ziwei.main.MainActivity
import oms.mmc.ziwei.userprofile.bean.ZiWeiArchiveBean
import oms.mmc.ziwei.yunshi.fragment.FortuneDailyFragment
import oms.mmc.ziwei.yunshi.fragment.FortuneFragment
import oms.mmc.ziwei.yunshi.fragment.FortuneLiuNianFragment
import oms.mmc.ziwei.yunshi.fragment.FortuneMonthFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.Calendar

/** What the fortune (运势) tests share: records, the 运势 tab and its pages, and what the screens show. */
object Fortunes {
    /**
     * A record kept on this device as the app keeps a server record ([ZiWeiContactManager.insertContact]), made the
     * default record as the records list makes it. [birthday] is solar, yyyyMMddHHmmss.
     */
    fun record(id: String, name: String, male: Boolean, birthday: String) {
        ZiWeiContactManager.getInstance().insertContact(
            ZiWeiArchiveBean(id = id, unique_id = id, name = name, gender = if (male) 1 else 0, birthday = birthday, default_hour = "no"))
        LocalSettings.getInstance().setDefaultPersonId(id)
    }

    /** The app started, its 运势 tab tapped. */
    fun tab(): Pair<ActivityController<MainActivity>, FortuneFragment> {
        val app = AppStart.main()
        val main = app.get()
        main.findViewById<RadioButton>(oms.mmc.ziwei.mingpan.R.id.vBCNavigationTab2).performClick()
        settle(2500)
        return app to main.supportFragmentManager.fragments.filterIsInstance<FortuneFragment>().single()
    }

    /** Page [index] of the tab (0 today, 1 tomorrow, 2 month, 3 year) brought on screen; its view. */
    fun page(tab: FortuneFragment, index: Int): View {
        tab.requireView().findViewById<ViewPager2>(R.id.vViewPager).currentItem = index
        settle(2500)
        val pages = tab.requireActivity().supportFragmentManager.fragments
        val page: Fragment = when (index) {
            0, 1 -> pages.filterIsInstance<FortuneDailyFragment>().single { it.dayType == index + 1 }
            2 -> pages.filterIsInstance<FortuneMonthFragment>().single()
            else -> pages.filterIsInstance<FortuneLiuNianFragment>().single()
        }
        return page.requireView()
    }

    /** The activity [intent] starts, brought up as Android would. */
    fun <T : android.app.Activity> open(type: Class<T>, intent: Intent): T {
        val activity = Robolectric.buildActivity(type, intent).setup().visible().get()
        settle(2500)
        return activity
    }

    /** The intents of the activities started since the last call, oldest first. */
    fun started(): List<Intent> {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        return generateSequence { app.nextStartedActivity }.toList().asReversed()
    }

    fun text(root: View, id: Int): String = root.findViewById<TextView>(id).text.toString()

    /** The four bars of a score view: whole, emotion, wealth, work. */
    fun scores(root: View): List<Int> = listOf(R.id.progress_fortune_whole, R.id.progress_fortune_emotion,
        R.id.progress_fortune_wealth, R.id.progress_fortune_work).map { root.findViewById<ProgressBar>(it).progress }

    /** A day from today: its day of month, lunar date as the app writes it, and stem-branch (e.g. 甲子). */
    fun day(offset: Int): Triple<String, String, String> {
        val c = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, offset) }
        val lunar = Solar.fromCalendar(c).lunar
        return Triple("%02d".format(c[Calendar.DAY_OF_MONTH]), "${lunar.year}年${lunar.monthInChinese}月${lunar.dayInChinese}", lunar.dayInGanZhi)
    }
}
