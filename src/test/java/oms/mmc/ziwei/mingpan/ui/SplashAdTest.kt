/*
 * Checks when SplashActivity moves on to MainActivity under three ad setups, advancing the main
 * looper by fixed amounts with idle. Without an ad fill, the start happens within 100 ms and no
 * second start follows. With a fill, the only start also comes within 100 ms. With an online
 * config that has only a facebook fullScreen entry, MainActivity is started between 5.9 and 6.1
 * seconds.
 */
package oms.mmc.ziwei.mingpan.ui

import android.os.Looper
import oms.mmc.ziwei.host.AppStart
import oms.mmc.ziwei.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ads.AdStandIn
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashAdTest {
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Turns the ad fill back off after each test so that a fill set by one test does not carry
     * into the next.
     */
    @After
    fun noFill() = AdStandIn.setFillForTests(false)

    @Test
    fun withoutAnAdTheSplashGoesOnToMainAtOnceAndOnlyOnce() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(100)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        idle(7000)
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun anAdThatShowsGoesOnToMainWhenItCloses() {
        AdStandIn.setFillForTests(true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(100)
        assertEquals(listOf(MainActivity::class.java.name), AppStart.started())
        idle(7000)
        assertEquals(emptyList<String>(), AppStart.started())
        assertTrue(splash.isFinishing)
    }

    @Test
    fun whenNoAdIsAskedForTheSixSecondTimeoutGoesOn() = AppStart.withOnline(
        mapOf("V120_defaultConfigJson" to """{"fullScreen":[{"type":"facebook","percent":100}]}"""),
        mapOf("V120_defaultConfigJson" to DEFAULT_AD_CONFIG),
    ) {
        AppStart.started()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The 5900 ms step and then the 200 ms step bracket six seconds: no start at 5.9 s, and a
        // start by 6.1 s.
        idle(5900)
        assertEquals(emptyList<String>(), AppStart.started())
        idle(200)
        assertEquals(listOf(MainActivity::class.java.name), AppStart.started())
    }
}

/** BaseAdView's own default of the online key V120_defaultConfigJson. */
const val DEFAULT_AD_CONFIG =
    """{"defaultSetting":[{"type":"google","percent":90},{"type":"facebook","percent":10}],"feed":[{"type":"google","percent":90},{"type":"facebook","percent":10}]}"""
