/*
 * Gathers the main screen's startup work around the activity held by BaseViewModel: it reads
 * launch intents for tab indexes and push routes, pulls online settings for the current year and
 * home tab defaults, saves visitor and login ids in the analytics data manager, and checks the
 * subscription state through billing. Most methods return early or do nothing while activity is
 * null. The record flow chains two network calls: getPersonDataFromServer lists the user's contact
 * records and, when there are none, createRecord builds one from the login profile and passes it
 * to the same callback once the server returns an id. getBCDragViewConfig builds the floating view
 * config, whose listener logs show, close and click events and then opens the tapped module.
 */
package oms.mmc.ziwei.main.viewmodel

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.talvavan.pay.PayHelper
import com.talvavan.pay.billing.BillingHelper
import com.talvavan.pay.http.CouponApi
import com.talvavan.pay.model.RecordModel
import com.velviria.talvavan.login.core.LoginManager
import com.velviria.talvavan.login.http.TalvavanUserInFo
import data.collect.base.analytics.event.EventTracker
import data.collect.core.api.helper.DataManagerHolder
import oms.mmc.bcview.config.BCViewConfig
import oms.mmc.bcview.listener.BCViewListener
import oms.mmc.fast.base.util.ResourceUtils
import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.online.OnlineData
import oms.mmc.repository.dto.model.BCData
import oms.mmc.util.DeviceUtils2
import oms.mmc.util.JsonUtils
import oms.mmc.util.VisitorManager
import oms.mmc.ziwei.base.analytics.ClickSourceTracker
import oms.mmc.ziwei.base.analytics.MeasureEvents
import oms.mmc.ziwei.base.common.ActionDispatcher
import oms.mmc.ziwei.base.config.AppConfig
import oms.mmc.ziwei.base.contact.SubscribePrefs
import oms.mmc.ziwei.base.router.RouterHelper
import oms.mmc.ziwei.base.utils.LocalSettings
import oms.mmc.ziwei.base.utils.ModuleRouter
import oms.mmc.ziwei.base.utils.UnlockChecker
import oms.mmc.ziwei.service.ServiceManager
import oms.mmc.ziwei.service.remind.RemindService

class MainViewModel : BaseViewModel() {
    fun getYunshiService() = ServiceManager.mInstance.yunShiService

    fun getUserProfileService() = ServiceManager.mInstance.userProfileService

    /**
     * 需要刷新的item position
     */
    var refreshItem = -1

    /**
     * Tab to switch to, set by parseIntent from the tab_change extra; it stays -1 when the intent
     * lacks that extra.
     */
    var currentItem = -1

    /**
     * Set by initOnlineDataCurrentYear from firstTabCount in the online first_in_home_tab JSON; it
     * is 0 until that method runs.
     */
    var defaultTabItem = 0

    /**
     * Set from isOpenLoginFirst in the same JSON; its fallback JSON gives true, but the field is
     * false until initOnlineDataCurrentYear runs.
     */
    var defaultOpenLogin = false

    fun handleAction(intent: Intent?) {
        ActionDispatcher.getInstance().handleAction(activity, intent)
    }

    //push消息
    fun handlePushEnter(intent: Intent) {
        activity?.apply {
            val openFlag = intent.getStringExtra("notify_open_flag")
            val moduleName = intent.getStringExtra("modulename") ?: ""
            val data = intent.getStringExtra("data") ?: ""

            // moduleName and data fall back to empty strings, so the router always gets non-null
            // arguments.
            ModuleRouter.openMoudle(this as Activity, moduleName, data)
        }
    }

    /**
     * 初始化推送通知
     */
    fun initNotify() {
        activity?.apply {

            // The stored flag defaults to true, so reminders start unless the setting was saved as
            // false.
            val isDefault = LocalSettings.getInstance().getValue("open_app_times_for_notify", true)

            if (isDefault == true){
                // The service is looked up by route and cast with as?, so if the route yields some
                // other type, no reminder starts.
                val remindService =
                    RouterHelper.navigation("/notification/main") as? RemindService
                remindService?.startRemind(this)
            }
        }

    }

