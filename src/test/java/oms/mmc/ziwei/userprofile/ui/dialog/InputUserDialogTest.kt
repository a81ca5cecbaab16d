/*
 * Drives the add-record dialog through Robolectric from two entry points, the 运势 tab's add group
 * and the record picker's add button, and checks what a saved record changes. Both tests share
 * fill, which types a name, taps the birthday field, picks a date through Records.pickBirthday and
 * taps add, so the birthday tap has to come before the pick. The first test checks the server's
 * copy, the default record id and the chart launch; the second checks the picker's list.
 */
package oms.mmc.ziwei.userprofile.ui.dialog

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import oms.mmc.ziwei.base.utils.LocalSettings
import oms.mmc.ziwei.host.AppStart
import oms.mmc.ziwei.host.settle
import oms.mmc.ziwei.service.ServiceManager
import oms.mmc.ziwei.userprofile.R
import oms.mmc.ziwei.userprofile.Records
import oms.mmc.ziwei.userprofile.Records.shown
import oms.mmc.ziwei.userprofile.ui.activity.ZiWeiContactActivity
import oms.mmc.ziwei.ziweicore.ui.activity.ZiWeiMingPanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The add-record popup (UserProfileService.getAddDialog), from the 运势 tab with no record and from the record picker. */
@RunWith(RobolectricTestRunner::class)
class InputUserDialogTest {
    /**
     * Leaves the gender radio as the dialog opened it, so the first test expects "male"; the pick
     * of 1992-02-29 at hour 13 is saved as 19920229130000.
     */
    private fun fill(dialog: View, name: String) {
        dialog.findViewById<EditText>(R.id.vInputNameEdt).setText(name)
        dialog.findViewById<View>(R.id.vInputBirthdayEdt).performClick()
        Records.pickBirthday(1992, 2, 29, hour = 13)
        dialog.findViewById<View>(R.id.vAddPerBtn).performClick()
        settle()
    }

    @Test
    fun fromTheFortuneTabAnEmptyNameIsRefusedThenTheRecordIsAddedAndItsChartOpens() {
        val main = AppStart.main().get()
        main.findViewById<RadioButton>(oms.mmc.ziwei.mingpan.R.id.vBCNavigationTab2).performClick()
        settle(500)
        main.findViewById<View>(oms.mmc.ziwei.yunshi.R.id.group_add).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val root = dialog.window!!.decorView
        // With the name still empty, add must show the 请输入姓名 toast and leave the dialog open.
        root.findViewById<View>(R.id.vAddPerBtn).performClick()
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)

        fill(root, "赵六")
        assertFalse(dialog.isShowing)
        // single() fails unless exactly one record reached the server, so the refused tap above
        // must not have saved anything.
        val saved = Records.onServer(main).single()
        assertEquals(listOf("赵六", "male", "19920229130000", "no"), listOf("name", "gender", "birthday", "default_hour").map { saved.getString(it) })
        assertEquals(saved.getString("id"), LocalSettings.getInstance().defaultPersonId)
        assertEquals(ZiWeiMingPanActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun fromThePickerTheAddedRecordJoinsTheList() {
        val main = AppStart.main().get()
        ServiceManager.mInstance.userProfileService!!.openUserProfieListPage(main, 1002)
        val pick = Robolectric.buildActivity(ZiWeiContactActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
        settle(500)
        pick.findViewById<View>(R.id.ContactList_cvAddPerson).performClick()
        fill(ShadowDialog.getLatestDialog().window!!.decorView, "赵六")
        assertEquals(listOf("赵六"), shown<TextView>(pick.window.decorView, R.id.vUserNameTv).map { it.text.toString() })
    }
}
