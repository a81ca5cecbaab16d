/*
 * Drives BannerAdView and NativeAdView on a bare host activity and checks which ad network each
 * ends up showing. banner() builds a banner with a Google and a Facebook id, starts it, drains the
 * main looper and returns the failure reports along with the class of its first child. withConfig
 * replaces V120_defaultConfigJson for the length of one block. AdStandIn's fill flag decides
 * whether networks deliver ads.
 */
package oms.mmc.gmad

import android.app.Activity
import android.os.Looper
import oms.mmc.gmad.adview.banner.BannerAdView
import oms.mmc.gmad.adview.card.NativeAdView
import oms.mmc.gmad.base.BaseAdView
import oms.mmc.ziwei.host.AppStart
import oms.mmc.ziwei.mingpan.ui.DEFAULT_AD_CONFIG
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ads.AdStandIn

@RunWith(RobolectricTestRunner::class)
class AdViewTest {
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * The flag is reset after every test, so each test starts with no fill unless it turns fill on
     * itself.
     */
    @After
    fun noFill() = AdStandIn.setFillForTests(false)

    /** A banner with both networks' ids, started; what it reported and the ad view it shows. */
    private fun banner(): Pair<List<String>, String?> {
        val reports = mutableListOf<String>()
        val view = BannerAdView(host)
        view.setUpSettings("google-banner", "facebook-banner")
        view.setOnAdViewListener(object : BaseAdView.AdViewListener() {
            override fun onAdFailed(failedCount: Int) {
                reports += "failed $failedCount"
            }
        })
        view.start()
        // Idling runs the queued load callbacks, so the reports and the child view are read only
        // after the banner has settled.
        shadowOf(Looper.getMainLooper()).idle()
        return reports to view.getChildAt(0)?.javaClass?.name
    }

    private fun <T> withConfig(json: String, block: () -> T) =
        AppStart.withOnline(mapOf("V120_defaultConfigJson" to json), mapOf("V120_defaultConfigJson" to DEFAULT_AD_CONFIG), block)

    @Test
    fun aBannerTriesTheOtherNetworkWhenTheFirstHasNoAdAndShowsTheNetworkTheConfigNames() {
        // With no fill, the default config tries both networks and reports once with a count of 2.
        // The facebook-only config tries one network, so its count is 1. Once fill is on, that
        // banner reports nothing and holds a Facebook AdView.
        assertEquals(listOf("failed 2") to null, banner())
        withConfig("""{"banner":[{"type":"facebook","percent":100}]}""") {
            assertEquals(listOf("failed 1") to null, banner())
            AdStandIn.setFillForTests(true)
            assertEquals(emptyList<String>() to com.facebook.ads.AdView::class.java.name, banner())
        }
    }

    @Test
    fun equalWeightsPutEitherNetworkFirst() = withConfig(
        """{"banner":[{"type":"google","percent":1},{"type":"facebook","percent":1}]}""",
    ) {
        AdStandIn.setFillForTests(true)
        // With equal weights, thirty banners are expected to show both networks' view classes at
        // least once. The set ignores order and how often each network appears.
        val shown = (1..30).map { banner().second }.toSet()
        assertEquals(setOf(com.google.android.gms.ads.AdView::class.java.name, com.facebook.ads.AdView::class.java.name), shown)
    }

    @Test
    fun aNetworkWeightedZeroIsLeftOut() = withConfig(
        """{"banner":[{"type":"google","percent":0},{"type":"facebook","percent":100}]}""",
    ) {
        AdStandIn.setFillForTests(true)
        // A weight of 0 drops google, so the banner shows Facebook's view with no failure
        // reported.
        assertEquals(emptyList<String>() to com.facebook.ads.AdView::class.java.name, banner())
    }

    @Test
    fun aNativeAdWithNoUsableNetworkAsksForNothing() = withConfig("""{"feed":[{"type":"facebook","percent":100}]}""") {
        val view = NativeAdView(host)
        // Only a Google id is given, while the feed config names only facebook, so no network can
        // be used and the view is expected to add no child.
        view.setUpSettings("google-native", null)
        view.start()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, view.childCount)
    }
}
