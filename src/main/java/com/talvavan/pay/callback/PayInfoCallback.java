package com.talvavan.pay.callback;

import com.talvavan.pay.model.PayCallbackModel;

/**
 * Follows one pay page: created, pay button pressed, paid, destroyed.
 */
public interface PayInfoCallback {
    void onPayViewCreated(PayCallbackModel model);

    void onPayViewDestroy(PayCallbackModel model);

    void onPayBtnClick(PayCallbackModel model);

    void onPaySuccess(PayCallbackModel model);
}
