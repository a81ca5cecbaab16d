/*
 * Initializes the app's SDKs once the user has accepted the privacy terms. Analytics and logging,
 * app config, network common params, online data, login handling and performance monitoring run
 * only in the main process, in that fixed order. Push registration runs in every process.
 * ModuleRouter instances serve as handlers for both push and app config.
 */
package oms.mmc.ziwei.base.common

import android.app.Application

import app.config.AppConfig
import app.config.SdkInitializer as AppConfigManager

import com.lzy.okgo.OkGo
import com.velviria.talvavan.login.core.LoginManager
import com.velviria.push.core.PushManager

import oms.mmc.performance.PerformanceMonitor
import oms.mmc.umeng.EventLogger
import oms.mmc.umeng.OnlineData
import oms.mmc.ziwei.base.utils.ModuleRouter
import oms.mmc.ziwei.base.utils.ProcessUtils

object SdkInitializer {

    /**
     * 初始化 SDK
     */
    @JvmStatic
    fun initRiskSdk(app: Application, isDebugApi: Boolean) {
        // Only delegates, so it has exactly the same effect as afterAgreePrivacy.
        afterAgreePrivacy(app, isDebugApi)
    }

    @JvmStatic
    fun afterAgreePrivacy(app: Application, isDebugApi: Boolean) {
        if (ProcessUtils.isMainProcess()) {
            setupUmengAndLog(app)
            setupAppConfig(app, isDebugApi)
            setupCommonParams()
            setupOnlineData()
            setupLoginMessage(app)
            initPerformance(app)
        }
        // Sits outside the main-process check, so every process of the app registers for push.
        registerPush(app)
    }

    private fun setupLoginMessage(app: Application) {
        // The click handler is assigned before init is called on the same message handler.
        LoginManager.getMsgHandler().msgClick = ZiweiLoginConfig()
        LoginManager.getMsgHandler().init(app, false)
    }

    private fun setupCommonParams() {
        // Adds the same channel name and id to both the common request params and the common
        // headers of OkGo.
        OkGo.getInstance().addMMCCommonParams("android_ziweimingpan_gm", "10286")
        OkGo.getInstance().addMMCCommonHeaders("android_ziweimingpan_gm", "10286")
    }

    private fun setupOnlineData() {
        OnlineData.getInstance().setTestUrl(false)
        OnlineData.getInstance().preloadOnlineData("10286")
        // Installs an empty callback, so a missing online value triggers no extra action.
        OnlineData.getInstance().setOnlineDataNullCallback { }
    }

    private fun registerPush(app: Application) {
        // Exceptions are caught and printed, so a push failure does not abort the rest of the
        // startup.
        try {
            val instance = PushManager.getInstance()
            instance.register(app, app.packageName)
            instance.setCustomerMsgHandler(ModuleRouter())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initPerformance(app: Application) {
        PerformanceMonitor.getInstance().init(app, "10286", "紫微命盘GM")
    }

    private fun setupAppConfig(app: Application, isDebugApi : Boolean) {
        val appConfig = AppConfig()
        appConfig
                .setAppId_V1("10286")
                .setAppId_V3("10286")
                .setLogPickNum("G13")
                .setQiyuKey("YOUR_QIYU_APP_KEY")
                .setChannel("android_ziweimingpan_gm")
                .setHandler(ModuleRouter())
                .setGm(isDebugApi)

        // The config must be set before initApplication, which initializes from it.
        AppConfigManager.getInstance().setAppConfig(appConfig)
        AppConfigManager.getInstance().initApplication(app)
    }

    private fun setupUmengAndLog(app: Application) {
        EventLogger.setupUmeng(app)
        EventLogger.setupLog(app)
    }
}
