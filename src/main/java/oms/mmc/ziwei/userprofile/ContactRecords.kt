/*
 * Fetches one page of contact-type history records for the "ziwei" product. It sends the device
 * UUID and the logged-in user id to CouponApi.reqRecords, and the response goes straight to the
 * caller's callback.
 */
package oms.mmc.ziwei.userprofile

import android.content.Context
import android.text.TextUtils
import com.talvavan.pay.ResultCallback
import com.talvavan.pay.http.CouponApi
import com.talvavan.pay.model.RecordModel
import com.talvavan.pay.model.ResultModel
import com.velviria.talvavan.login.core.LoginManager
import oms.mmc.util.DeviceUtils2

/**
 * *@description: contact 历史记录相关
 */
object ContactRecords {

    /**
     * The object's toString() result is passed as the request tag.
     */
    private val TAG = ContactRecords.toString()
    private fun getDeviceUuid(context: Context?): String {
        // A null context yields an empty UUID instead of calling DeviceUtils2.
        return if (context == null) "" else DeviceUtils2.getUUID(context)
    }

    private fun getContactType(): String {
        return "contact"
    }

    private fun getProductId(): String {
        return "ziwei"
    }

    private fun getLoginUserId(): String {
        // Sends the user id only when logged in and the id is non-empty; otherwise an empty string
        // goes in that slot.
        return if (LoginManager.getMsgHandler().isLogin() && !TextUtils.isEmpty(
                LoginManager.getMsgHandler().getUserInFo().getUserId()
            )
        ) {
            LoginManager.getMsgHandler().getUserInFo().getUserId()
        } else ""
    }

    @JvmStatic
    fun getContactList(context: Context, page: Int, callBack: ResultCallback<ResultModel<RecordModel>>) {
        // Page size is fixed at 100; only the page number changes between calls.
        CouponApi.reqRecords(context, TAG, getDeviceUuid(context), getLoginUserId(), getProductId(), getContactType(), page, 100, callBack)
    }
}
