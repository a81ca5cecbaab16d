package com.talvavan.pay;

import com.talvavan.pay.model.PayOrderModel;

/**
 * Result of the pay page, as handed back by PayHelper.handlePayResult.
 */
public interface PayCallback {
    void onPaySuccess(PayOrderModel payOrderModel);

    void onPayFail(PayOrderModel payOrderModel);
}
