/*
 * Robolectric records started activities instead of launching them. So init takes each intent from
 * the shadow's for-result queue and builds the next activity from it. The chain runs MainActivity
 * → SubscribePayActivity (vip) → PayActivity (pay), and request keeps the intent that pay was
 * built from. tapPay, dialogs and dialogTexts all act on pay. signedIn wraps a block in a login
 * the server knows and logs out in finally.
 */
package com.talvavan.pay

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import com.velviria.talvavan.login.core.LoginManager
import com.velviria.talvavan.login.http.TalvavanUserInFo
import oms.mmc.ziwei.host.AppStart
import oms.mmc.ziwei.host.settle
import oms.mmc.ziwei.main.MainActivity
import oms.mmc.ziwei.main.ui.activity.SubscribePayActivity
import oms.mmc.ziwei.mingpan.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

/** A locked job's buy button as a user reaches it: 我的 → the VIP banner → 订阅; what it opens is the pay page. */
class VipPay(main: MainActivity) {
    val vip: SubscribePayActivity
    val request: ShadowActivity.IntentForResult
    val pay: PayActivity

    init {
        main.findViewById<RadioButton>(R.id.vBCNavigationTab5).performClick()
        settle(500)
        main.findViewById<View>(R.id.vVipBannerLayout).performClick()
        // Takes the intent MainActivity started for result after the banner tap; if nothing was
        // started, the chain throws here.
        vip = Robolectric.buildActivity(SubscribePayActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent)
            .setup().visible().get()
        settle()
        vip.findViewById<View>(R.id.vBottomPayTv).performClick()
        // The vip page's start request is kept because its intent and request code tie the pay
        // page's result to it.
        request = shadowOf(vip).nextStartedActivityForResult
        pay = Robolectric.buildActivity(PayActivity::class.java, request.intent).setup().visible().get()
        settle(2500)
    }

    fun tapPay(millis: Long = 3000) {
        pay.findViewById<View>(R.id.pay_confirm_btn).performClick()
        settle(millis)
    }

    fun dialogs(): List<android.app.Dialog> = AppStart.dialogs().filter {
        // Follows baseContext through ContextWrappers, since a dialog's context may wrap the
        // activity rather than be it. The identity check keeps the vip page's dialogs out.
        generateSequence(it.context) { c -> (c as? android.content.ContextWrapper)?.baseContext }.any { c -> c === pay }
    }

    /** The texts of the pay page's dialogs on screen. */
    fun dialogTexts(): List<String> = dialogs().flatMap { d ->
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            // Buttons are TextViews too, so they are excluded on purpose and button labels never
            // appear among the texts.
            if (v is TextView && v !is android.widget.Button && v.text.isNotBlank()) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(d.window!!.decorView)
        texts
    }

    companion object {
        /** A user the server knows, signed in as the login page signs one in. */
        fun <T> signedIn(main: MainActivity, userId: String, block: () -> T): T =
            AppStart.withStore("users", """[{"userId":"$userId","account":"$userId@example.com","email":"$userId@example.com","nickName":"测试"}]""") {
                AppStart.withStore("tokens", """[{"token":"tk-$userId","userId":"$userId"}]""") {
                    // Saves token tk-<userId>, the same token just put in the tokens store, so the
                    // server accepts the login.
                    LoginManager.getMsgHandler().saveLoginInfo(main, "tk-$userId", TalvavanUserInFo().apply { this.userId = userId })
                    settle(500)
                    try {
                        block()
                    } finally {
                        LoginManager.getMsgHandler().logout(main)
                        settle(500)
                    }
                }
            }
    }
}
