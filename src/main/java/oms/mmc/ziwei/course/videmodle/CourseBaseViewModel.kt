/*
 * Base view model that fills a fast list from a bundled JSON asset and sells the "ziwei_classroom"
 * unlock. onLoadData needs jsonFileName to be set first. It picks the asset folder by locale and
 * parses the JSON with the list type the subclass returns. The parsed rows go to handleData.
 * hasService is written both when data loads and after a successful purchase, so any observer sees
 * the current unlock state. getGmPrice queries the store's SKU details and formats the price for
 * display.
 */
package oms.mmc.ziwei.course.videmodle

import android.app.Activity
import android.content.res.AssetManager
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.talvavan.pay.billing.GooglePayListener
import com.talvavan.pay.model.PayParams
import com.talvavan.pay.model.RecordModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Type
import java.util.Collections
import kotlin.math.roundToInt
import oms.mmc.fast.base.util.ResourceUtils
import oms.mmc.fastlist.config.FastListConfig
import oms.mmc.fastlist.viewmodel.BaseFastViewModel
import oms.mmc.pay.gmpay.GmPayManager
import oms.mmc.ziwei.base.pay2.PayHelper
import oms.mmc.ziwei.base.utils.ClassRoomPrefs
import oms.mmc.ziwei.base.utils.LocaleUtils
import oms.mmc.ziwei.base.utils.UnlockChecker
import oms.mmc.ziwei.classroom.R

abstract class CourseBaseViewModel : BaseFastViewModel() {

    var jsonFileName: String? = null
    /**
     * This exposes the private top-bar setup as a function value, so a fragment can apply it to
     * its own config.
     */
    val topBarConfig: (FastListConfig) -> Unit = this::topBarConfig
    val hasService: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    override fun onLoadData(recyclerView: RefreshLayout, page: Int) {
        // With no file name, a load request leaves the list empty.
        if (jsonFileName != null) {
            doUILaunch {
                hasService.value = UnlockChecker.isBuyZiWeiClassRoom()
                // Chinese locales read from "json/" and others from "jsonrTw/". For example,
                // "courseList" becomes json/courseList.json.
                val stream = if (LocaleUtils.isCn())
                    context?.assets?.open("json/$jsonFileName.json", AssetManager.ACCESS_UNKNOWN)
                else
                    context?.assets?.open("jsonrTw/$jsonFileName.json", AssetManager.ACCESS_UNKNOWN)
                val bufferedReader = BufferedReader(InputStreamReader(stream))
                // use closes the reader even if parsing throws. Parsing with the subclass's
                // TypeToken yields typed entities instead of generic maps.
                val data: List<*> = bufferedReader.use {
                    Gson().fromJson<List<*>>(
                        it,
                        getListType()
                    )
                }
                handleData(data, 999)
            }
        }
    }

    private fun topBarConfig(config: FastListConfig) {
        // The whole list comes from one asset, so there is nothing to refresh or page in.
        config.setEnableLoadMore(false)
        config.setEnableRefresh(false)
        config.setBgResId(R.color.oms_mmc_white)
        config.setTitleColor(ResourceUtils.getColor(R.color.top_bar_title_color))
        config.setTitleSize(ResourceUtils.getSp(17F))
    }

    protected abstract fun getListType(): Type

    fun payCourse(activity: Activity) {
        val products: PayParams.Products = PayParams.Products()
        products.id = "102860003"
        products.parameters = JsonObject()
        val payParams = PayParams.genPayParams(
            activity,
            "10286",
            "ziwei",
            "user",
            RecordModel(),
            Collections.singletonList(products)
        )
        // Only a success for the "ziwei_classroom" SKU unlocks. It saves the flag, then re-reads
        // it through UnlockChecker so observers see the stored state. Fail and cancel change
        // nothing.
        PayHelper.goPay(activity, payParams, false, object : GooglePayListener {
            override fun onSuccess(s: String?, purchase: Purchase?, skuDetails: SkuDetails?) {
                if (skuDetails?.sku == "ziwei_classroom") {
                    ClassRoomPrefs.getInstance().saveIsPayZiWeiClassRoom(true)
                    hasService.value = UnlockChecker.isBuyZiWeiClassRoom()
                }
            }

            override fun onFail(s: String?) {
            }

            override fun onCancel() {
            }
        })
    }

    fun getGmPrice(getPriceCallback: (String) -> Unit) {
        GmPayManager.getInstance().queryInAppSkuDetails(
            activity as Activity,
            mutableListOf("ziwei_classroom")
        ) { _, list ->
            list?.forEach { skuDetails ->
                if (skuDetails != null && skuDetails.sku == "ziwei_classroom") {
                    val price = microsToPrice(skuDetails.priceAmountMicros)
                    getPriceCallback(skuDetails.priceCurrencyCode + price)
                }
            }
        }
    }

    /**
     * The result is rounded to two decimals. For example, 1234567 micros gives 1.234567, which
     * times 100 is 123.4567, rounds to 123 and divides back to 1.23.
     */
    private fun microsToPrice(micros: Long): Float {
        val num = 100F
        return ((micros / 1E6F * num).roundToInt() / num)
    }

    companion object {
        const val KEY_FILE_NAME = "key_file_name"
    }
}
