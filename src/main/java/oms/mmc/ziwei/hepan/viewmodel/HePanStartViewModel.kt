/*
 * Handles buying a pairing. It looks up the Google Play price of the pairing product, starts the
 * purchase for two records and a relation, and keeps the list of pairings already paid for.
 * getGmPrice queries the product details, and notifyGmPrice passes the formatted price of the
 * matching item to the caller. goPayHePan builds a record and product parameters and hands them to
 * PayHelper; a success reaches refreshCallback only while isPaylling is true, and then clears that
 * flag. initPaidRecords replaces paidRecords with the list HePanApi returns.
 */
package oms.mmc.ziwei.hepan.viewmodel

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.gson.JsonObject
import com.talvavan.pay.billing.GooglePayListener
import com.talvavan.pay.model.PayParams
import com.talvavan.pay.model.RecordModel

import java.util.Collections

import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.pay.gmpay.GmPayManager
import oms.mmc.ziwei.base.pay2.PayHelper
import oms.mmc.ziwei.base.utils.PriceUtils
import oms.mmc.ziwei.hepan.api.HePanApi
import oms.mmc.ziwei.hepan.bean.HePanRecordModel

class HePanStartViewModel : BaseViewModel() {

    /**
     * 刷新回调（支付成功后调用）
     */
    var refreshCallback: ((success: Boolean) -> Unit)? = null

    /**
     * 当前是否发起支付
     */
    var isPaylling = false

    /**
     * 已付费的合盘记录列表
     */
    private val paidRecords = ArrayList<HePanRecordModel>()

    /**
     * 从查询到的商品详情中找出合盘商品，并回调其价格文案
     */
    private fun notifyGmPrice(
        getPriceCallback: (priceText: String) -> Unit,
        billingResult: BillingResult,
        list: List<SkuDetails?>?
    ) {
        // A null list never calls back. Each non-null item whose sku is ziwei_hepan calls back, so
        // duplicate matches call it more than once.
        list?.forEach {
            if (it == null) {
                return@forEach
            }
            if (it.sku == "ziwei_hepan") {
                val res = it.priceAmountMicros
                val price = PriceUtils.getPrice(res)
                // The text is the currency code followed directly, with no space, by whatever
                // PriceUtils.getPrice returns for the micros amount.
                val priceString = it.priceCurrencyCode.toString() + price
                getPriceCallback.invoke(priceString)
            }
        }
    }

    /**
     * 获取google支付的价格文案
     */
    fun getGmPrice(getPriceCallback: (priceText: String) -> Unit) {
        val skuInAppList: MutableList<String?> = ArrayList()
        skuInAppList.add("ziwei_hepan")
        // getActivity() must return an Activity here, or the cast throws.
        GmPayManager.getInstance()
            .queryInAppSkuDetails(getActivity() as Activity, skuInAppList) { billingResult, list ->
                notifyGmPrice(getPriceCallback, billingResult, list)
            }
    }

    /**
     * 支付合盘价格
     */
    fun goPayHePan(
        activity: Activity,
        contactYours: RecordModel,
        contactOther: RecordModel,
        relation: String
    ) {
        val hePanRecordModel =
            HePanRecordModel.generateHePanRecordByContact(
                contactYours,
                contactOther,
                relation
            )
        val products = PayParams.Products()
        products.id = "102860002"
        // The two names and the relation are sent with the product as its parameters.
        val parameters = JsonObject()
        parameters.addProperty("name_a", contactYours.name)
        parameters.addProperty("name_b", contactOther.name)
        parameters.addProperty("relation", relation)
        products.parameters = parameters

        PayHelper.goPay(
            activity, PayParams.genPayParams(
                activity, "10286", "hepan",
                "relation_contact", hePanRecordModel,
                Collections.singletonList(products)
            ), false, object : GooglePayListener {
                override fun onSuccess(
                    orderId: String?,
                    purchase: Purchase?,
                    skuDetails: SkuDetails?
                ) {
                    // The method returns early unless a payment is marked in progress. Because the
                    // flag is cleared after the first success, a repeated success does not refresh
                    // twice.
                    if (!isPaylling) {
                        return
                    }
                    refreshCallback?.invoke(true)

                    isPaylling = false
                }

                // Failure and cancel leave both isPaylling and refreshCallback untouched.
                override fun onFail(error: String?) {}

                override fun onCancel() {}
            })
    }

    /**
     * 初始化已支付的合盘档案
     */
    fun initPaidRecords(context: Context) {
        HePanApi.getHePanRecordList(context) {
            // Clearing first means each response replaces the list instead of being appended to
            // it.
            paidRecords.clear()
            paidRecords.addAll(it)
        }
    }
}
