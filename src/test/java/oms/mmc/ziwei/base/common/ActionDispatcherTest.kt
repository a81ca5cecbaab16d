/*
 * Checks where ActionDispatcher sends the app: extras on the launch intent read by MainActivity,
 * openModule names, web addresses and the WeChat dialog from openDialog. Most tests read the
 * screen that was opened from shadowOf(main).nextStartedActivity. Some call AppStart.started()
 * once and throw away the result, so that a later call lists only what the test itself started.
 * Tests that add a record or change online values undo them, in finally or in the scoped AppStart
 * helper.
 */
package oms.mmc.ziwei.base.common

import android.app.AlertDialog
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import oms.mmc.ziwei.base.contact.ZiWeiContactManager
import oms.mmc.ziwei.base.ui.activity.WebBrowserActivity
import oms.mmc.ziwei.base.utils.LocalSettings
import oms.mmc.ziwei.hepan.ui.activity.HePanStartActivity
import oms.mmc.ziwei.host.AppStart
import oms.mmc.ziwei.main.MainActivity
import oms.mmc.ziwei.mingpan.R
import oms.mmc.ziwei.userprofile.bean.ZiWeiArchiveBean
import oms.mmc.ziwei.ziweicore.ui.activity.ZiWeiLiuNianYunChengPayActivity
import oms.mmc.ziwei.ziweicore.ui.activity.ZiWeiMingPanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActionDispatcherTest {
    private val dispatcher = ActionDispatcher.getInstance()

    @Test
    fun aModuleNamedInTheLaunchIntentOpensItsScreen() {
        // A moduleName extra on the splash intent is expected to make MainActivity start
        // HePanStartActivity during setup.
        val intent = AppStart.splashIntent().putExtra("moduleName", "hepan")
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        assertTrue(AppStart.started().contains(HePanStartActivity::class.java.name))
    }

    @Test
    fun anActionOfTheLaunchIntentGoesThroughTheAppsModuleRouter() {
        // The same screen is reached through action=module, with the module name carried in
        // actioncontent.
        val intent = AppStart.splashIntent().putExtra("action", "module").putExtra("actioncontent", "hepan")
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        assertTrue(AppStart.started().contains(HePanStartActivity::class.java.name))
    }

    @Test
    fun tabChangeBringsMainBackOnThatTab() {
        val controller = AppStart.main()
        val main = controller.get()
        dispatcher.openModule(main, "tab_change", "3")
        val back = shadowOf(main).nextStartedActivity
        assertEquals(MainActivity::class.java.name, back.component!!.className)
        // Handing the started intent back through newIntent lets the same MainActivity switch its
        // ViewPager2 to item 3.
        controller.newIntent(back)
        assertEquals(3, main.findViewById<ViewPager2>(R.id.vViewPager).currentItem)
    }

    @Test
    fun theChartAndYearReportNeedARecordAndTheReportIsPaidFor() {
        val main = AppStart.main().get()
        AppStart.started()
        dispatcher.openModule(main, "ziwei_paipan", null)
        // With no default record, ziwei_paipan sends the user back to main with tab_change 2
        // instead of opening the chart.
        assertEquals("2", shadowOf(main).nextStartedActivity.getStringExtra("tab_change"))

        // A record is inserted and made the default. finally removes both so later tests see no
        // record.
        ZiWeiContactManager.getInstance().insertContact(ZiWeiArchiveBean(id = "r-dispatch", name = "李四", birthday = "19900520080000"))
        LocalSettings.getInstance().setDefaultPersonId("r-dispatch")
        try {
            dispatcher.openModule(main, "ziwei_paipan", null)
            val chart = shadowOf(main).nextStartedActivity
            assertEquals(ZiWeiMingPanActivity::class.java.name, chart.component!!.className)
            assertEquals("李四", chart.getBundleExtra("user")!!.getString("name"))
            // The year report for 2026 is expected to leave ZiWeiLiuNianYunChengPayActivity as the
            // only entry in AppStart.started().
            dispatcher.openModule(main, "liunian_yuncheng", "2026")
            assertEquals(listOf(ZiWeiLiuNianYunChengPayActivity::class.java.name), AppStart.started())
        } finally {
            LocalSettings.getInstance().remove("default_person_id")
            ZiWeiContactManager.getInstance().deleteById("r-dispatch")
        }
    }

    @Test
    fun webAddressesOpenTheAppsWebPageAndUnknownNamesNothing() {
        val main = AppStart.main().get()
        AppStart.started()
        dispatcher.openModule(main, "https://user-center.app.example/help", null)
        val page = shadowOf(main).nextStartedActivity
        assertEquals(WebBrowserActivity::class.java.name, page.component!!.className)
        // The URL reaches WebBrowserActivity inside WebIntentParams, stored under
        // com_velviria_web_intent_params.
        val params = page.getParcelableExtra<oms.mmc.web.WebIntentParams>("com_velviria_web_intent_params")
        assertEquals("https://user-center.app.example/help", params!!.url)
        // An unknown module name is expected to start nothing at all.
        dispatcher.openModule(main, "no_such_module", "1")
        assertEquals(emptyList<String>(), AppStart.started())
    }

    @Test
    fun theWeChatDialogShowsTheIdSetOnlineAndNothingWithoutOne() {
        val main = AppStart.main().get()
        dispatcher.openDialog(main, "fs_weixin_dialog", "复制微信")
        // With no ID set online, openDialog shows no AlertDialog.
        assertEquals(emptyList<AlertDialog>(), AppStart.dialogs().filterIsInstance<AlertDialog>())
        AppStart.withOnline(mapOf("fs_weixin_dialog" to "ziwei_helper"), mapOf("fs_weixin_dialog" to "")) {
            dispatcher.openDialog(main, "fs_weixin_dialog", "复制微信")
            val dialog = AppStart.dialogs().filterIsInstance<AlertDialog>().single()
            assertEquals("ziwei_helper", dialog.findViewById<TextView>(android.R.id.message).text.toString())
            // The positive button copies the shown ID. The looper is idled before the clipboard is
            // read back.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val clip = RuntimeEnvironment.getApplication().getSystemService(android.content.ClipboardManager::class.java).primaryClip
            assertEquals("ziwei_helper", clip!!.getItemAt(0).text.toString())
        }
    }
}