    /**
     * 获取黄大仙的抽到过的签
     */
    fun getHuangDaXianRecord() {

        activity?.apply {
            UnlockChecker.getLingQian(this)
            UnlockChecker.getPayZiWeiClassRoom(this)
        }

    }

    //请求服务器用户的出生基本资料
    fun getPersonDataFromServer(callback: ((RecordModel) -> Unit)) {
        val activity = activity ?: return

        val loginHandler = LoginManager.getMsgHandler()
        val userInfo = loginHandler.userInFo
        val isLogin = loginHandler.isLogin
        // Guests and logins without a profile get no request, and the callback is never called.
        if (!isLogin || userInfo == null) {
            return
        }

        val clientId = DeviceUtils2.getUUID(activity)
        val ltvId = LoginManager.getMsgHandler().userId
        // Asks for page 1 with up to 50 contact records for this device id and user id.
        CouponApi.reqRecords(activity, MainViewModel::class.java.simpleName, clientId, ltvId, "", "contact", 1, 50) { list ->

            if (list == null || list.list.size == 0) {
                createRecord(userInfo, callback) //没有建档，创建当前用户的资料
            } else if (LocalSettings.getInstance().defaultPersonId == null) { //有建档但是默认档案Id为null，使用第一个
                val record = list.list[0]
                callback(record)
            }

        }
    }

    /**
     * 创建当前用户的档案
     */
    private fun createRecord(userInfo: TalvavanUserInFo, l1: (RecordModel) -> Unit) {
        val activity = activity ?: return

        val model = RecordModel()
        model.name = userInfo.nickName
        model.isSolar = true
        // Gender 0 sets isMale to false, and any other value sets it to true.
        model.isMale = userInfo.gender != 0
        model.isDefaultHour = false
        model.timezone = PayHelper.getTimezoneOffset()
        // The profile birthday is multiplied by 1000, so it is read as seconds and passed on as
        // milliseconds; for example, 1000 becomes 1000000.
        model.birthday = PayHelper.getNeedTime(userInfo.birthday * 1000L)

        val clientId = DeviceUtils2.getUUID(activity)
        val ltvId = LoginManager.getMsgHandler().userId
        CouponApi.addRecord(activity, MainViewModel::class.java.simpleName, clientId, ltvId, "contact", model) {

            // The callback runs only when the server returns a non-empty id, which is written onto
            // the model first; if the add fails, the caller gets no result.
            if (!TextUtils.isEmpty(it)) {
                model.id = it
                l1(model)
            }
        }
    }

    //访客信息
    fun initLtv() {
        val activity = activity ?: return

        VisitorManager.getInstance().requestLtvid(activity) {
            DataManagerHolder.getManager().saveLtvId(it)

            // Runs only after the ltv id is saved, so both branches store user ids after it.
            if (LoginManager.getMsgHandler().isLogin) { //登录用户
                DataManagerHolder.getManager()
                    .saveAppUserId(LoginManager.getMsgHandler().userId)
                DataManagerHolder.getManager()
                    .saveUserCenterId(LoginManager.getMsgHandler().userId)
            } else {
                // Guests get an empty app user id, and the id the server returns is saved as the
                // user center id.
                VisitorManager.getInstance().requestVisitor(activity) {

                    //保存服务端返回的用户id在本地
                    DataManagerHolder.getManager().saveAppUserId("")
                    DataManagerHolder.getManager().saveUserCenterId(it)
                }
            }
        }

    }

    /**
     * 解析传递进来参数,返回Tab item
     * currentItem : tab_change 要切换的item
     * refreshItem: tab_refresh 刷新的item
     */
    fun parseIntent(intent: Intent?) {
        if (intent == null) return

        val bundle = intent.extras

        // The extras are read as strings, and a missing key gives "-1" and so -1; for example,
        // tab_change "2" sets currentItem to 2.
        currentItem = bundle?.getString("tab_change", "-1")?.toInt() ?: -1

        refreshItem = intent.extras?.getString("tab_refresh", "-1")?.toInt() ?: -1
    }

