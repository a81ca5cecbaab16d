/*
 * Loads store prices and a twelve-slot chart analysis for display, and runs purchases that unlock
 * parts of a stored contact's archive. getGmPrice asks the store for seven sku details and writes
 * each price into its own LiveData. getMingPanAnalysisData requests server data for the current
 * lunar year, then puts the detail entries into a fixed twelve-slot order by matching their titles
 * against string resources before passing the bean to the caller. goPay builds a product list from
 * the purchase type, fills a RecordModel from the contact picked by id or the default contact, and
 * starts payment. Its success listener sets unlock flags by sku, saves the archive and calls
 * refreshCallback, using the shared id and refreshed fields.
 */
package oms.mmc.ziwei.ziweicore.viewmodel

import android.app.Activity

import androidx.lifecycle.MutableLiveData

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.gson.JsonObject
import com.talvavan.pay.billing.GooglePayListener
import com.talvavan.pay.model.PayParams
import com.talvavan.pay.model.PayParams.Products
import com.talvavan.pay.model.RecordModel
import com.velviria.talvavan.login.core.LoginManager

import java.util.ArrayList
import java.util.Calendar

import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.numerology.LunarConverter
import oms.mmc.pay.gmpay.GmPayManager
import oms.mmc.ziwei.base.config.AppConfig
import oms.mmc.ziwei.base.contact.ZiWeiContactManager
import oms.mmc.ziwei.base.pay2.PayHelper
import oms.mmc.ziwei.base.utils.PriceUtils
import oms.mmc.ziwei.ziweicore.R
import oms.mmc.ziwei.ziweicore.bean.ZiWeiDataBean
import oms.mmc.ziwei.ziweicore.bean.ZiWeiMingPanDetailBean
import oms.mmc.ziwei.ziweicore.repository.ZiWeiCoreRequestManager
import oms.mmc.ziwei.ziweicore.repository.ZiWeiRequestType

/**
 * Holds price LiveData for the screen and the id that both payment and unlock saving use to find
 * the contact, so id should stay unchanged while a purchase is in flight.
 */
class ZiWeiMingPanAnalysisViewModel : BaseViewModel() {

    /**
     * Each price field is written only by getGmPrice, and only when the store returns the sku that
     * matches it; otherwise it stays unset.
     */
    val hunyinPrice: MutableLiveData<String> = MutableLiveData()
    val caiyunPrice: MutableLiveData<String> = MutableLiveData()
    val shiyePrice: MutableLiveData<String> = MutableLiveData()
    val jiankangPrice: MutableLiveData<String> = MutableLiveData()
    val dashiZengyanPrice: MutableLiveData<String> = MutableLiveData()
    val mingPanPrice: MutableLiveData<String> = MutableLiveData()
    val mingPanAndLiuNianPrice: MutableLiveData<String> = MutableLiveData()
    /**
     * Overwritten for every sku visited, so it ends up holding the currency code of the last entry
     * in the returned list; it stays unset if that list is null or empty.
     */
    val priceCode: MutableLiveData<String> = MutableLiveData()

    /**
     * Called with true once a purchase has succeeded and the unlocked archive has been saved; it
     * must be assigned before goPay for the screen to hear about it.
     */
    var refreshCallback: ((Boolean) -> Unit)? = null
    /**
     * Chooses the contact: null means the default contact. It is read again inside the success
     * listener, so changing it between goPay and success would unlock a different contact than the
     * one paid for.
     */
    var id: String? = null

