/*
 * Runs the app from SplashActivity: after seven seconds of main-looper time the splash must have
 * started MainActivity, which is then built from that same intent. Each of the five navigation
 * tabs is clicked in turn and must move the ViewPager2 to its own index and put its page's
 * fragment class on screen.
 */
package oms.mmc.ziwei.mingpan

import android.os.Looper
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import oms.mmc.ziwei.host.settle
import oms.mmc.ziwei.main.MainActivity
import oms.mmc.ziwei.main.ui.fragment.CalraVioTabFragment
import oms.mmc.ziwei.main.ui.fragment.HomeTabFragment
import oms.mmc.ziwei.main.ui.fragment.MineFragment
import oms.mmc.ziwei.mingpan.ui.SplashActivity
import oms.mmc.ziwei.userprofile.ui.UserMingPanFragment
import oms.mmc.ziwei.yunshi.fragment.FortuneFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun splashLeadsToMainWhoseFiveTabsShowTheirPages() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().visible().get()
        val pager = main.findViewById<ViewPager2>(R.id.vViewPager)
        val tabs = listOf(
            R.id.vBCNavigationTab1 to HomeTabFragment::class.java,
            R.id.vBCNavigationTab2 to FortuneFragment::class.java,
            R.id.vBCNavigationTab3 to UserMingPanFragment::class.java,
            R.id.vBCNavigationTab4 to CalraVioTabFragment::class.java,
            R.id.vBCNavigationTab5 to MineFragment::class.java,
        )
        // A pair's position in the list is the expected pager index; for example
        // vBCNavigationTab3, at index 2, must bring up UserMingPanFragment.
        tabs.forEachIndexed { index, (tab, page) ->
            main.findViewById<RadioButton>(tab).performClick()
            settle(500)
            assertEquals(index, pager.currentItem)
            // Only fragments that are resumed and whose view is shown count, so a page fragment
            // that exists but is off screen does not pass the check.
            val shown = main.supportFragmentManager.fragments.filter { it.isResumed && it.view?.isShown == true }
            assertTrue("${page.simpleName} is not on screen: $shown", shown.any { page.isInstance(it) })
        }
    }
}
