/*
 * Fetches modal-window data for a channel and timing over HTTP with OkGo, against the sandbox or
 * production host chosen by the test flag. It follows the same steps as AdRepository: an optional
 * access-token header, an optional two-hour cache, and every outcome passed to the callback as a
 * BCModel that may be null.
 */
package oms.mmc.repository.request

import com.lzy.okgo.OkGo
import com.lzy.okgo.c.e_2
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.Response
import java.util.concurrent.TimeUnit
import oms.mmc.repository.dto.model.BCModel

public object ModalRepository {
    private fun buildModalUrl(test: Boolean): String {
        return getBaseUrl(test) + "/calravio-ad/modal"
    }

    private fun getBaseUrl(test: Boolean): String {
        return if (test) "http://sandbox-api.example" else "https://api.example"
    }
    /**
     * 获取模态窗数据
     * @param test Boolean 是否为测试环境
     * @param channel String 渠道
     * @param timing String 位置
     * @param userToken String? 用户token
     * @param isCache Boolean 是否缓存
     * @param cacheMode CacheMode 缓存模式
     * @param callback Function1<[@kotlin.ParameterName] BCModel?, Unit> 回调
     */
    @JvmStatic
    fun getBCData(
        test: Boolean,
        channel: String,
        timing: String,
        userToken: String?,
        isCache: Boolean = false,
        cacheMode: CacheMode = CacheMode.IF_NONE_CACHE_REQUEST,
        callback: (BCModel?) -> Unit
    ) {
        // Only an empty timing stops the request, with no callback; an empty channel is still
        // sent.
        if (timing.isEmpty()) return

        val getRequest = OkGo.get<BCModel>(buildModalUrl(test))
            .params("channel", channel).params("timing", timing)

        if (!userToken.isNullOrEmpty()) {
            getRequest.headers("access-token", userToken)
        }

        if (isCache) {
            getRequest.cacheMode(cacheMode)
            // The key joins host, channel, timing and token, so cached modals stay apart for each
            // user and placement; a null token is written as the text null.
            getRequest.cacheKey(buildModalUrl(test) + "?channel=$channel," + "timing=$timing,accessToken=$userToken")
            getRequest.cacheTime(TimeUnit.HOURS.toMillis(2))
        }

        getRequest.execute(object : e_2<BCModel>() {
            override fun onSuccess(response: Response<BCModel>?) {
                callback.invoke(response?.body())
            }

            override fun onError(response: Response<BCModel>?) {
                super.onError(response)
                callback.invoke(response?.body())
            }

            // Cached responses arrive here instead of onSuccess; under a cache-then-request mode
            // both can fire, so the callback may run twice.
            override fun onCacheSuccess(response: Response<BCModel>?) {
                callback.invoke(response?.body())
            }
        })
    }
}
