// Stand-in for Google Play Billing (v3 API): no Play Store; every purchase flow answers USER_CANCELED unless a test called standin.billing.BillingStandIn.setNextPurchaseForTests(sku).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.billing.BillingStandIn;

/**
 * Connects at once. Prices come from the stand-in's table, purchases owned on this "device" from the
 * stand-in's store. Callbacks arrive later on the main thread, as the real client delivers them.
 */
public class BillingClient {

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    /**
     * Only some of the library's response codes are defined here; those present keep the library's
     * values.
     */
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    /**
     * The context is ignored; the library's builder keeps it to bind to the Play Store service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        /**
         * Does nothing here, and build() never checks for it, whereas the library's build() throws
         * IllegalArgumentException when this was not called.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service is disconnected.");
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Setup always ends with OK here, and onBillingServiceDisconnected is never called; the
     * library can report failed setups and later disconnects.
     */
    public void startConnection(final BillingClientStateListener listener) {
        BillingStandIn.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            }
        });
    }

    public void endConnection() {
        ready = false;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(disconnected(), null);
        }
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), BillingStandIn.ownedPurchases(skuType));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final BillingResult answer;
        final List<SkuDetails> details;
        if (!ready) {
            answer = disconnected();
            details = null;
        } else {
            answer = result(BillingResponseCode.OK, "");
            details = new ArrayList<>();
            for (String sku : params.getSkusList()) {
                SkuDetails d = BillingStandIn.skuDetails(sku, params.getSkuType());
                if (d != null) {
                    details.add(d);
                }
            }
        }
        BillingStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(answer, details);
            }
        });
    }

    /** Opens the (absent) purchase sheet; its outcome reaches the PurchasesUpdatedListener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        if (params == null || params.getSkuDetails() == null) {
            return result(BillingResponseCode.DEVELOPER_ERROR, "SKU details can't be null.");
        }
        // No purchase screen opens and the activity is ignored, as are the old SKU and proration
        // mode, which the library uses for subscription upgrades.
        final Purchase purchase = BillingStandIn.completeFlow(params.getSkuDetails(),
                params.getObfuscatedAccountId(), params.getObfuscatedProfileId());
        BillingStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (purchase != null) {
                    purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""),
                            Collections.singletonList(purchase));
                } else {
                    purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled."), null);
                }
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
        final BillingResult answer;
        if (!ready) {
            answer = disconnected();
        } else if (BillingStandIn.consume(params.getPurchaseToken())) {
            answer = result(BillingResponseCode.OK, "");
        } else {
            answer = result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned.");
        }
        BillingStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeResponse(answer, params.getPurchaseToken());
            }
        });
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        final BillingResult answer;
        if (!ready) {
            answer = disconnected();
        } else if (BillingStandIn.acknowledge(params.getPurchaseToken())) {
            answer = result(BillingResponseCode.OK, "");
        } else {
            answer = result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned.");
        }
        BillingStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledgePurchaseResponse(answer);
            }
        });
    }
}
