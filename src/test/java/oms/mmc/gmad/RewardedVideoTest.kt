/*
 * Tests the rewarded-video path in two forms: WatchGoogleVideoActivity opened through getIntent
 * with a unit id, and GoogleVideoLifeCallback added as a lifecycle observer to a
 * ComponentActivity. The main looper is driven by hand, so the load, retry and show steps run in a
 * known order. AdStandIn's fill flag decides whether a load succeeds, and it is turned off after
 * each test.
 */
package oms.mmc.gmad

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.activity.ComponentActivity
import oms.mmc.gmad.video.GoogleVideoLifeCallback
import oms.mmc.gmad.video.LoadingDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.ads.AdStandIn
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RewardedVideoTest {
    /**
     * A getter, so each use reads the shadow of the current main looper.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    @After
    fun noFill() = AdStandIn.setFillForTests(false)

    private fun watch(): WatchGoogleVideoActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val intent = WatchGoogleVideoActivity.getIntent(host, "reward-unit")
        return Robolectric.buildActivity(WatchGoogleVideoActivity::class.java, intent).setup().get()
    }

    @Test
    fun aWatchedRewardFinishesWithResultOk() {
        AdStandIn.setFillForTests(true)
        val activity = watch()
        // A second of looper time runs the work posted by the load before the result is checked.
        looper.idleFor(Duration.ofSeconds(1))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun withoutAnAdItShowsTheFailureAndGivesNoResult() {
        val activity = watch()
        looper.idleFor(Duration.ofSeconds(1))
        // Without fill, the activity shows video_load_fail in its tip text, stays open and keeps
        // RESULT_CANCELED.
        assertEquals(activity.getString(R.string.video_load_fail), activity.findViewById<TextView>(R.id.WatchVideo_tvLoadTip).text.toString())
        assertFalse(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun aFailedLoadIsRetriedAtMostMaxRetryCountTimes() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Idling before the observer is added keeps the host's own startup tasks out of the count
        // below.
        looper.idle()
        val video = GoogleVideoLifeCallback(host, "reward-unit")
        host.lifecycle.addObserver(video)
        var loads = 0
        // Each task still queued is counted as one load attempt. The expected 1 + 3 is the first
        // load plus three retries, after which the queue stays empty.
        while (!looper.isIdle) {
            looper.runOneTask()
            loads++
        }
        assertEquals(1 + 3, loads)

        // Asked for once the retries are spent, the ad is loaded again.
        AdStandIn.setFillForTests(true)
        val rewards = mutableListOf<Boolean>()
        video.getRewardCallback = { rewards += it }
        // The retries are used up and fill is now on, so showRewardAd must load once more before
        // it can report the single reward true.
        video.showRewardAd()
        looper.idle()
        assertEquals(listOf(true), rewards)
    }

    @Test
    fun aShowAskedForWhileLoadingWaitsBehindTheLoadingDialogThenGivesTheReward() {
        AdStandIn.setFillForTests(true)
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val video = GoogleVideoLifeCallback(host, "reward-unit")
        val rewards = mutableListOf<Boolean>()
        video.getRewardCallback = { rewards += it }
        host.lifecycle.addObserver(video)
        video.showRewardAd()
        // showRewardAd is called before the looper runs, so the load is still pending and the
        // newest dialog must be a showing LoadingDialog. Idling then finishes the load, closes the
        // dialog and gives exactly one reward.
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading is LoadingDialog && loading.isShowing)
        looper.idle()
        assertFalse(loading.isShowing)
        assertEquals(listOf(true), rewards)
    }
}
