package com.talvavan.pay.billing;

import android.app.Activity;

/**
 * Subscription queries for the app, through BillingManager.
 */
public class BillingHelper {
    private static final BillingHelper INSTANCE = new BillingHelper();

    public static BillingHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Answers with the active subscriptions; nothing is answered when Play Billing cannot connect.
     */
    public void querySubs(Activity activity, PurchaseQueryCallback callback) {
        BillingManager.getInstance().queryPurchases(activity, callback);
    }
}
