/*
 * Fetches two kinds of fortune data for the archive held in userDataBean and keeps each result in
 * memory, so repeat requests skip the network. getFortuneDailyData builds name, birthday, gender
 * and language params and runs a blocking OkGo GET on the IO dispatcher with a two-hour disk
 * cache. It then publishes the body to ycBean and stores it in dailyCache by type.
 * getFortuneMonthData asks ZiWeiCoreRequestManager for month data, keeps it in monthDataCache and
 * hands it to a callback. Both methods read userDataBean for their params, so it must be set
 * first, and calling clearCache after an archive change forces fresh requests.
 */
package oms.mmc.ziwei.main.viewmodel

import android.os.Build
import android.os.LocaleList
import android.util.SparseArray

import androidx.lifecycle.MutableLiveData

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

class FortuneModelMain : BaseViewModel() {

    /**
     * Created on the first access of ycBean; it holds the latest daily result, whether that came
     * from dailyCache or from the network.
     */
    private val ycBeanLazy = lazy { MutableLiveData<YunChengDetailBean>() }

    val ycBean get() = ycBeanLazy.value

    private val userDataBeanLazy = lazy { MutableLiveData<ZiWeiContactBean>() }
    val userDataBean get() = userDataBeanLazy.value

    val SELECT_ARCHIVE_CODE = 10010

    /**
     * Holds daily results keyed by the type argument, with an initial capacity of 2; an entry is
     * added only when a successful response has a non-null body.
     */
    private val dailyCacheLazy = lazy { SparseArray<YunChengDetailBean>(2) }
    private val dailyCache get() = dailyCacheLazy.value

    /**
     * Only the memory caches are dropped; the OkGo disk cache under cacheKey stays, so a daily
     * request within two hours may still be answered from disk.
     */
    fun clearCache() {
        monthDataCache = null
        dailyCache.clear()
    }

    /**
     * Returns an empty string when the archive, its birthday or its dateTime is null.
     */
    private fun formatBirthday(archive: ZiWeiContactBean?): String {
        val birthday = archive?.birthday?.dateTime?.let { DateUtils.getDateForBirthday(it) }
        return birthday ?: ""
    }

    /**
     * Unlike the other helpers, this can return null, and that null is put into the params as it
     * is.
     */
    private fun getGenderParam(archive: ZiWeiContactBean?): String? {
        val gender = archive?.gender
        return gender?.httpParams
    }

    private fun getUserName(archive: ZiWeiContactBean?): String {
        val userName = archive?.name
        return userName ?: ""
    }

    fun getFortuneDailyData(type: Int) {
        this@FortuneModelMain.doUILaunch {
            // A hit returns before any params are built, so a changed user or language still gets
            // the cached bean until clearCache runs.
            if (dailyCache.get(type) != null) {
                ycBean.value = dailyCache.get(type)
                return@doUILaunch
            }
            val userName = this@FortuneModelMain.getUserName(userDataBean.value)
            val birthday = this@FortuneModelMain.formatBirthday(this@FortuneModelMain.userDataBean.value)
            val genderParam = this@FortuneModelMain.getGenderParam(this@FortuneModelMain.userDataBean.value)
            val params = HttpParams()
            params.put("name", userName)
            params.put("birthday", birthday)
            params.put("gender", genderParam)

            // 适配语言
            val languageName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleList.getDefault()[0]
            } else {
                val locale = Locale.getDefault()
                locale
            }
            // For example, a zh/CN locale gives "zh_CN", which is sent as "zh-cn", while en/US is
            // sent unchanged as "en_US".
            val lang = languageName.language + "_" + languageName.country
            // 这边只过滤简体中文，其他语言直接传 语言_国家
            if("zh_CN" == lang){
                params.put("mmc_lang",  "zh-cn")
            }else{
                params.put("mmc_lang",  lang)
            }


            val url = ApiUrls.BA_ZI_YUN_SHI
            // The disk cache key uses the url, birthday, name and gender, so language and type do
            // not change it.
            val cacheKey = "$url/birthday=$birthday&name=$userName&gender=$genderParam"
            val callback = YunChengDetailCallback(YunChengDetailTypeToken().type)

            // The continuation always resumes with an HttpResult: the body on success, the
            // response exception on failure, or the caught throwable.
            val result = withContext(Dispatchers.IO) {
                suspendCancellableCoroutine<HttpResult<YunChengDetailBean>> { continuation ->
                    val request = OkGo.get<YunChengDetailBean>(url)
                        .params(params)
                        .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                        .cacheKey(cacheKey)
                        .cacheTime(TimeUnit.HOURS.toMillis(2))
                        .converter(callback)
                    try {
                        // execute blocks this IO thread until the response or the cache read
                        // completes.
                        val response = request.adapt().execute()
                        if (response.isSuccessful) {
                            continuation.resume(HttpResult(response.body(), null))
                        } else {
                            continuation.resume(HttpResult(null, response.exception))
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        continuation.resume(HttpResult(null, e))
                    }
                }
            }

            // A failure or a null body leaves ycBean and dailyCache unchanged, so observers get no
            // update.
            if (result.isSuccessful) {
                val ziWeiData = result.data
                if (ziWeiData != null) {
                    ycBean.value = ziWeiData
                    dailyCache.put(type, ziWeiData)
                }
            }
        }
    }

    /**
     * Stores the month result delivered by the request manager; a null result means the next call
     * requests again.
     */
    private var monthDataCache: ZiWeiDataBean? = null

    fun getFortuneMonthData(callback: (tab: ZiWeiDataBean?) -> Unit) {
        // A cached result reaches the callback synchronously; otherwise the callback runs whenever
        // the request manager delivers.
        val cache = monthDataCache
        if (cache != null) {
            callback.invoke(cache)
            return
        }
        val calendar = Calendar.getInstance()
        val startYear = DateUtils.getDateStr(calendar)
        val name = getUserName(userDataBean.value)
        // Uses apiFormat4 rather than DateUtils.getDateForBirthday as the daily request does, and
        // may be null.
        val birthday = userDataBean.value?.birthday?.apiFormat4
        val gender = getGenderParam(userDataBean.value)
        // When activity is null, nothing is requested and the callback is never invoked.
        activity?.let {
            ZiWeiCoreRequestManager.instance.requestZiweiData(it, name,
                birthday,
                gender,
                0,
                1,
                startYear,
                ZiWeiRequestType.liuYueYunCheng.name,
                "liuYueYunCheng",
                { tab ->
                    monthDataCache = tab
                    callback.invoke(tab)
                }
            )
        }
    }

}
