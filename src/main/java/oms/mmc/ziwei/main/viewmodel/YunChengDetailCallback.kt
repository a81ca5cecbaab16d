/*
 * Serves as the daily request's converter for YunChengDetailBean; onSuccess is empty because the
 * result is read from execute.
 */
package oms.mmc.ziwei.main.viewmodel

import com.lzy.okgo.model.Response

import java.lang.reflect.Type

import oms.mmc.ziwei.base.bean.YunChengDetailBean
import oms.mmc.ziwei.base.common.EncryptedJsonCallback

internal class YunChengDetailCallback constructor(type: Type) :
    EncryptedJsonCallback<YunChengDetailBean>(type) {

    override fun onSuccess(response: Response<YunChengDetailBean>?) {
    }
}
