/*
 * Checks that signing in restores purchases from the server's records collection into local unlock
 * flags, and that signing out clears them. Both flags are read through unlocks before, during and
 * after the VipPay.signedIn block.
 */
package oms.mmc.ziwei.base.utils

import com.talvavan.pay.VipPay
import oms.mmc.ziwei.host.AppStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UnlockCheckerTest {
    /**
     * The first flag is a preference read with false as its default. The second asks UnlockChecker
     * whether the classroom was bought.
     */
    private fun unlocks() = listOf(PreferenceUtils.getData("102860001_7", false), UnlockChecker.isBuyZiWeiClassRoom())

    @Test
    fun aLoginRestoresTheLotAndCourseUnlocksFromTheServersRecordsAndALogoutClearsThem() {
        val records = """[
            {"id":"r-lot","user_id":"u-unlock","category":"huangdaxian","type":"user","name":"","services":{"list":[{"name":"huangdaxianlingqian","params":{"qian_id":"007"}}]}},
            {"id":"r-course","user_id":"u-unlock","category":"ziwei","type":"user","name":"","services":{"list":[{"name":"ziwei_school","params":{}}]}}]"""
        // withStore merges the two records for the user id that later signs in. The collection is
        // put back afterwards, even when an assertion fails.
        AppStart.withStore("records", records) {
            val main = AppStart.main().get()
            assertEquals(listOf(false, false), unlocks())
            VipPay.signedIn(main, "u-unlock") {
                assertEquals(listOf(true, true), unlocks())
            }
            assertEquals(listOf(false, false), unlocks())
        }
    }
}
