// Stand-in for the maker's WeChat Pay channel (oms.mmc.pay.wxpay.WxPayHelper): no payment service here, so
// every payment answers cancelled.
package oms.mmc.pay.wxpay;

import android.app.Activity;

import oms.mmc.pay.PayCallback;

public class WxPayHelper {

    public WxPayHelper(Activity activity) {
    }

    public void pay(String orderId, String productId, PayCallback callback) {
        if (callback != null) {
            callback.onPayCancel(orderId);
        }
    }
}
