// Stand-in for the maker's UnionPay channel (oms.mmc.pay.unionpay.UnionPayHelper): no payment service here, so
// every payment answers cancelled.
package oms.mmc.pay.unionpay;

import android.app.Activity;

import oms.mmc.pay.PayCallback;

public class UnionPayHelper {

    public UnionPayHelper(Activity activity) {
    }

    public void pay(String orderId, String productId, PayCallback callback) {
        if (callback != null) {
            callback.onPayCancel(orderId);
        }
    }
}
