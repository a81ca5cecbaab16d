/*
 * Checks that, once the Robolectric app is up, the Audience Network and Firebase are initialised
 * and ActivityRecordManager reports the MainActivity from AppStart.main as its current activity.
 */
package oms.mmc.gmad

import com.facebook.ads.AudienceNetworkAds
import com.google.firebase.FirebaseApp
import oms.mmc.ziwei.host.AppStart
import oms.mmc.ziwei.main.MainActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    @Test
    fun theAppSetsUpAdsAndFirebaseAndKnowsTheActivityOnScreen() {
        val app = RuntimeEnvironment.getApplication()
        // Both checks run before this test starts any activity, so they can pass only if the setup
        // happens while the application itself is created.
        assertTrue(AudienceNetworkAds.isInitialized(app))
        assertNotNull(FirebaseApp.getInstance())
        val main = AppStart.main().get()
        assertSame(main, ActivityRecordManager.instance.currentActivity)
        assertTrue(main is MainActivity)
    }
}