    fun getGmPrice() {
        val productList = mutableListOf("mingpan_hunyin_ganqing", "mingpan_hunyin_caiyun", "mingpan_hunyin_shiye", "mingpan_hunyin_jiankang",
                "mingpan_hunyin_dashizengyan", "mingpan_all", "mingpan_all_liunian_yuncheng")
        // The first callback argument is ignored; a null detail list leaves every LiveData
        // untouched.
        GmPayManager.getInstance().queryInAppSkuDetails(getActivity() as Activity?, productList) { _, skuDetailsList ->
            skuDetailsList?.forEach { skuDetails ->
                skuDetails?.let {
                    // Each returned sku is tested against all seven ids, so exactly the matching
                    // price field updates; an unknown sku changes only priceCode.
                    if (it.sku.equals("mingpan_hunyin_ganqing")) {
                        hunyinPrice.value = PriceUtils.getPrice(it.priceAmountMicros).toString()
                    }
                    if (it.sku.equals("mingpan_hunyin_caiyun")) {
                        caiyunPrice.value = PriceUtils.getPrice(it.priceAmountMicros).toString()
                    }
                    if (it.sku.equals("mingpan_hunyin_shiye")) {
                        shiyePrice.value = PriceUtils.getPrice(it.priceAmountMicros).toString()
                    }
                    if (it.sku.equals("mingpan_hunyin_jiankang")) {
                        jiankangPrice.value = PriceUtils.getPrice(it.priceAmountMicros).toString()
                    }
                    if (it.sku.equals("mingpan_hunyin_dashizengyan")) {
                        dashiZengyanPrice.value = PriceUtils.getPrice(it.priceAmountMicros).toString()
                    }
                    if (it.sku.equals("mingpan_all")) {
                        mingPanPrice.value = PriceUtils.getPrice(it.priceAmountMicros).toString()
                    }
                    if (it.sku.equals("mingpan_all_liunian_yuncheng")) {
                        mingPanAndLiuNianPrice.value = PriceUtils.getPrice(it.priceAmountMicros).toString()
                    }
                    priceCode.value = it.priceCurrencyCode
                }
            }
        }
    }

    /**
     * Nothing happens when activity is null, and callback is never called in that case.
     */
    fun getMingPanAnalysisData(username: String?, gender: String?, birthday: String?, callback: (ZiWeiDataBean) -> Unit) {
        // Today's date is converted so that only its lunarYear is passed as the year of the
        // request.
        val baZi = LunarConverter.solarToLundar(Calendar.getInstance())
        activity?.apply {
            // The request type string joins three ZiWeiRequestType values with commas; the next
            // argument names the response sections to fill.
            ZiWeiCoreRequestManager.getInstance()
                    .requestZiweiData(this, username, birthday, gender, baZi.lunarYear, -1, "", ZiWeiRequestType.mingPanKan + "," + ZiWeiRequestType.mingPanDetail + "," + ZiWeiRequestType.daShiZengYan,
                            "mingpanDetail,dashizengyan") {
                        // A null response or a null mingPanDetail list ends here without calling
                        // callback.
                        it?.apply {
                            val mingpanDetailList = data?.mingPanDetail ?: return@requestZiweiData
                            //按十二宫固定顺序重新排列
                            val newMingPanDetailList = mutableListOf(
                                ZiWeiMingPanDetailBean(),
                                ZiWeiMingPanDetailBean(),
                                ZiWeiMingPanDetailBean(),
                                ZiWeiMingPanDetailBean(),
                                ZiWeiMingPanDetailBean(),
                                ZiWeiMingPanDetailBean(),
                                ZiWeiMingPanDetailBean(),
                                ZiWeiMingPanDetailBean(),
                                ZiWeiMingPanDetailBean(),
                                ZiWeiMingPanDetailBean(),
                                ZiWeiMingPanDetailBean(),
                                ZiWeiMingPanDetailBean())
                            // Every entry is checked against all twelve titles and lands in the
                            // slot of the title it matches, e.g. a caiyun-titled entry arriving
                            // fifth from the server goes to slot 1. An entry matching no title is
                            // dropped, a slot with no match keeps its empty bean, and when two
                            // entries share a title the later one wins.
                            for (mingPanDetail in mingpanDetailList) {
                                if (mingPanDetail?.title?.equals(activity!!.resources.getString(R.string.ziwei_analysis_zishen_title)) == true) {
                                    newMingPanDetailList[0] = mingPanDetail
                                }
                                if (mingPanDetail.title.equals(activity!!.resources.getString(R.string.ziwei_analysis_caiyun_title))) {
                                    newMingPanDetailList[1] = mingPanDetail
                                }
                                if (mingPanDetail.title.equals(activity!!.resources.getString(R.string.ziwei_analysis_hunyin_title))) {
                                    newMingPanDetailList[2] = mingPanDetail
                                }
                                if (mingPanDetail.title.equals(activity!!.resources.getString(R.string.ziwei_analysis_shiye_title))) {
                                    newMingPanDetailList[3] = mingPanDetail
                                }
                                if (mingPanDetail.title.equals(activity!!.resources.getString(R.string.ziwei_analysis_tianzhai_title))) {
                                    newMingPanDetailList[4] = mingPanDetail
                                }
                                if (mingPanDetail.title.equals(activity!!.resources.getString(R.string.ziwei_analysis_xiongdi_title))) {
                                    newMingPanDetailList[5] = mingPanDetail
                                }
                                if (mingPanDetail.title.equals(activity!!.resources.getString(R.string.ziwei_analysis_fumu_title))) {
                                    newMingPanDetailList[6] = mingPanDetail
                                }
                                if (mingPanDetail.title.equals(activity!!.resources.getString(R.string.ziwei_analysis_zinv_title))) {
                                    newMingPanDetailList[7] = mingPanDetail
                                }
                                if (mingPanDetail.title.equals(activity!!.resources.getString(R.string.ziwei_analysis_jingshen_title))) {
                                    newMingPanDetailList[8] = mingPanDetail
                                }
                                if (mingPanDetail.title.equals(activity!!.resources.getString(R.string.ziwei_analysis_renji_title))) {
                                    newMingPanDetailList[9] = mingPanDetail
                                }
                                if (mingPanDetail.title.equals(activity!!.resources.getString(R.string.ziwei_analysis_jiankang_title))) {
                                    newMingPanDetailList[10] = mingPanDetail
                                }
                                if (mingPanDetail.title.equals(activity!!.resources.getString(R.string.ziwei_analysis_qianyi_title))) {
                                    newMingPanDetailList[11] = mingPanDetail
                                }
                            }
                            // Replacing the list means callback always receives exactly twelve
                            // entries in the fixed order, never the server order.
                            data.mingPanDetail = newMingPanDetailList
                            callback(it)
                        }
                    }
        }
    }

