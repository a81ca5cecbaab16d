package oms.mmc.ziwei.base.common

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import calravio.talvavan.com.lib.model.CalraVioEntity
import oms.mmc.online.OnlineData
import oms.mmc.repository.dto.model.AdClickModel
import oms.mmc.util.WebUtils
import oms.mmc.ziwei.base.R
import oms.mmc.ziwei.base.config.AppConfig
import oms.mmc.ziwei.base.contact.ZiWeiContactManager
import oms.mmc.ziwei.base.router.RouterHelper
import oms.mmc.ziwei.base.ui.activity.WebBrowserActivity
import oms.mmc.ziwei.base.utils.ModuleRouter
import oms.mmc.ziwei.service.ServiceManager

/**
 * The app's module dispatcher: a module name, from the code, a server-configured block or pop-up,
 * a push or the launch intent, opens its screen.
 *
 * Module names (data in brackets):
 * - `tab_change` (tab index: 0 home, 1 fortune, 2 records and charts, 3 tools, 4 mine): MainActivity
 *   shows that tab (extra "tab_change").
 * - `yunshi`: the fortune tab.
 * - `ziwei_paipan`: the chart (/ziweicore/paipan) of the default record; without one, the records
 *   tab, where a record is made.
 * - `liunian_yuncheng` (year, default AppConfig.CURRENT_YEAR): the default record's year report
 *   (/ziweicore/liunian_yuncheng) when that year is unlocked, else its purchase page
 *   (/ziweicore/liunian_pay); without a record, the records tab.
 * - `daily_yunshi` ("2" for tomorrow, else today), `month_yunshi`: the fortune detail pages.
 * - `ziwei_classroom`: the course list (/course/list).
 * - `hepan`: the start of a relationship match.
 * - `huangdaxian`: drawing a lot; `huangdaxian_lingqian`: today's lot.
 * A name that is a web address opens as a web page; any other name is logged and ignored.
 */
class ActionDispatcher private constructor() {

    private var mainActivityClass: Class<out Activity>? = null

    /** Routes the actions of the velviria dispatcher as the app's handler does. */
    private val actionHandler = ModuleRouter()

    /**
     * Runs the action a launch or pop-up intent carries (extras "action" and "actioncontent"), once.
     */
    fun handleAction(context: Context?, intent: Intent?) {
        if (context == null || intent == null) {
            return
        }
        val content = intent.getStringExtra(EXTRA_ACTION_CONTENT)
        if (content.isNullOrEmpty()) {
            return
        }
        val action = intent.getStringExtra(EXTRA_ACTION)
        intent.removeExtra(EXTRA_ACTION)
        intent.removeExtra(EXTRA_ACTION_CONTENT)
        val dispatcher = com.velviria.core.action.handler.ActionDispatcher()
        dispatcher.setiMessageHandlerBiz(actionHandler)
        dispatcher.dealAction(context, action, content)
    }

    /** Opens the target of a server-configured block, item or pop-up. */
    fun openModule(context: Context?, model: AdClickModel?) {
        if (context == null || model == null) {
            return
        }
        val content = model.content
        if (content.isNullOrEmpty()) {
            return
        }
        when {
            model.isInternalUrl -> openUrl(context, content)
            model.isModel -> openModule(context, content, null)
            isWebAddress(content) -> WebUtils.goSystemBrowser(context, content)
            else -> Log.w(TAG, "unknown content type ${model.contentType} for $content")
        }
    }

    /** Opens the link of a web page's material: a web address as a page, anything else as a module. */
    fun openModule(context: Context?, material: CalraVioEntity.MaterialBean?) {
        val link = material?.link
        if (context == null || link.isNullOrEmpty()) {
            return
        }
        if (isWebAddress(link)) {
            openUrl(context, link)
        } else {
            openModule(context, link, null)
        }
    }

