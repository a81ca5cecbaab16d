// Stand-in for Google Play Billing (v3 API): no Play Store; every purchase flow answers USER_CANCELED unless a test called standin.billing.BillingStandIn.setNextPurchaseForTests(sku).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