    /**
     * 初始化在线参数
     */
    fun initOnlineDataCurrentYear() {
        //从线上取配置
        val currentYear = OnlineData.getInstance().getKey("current_year", "2022")
        // An empty online value leaves the current CURRENT_YEAR unchanged.
        if (currentYear.isNotEmpty()) {
            AppConfig.CURRENT_YEAR = currentYear.toInt()
        }
        val defaultInHome =
            OnlineData.getInstance().getKey("first_in_home_tab", "{\"firstTabCount\":0,\"isOpenLoginFirst\":true}")
        // optInt and optBoolean give 0 and false when a key is missing from the parsed JSON.
        val homeJson = JsonUtils.toJson(defaultInHome)
        defaultTabItem = homeJson.optInt("firstTabCount")
        defaultOpenLogin = homeJson.optBoolean("isOpenLoginFirst")
    }

    fun requestIsSubscribe(l1: ((Boolean) -> Unit)? = null) {
        // Each purchase whose sku equals ziwei_dingyue stores its auto-renew state in
        // SubscribePrefs and passes it to l1; if no purchase matches, l1 is never called.
        BillingHelper.getInstance().querySubs(activity as Activity?){ purchases ->
            purchases?.apply {
                forEach {
                    if (it?.sku == "ziwei_dingyue") {
                        SubscribePrefs.instance.subscribe = it.isAutoRenewing
                        if (l1 != null) {
                            l1(it.isAutoRenewing)
                        }
                    }
                }
            }
        }

    }

    fun getBCDragViewConfig(): BCViewConfig {
        val config = BCViewConfig()

        config.timing = "ziweimingpan_gm_homeFloatView"

        // The token is read each time the view calls this lambda, so a login made after the config
        // is built is still picked up.
        config.accessToken = {
            LoginManager.getMsgHandler().token
        }

        config.bottomMargin = ResourceUtils.getDp(120)


        config.listener = object : BCViewListener {

            override fun onShow(data: BCData) { //可见时触发

                val clickPoint = data.trackPoint
                // Events are logged only for a non-empty track point: once with it as the value
                // and once with it appended after an underscore.
                if (clickPoint != null && clickPoint.isNotEmpty()) {
                    EventTracker.onEvent("home_float_show|首页悬浮框-展示", clickPoint)
                    EventTracker.onEvent("home_float_show|首页悬浮框-展示", null, "_$clickPoint")
                }
            }

            override fun onDismiss(data: BCData) { //隐藏时触发

                val clickPoint = data.trackPoint
                if (clickPoint != null && clickPoint.isNotEmpty()) {
                    EventTracker.onEvent("home_float_close|首页悬浮框-点击关闭", clickPoint)
                    EventTracker.onEvent("home_float_close|首页悬浮框-点击关闭", null, "_$clickPoint")
                }
            }

            override fun onClick(data: BCData) { //点击时触发


                data.trackPoint?.apply {
                    if (isNotEmpty()) {
                        EventTracker.onEvent("home_float_clickFunction|首页悬浮框-点击跳转功能",
                            this)
                        EventTracker.onEvent(
                            "home_float_clickFunction|首页悬浮框-点击跳转功能",
                            null,
                            "_$this"
                        )

                        // Style code for the measure event: 5 for internal URLs, otherwise 2 for
                        // module items, otherwise 9; isInternalUrl wins when both flags are true.
                        var style = "9"
                        if (data.isInternalUrl) {
                            style = "5"
                        } else if (data.isModel) {
                            style = "2"
                        }

                        // 点击浮动框
                        MeasureEvents.suspensionBtnClick(data.content, style)
                    }
                }
                // The click source and the module opening run on every click, even when there is
                // no track point.
                ClickSourceTracker.instance.addOrderClickSourcePath("suspension_btn_click")

                ActionDispatcher.getInstance().openModule(activity as? Activity, data)
            }
        }

        return config
    }


}