    fun openModule(context: Context?, moduleName: String?, data: String?) {
        if (context == null || moduleName.isNullOrEmpty()) {
            return
        }
        when (moduleName) {
            "tab_change" -> changeTab(context, data)
            "yunshi" -> changeTab(context, TAB_FORTUNE)
            "ziwei_paipan" -> openPaiPan(context)
            "liunian_yuncheng" -> openLiuNian(context, data?.toIntOrNull() ?: AppConfig.CURRENT_YEAR)
            "daily_yunshi" -> ServiceManager.mInstance.getYunShiService()
                ?.openDetail(context, if (data == "2") 2 else 1)
            "month_yunshi" -> ServiceManager.mInstance.getYunShiService()?.openDetail(context, 3)
            "ziwei_classroom" -> RouterHelper.navigation("/course/list")
            "hepan" -> ServiceManager.mInstance.getHepanService()?.goHePan(context)
            "huangdaxian" -> ServiceManager.mInstance.getYaoQianService()?.openYaoQian(context)
            "huangdaxian_lingqian" -> ServiceManager.mInstance.getYaoQianService()?.openDailyQian(context)
            else -> if (isWebAddress(moduleName)) {
                openUrl(context, moduleName)
            } else {
                Log.w(TAG, "no module named $moduleName")
            }
        }
    }

    /** Opens the url in the app's web page, as ModuleRouter does. */
    fun openUrl(context: Context?, url: String?) {
        if (context == null || url.isNullOrEmpty()) {
            return
        }
        WebBrowserActivity.goBrowser(context, url, context.getString(R.string.app_name))
    }

    /**
     * Opens a small dialog named by the module: "fs_weixin_dialog" shows the WeChat id set online
     * under that same key, titled [title], with a button that copies it. Nothing opens while no id
     * is set.
     */
    fun openDialog(activity: FragmentActivity?, moduleName: String?, title: String?) {
        if (activity == null || activity.isFinishing || moduleName != WEIXIN_DIALOG) {
            return
        }
        val weixin = OnlineData.getInstance().getKey(WEIXIN_DIALOG, "")
        if (weixin.isNullOrEmpty()) {
            return
        }
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(weixin)
            .setPositiveButton("复制") { dialog, _ ->
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                clipboard?.setPrimaryClip(ClipData.newPlainText(title, weixin))
                Toast.makeText(activity, "已复制", Toast.LENGTH_SHORT).show()
                dialog.dismiss()
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun changeTab(context: Context, tab: String?) {
        if (tab?.toIntOrNull() == null) {
            return
        }
        val bundle = Bundle()
        bundle.putString("tab_change", tab)
        val main = mainActivityClass
        if (main == null) {
            RouterHelper.navigation("/main/home", bundle)
            return
        }
        val intent = Intent(context, main)
        intent.putExtras(bundle)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /** The default record as the chart pages take it (id, name, gender, birthday, defaultHour), or null. */
    private fun defaultContactBundle(): Bundle? {
        val contact = ZiWeiContactManager.getInstance().defaultZiWeiContactBean ?: return null
        val bundle = Bundle()
        bundle.putString("id", contact.archiveId)
        bundle.putString("name", contact.name)
        bundle.putString("gender", contact.gender?.httpParams)
        bundle.putString("birthday", contact.birthday?.apiFormat4)
        bundle.putBoolean("defaultHour", contact.ziWeiArchiveBean?.isDefaultHour ?: true)
        return bundle
    }

    private fun openPaiPan(context: Context) {
        val bundle = defaultContactBundle()
        if (bundle == null) {
            changeTab(context, TAB_RECORDS)
            return
        }
        ServiceManager.mInstance.getZiWeiCoreService()?.goToZiWeiMingPanActivity(context, bundle)
    }

    private fun openLiuNian(context: Context, year: Int) {
        val bundle = defaultContactBundle()
        if (bundle == null) {
            changeTab(context, TAB_RECORDS)
            return
        }
        val unlocked = ZiWeiContactManager.getInstance().defaultZiWeiContactBean
            ?.ziWeiArchiveBean?.unlock?.liunian?.contains(year) == true
        bundle.putString("year", year.toString())
        RouterHelper.navigation(
            if (unlocked) "/ziweicore/liunian_yuncheng" else "/ziweicore/liunian_pay",
            bundle
        )
    }

    private fun isWebAddress(text: String): Boolean =
        text.startsWith("http://") || text.startsWith("https://")

    companion object {
        private const val TAG = "ActionDispatcher"
        private const val EXTRA_ACTION = "action"
        private const val EXTRA_ACTION_CONTENT = "actioncontent"
        private const val TAB_FORTUNE = "1"
        private const val TAB_RECORDS = "2"
        private const val WEIXIN_DIALOG = "fs_weixin_dialog"

        private val instance = ActionDispatcher()

        @JvmStatic
        fun getInstance(): ActionDispatcher = instance

        /** Called by MainActivity: tab changes go back to it. */
        @JvmStatic
        fun init(activity: Activity) {
            instance.mainActivityClass = activity.javaClass
        }
    }
}
