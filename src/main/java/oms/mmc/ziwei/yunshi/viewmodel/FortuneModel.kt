/*
 * A view model that loads daily and monthly fortune data for the contact held in userDataBean,
 * which must be set before either load because request parameters are read from it. Daily results
 * are published through ycBean and kept in an in-memory cache per dailyType, on top of a two-hour
 * OkGo cache, and failures go to onLoadErrorCallBack. Monthly data is kept in ziweiBean and handed
 * to a callback. clearCache resets both in-memory caches so the next loads fetch again.
 */
package oms.mmc.ziwei.yunshi.viewmodel

import android.os.Build
import android.os.LocaleList
import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpParams
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.fast.vm.model.HttpResult
import oms.mmc.ziwei.base.bean.YunChengDetailBean
import oms.mmc.ziwei.base.bean.ZiWeiContactBean
import oms.mmc.ziwei.base.common.ApiUrls
import oms.mmc.ziwei.base.utils.DateUtils
import oms.mmc.ziwei.ziweicore.bean.ZiWeiDataBean
import oms.mmc.ziwei.ziweicore.repository.ZiWeiCoreRequestManager
import oms.mmc.ziwei.ziweicore.repository.ZiWeiRequestType

class FortuneModel : BaseViewModel() {

    /**
     * Invoked only when the daily request fails; a successful response with a null body does not
     * trigger it.
     */
    var onLoadErrorCallBack: (() -> Unit)? = null

    /**
     * 每日宜忌缓存
     */
    private val dailyCache: SparseArray<YunChengDetailBean> by lazy { SparseArray<YunChengDetailBean>(2) }

    /**
     * 运程日期数据
     */
    val ycBean: MutableLiveData<YunChengDetailBean> by lazy { MutableLiveData<YunChengDetailBean>() }

    /**
     * 设置选择的用户信息
     */
    val userDataBean: MutableLiveData<ZiWeiContactBean> by lazy { MutableLiveData<ZiWeiContactBean>() }

    /**
     * 流月数据
     */
    val ziweiBean: MutableLiveData<ZiWeiDataBean> by lazy { MutableLiveData<ZiWeiDataBean>() }

    /**
     * Clears only the in-memory caches, not the OkGo disk cache; the monthly load refetches
     * whenever ziweiBean.value.data is null.
     */
    fun clearCache() {
        ziweiBean.value = ZiWeiDataBean()
        dailyCache.clear()
    }

    /**
     * Returns an empty string when the contact, its birthday or its dateTime is null, or when
     * DateUtils returns null.
     */
    private fun formatBirthday(value: ZiWeiContactBean?): String {
        value?.birthday?.dateTime?.let {
            return DateUtils.getDateForBirthday(it) ?: ""
        }
        return ""
    }

    private fun getGenderParam(value: ZiWeiContactBean?): String? {
        return value?.gender?.getHttpParams()
    }

    private fun getNameOrEmpty(value: ZiWeiContactBean?): String {
        return value?.name ?: ""
    }

