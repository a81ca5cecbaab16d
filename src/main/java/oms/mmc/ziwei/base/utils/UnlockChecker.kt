/*
 * Refreshes cached purchase flags from remote records and answers whether the class room is
 * unlocked. checkUnlockStatus sends two CouponApi.reqRecords requests, one per service. Each
 * request's callback writes flags through PreferenceUtils: the class room flag in ClassRoomPrefs,
 * and one true flag per matching record id. clearUnlockStatus sets these flags back to false.
 * isBuyZiWeiClassRoom combines the cached class room flag with the subscription flag, so it
 * reflects only what earlier callbacks have saved.
 */
package oms.mmc.ziwei.base.utils

import android.content.Context
import com.talvavan.pay.http.CouponApi
import com.talvavan.pay.http.GsonUtils
import com.talvavan.pay.model.ResultModel
import com.talvavan.pay.model.RecordModel
import com.talvavan.pay.model.ServiceModel
import com.velviria.talvavan.login.core.LoginMsgHandler
import oms.mmc.util.UniqueIdUtils
import oms.mmc.ziwei.base.contact.SubscribePrefs
import org.json.JSONException
import org.json.JSONObject

/**
 * 服务解锁状态检查工具
 */
object UnlockChecker {

    @JvmStatic
    private fun saveLingQianRecords(resultModel: ResultModel<RecordModel>?) {
        if (resultModel != null) {
            for (info in resultModel.list) {
                for (model in info.services.list as List<ServiceModel>) {
                    // Records for other service names are skipped. Params with qian_id "5" give
                    // the key 102860001_5, saved as true.
                    if (model.getName() == "huangdaxianlingqian") {
                        val json = GsonUtils.toJson(model.getParams())
                        try {
                            PreferenceUtils.saveData("102860001_" + Integer.parseInt(JSONObject(json).optString("qian_id")), true)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    @JvmStatic
    fun getLingQian(context: Context) {
        CouponApi.reqRecords(
            context, "huangdaxian", UniqueIdUtils.getUniqueId(context),
            LoginMsgHandler.getMsgHandler().getUserId(), "huangdaxian", "user", 1, 150
        ) { resultModel -> saveLingQianRecords(resultModel) }
    }

    @JvmStatic
    fun checkUnlockStatus(context: Context?) {
        if (context != null) {
            getPayZiWeiClassRoom(context)
            getLingQian(context)
        }
    }

    @JvmStatic
    fun clearUnlockStatus() {
        ClassRoomPrefs.instance.saveIsPayZiWeiClassRoom(false)
        // Resets the keys for ids 1 through 101 inclusive.
        for (i in 1..101) {
            PreferenceUtils.saveData("102860001_$i", false)
        }
    }

    @JvmStatic
    private fun markClassRoomPaid(resultModel: ResultModel<RecordModel>?) {
        if (resultModel != null) {
            val list = resultModel.getList()
            // Any non-empty list counts as paid. A null or empty list leaves a previously saved
            // true in place.
            if (list != null && list.size > 0) {
                ClassRoomPrefs.instance.saveIsPayZiWeiClassRoom(true)
            }
        }
    }

    @JvmStatic
    fun getPayZiWeiClassRoom(context: Context) {
        CouponApi.reqRecords(
            context, "ziweiclassroom", UniqueIdUtils.getUniqueId(context),
            LoginMsgHandler.getMsgHandler().getUserId(), "ziwei", "user", 1, 50
        ) { resultModel -> markClassRoomPaid(resultModel) }
    }

    @JvmStatic
    fun isBuyZiWeiClassRoom(): Boolean {
        return ClassRoomPrefs.instance.getIsPayZiWeiClassRoom() || SubscribePrefs.instance.subscribe
    }
}
