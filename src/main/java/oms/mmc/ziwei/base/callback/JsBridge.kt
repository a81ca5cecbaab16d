/*
 * Bridges a web page's JavaScript to native app features. These include module navigation, login
 * and logout, sharing, app, device and user info as JSON, online configuration values and payment.
 * Replies reach the page in one of two ways: through the inherited callJs on mWebView, or by
 * loading a "javascript:" URL on it. JsBridge keeps a small amount of mutable state between calls:
 * a share callback name, a one-shot flag for the pay toast, a pending pay callback name, and a
 * host-supplied top-button handler.
 */
package oms.mmc.ziwei.base.callback

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.webkit.WebView
import android.widget.Toast

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.gson.Gson
import com.talvavan.pay.billing.GooglePayListener
import com.talvavan.pay.billing.PayManager
import com.talvavan.pay.http.GsonUtils
import com.talvavan.pay.model.PayOrderModel
import com.talvavan.pay.model.PayParams
import com.velviria.talvavan.login.core.LoginManager
import com.velviria.talvavan.login.ui.LoginDisplayActivity

import ltv.sdk.LtvManager

import mmc.image.ImageLoadCallback
import mmc.image.ImageLoader

import oms.mmc.app.ActivityStackManager
import oms.mmc.umeng.OnlineData
import oms.mmc.utils.AppUtils
import oms.mmc.utils.DeviceInfoUtils
import oms.mmc.utils.DeviceUtils2
import oms.mmc.utils.VisitorIdManager
import oms.mmc.web.JsCallJava
import oms.mmc.web.WebIntentParams
import oms.mmc.ziwei.base.bean.DateRangeBean
import oms.mmc.ziwei.base.ui.activity.WebBrowserActivity
import oms.mmc.ziwei.base.utils.ModuleRouter
import oms.mmc.ziwei.base.utils.ShareHelper

import org.json.JSONException
import org.json.JSONObject

/**
 * Passes all constructor arguments to JsCallJava and keeps the activity as a protected field.
 * Methods here use both this `activity` and the inherited `mActivity`.
 */