    /**
     * Serves from dailyCache when possible, otherwise requests the data and publishes it to ycBean
     * on the UI coroutine.
     */
    fun getFortuneDailyData(dailyType: Int) {
        doUILaunch {
            // A cache hit publishes the stored bean with no network or disk-cache access.
            if (dailyCache.get(dailyType) != null) {
                ycBean.value = dailyCache.get(dailyType)
                return@doUILaunch
            }
            val name = getNameOrEmpty(userDataBean.value)
            val birthday = formatBirthday(userDataBean.value)
            val gender = getGenderParam(userDataBean.value)
            val params = HttpParams().apply {
                put("name", name)
                put("birthday", birthday)
                put("gender", gender)
                // Uses the first user-preferred locale on Android N and later, otherwise the
                // default locale.
                val locale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    LocaleList.getDefault().get(0)
                } else {
                    Locale.getDefault()
                }
                // For example, a Chinese mainland locale gives "zh_CN", which is sent as "zh-cn",
                // while "en_US" is sent unchanged.
                val langCountry = String.format("%s_%s", locale.language, locale.country)
                if ("zh_CN" == langCountry) {
                    put("mmc_lang", "zh-cn")
                } else {
                    put("mmc_lang", langCountry)
                }

            }
            val url = ApiUrls.BA_ZI_YUN_SHI
            // The OkGo cache entry is keyed by URL, birthday, name and gender; mmc_lang is not part
            // of the key.
            val cacheKey = "${url}/birthday=${birthday}&name=${name}&gender=${gender}"
            // The anonymous TypeToken subclass keeps the generic type so the converter knows to
            // build a YunChengDetailBean.
            val callback = DailyDataCallback(object : TypeToken<YunChengDetailBean>() {}.type)
            // The blocking execute call runs on the IO dispatcher, and the result comes back to
            // the UI context for the LiveData writes.
            val result = withContext(Dispatchers.IO) {
                val request = OkGo.get<YunChengDetailBean>(url)
                // Wraps the synchronous execute call; each branch below resumes the continuation
                // once.
                suspendCancellableCoroutine<HttpResult<YunChengDetailBean>> { continuation ->
                    request.params(params)
                    // 无缓存时才请求网络，缓存两小时
                    request.cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                    request.cacheKey(cacheKey)
                    // Two hours is 7,200,000 ms.
                    request.cacheTime(TimeUnit.HOURS.toMillis(2))
                    request.converter(callback)
                    try {
                        // Runs synchronously; under IF_NONE_CACHE_REQUEST it can return the cached
                        // body for the same cache key without a network call.
                        val response = request.adapt().execute()
                        if (response.isSuccessful) {
                            continuation.resume(HttpResult(response.body(), null))
                        } else {
                            continuation.resume(HttpResult(null, response.exception))
                        }
                    } catch (e: Throwable) {
                        // Any thrown error becomes a failed HttpResult, so the error callback runs
                        // instead of the exception escaping the coroutine.
                        e.printStackTrace()
                        continuation.resume(HttpResult(null, e))
                    }
                }
            }
            // A successful result with null data updates neither ycBean nor the cache.
            if (result.isSuccessful()) {
                val dataBean = result.data
                if (dataBean != null) {
                    ycBean.value = dataBean
                    // Entries are keyed only by dailyType, so they are reused until clearCache
                    // runs, even if userDataBean changes.
                    dailyCache.put(dailyType, dataBean)
                }
            } else {
                onLoadErrorCallBack?.invoke()
            }
        }

    }

    /**
     * Requests the liuYueYunCheng data for today's date unless ziweiBean already holds non-null
     * data.
     */
    fun getFortuneMonthData(callback: ((ZiWeiDataBean?) -> Unit)) {
        var ziWeiData = ziweiBean.value
        if (ziWeiData?.data != null) {
            // On a cache hit the callback runs synchronously on the caller's thread.
            callback.invoke(ziweiBean.value!!)
            return
        }
        val calendar = Calendar.getInstance()
        val dateStr = DateUtils.getDateStr(calendar)
        val name = getNameOrEmpty(userDataBean.value)
        // Uses the birthday's apiFormat4, unlike the daily request, which formats it through
        // DateUtils.
        val birthday = userDataBean.value?.birthday?.apiFormat4
        val gender = getGenderParam(userDataBean.value)
        // When activity is null, no request is made and the callback is never invoked.
        activity?.let {
            ZiWeiCoreRequestManager.getInstance().requestZiweiData(
                it, name, birthday, gender, 0, 1, dateStr,
                ZiWeiRequestType.liuYueYunCheng.name, "liuYueYunCheng"
            ) { s ->
                ziweiBean.value = s
                // ziweiBean is updated before the callback runs, so later calls reuse this result
                // if its data is non-null.
                callback.invoke(s)
            }
        }
    }
}
