/*
 * Supplies the converter for daily fortune requests, producing YunChengDetailBean; its success
 * hook is empty, so callers read the parsed body from the execute result.
 */
package oms.mmc.ziwei.yunshi.viewmodel

import com.lzy.okgo.model.Response
import java.lang.reflect.Type
import oms.mmc.ziwei.base.bean.YunChengDetailBean
import oms.mmc.ziwei.base.common.EncryptedJsonCallback

/**
 * 每日宜忌数据数据
 */
class DailyDataCallback internal constructor(type: Type) : EncryptedJsonCallback<YunChengDetailBean>(type) {
    override fun onSuccess(response: Response<YunChengDetailBean>) {
    }


}
