/*
 * Fetches a pairing result for two records and hands the decoded data back to the caller.
 * getHePanResult maps the relation name to its id and sends both records' names, genders and
 * birthdays to HePanApi. It passes a ResultCallback that unwraps the response.
 */
package oms.mmc.ziwei.hepan.viewmodel

import com.talvavan.pay.model.RecordModel
import com.lzy.okgo.model.Response

import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.ziwei.base.common.EncryptedJsonCallback
import oms.mmc.ziwei.hepan.api.HePanApi
import oms.mmc.ziwei.hepan.bean.HePanData
import oms.mmc.ziwei.hepan.bean.HePanResultBean
import oms.mmc.ziwei.hepan.common.HePanRelation

class HePanResultViewModel : BaseViewModel() {

    /**
     * 请求合盘结果，成功后通过callback返回
     */
    fun getHePanResult(
        contactYour: RecordModel,
        contactOther: RecordModel,
        relationName: String,
        callback: (HePanData) -> Unit
    ) {
        val sex = contactOther.gender
        val relations = HePanRelation.getRelationByRelationName(relationName).id

        val me_name: String = contactYour.name
        val you_name: String = contactOther.name
        val me_gender: String = contactYour.gender
        val you_gender: String = contactOther.gender

        val me_birth: String = contactYour.birthday
        val you_birth: String = contactOther.birthday

        HePanApi.getHePanResult(
            me_name,
            you_name,
            me_gender,
            you_gender,
            me_birth,
            you_birth,
            relations,
            ResultCallback(callback)
        )
    }

    /**
     * Only onSuccess is overridden here. The callback runs only when the response, its body and
     * the body's data are all non-null; otherwise nothing reaches the caller from this class.
     */
    class ResultCallback(private val callback: (HePanData) -> Unit) :
        EncryptedJsonCallback<HePanResultBean>() {
        override fun onSuccess(response: Response<HePanResultBean>?) {
            val resultBean = response?.body()
            resultBean?.let {
                val data = it.data
                if (data != null) {
                    callback(data)
                }
            }
        }
    }
}
