/*
 * Fetches the ad data for one page slot over HTTP with OkGo, using the sandbox or production host
 * as the test flag selects. The request carries page_id and, when a token is given, the
 * access-token header; it may use OkGo's response cache. The parsed AdDataModel, possibly null,
 * goes to the caller's callback.
 */
package oms.mmc.repository.request

import com.lzy.okgo.OkGo
import com.lzy.okgo.c.e_2
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.Response
import java.util.concurrent.TimeUnit
import oms.mmc.repository.dto.model.AdDataModel

public object AdRepository {
    private fun buildAdUrl(test: Boolean): String {
        return getBaseUrl(test) + "/calravio-ad/ad"
    }

    private fun getBaseUrl(test: Boolean): String {
        return if (test) "http://sandbox-api.example" else "https://api.example"
    }

    /**
     * 获取广告栏代码
     * @param test Boolean 是否为测试环境
     * @param pageId String 广告栏位ID
     * @param userToken String? 用户token
     * @param isCache Boolean 是否缓存
     * @param cacheMode CacheMode 缓存模式
     * @param callback Function1<[@kotlin.ParameterName] AdDataModel?, Unit>
     */
    @JvmStatic
    fun getBCData(
        test: Boolean,
        pageId: String,
        userToken: String?,
        isCache: Boolean = false,
        cacheMode: CacheMode = CacheMode.IF_NONE_CACHE_REQUEST,
        callback: (AdDataModel?) -> Unit
    ) {
        // An empty pageId returns at once, and the callback is never called.
        if (pageId.isEmpty()) {
            return
        }
        val getRequest = OkGo.get<AdDataModel>(buildAdUrl(test))
            .params("page_id", pageId)

        if (!userToken.isNullOrEmpty()) {
            getRequest.headers("access-token", userToken)
        }

        // 缓存设置
        if (isCache) {
            getRequest.cacheMode(cacheMode)
            // The key includes the token, so each user gets a separate cache entry; a null token
            // is written as the text null. Entries expire after two hours.
            getRequest.cacheKey(buildAdUrl(test) + "?page_id=$pageId" + ",access-token=$userToken")
            getRequest.cacheTime(TimeUnit.HOURS.toMillis(2))
        }

        getRequest.execute(object : e_2<AdDataModel>() {
            override fun onSuccess(response: Response<AdDataModel>?) {
                callback(response?.body())
            }

            // Errors also reach the callback, with whatever body the error response holds, which
            // may be null.
            override fun onError(response: Response<AdDataModel>?) {
                super.onError(response)
                callback(response?.body())
            }

            override fun onCacheSuccess(response: Response<AdDataModel>?) {
                callback(response?.body())
            }
        })
    }

}
