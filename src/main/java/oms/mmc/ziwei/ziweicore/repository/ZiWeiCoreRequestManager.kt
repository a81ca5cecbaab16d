/*
 * Fetches Zi Wei chart data over OkGo and passes the parsed ZiWeiDataBean, or null on error, to a
 * Kotlin lambda. One shared manager builds a GET request and adds signed default headers,
 * context-derived headers and the query parameters. It tags the request so cancel can drop it
 * later, then executes it with ZiWeiDataCallback, which unwraps the response body for the caller.
 */
package oms.mmc.ziwei.ziweicore.repository

import android.content.Context
import android.text.TextUtils
import com.talvavan.pay.http.CouponApi
import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import oms.mmc.ziwei.base.common.EncryptedJsonCallback
import oms.mmc.ziwei.ziweicore.bean.ZiWeiDataBean

class ZiWeiCoreRequestManager {

    companion object {
        /**
         * The manager is created on first access, and the synchronized lazy mode stops two
         * concurrent first calls from building two managers.
         */
        val instance: ZiWeiCoreRequestManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ZiWeiCoreRequestManager() }
        /**
         * The JvmName keeps this function's JVM signature from clashing with the getter generated
         * for instance.
         */
        @JvmName("getInstanceFunction") fun getInstance() = instance
    }

    fun cancel(tag: Any?) {
        // This drops every pending OkGo request carrying this tag, such as the tag given to
        // requestZiweiData.
        OkGo.getInstance().cancelTag(tag)
    }

    fun requestZiweiData(
        context: Context,
        name: String?,
        birthday: String?,
        gender: String?,
        toYear: Int,
        longitude: Int,
        yunShaiTime: String?,
        filter: String?,
        tag: Any?,
        callback: (bean: ZiWeiDataBean?) -> Unit
    ) {
        val request =
            OkGo.get<ZiWeiDataBean>("https://api.astro-service.example/algorithm/v1/ziwei/doushu")
        val headers = CouponApi.genDefaultHeads(
            "api.astro-service.example",
            request.method.toString(),
            "/algorithm/v1/ziwei/doushu"
        )
        val params = HttpParams()
        params.put("birthday", birthday)
        params.put("gender", gender)
        params.put("filter", filter)
        params.put("name", name)
        // A toYear of 0 leaves the year parameter out of the request.
        if (toYear != 0) {
            params.put("year", toYear)
        }

        params.put("months", "1")
        // TextUtils.isEmpty treats both null and empty as empty, so either leaves yunshi_time out.
        if (!TextUtils.isEmpty(yunShaiTime)) {
            params.put("yunshi_time", yunShaiTime)
        }
        params.put("encryption", "yes")
        request.tag(tag)
        request.headers(headers)
        request.headers(CouponApi.genOtherHeaders(context))
        request.params(params)
        request.cacheMode(CacheMode.NO_CACHE)
        request.retryCount(3)
        request.execute(ZiWeiDataCallback(callback))
    }

    class ZiWeiDataCallback(private val callback: (bean: ZiWeiDataBean?) -> Unit) :
        EncryptedJsonCallback<ZiWeiDataBean>() {
        override fun onCacheSuccess(response: Response<ZiWeiDataBean>) {
            super.onCacheSuccess(response)
            // Cached responses go through the same path as network ones, so the caller cannot tell
            // them apart.
            onSuccess(response)
        }

        override fun onError(response: Response<ZiWeiDataBean>) {
            super.onError(response)
            callback(null)
        }

        override fun onSuccess(response: Response<ZiWeiDataBean>) {
            val bean = response.body()
            callback(bean)
        }
    }
}