    /**
     * Set after the first handled success and cleared at the start of each goPay.
     */
    private var refreshed = false//防止从谷歌返回成功后多次刷新
    /**
     * 谷歌支付 购买去解锁命盘
     * @param type 0: 单项命盘分析  1: 全命盘  2: 全命盘以及流年运程
     * @param index type 为 0 时购买的服务点下标
     */
    fun goPay(type: Int, index: Int) {
        // Clearing the flag here lets each new purchase be handled once even though an earlier one
        // already refreshed.
        refreshed = false
        val productList = ArrayList<Products>()
        when (type) {
            0 -> { // 命盘分析
                val product = Products()
                // For type 0, index has to fall inside MINGPAN_ALL_SERVICE_POINT or this lookup
                // throws; only that single product is bought.
                product.id = PayHelper.MINGPAN_ALL_SERVICE_POINT[index]
                productList.add(product)
            }
            1 -> { // 全命盘
                for (productId in PayHelper.MINGPAN_ALL_SERVICE_POINT) {
                    val product = Products()
                    product.id = productId
                    productList.add(product)
                }
            }
            2 -> { // 全命盘以及流年运程
                for (productId in PayHelper.MINGPAN_ALL_AND_LIUNIAN_SERVICE_POINT) {
                    val product = Products()
                    product.id = productId
                    // Only this product id carries a year parameter, set to AppConfig.CURRENT_YEAR
                    // as a string.
                    if (productId.equals("102860009")) {
                        val parameters = JsonObject()
                        parameters.addProperty("year", AppConfig.CURRENT_YEAR.toString())
                        product.parameters = parameters
                    }
                    productList.add(product)
                }
            }
        }
        //开始支付
        val recordModel = RecordModel()
        // The same id rule picks the contact here and again in onSuccess, so both should resolve
        // to the same person.
        val contact = if (id != null) ZiWeiContactManager.getInstance().getContactWrapperById(id) else ZiWeiContactManager.getInstance().defaultPersonContactWrapper
        recordModel.name = contact.name
        // Only gender 1 counts as male; every other value sends isMale false.
        recordModel.isMale = contact.gender == 1
        recordModel.birthday = contact.birthday
        recordModel.calendarType = contact.calendarType
        recordModel.defaultHour = contact.defaultHour
        recordModel.timezone = contact.timeZone
        //登录后才传userid
        if (LoginManager.getMsgHandler().isLogin) {
            recordModel.userId = LoginManager.getMsgHandler().userId
        }
        val payParams = PayParams.genPayParams(activity, "10286", "ziwei", "contact", recordModel, productList)
        PayHelper.goPay(activity as Activity?, payParams, false, object : GooglePayListener {
            override fun onSuccess(orderId: String?, purchase: Purchase?, skuDetails: SkuDetails?) {
                // Repeated success calls after the first are ignored, so the archive is saved and
                // the screen refreshed only once per goPay.
                if (refreshed) {
                    return
                }
                // The unlock flags are written on a contact bean fetched fresh by id, or the
                // default bean, not on the wrapper used to build the record.
                val ziWeiContactBean = if (id != null) {
                    ZiWeiContactManager.getInstance().getZiWeiContactBeanById(activity, id, true)
                } else ZiWeiContactManager.getInstance().defaultZiWeiContactBean
                // A null or unlisted sku sets no flag, but the archive is still saved and
                // refreshCallback still fires below.
                when (skuDetails?.sku) {
                    "mingpan_all" -> {
                        ziWeiContactBean.ziWeiArchiveBean.unlock.marriage = 1
                        ziWeiContactBean.ziWeiArchiveBean.unlock.fortune = 1
                        ziWeiContactBean.ziWeiArchiveBean.unlock.cause = 1
                        ziWeiContactBean.ziWeiArchiveBean.unlock.health = 1
                        ziWeiContactBean.ziWeiArchiveBean.unlock.master = 1
                    }
                    "mingpan_all_liunian_yuncheng" -> {
                        ziWeiContactBean.ziWeiArchiveBean.unlock.marriage = 1
                        ziWeiContactBean.ziWeiArchiveBean.unlock.fortune = 1
                        ziWeiContactBean.ziWeiArchiveBean.unlock.cause = 1
                        ziWeiContactBean.ziWeiArchiveBean.unlock.health = 1
                        ziWeiContactBean.ziWeiArchiveBean.unlock.master = 1
                        // The liunian list is replaced, not appended to, so afterwards it holds
                        // only AppConfig.CURRENT_YEAR.
                        val liunianList = ArrayList<Int>()
                        liunianList.add(AppConfig.CURRENT_YEAR)
                        ziWeiContactBean.ziWeiArchiveBean.unlock.liunian = liunianList
                    }
                    "mingpan_hunyin_ganqing" -> {
                        ziWeiContactBean.ziWeiArchiveBean.unlock.marriage = 1
                    }
                    "mingpan_hunyin_caiyun" -> {
                        ziWeiContactBean.ziWeiArchiveBean.unlock.fortune = 1
                    }
                    "mingpan_hunyin_shiye" -> {
                        ziWeiContactBean.ziWeiArchiveBean.unlock.cause = 1
                    }
                    "mingpan_hunyin_jiankang" -> {
                        ziWeiContactBean.ziWeiArchiveBean.unlock.health = 1
                    }
                    "mingpan_hunyin_dashizengyan" -> {
                        ziWeiContactBean.ziWeiArchiveBean.unlock.master = 1
                    }
                }
                // The flags take effect for later readers only once the archive is written back
                // through insertContact.
                ZiWeiContactManager.getInstance().insertContact(ziWeiContactBean.ziWeiArchiveBean)

                // The flag is set before refreshCallback runs, so a success call arriving from
                // inside that callback is already ignored.
                refreshed = true
                refreshCallback?.invoke(true)
            }

            // Failure and cancel change no state and do not call refreshCallback.
            override fun onFail(msg: String?) {}

            override fun onCancel() {}
        })

    }
}
