package com.talvavan.pay.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Receives the purchases a query returned; the list may be null.
 */
public interface PurchaseQueryCallback {
    void onResult(List<Purchase> purchases);
}
