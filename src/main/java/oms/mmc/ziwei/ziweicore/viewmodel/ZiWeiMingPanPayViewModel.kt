/*
 * Looks up Google Play prices for two in-app SKUs and starts a purchase of either the chart-only
 * bundle or the chart-plus-year bundle. After a successful purchase it marks the contact's archive
 * as unlocked and saves it. getGmPrice fills the three LiveData fields through onSkuDetails.
 * goPayMingPan and goPayMingPanAndLiuNian set payType and then call goGmPay, which builds the
 * product list from PayHelper ids and a RecordModel from the contact chosen by id, or the default
 * contact. The purchased flag is reset at the start of each goGmPay, and refreshCallback reports
 * the outcome.
 */
package oms.mmc.ziwei.ziweicore.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.gson.JsonObject
import com.talvavan.pay.billing.GooglePayListener
import com.talvavan.pay.model.PayParams
import com.talvavan.pay.model.RecordModel
import com.velviria.talvavan.login.core.LoginManager
import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.pay.gmpay.GmPayManager
import oms.mmc.ziwei.base.config.AppConfig
import oms.mmc.ziwei.base.contact.ZiWeiContactManager
import oms.mmc.ziwei.base.pay2.PayHelper
import oms.mmc.ziwei.base.utils.PriceUtils

class ZiWeiMingPanPayViewModel : BaseViewModel() {
    val mingPanPrice = MutableLiveData<String>()
    val mingPanAndLiuNianPrice = MutableLiveData<String>()
    val priceCode = MutableLiveData<String>()

    /**
     * goGmPay reads this value: 0 selects MINGPAN_ALL_SERVICE_POINT, and any other value selects
     * MINGPAN_ALL_AND_LIUNIAN_SERVICE_POINT.
     */
    var payType = 0 // 0标识命盘，1标识命盘+流年

    var name: String? = null

    var gender: String? = null

    var birthday: String? = null
    /**
     * When null, both the payment record and the success handler use the default contact;
     * otherwise they use the contact with this id.
     */
    var id: String? = null

    /**
     * Set to true only after the unlocks are saved, so a repeated onSuccess in the same purchase
     * returns early instead of saving and reporting twice.
     */
    private var purchased = false

    /**
     * Receives false on cancel or failure and true after the unlocks are saved; if it is null,
     * nothing is notified.
     */
    var refreshCallback: ((isSuccess: Boolean) -> Unit)? = null


    /**
     * 根据查询到的商品信息更新价格和货币代码
     */
    private val onSkuDetails = { _: BillingResult, details: MutableList<SkuDetails>? ->
        if (details != null) {
            // A null or empty list leaves all three LiveData values unchanged, and an unknown SKU
            // still updates priceCode.
            for (skuDetails in details) {
                if (skuDetails != null) {
                    if (skuDetails.sku == "mingpan_all") {
                        val price = PriceUtils.getPrice(skuDetails.priceAmountMicros)
                        mingPanPrice.value = price.toString()
                    }
                    if (skuDetails.sku == "mingpan_all_liunian_yuncheng") {
                        val price = PriceUtils.getPrice(skuDetails.priceAmountMicros)
                        mingPanAndLiuNianPrice.value = price.toString()
                    }
                    // This runs for every non-null item, so priceCode ends up holding the currency
                    // of the last item in the list.
                    priceCode.value = skuDetails.priceCurrencyCode
                }
            }
        }
    }

    /**
     * 获取谷歌渠道价格
     *
     */
    fun getGmPrice() {
        // The two SKU ids here must match the ones onSkuDetails checks, or a price will never be
        // filled in.
        GmPayManager.getInstance().queryInAppSkuDetails(
            activity as Activity?,
            mutableListOf("mingpan_all", "mingpan_all_liunian_yuncheng"),
            onSkuDetails
        )
    }

