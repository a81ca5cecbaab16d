/*
 * Keeps OkGo's global common parameters and headers in step with LoginManager's token.
 * Construction runs refreshAccessToken once and registers a ComponentsBroadcastReceiver on the
 * activity lifecycle, whose callback runs it again.
 */
package oms.mmc.ziwei.base.utils

import androidx.fragment.app.FragmentActivity
import com.lzy.okgo.OkGo
import com.velviria.talvavan.login.core.LoginManager
import oms.mmc.ziwei.base.register.ComponentsBroadcastReceiver

/**
 * 根据登录状态更新 OkGo 公共参数和请求头中的 token
 */
class MMCHttpParamsManager(var activity: FragmentActivity) {

    companion object {
        const val X_ACCESS_TOKEN = "X-ACCESS-TOKEN"
        const val ACCESS_TOKEN = "access-token"
    }

    /**
     * Declared before init, so it already exists when init registers it.
     */
    private val broadcastReceiver = ComponentsBroadcastReceiver(activity) {
        refreshAccessToken()
    }

    init {
        refreshAccessToken()
        activity.lifecycle.addObserver(broadcastReceiver)
    }

    private fun refreshAccessToken() {
        val token = LoginManager.getMsgHandler().token
        // A non-empty token is written under both names into both params and headers; a null or
        // empty token removes all four entries, so later requests carry no earlier token.
        if (token != null && token.isNotEmpty()) {
            OkGo.getInstance().commonParams.put(X_ACCESS_TOKEN, token)
            OkGo.getInstance().commonParams.put(ACCESS_TOKEN, token)
            OkGo.getInstance().commonHeaders.put(X_ACCESS_TOKEN, token)
            OkGo.getInstance().commonHeaders.put(ACCESS_TOKEN, token)
        } else {
            OkGo.getInstance().commonParams.remove(X_ACCESS_TOKEN)
            OkGo.getInstance().commonParams.remove(ACCESS_TOKEN)
            OkGo.getInstance().commonHeaders.remove(X_ACCESS_TOKEN)
            OkGo.getInstance().commonHeaders.remove(ACCESS_TOKEN)
        }
    }
}
