/*
 * Gets the main activity's controller from AppStart, hands it push intents through newIntent and
 * checks which activities were started. push builds each intent with an open flag of "1", the
 * module name under modulename and empty data. A push naming huangdaxian must open
 * YaoQianMainActivity, while one without a module or naming open_pay_vip opens nothing.
 */
package oms.mmc.ziwei.main

import android.content.Intent
import oms.mmc.ziwei.host.AppStart
import oms.mmc.ziwei.huangdaxian.ui.activity.YaoQianMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private fun push(module: String?) = Intent().putExtra("notify_open_flag", "1").putExtra("modulename", module).putExtra("data", "")

    @Test
    fun aPushOpensTheModuleItNames() {
        val controller = AppStart.main()
        // The result is dropped here; the assertion below expects started() to list only what the
        // push started.
        AppStart.started()
        controller.newIntent(push("huangdaxian"))
        assertEquals(listOf(YaoQianMainActivity::class.java.name), AppStart.started())
    }

    @Test
    fun aPushWithoutAModuleOrForTheVipPageOpensNothing() {
        val controller = AppStart.main()
        AppStart.started()
        controller.newIntent(push(null))
        controller.newIntent(push("open_pay_vip"))
        assertEquals(emptyList<String>(), AppStart.started())
    }
}