    fun goGmPay() {
        // Cleared at the start of each purchase so that an earlier success does not block this
        // purchase's onSuccess.
        purchased = false
        val pids = ArrayList<PayParams.Products>()
        if (payType == 0) {
            // 只需要命盘
            for (id in PayHelper.MINGPAN_ALL_SERVICE_POINT) {
                val products = PayParams.Products()
                products.setId(id)
                pids.add(products)
            }
        } else {
            for (id in PayHelper.MINGPAN_ALL_AND_LIUNIAN_SERVICE_POINT) {
                val products = PayParams.Products()
                products.setId(id)
                // Only this product id in the combined list carries a "year" parameter, which
                // holds AppConfig.CURRENT_YEAR as a string.
                if (id == "102860009") {
                    val parameters = JsonObject()
                    parameters.addProperty("year", AppConfig.CURRENT_YEAR.toString())
                    products.parameters = parameters
                }
                pids.add(products)
            }
        }
        val recordModel = RecordModel()
        val contactWrapper = if (id == null) {
            ZiWeiContactManager.getInstance().defaultPersonContactWrapper
        } else {
            ZiWeiContactManager.getInstance().getContactWrapperById(id)
        }
        recordModel.name = contactWrapper.name
        // A gender of 1 maps to male; any other value, including 0, makes isMale false.
        recordModel.isMale = contactWrapper.gender == 1
        recordModel.birthday = contactWrapper.birthday
        recordModel.setCalendarType(contactWrapper.calendarType)
        recordModel.defaultHour = contactWrapper.defaultHour
        recordModel.timezone = contactWrapper.timeZone
        // userId is attached only for a logged-in user; otherwise it stays unset.
        if (LoginManager.getMsgHandler().isLogin) {
            recordModel.userId = LoginManager.getMsgHandler().userId
        }
        val params = PayParams.genPayParams(
            activity, "10286", "ziwei"
            , "contact", recordModel, pids
        )
        PayHelper.goPay(
            activity as Activity?, params, false,
            object : GooglePayListener {
                override fun onCancel() {
                    refreshCallback?.invoke(false)
                }

                override fun onFail(msg: String?) {
                    refreshCallback?.invoke(false)
                }

                override fun onSuccess(p0: String?, p1: Purchase?, skuDetails: SkuDetails?) {
                    // Stops a second success callback for the same purchase from writing the
                    // unlocks again.
                    if (purchased) return
                    val contactBean = if (id != null) {
                        ZiWeiContactManager.getInstance()
                            .getZiWeiContactBeanById(activity, id, true)
                    } else {
                        ZiWeiContactManager.getInstance().defaultZiWeiContactBean
                    }

                    //支付成功，手动设置不同价格对应的解锁条件
                    when (skuDetails?.sku) {
                        "mingpan_all" -> {
                            // The unlocks are chosen by the SKU the store reports, not by payType.
                            // A null or unknown SKU matches no branch, yet the bean is still saved
                            // and true is still reported.
                            contactBean.ziWeiArchiveBean.unlock.marriage = 1
                            contactBean.ziWeiArchiveBean.unlock.fortune = 1
                            contactBean.ziWeiArchiveBean.unlock.cause = 1
                            contactBean.ziWeiArchiveBean.unlock.health = 1
                            contactBean.ziWeiArchiveBean.unlock.master = 1
                        }
                        "mingpan_all_liunian_yuncheng" -> {
                            contactBean.ziWeiArchiveBean.unlock.marriage = 1
                            contactBean.ziWeiArchiveBean.unlock.fortune = 1
                            contactBean.ziWeiArchiveBean.unlock.cause = 1
                            contactBean.ziWeiArchiveBean.unlock.health = 1
                            contactBean.ziWeiArchiveBean.unlock.master = 1
                            // This replaces any previous liunian list with one holding only the
                            // current year.
                            val liunian = ArrayList<Int>()
                            liunian.add(AppConfig.CURRENT_YEAR)
                            contactBean.ziWeiArchiveBean.unlock.liunian = liunian
                        }
                    }
                    //支付成功后保存解锁条件
                    ZiWeiContactManager.getInstance().insertContact(contactBean.ziWeiArchiveBean)
                    purchased = true
                    refreshCallback?.invoke(true)
                }
            })
    }

    fun goPayMingPan() {
        // payType must be set before goGmPay, because goGmPay reads it to pick the product ids.
        this.payType = 0
        goGmPay()
    }

    fun goPayMingPanAndLiuNian() {
        // Setting payType to 1 selects the combined product list, including the product that
        // carries the year parameter.
        this.payType = 1
        goGmPay()
    }

}
