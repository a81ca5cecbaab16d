/*
 * Sends the two network requests of the pairing feature. getHePanRecordList fetches saved records
 * through CouponApi with fixed arguments and passes them to the caller's lambda via
 * RecordListCallback. getHePanResult trims both birthdays, packs both people's details into form
 * parameters and posts them to HePanUrls.URL_HE_PAN, leaving parsing of the reply to the caller's
 * EncryptedJsonCallback. The object keeps no state between calls.
 */
package oms.mmc.ziwei.hepan.api

import android.content.Context
import com.talvavan.pay.http.CouponApi
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.velviria.talvavan.login.core.LoginManager
import oms.mmc.device.DeviceUtils
import oms.mmc.ziwei.base.common.EncryptedJsonCallback
import oms.mmc.ziwei.hepan.bean.HePanRecordModel
import oms.mmc.ziwei.hepan.bean.HePanResultBean
import oms.mmc.ziwei.hepan.common.HePanUrls
import oms.mmc.ziwei.hepan.viewmodel.HePanStartViewModel

object HePanApi {

    private fun getUniqueId2(context: Context): String = DeviceUtils.getUniqueId(context)

    private fun getUserId2(context: Context) = LoginManager.getMsgHandler().getUserId()


    /**
     * The lambda always receives a list, which is empty when the response carries none.
     */
    fun getHePanRecordList(context: Context, callback: (List<HePanRecordModel>) -> Unit) {
        CouponApi.getRecordsReq(
            context,
            HePanStartViewModel::class.java.simpleName,
            getUniqueId2(context),
            getUserId2(context),
            "hepan",
            "relation_contact",
            1,
            100
        ).execute(RecordListCallback(callback))
    }


    fun getHePanResult(
        name: String,
        nameOther: String,
        gender: String,
        genderOther: String,
        birthday: String,
        birthdayOther: String,
        relation: Int,
        callback: EncryptedJsonCallback<HePanResultBean>
    ) {
        // Drops the last two characters of each birthday, so a 10-character value keeps its first
        // 8; a value shorter than 2 characters throws.
        var birthdayStandard = birthday.substring(0, birthday.length - 2)
        var endStandardBirthday = birthdayOther.substring(0, birthdayOther.length - 2)
        val params = HttpParams()
        params.put("name", name)
        params.put("its_name", nameOther)
        params.put("gender", gender)
        params.put("its_gender", genderOther)
        params.put("birthday", birthdayStandard)
        params.put("its_birthday", endStandardBirthday)
        params.put("relation", relation)
        OkGo.post<HePanResultBean>(HePanUrls.URL_HE_PAN)
            .params(params)
            .execute(callback)
    }


}
