/*
 * Loads Google Play prices for two in-app products and runs a purchase that unlocks chart sections
 * on a stored contact. getGmPrice queries the product details, and onSkuDetailsResponse publishes
 * the prices and currency code through LiveData. goPay builds the product list and a record for
 * the contact chosen by id, then passes both to PayHelper. On success it writes the unlock flags
 * back through ZiWeiContactManager and calls refreshCallback.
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
import com.velviria.talvavan.login.manager.LoginManager
import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.pay.gmpay.GmPayManager
import oms.mmc.ziwei.base.config.AppConfig
import oms.mmc.ziwei.base.contact.ZiWeiContactManager
import oms.mmc.ziwei.base.pay2.PayHelper
import oms.mmc.ziwei.base.utils.PriceUtils

class LiuNianPayViewModel: BaseViewModel() {
    /**
     * Selects the contact for both the pay record and the unlock update; when null, the default
     * contact is used in both places.
     */
    var id: String? = null

    /**
     * Reset at the start of each goPay and set after a successful save, so repeated onSuccess
     * calls for one payment apply the unlocks only once.
     */
    private var purchased = false
    var refreshCallback : ((Boolean) -> Unit)?= null
    val liunianPrice = MutableLiveData<String>()
    val mingPanAndLiuNianPrice = MutableLiveData<String>()
    val priceCode = MutableLiveData<String>()

    fun getGmPrice() {
        val list = mutableListOf("liunian_yuncheng", "mingpan_all_liunian_yuncheng")
        // These two product ids are matched again in onSkuDetailsResponse and onSuccess, so a
        // rename must touch all three places.
        GmPayManager.getInstance().queryInAppSkuDetails(activity as Activity?, list) { billingResult, list ->
            onSkuDetailsResponse(billingResult, list)
        }
    }

    private fun onSkuDetailsResponse(billingResult: BillingResult, list: List<SkuDetails?>?) {
        // A null or empty list leaves the LiveData values as they were.
        if (!list.isNullOrEmpty()) {
            for (skuDetails in list) {
                if (skuDetails != null) {
                    if (skuDetails.sku == "liunian_yuncheng") {
                        val price = PriceUtils.getPrice(skuDetails.priceAmountMicros)
                        liunianPrice.value = price.toString()
                    }
                    if (skuDetails.sku == "mingpan_all_liunian_yuncheng") {
                        val price = PriceUtils.getPrice(skuDetails.priceAmountMicros)
                        mingPanAndLiuNianPrice.value = price.toString()
                    }
                    // Written for every non-null entry, so the currency code of the last entry
                    // wins.
                    priceCode.value = skuDetails.priceCurrencyCode
                }
            }
        }
    }

    fun goPay(payType: Int) {
        purchased = false
        val list: MutableList<PayParams.Products> = ArrayList()
        // payType 1 buys the single product 102860009 with the current year attached, 2 buys every
        // service point in PayHelper's list, and any other value sends an empty product list.
        if (payType == 1) {
            val products = PayParams.Products()
            products.id = "102860009"
            val jsonObject = JsonObject()
            jsonObject.addProperty("year", AppConfig.CURRENT_YEAR.toString())
            products.parameters = jsonObject
            list.add(products)
        } else if (payType == 2) {
            for (servicePoint in PayHelper.MINGPAN_ALL_AND_LIUNIAN_SERVICE_POINT) {
                val products = PayParams.Products()
                products.id = servicePoint
                // Only this product takes the year parameter, matching the single-product branch.
                if (servicePoint == "102860009") {
                    val jsonObject = JsonObject()
                    jsonObject.addProperty("year", AppConfig.CURRENT_YEAR.toString())
                    products.parameters = jsonObject
                }
                list.add(products)
            }
        }
        val model = RecordModel()
        val contactWrapper =
            if (id != null) ZiWeiContactManager.getInstance().getContactWrapperById(id) else ZiWeiContactManager.getInstance()
                .defaultPersonContactWrapper
        model.name = contactWrapper.name
        // gender 1 becomes male; any other value is passed as not male.
        model.setMale(contactWrapper.gender == 1)
        model.setBirthday(contactWrapper.birthday)
        model.setCalendarType(contactWrapper.calendarType)
        model.setDefaultHour(contactWrapper.defaultHour)
        model.timezone = contactWrapper.timeZone
        // userId is set only for a logged-in user and is otherwise left unset.
        if (LoginManager.getMsgHandler().isLogin) {
            model.userId = LoginManager.getMsgHandler().userId
        }


        val params = PayParams.genPayParams(activity, "10286", "ziwei", "contact", model, list)

        PayHelper.goPay(activity as Activity?, params, false, object : GooglePayListener {
            override fun onSuccess(orderId: String?, purchase: Purchase?, details: SkuDetails?) {
                if (purchased) {
                    return
                }
                val ziWeiContactBean =
                    if (id != null) ZiWeiContactManager.getInstance()
                        .getZiWeiContactBeanById(
                            activity,
                            id,
                            true
                        ) else ZiWeiContactManager.getInstance().defaultZiWeiContactBean
                // A null details or any other product id changes no unlock flag, yet the bean is
                // still saved and refreshCallback still fires.
                when (details?.sku) {
                    "liunian_yuncheng" -> {
                        val liuNianList = ArrayList<Int>()
                        liuNianList.add(AppConfig.CURRENT_YEAR)
                        // Assigning a new list keeps only the current year; any years the list
                        // held before are dropped.
                        ziWeiContactBean.ziWeiArchiveBean.unlock.liunian = liuNianList
                    }
                    "mingpan_all_liunian_yuncheng" -> {
                        ziWeiContactBean.ziWeiArchiveBean.unlock.marriage = 1
                        ziWeiContactBean.ziWeiArchiveBean.unlock.fortune = 1
                        ziWeiContactBean.ziWeiArchiveBean.unlock.cause = 1
                        ziWeiContactBean.ziWeiArchiveBean.unlock.health = 1
                        ziWeiContactBean.ziWeiArchiveBean.unlock.master = 1
                        val liuNianList = ArrayList<Int>()
                        liuNianList.add(AppConfig.CURRENT_YEAR)
                        ziWeiContactBean.ziWeiArchiveBean.unlock.liunian = liuNianList
                    }
                }
                ZiWeiContactManager.getInstance()
                    .insertContact(ziWeiContactBean.ziWeiArchiveBean)
                purchased = true
                refreshCallback?.invoke(true)
            }

            override fun onFail(message: String?) {
            }

            override fun onCancel() {
            }
        })
    }
}