open class JsBridge(
    protected val activity: Activity,
    mCls: Class<*>?,
    webView: WebView,
    webIntentParams: WebIntentParams?) : JsCallJava(activity, mCls, webView, webIntentParams) {
    /**
     * Stays empty until MMCShare stores a non-empty callback name, which happens 4 seconds after
     * the share request.
     */
    var shareCallback = ""
    /**
     * Raised by startPay2 and lowered by whichever pay listener callback fires first, so each
     * payment shows at most one toast.
     */
    private var payToastFlag = false
    /**
     * Installed by the hosting code. setTopBtnAction invokes it with the page's raw JSON.
     */
    var topBtnActionCallback: ((String) -> Unit)? = null

    init {
        // Stores the WebView in the inherited field that every callJs and post in this class
        // targets.
        mWebView = webView
    }

    /**
     * Picks the share form by checking fields in order. If imgUrl is non-empty, the thumb is
     * loaded and imgUrl goes in as the content text. Otherwise, if thumb is non-empty, the thumb
     * is loaded with description as the content. If neither is set, a text-only dialog opens. For
     * example, {"thumb":"t.png","description":"d"} takes the second branch. Missing keys read as
     * "" through optString. Malformed JSON is caught and no dialog appears.
     */
    private fun handleShareJson(shareContent: String?) {
        try {
            val shareObj = JSONObject(shareContent)
            val thumbImg = shareObj.optString("thumb")
            val imgUrl = shareObj.optString("imgUrl")
            val title = shareObj.optString("title")
            val content = shareObj.optString("description")
            when {
                !TextUtils.isEmpty(imgUrl) -> shareImage(thumbImg, title, imgUrl)
                !TextUtils.isEmpty(thumbImg) -> shareImage(thumbImg, title, content)
                else -> ShareHelper.shareDialog(activity, "", title, content, null as Bitmap?)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Loading is asynchronous. The share dialog opens only once the bitmap arrives, and a failed
     * load shows nothing.
     */
    private fun shareImage(thumbImg: String, title: String, content: String) {
        val imageLoader = ImageLoader.getInstance()
        imageLoader.loadImageToBitmap(activity, thumbImg, object : ImageLoadCallback {
            override fun onSuccess(bitmap: Bitmap) {
                ShareHelper.shareDialog(activity, "", title, content, bitmap)
            }

            override fun onFail() {}
        })
    }

    override fun MMCGoto(json: String?) {
        MMCGoto(json, null)
    }

    /**
     * Runs the base handling first, then routes by "controller" (null when that key is absent).
     * "gotoParams" is itself a JSON string, and only its "data" field is forwarded. If gotoParams
     * does not parse, a JSONException skips both the routing and the callback. The callback is run
     * as JavaScript through post, so it executes on the WebView's thread after routing has
     * started.
     */
    override fun MMCGoto(json: String?, callBack: String?) {
        super.MMCGoto(json, callBack)
        try {
            val mObject = JSONObject(json)
            val goToType = mObject.optInt("gotoType", -1)
            val athOrAction = mObject.optString("controller", null)
            val urlParam = mObject.optString("gotoParams")
            val params = JSONObject(urlParam)
            val extraParams = params.optString("data", "")
            ModuleRouter.openMoudle(mActivity, athOrAction, extraParams)
            if (callBack != null && callBack.isNotEmpty()) {
                mWebView.post {
                    mWebView.loadUrl("javascript:$callBack")
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Acts only when the user is logged out. When the host is a WebBrowserActivity, it also
     * registers that activity's login receiver so it can react once login finishes.
     */
    override fun MMCLogin(callback: String) {
        val msgHandler = LoginManager.getMsgHandler()
        if (!msgHandler.isLogin) {
            msgHandler.msgClick.goLogin(mActivity)
            val currentActivity = mActivity
            if (currentActivity is WebBrowserActivity) {
                currentActivity.registerLoginReceiver()
            }
        }
    }

    /**
     * Returns early when there is no activity. Otherwise it logs out and broadcasts the login
     * action with the package name and type 2. It then closes both this activity and any
     * LoginDisplayActivity on the stack.
     */
    override fun MMCLogout() {
        val activity = mActivity ?: return
        LoginManager.getMsgHandler().logout(activity)
        val intent = Intent()
        intent.action = "mmc.talvavan.login.action"
        if (activity.packageName != null) {
            intent.putExtra("talvavan_login_pkg", activity.packageName)
        }
        intent.putExtra("talvavan_login_type", 2)
        activity.sendBroadcast(intent)
        activity.finish()
        ActivityStackManager.get().finishActivity(LoginDisplayActivity::class.java)
    }

    /**
     * The share dialog starts at once, but the callback name is stored only after a 4000 ms delay,
     * through a Handler created on the calling thread.
     */
    override fun MMCShare(shareJson: String?, callback: String?) {
        if (!TextUtils.isEmpty(callback)) {
            Handler().postDelayed({
                shareCallback = callback ?: ""
            }, 4000)
        }
        handleShareJson(shareJson)
    }

    /**
     * Returns the JSON as a string. If a put fails it returns "" rather than a partial object.
     */
    override fun getAppInfo(): String? {
        val appjob = JSONObject()
        try {
            appjob.put("pluginid", "10286@" + mActivity.packageName)
            appjob.put("appname", "紫微命盘")
            appjob.put("appversion", AppUtils.getVersionName(mActivity))
            appjob.put("ltvId", VisitorIdManager.getInstance().getLtvId(activity))
            appjob.put("visitorId", VisitorIdManager.getInstance().getVisitorId(activity))
        } catch (e: JSONException) {
            e.printStackTrace()
            return ""
        }

        return appjob.toString()
    }

    /**
     * Never returns null. On a JSONException the object is returned with only the fields put
     * before the failure.
     */
    override fun getDeviceJson(): JSONObject? {
        val pluginInfo = JSONObject()
        try {
            pluginInfo.put("pluginid", ProductConfig.getProductId() + "@" + mActivity.packageName)
            pluginInfo.put("udid", DeviceUtils2.getUUID(mActivity))
            pluginInfo.put("deviceid", DeviceInfoUtils.getDeviceUtdid(mActivity))
            pluginInfo.put("module", Build.MODEL)
            pluginInfo.put("language", DeviceInfoUtils.getDeviceLanguage(mActivity))
            pluginInfo.put("area", DeviceInfoUtils.getDeviceCountry(mActivity))
            pluginInfo.put("systemversion", Build.VERSION.RELEASE)
            pluginInfo.put("platform", "2")
            pluginInfo.put("bigDataId", "G13")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return pluginInfo
    }

    /**
     * Reads "key" with getString, so a missing key throws a JSONException to the caller. The
     * stored value is sent as a JSON object when it parses as one, and otherwise as the raw
     * string. For example, a stored "{\"a\":1}" is sent as an object, while "abc" or "" is sent as
     * text. A null strJson sends "".
     */
    @Throws(JSONException::class)
    open fun getOnLineData(strJson: String?, callBack: String?) {
        var onlineData = ""
        if (strJson != null) {
            val json = JSONObject(strJson)
            val key = json.getString("key")
            onlineData = OnlineData.getInstance().getKey(key, "")
        }
        var objectData: JSONObject? = null
        try {
            objectData = JSONObject(onlineData)
        } catch (e: Exception) {
        }

        if (objectData != null) {
            callJs(mWebView, callBack, 1, objectData, "100")
        } else {
            callJs(mWebView, callBack, 1, onlineData, "100")
        }
    }

    /**
     * A logged-in user gets profile fields, the token and VIP data. A logged-out user gets only
     * visitorId and ltvId. Any exception leaves the fields put so far and still returns the
     * object.
     */
    override fun getUserJson(): JSONObject? {
        val loginHandler = LoginManager.getMsgHandler()
        val userInfo = JSONObject()
        try {
            if (loginHandler.isLogin) {
                val info = loginHandler.userInFo
                userInfo.put("userid", info.userId)
                userInfo.put("username", info.account)
                userInfo.put("nickname", info.nickName)
                userInfo.put("birthday", info.birthday)
                userInfo.put("country", info.area)
                userInfo.put("email", info.email)
                userInfo.put("avatar", info.avatar)
                userInfo.put("marriagestatus", info.married)
                userInfo.put("mobilephone", info.phone)
                userInfo.put("score", info.score)
                userInfo.put("sex", info.gender)
                userInfo.put("workstatus", info.workStatus)
                userInfo.put("token", loginHandler.token)
                userInfo.put("userCenterId", info.userCenterId)
                userInfo.put("ltvId", LtvManager.getManager().getLtvId())
                // "vip" is stored as a JSON string rather than a nested object. It is "{}" for
                // non-VIP users, or the Gson form of the start and end dates.
                var vipInfo = "{}"
                if (loginHandler.userInFo.isVip) {
                    val dateRange = DateRangeBean()
                    dateRange.startDate = loginHandler.userInFo.vipStartDate
                    dateRange.endDate = loginHandler.userInFo.vipEndDate
                    vipInfo = Gson().toJson(dateRange)
                }
                userInfo.put("vip", vipInfo)
            } else {
                userInfo.put("visitorId", LtvManager.getManager().getAppUserCenterId())
                userInfo.put("ltvId", LtvManager.getManager().getLtvId())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return userInfo
    }

    /**
     * Read and cleared by both handlePayStatus overloads. While it is null, those methods send
     * nothing to the page.
     */
    private var pendingPayCallback: String? = null
    /**
     * Derives the SKU by prefixing "online_" to the product code, so "abc" becomes "online_abc".
     * One specific code instead maps to a fixed SKU ending in "_1". The user id is overridden only
     * when ProductConfig holds a non-empty one.
     */
    override fun startPay2(orderId: String?, productCode: String?) {
        payToastFlag = true
        val params = PayParams.genPayParams(ProductConfig.getProductId(), orderId)
        if (!TextUtils.isEmpty(ProductConfig.getUserId())) {
            params.userId = ProductConfig.getUserId()
        }
        val sku = if (productCode == "mllhunianyuncheng_new") "online_mllhunianyuncheng_new_1" else "online_$productCode"
        params.orderId = orderId
        params.sku = sku
        PayManager.getInstance().startPay(mActivity, params, object : GooglePayListener {
            override fun onSuccess(orderId: String, purchase: Purchase, skuDetails: SkuDetails) {
                // Checking the flag here and in the other two callbacks limits the toast to the
                // first outcome reported for this startPay2 call.
                if (payToastFlag) {
                    Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show()
                    payToastFlag = false
                }
            }

            override fun onFail(msg: String) {
                if (payToastFlag) {
                    Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show()
                    payToastFlag = false
                }
            }

            override fun onCancel() {
                if (payToastFlag) {
                    Toast.makeText(mActivity, "支付取消", Toast.LENGTH_SHORT).show()
                    payToastFlag = false
                }
            }
        })
    }

    /**
     * 4:支付成功
     * 6:支付失败
     */
    fun handlePayStatus(status: Int, payPoints: PayOrderModel?) {
        // Sends {"payStatus":status,"payPoints":{...}}, where payPoints is round-tripped through
        // Gson into a JSONObject. The pending callback is cleared in every case, including when an
        // exception is swallowed, so a later status never reaches the same callback.
        try {
            if (pendingPayCallback != null) {
                val json = JSONObject()
                json.put("payStatus", status)
                if (payPoints != null)
                    json.put("payPoints", JSONObject(GsonUtils.toJson(payPoints)))
                callJs(mWebView, pendingPayCallback, 1, json, "100")
            }
            pendingPayCallback = null
        } catch (e: Exception) {
        } finally {
            pendingPayCallback = null
        }
    }

    /**
     * Same as the overload above, but it attaches the order id (when non-null) instead of
     * payPoints.
     */
    fun handlePayStatus(status: Int, orderId: String?) {
        try {
            if (pendingPayCallback != null) {
                val json = JSONObject()
                json.put("payStatus", status)
                if (orderId != null) {
                    json.put("orderId", orderId)
                }
                callJs(mWebView, pendingPayCallback, 1, json, "100")
            }
            pendingPayCallback = null
        } catch (e: Exception) {
        } finally {
            pendingPayCallback = null
        }
    }

    /**
     * Calls a fixed page-side function name rather than a callback supplied by the page.
     */
    fun handleUserLoginStatus(status: Int) {
        callJs(mWebView, "handleUserLoginStatus", 1, status, "100")
    }

    /**
     * The page function is named handleUserPayStatus. It receives the boolean directly as its
     * data.
     */
    fun handleVipPayStatus(vipAboutToExpire: Boolean) {
        callJs(mWebView, "handleUserPayStatus", 1, vipAboutToExpire, "100")
    }

    /**
     * Closes the activity passed to the constructor.
     */
    open fun finishWebAct(json: String?) {
        activity.finish()
    }


    /**
     * Hands the customer-service request to the login message handler's click handler, using the
     * constructor activity.
     */
    fun callAppService(json: String?) {
        LoginManager.getMsgHandler().msgClick.goKeFu(activity)
    }

    /**
     * Null or empty JSON is ignored, and nothing happens when no handler has been installed.
     */
    open fun setTopBtnAction(json: String?, callBack: String?) {
        if (!json.isNullOrEmpty()) {
            topBtnActionCallback?.invoke(json)
        }
    }
}
