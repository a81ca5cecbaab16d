/*
 * Drives the 命盘 tab on records seeded for this device on StandInServer through Records.tab. It
 * checks the server, LocalSettings' default person id, ZiWeiContactManager and the rows on screen.
 * Rows are found by a name they show through Records.row, and texts reads a row's visible texts in
 * view order. chartOpened takes the next activity started from MainActivity, requires it to be
 * ZiWeiMingPanActivity and returns its user bundle. The list is expected to show the record with
 * the highest created number first.
 */
package oms.mmc.ziwei.userprofile.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import oms.mmc.ziwei.base.config.AppConfig
import oms.mmc.ziwei.base.contact.ZiWeiContactManager
import oms.mmc.ziwei.base.utils.LocalSettings
import oms.mmc.ziwei.host.settle
import oms.mmc.ziwei.userprofile.R
import oms.mmc.ziwei.userprofile.Records
import oms.mmc.ziwei.userprofile.Records.record
import oms.mmc.ziwei.userprofile.Records.row
import oms.mmc.ziwei.userprofile.Records.shown
import oms.mmc.ziwei.ziweicore.ui.activity.ZiWeiLiuNianYunChengActivity
import oms.mmc.ziwei.ziweicore.ui.activity.ZiWeiLiuNianYunChengPayActivity
import oms.mmc.ziwei.ziweicore.ui.activity.ZiWeiMingPanActivity
import oms.mmc.ziwei.ziweicore.ui.activity.ZiWeiMingPanMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The 命盘 tab (MainActivity's third tab): the first record from its form, the list, the default record, deletion. */
@RunWith(RobolectricTestRunner::class)
class UserMingPanFragmentTest {
    /**
     * liSi has created 1 and wangWu has created 2, so wangWu is listed first and becomes the
     * default; wangWu's hour is unknown, so its row shows 未知时辰 and no hour in its lunar date.
     */
    private val liSi = record("ta", "李四", "female", "19850315080000", created = 1)
    private val wangWu = record("tb", "王五", "male", "20000101000000", defaultHour = "yes", created = 2)

    private fun texts(row: View) = Records.views(row).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /** The user bundle of the chart the app opened next. */
    private fun chartOpened(main: Activity): Bundle {
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ZiWeiMingPanActivity::class.java.name, intent.component!!.className)
        return intent.getBundleExtra("user")!!
    }

    @Test
    fun withNoRecordTheFormCreatesOneThatBecomesTheDefaultAndOpensItsChart() {
        val main = Records.tab()
        val form = main.findViewById<View>(R.id.vZiWeiInputMessageLayout)
        assertTrue(form.isShown)
        main.findViewById<EditText>(R.id.vInputNameEdt).setText("张三")
        main.findViewById<View>(R.id.vFemaleRadioBtn).performClick()
        main.findViewById<Button>(R.id.vInputBirthdayEdt).performClick()
        // The hour 8 leads to the saved birthday 19900512080000 and to the row's 8时 and 辰时.
        Records.pickBirthday(1990, 5, 12, hour = 8)
        main.findViewById<Button>(R.id.vAddPerBtn).performClick()
        settle()

        val saved = Records.onServer(main).single()
        assertEquals(listOf("张三", "female", "19900512080000", "no"),
            listOf("name", "gender", "birthday", "default_hour").map { saved.getString(it) })
        assertEquals(saved.getString("id"), LocalSettings.getInstance().defaultPersonId)
        assertFalse(form.isShown)
        // The new record's row shows 当前 because it became the default.
        assertEquals(listOf("张三", "女", "1990年5月12日8时", "1990年四月十八 辰时", "当前", "命盘", "命盘分析", "流年运势"),
            texts(row(main.window.decorView, "张三")))
        assertEquals(saved.getString("id"), chartOpened(main).getString("id"))
    }

    @Test
    fun listsTheDevicesRecordsNewestFirstAndTheFirstBecomesTheDefault() {
        val main = Records.tab(liSi, wangWu)
        val names = shown<TextView>(main.window.decorView, R.id.vUserNameTv).map { it.text.toString() }
        assertEquals(listOf("王五", "李四"), names)
        assertEquals("tb", LocalSettings.getInstance().defaultPersonId)
        // This row's texts are trimmed before comparing, while the 李四 row below is compared
        // untrimmed.
        assertEquals(listOf("王五", "男", "2000年1月1日未知时辰", "1999年冬月廿五", "当前"), texts(row(main.window.decorView, "王五")).take(5).map { it.trim() })
        assertEquals(listOf("李四", "女", "1985年3月15日8时", "1985年正月廿四 辰时", "切换"), texts(row(main.window.decorView, "李四")).take(5))
        assertFalse(main.findViewById<View>(R.id.vZiWeiInputMessageLayout).isShown)
    }

    @Test
    fun switchingMakesTheRowTheDefaultAndOpensItsChart() {
        val main = Records.tab(liSi, wangWu)
        row(main.window.decorView, "李四").findViewById<TextView>(R.id.vUserChangeTv).performClick()
        settle()
        assertEquals("ta", LocalSettings.getInstance().defaultPersonId)
        // Switching moves 当前 to the chosen row and turns the former default's label back to 切换.
        assertEquals("当前", row(main.window.decorView, "李四").findViewById<TextView>(R.id.vUserChangeTv).text)
        assertEquals("切换", row(main.window.decorView, "王五").findViewById<TextView>(R.id.vUserChangeTv).text)
        val user = chartOpened(main)
        assertEquals(listOf("ta", "李四", "female", "19850315080000"), listOf("id", "name", "gender", "birthday").map { user.getString(it) })
        // defaultHour is false because 李四's record has default_hour no.
        assertFalse(user.getBoolean("defaultHour"))
        assertEquals("李四", ZiWeiContactManager.getInstance().defaultZiWeiContactBean.name)
    }

    @Test
    fun deletingARecordRemovesItButTheDefaultOneIsKept() {
        val main = Records.tab(liSi, wangWu)
        fun delete(name: String) {
            // A long press on a row opens the confirmation dialog, and confirming must close it
            // whatever the outcome.
            row(main.window.decorView, name).performLongClick()
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<View>(oms.mmc.ziwei.base.R.id.vSureBtn).performClick()
            settle()
            assertFalse(dialog.isShowing)
        }
        // 王五 is the default, so the delete is refused and both records stay on the server.
        delete("王五")
        assertEquals("默认档案不能删除", ShadowToast.getTextOfLatestToast())
        assertEquals(2, Records.onServer(main).size)

        delete("李四")
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("tb"), Records.onServer(main).map { it.getString("id") })
        assertEquals(listOf("王五"), shown<TextView>(main.window.decorView, R.id.vUserNameTv).map { it.text.toString() })
        // The deleted id is also gone from ZiWeiContactManager, not only from the server and the
        // list.
        assertNull(ZiWeiContactManager.getInstance().getZiWeiContactBeanById(main, "ta", true))
    }

    @Test
    fun rowButtonsOpenChartMenuAndYearReportWhichNeedsThisYearBought() {
        // dropLast(1) removes the record's closing brace so that a services list can be appended;
        // that list holds a ziwei_year purchase for AppConfig.CURRENT_YEAR, which makes 赵六 count
        // as having bought this year's report.
        val bought = record("tc", "赵六", "male", "19920229130000", created = 3).dropLast(1) +
            ""","services":{"list":[{"name":"ziwei_year","params":{"year":"${AppConfig.CURRENT_YEAR}"}}]}}"""
        val main = Records.tab(liSi, bought)
        val root = main.window.decorView
        row(root, "李四").findViewById<View>(R.id.vUserMingPanBtn).performClick()
        assertEquals("李四", chartOpened(main).getString("name"))

        row(root, "李四").findViewById<View>(R.id.vUserMingPanFenXiBtn).performClick()
        settle(300)
        // The menu is started through the application, so its intent is read from the
        // application's shadow rather than the activity's.
        val menu = shadowOf(main.application).nextStartedActivity
        assertEquals(ZiWeiMingPanMenuActivity::class.java.name, menu.component!!.className)
        assertEquals(listOf("ta", "李四", "female", "19850315080000"), listOf("id", "name", "gender", "birthday").map { menu.getStringExtra(it) })

        row(root, "李四").findViewById<View>(R.id.vUserLiuNianYunShiBtn).performClick()
        settle(300)
        // 李四 has not bought the year, so the year button starts the pay activity for a result,
        // with request code 102 and 李四's id.
        val pay = shadowOf(main).nextStartedActivityForResult
        assertEquals(ZiWeiLiuNianYunChengPayActivity::class.java.name, pay.intent.component!!.className)
        assertEquals(102, pay.requestCode)
        assertEquals("ta", pay.intent.getStringExtra("id"))

        row(root, "赵六").findViewById<View>(R.id.vUserLiuNianYunShiBtn).performClick()
        settle(300)
        // 赵六's purchase for this year skips payment, and the button opens the report directly with
        // that year.
        val report = shadowOf(main.application).nextStartedActivity
        assertEquals(ZiWeiLiuNianYunChengActivity::class.java.name, report.component!!.className)
        assertEquals(AppConfig.CURRENT_YEAR.toString(), report.getStringExtra("year"))
    }

    @Test
    fun theFormRefusesBadNamesAndDatesAndStoresNothing() {
        val main = Records.tab()
        val name = main.findViewById<EditText>(R.id.vInputNameEdt)
        val birthday = main.findViewById<Button>(R.id.vInputBirthdayEdt)
        val add = main.findViewById<View>(R.id.vAddPerBtn)
        // Each input must be refused with its own toast, and the input serves as the assertion's
        // message so that a failure names the case. The refused inputs are a blank name, seven
        // characters, a space between Chinese characters, and Latin letters.
        for ((input, refusal) in listOf(" " to "请输入姓名", "张三四五六七八" to "姓名不能超过6个字", "张 三" to "姓名只能输入中文", "Tom" to "姓名只能输入中文")) {
            name.setText(input)
            add.performClick()
            assertEquals(input, refusal, ShadowToast.getTextOfLatestToast())
        }
        name.setText("张三")
        add.performClick()
        assertEquals("请选择出生日期", ShadowToast.getTextOfLatestToast())
        // 1909 is one year before the earliest year allowed, 1910.
        Records.pickBirthday(1909, 12, 31)
        assertEquals("出生年份不能早于1910年", ShadowToast.getTextOfLatestToast())
        birthday.performClick()
        Records.pickBirthday(AppConfig.CURRENT_YEAR + 1, 1, 1)
        assertEquals("出生日期不能晚于今天", ShadowToast.getTextOfLatestToast())
        // A refused date leaves the birthday button's text empty.
        assertEquals("", birthday.text.toString())
        settle(500)
        // After a short wait, nothing must have been stored on the server for this device.
        assertTrue(Records.onServer(main).isEmpty())
    }
}
