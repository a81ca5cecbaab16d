package oms.mmc.gmad.event

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

/**
 *FireBase事件统计工具类
 * 在统计FireBase事件时，调用此方法
 * 如 : FireBaseEventUpload.uploadEvent(this,"ad_banner_start_request")
 */
object FireBaseEventUpload {

    //事件源
    private var analytics: FirebaseAnalytics? = null

    private fun initAnalytics(context: Context) {
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(context)
        }
    }

    /**
     *事件提交
     *@param context
     *@param eventName : 事件名称
     */
    fun uploadEvent(context: Context, eventName: String) {
        // Sends the event with an empty Bundle of parameters.
        uploadEvent(context, eventName, Bundle())
    }

    /**
     *事件提交
     *@param context
     *@param eventName : 事件名称
     *@param params : 携带参数
     */
    fun uploadEvent(context: Context, eventName: String, params: Bundle) {
        // The first call's context creates the shared instance; contexts passed on later calls are
        // not used.
        if (analytics == null) {
            initAnalytics(context)
        }
        analytics!!.logEvent(eventName, params)
    }

}
