/*
 * Looks up the Google Play subscription SKU "ziwei_dingyue" to publish a formatted monthly price
 * into `price`, and starts a subscription purchase through `PayHelper`. A successful purchase of
 * that SKU sets the local subscribed flag in `SubscribePrefs` and calls `refreshCallback`.
 * `subscribeHandled` is reset at the start of each `goPaySubscribe` call, so each purchase attempt
 * acts on at most one success callback.
 */
package oms.mmc.ziwei.main.viewmodel

import android.app.Activity

import androidx.lifecycle.MutableLiveData

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.talvavan.pay.billing.GooglePayListener
import com.talvavan.pay.model.PayParams
import com.talvavan.pay.model.RecordModel
import com.velviria.talvavan.login.core.LoginManager

import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.pay.gmpay.GmPayManager
import oms.mmc.ziwei.base.contact.SubscribePrefs
import oms.mmc.ziwei.base.contact.ZiWeiContactManager
import oms.mmc.ziwei.base.pay2.PayHelper
import oms.mmc.ziwei.base.utils.PriceUtils
import oms.mmc.ziwei.main.R

class SubscribePayViewModel : BaseViewModel() {

    val price = MutableLiveData<String>()
    val priceCode = MutableLiveData<String>()
    
    // 回调：订阅支付成功时调用，通知 UI 更新
    var refreshCallback: ((Boolean) -> Unit)? = null

    // 防止重复回调的标志
    private var subscribeHandled = false

    fun getSubscribePrice() {
        val skuList: MutableList<String> = mutableListOf()
        skuList.add("ziwei_dingyue")
        // The callback walks every returned detail but uses only the entry whose SKU matches. If
        // the list is null or has no match, `price` keeps its previous value.
        GmPayManager.getInstance().querySubSkuDetails(activity as Activity?, skuList) { _, skuDetailsList ->
            if (skuDetailsList != null) {
                for (skuDetails in skuDetailsList) {
                    if (skuDetails != null && skuDetails.sku == "ziwei_dingyue") {
                        val price = PriceUtils.getPrice(skuDetails.priceAmountMicros)
                        // The text is built from the currency code, a space, the `PriceUtils`
                        // amount, "/月 ", and then the string resource.
                        this.price.value = skuDetails.priceCurrencyCode + " " + price + "/月 " + activity?.getString(R.string.ziwei_dingyue_price_use)
                    }
                }
            }
        }
    }

    fun goPaySubscribe() {
        // 重置标志
        subscribeHandled = false
        
        val products = ArrayList<PayParams.Products>()
        val product = PayParams.Products()
        product.id = "102860010"
        products.add(product)

        ZiWeiContactManager.getInstance().defaultPersonContactWrapper

        val recordModel = RecordModel()
        // `userId` is filled only for a logged-in user. Otherwise the record keeps whatever
        // default `RecordModel` gives it.
        if (LoginManager.getMsgHandler().isLogin) {
            recordModel.userId = LoginManager.getMsgHandler().userId
        }

        val payParams = PayParams.genPayParams(activity, "10286", "vip", "user", recordModel, products)

        PayHelper.goPay(activity as Activity?, payParams, true, object : GooglePayListener {
            override fun onSuccess(result: String?, purchase: Purchase?, googlePayData: SkuDetails?) {
                // 幂等处理：防止重复回调
                if (subscribeHandled) return
                
                // The flag and callback need the returned SKU to match, so a null `googlePayData`
                // changes nothing. The attempt is still marked handled below.
                if (googlePayData?.sku == "ziwei_dingyue") {
                    SubscribePrefs.getInstance().subscribe = true
                    // 回调通知 UI 更新
                    refreshCallback?.invoke(true)
                }
                // This is set even when the SKU did not match, so any later success in the same
                // attempt is ignored.
                subscribeHandled = true
            }

            override fun onCancel() {
                // 用户取消支付，不做任何处理
            }

            override fun onFail(msg: String?) {
                // 支付失败，不做任何处理
            }
        })
    }
}
