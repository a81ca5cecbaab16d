/*
 * PayManager.wrap passes each of these three callbacks to two listeners, the one given to startPay
 * first.
 */
package com.talvavan.pay.billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

/**
 * Result of a Google Play payment.
 */
public interface GooglePayListener {
    void onSuccess(String orderId, Purchase purchase, SkuDetails skuDetails);

    void onFail(String message);

    void onCancel();
}
