/*
 * Opens the record picker through the user profile service's openUserProfieListPage with request
 * code 1002 and builds ZiWeiContactActivity from the intent it started. The picker lists the
 * device's records. Clicking a row's switch label returns that record as a ZiWeiContactBean under
 * contact, with RESULT_OK, and the picker then finishes.
 */
package oms.mmc.ziwei.userprofile.ui.activity

import android.app.Activity
import android.widget.TextView
import oms.mmc.ziwei.base.bean.ZiWeiContactBean
import oms.mmc.ziwei.host.settle
import oms.mmc.ziwei.service.ServiceManager
import oms.mmc.ziwei.userprofile.R
import oms.mmc.ziwei.userprofile.Records
import oms.mmc.ziwei.userprofile.Records.record
import oms.mmc.ziwei.userprofile.Records.row
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Picking a record (UserProfileService.openUserProfieListPage): the device's records, the picked one as the result. */
@RunWith(RobolectricTestRunner::class)
class ZiWeiContactActivityTest {
    @Test
    fun listsTheStoredRecordsAndReturnsThePickedOne() {
        val main = Records.tab(record("ta", "李四", "female", "19850315080000"), record("tb", "王五", "male", "20000101000000", defaultHour = "yes"))
        ServiceManager.mInstance.userProfileService!!.openUserProfieListPage(main, 1002)
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(1002, started.requestCode)
        val pick = Robolectric.buildActivity(ZiWeiContactActivity::class.java, started.intent).setup().visible().get()
        settle(500)
        val root = pick.window.decorView
        // Solar birthdays show a zero-padded month and day, and the hour only when it is known:
        // 王五's default_hour yes leaves 2000年01月01日 with no hour.
        assertEquals("1985年03月15日 08时", row(root, "李四").findViewById<TextView>(R.id.vUserSolarBirthdayTv).text)
        assertEquals("2000年01月01日", row(root, "王五").findViewById<TextView>(R.id.vUserSolarBirthdayTv).text)

        row(root, "王五").findViewById<TextView>(R.id.vUserChangeTv).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(pick).resultCode)
        assertTrue(pick.isFinishing)
        val picked = shadowOf(pick).resultIntent.getSerializableExtra("contact") as ZiWeiContactBean
        // The returned bean maps gender male to Male, an unknown hour to Unknown and the record id
        // to archiveId.
        assertEquals(listOf("王五", "Male", "Unknown", "tb"),
            listOf(picked.name, picked.gender.name, picked.birthday.accurateTime.name, picked.archiveId))
    }
}
