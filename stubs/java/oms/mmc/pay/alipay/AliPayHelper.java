// Stand-in for the maker's Alipay channel (oms.mmc.pay.alipay.AliPayHelper): no payment service here, so
// every payment answers cancelled.
package oms.mmc.pay.alipay;

import android.app.Activity;

import oms.mmc.pay.PayCallback;

public class AliPayHelper {

    public AliPayHelper(Activity activity) {
    }

    public void pay(String orderId, String productId, PayCallback callback) {
        if (callback != null) {
            callback.onPayCancel(orderId);
        }
    }
}
