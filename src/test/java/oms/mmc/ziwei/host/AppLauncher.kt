package oms.mmc.ziwei.host

import android.os.Looper
import android.widget.RadioButton
import oms.mmc.ziwei.main.MainActivity
import oms.mmc.ziwei.mingpan.R
import oms.mmc.ziwei.mingpan.ui.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The app's start under Robolectric (the README's start command): the launcher activity with the real application,
 * followed to MainActivity; each of the five tabs is written out as a PNG and its visible texts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class AppLauncher {
    @Test
    fun start() {
        val out = File(System.getProperty("start.out", "target/start"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        val intent = shadowOf(splash).nextStartedActivity ?: error("the splash screen started nothing")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().visible().get()
        val tabs = listOf(R.id.vBCNavigationTab1, R.id.vBCNavigationTab2, R.id.vBCNavigationTab3, R.id.vBCNavigationTab4, R.id.vBCNavigationTab5)
        tabs.forEachIndexed { index, id ->
            main.findViewById<RadioButton>(id).performClick()
            settle()
            Screen.save(main, out, "tab$index")
        }
        println("start: the screens are in ${out.absolutePath} (tab0..tab4 .png and .txt)")
    }
}
