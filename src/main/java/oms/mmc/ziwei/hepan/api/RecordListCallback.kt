/*
 * Adapts record-list responses, already parsed by HePanRecordCallback, to a plain lambda.
 * onSuccess passes the response list when there is one; a null response, body or list yields an
 * empty ArrayList instead, so the lambda runs once per success.
 */
package oms.mmc.ziwei.hepan.api

import com.talvavan.pay.model.ResultModel
import com.lzy.okgo.model.Response
import oms.mmc.ziwei.hepan.callback.HePanRecordCallback
import oms.mmc.ziwei.hepan.bean.HePanRecordModel

class RecordListCallback constructor(
    private val callback: (List<HePanRecordModel>) -> Unit
) : HePanRecordCallback() {

    override fun onSuccess(response: Response<ResultModel<HePanRecordModel>>?) {
        var b = false
        response?.body()?.list?.let {
            b = true
            callback(it)
        }
        if (b.not()) {
            callback(ArrayList())
        }
    }
}
