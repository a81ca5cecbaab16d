/*
 * Fetches data for one id from JieQianUrls.JIE_QIAN_URL with OkGo, sending the id as the "gua"
 * parameter and handing the parsed JieQianDataBean to the caller's callback.
 */
package oms.mmc.ziwei.base.api

import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpParams
import oms.mmc.ziwei.base.bean.JieQianDataBean
import oms.mmc.ziwei.base.common.EncryptedJsonCallback

object JieQianApi {

    fun getJiqQianInfo(id: Int, callback: EncryptedJsonCallback<JieQianDataBean>) {
        val params = HttpParams()
        params.put("gua", id)
        OkGo.get<JieQianDataBean>(JieQianUrls.JIE_QIAN_URL)
            .params(params)
            .cacheKey(JieQianUrls.JIE_QIAN_URL + id)
            .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
            .cacheTime(7200000L)
            .execute(callback)
    }
}
