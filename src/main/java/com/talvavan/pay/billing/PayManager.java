package com.talvavan.pay.billing;

import android.app.Activity;
import android.content.Intent;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.talvavan.pay.PayActivity;
import com.talvavan.pay.model.PayParams;

/**
 * Opens the pay page (PayActivity hosting PayFragment) for the params, for a result to the calling
 * activity (pay_status, pay_order_data; see PayHelper.handlePayResult). While the page is open,
 * the outcome of its Google Play purchase (success only after the server verified it, with the
 * Purchase and SkuDetails) goes to the listener given here as well.
 */
public class PayManager {
    /**
     * The request code the pay page is started with (the app's PayHelper.PAY_REQ_CODE).
     */
    private static final int REQUEST_CODE = 2345;
    private static final PayManager INSTANCE = new PayManager();

    private GooglePayListener listener;

    public static PayManager getInstance() {
        return INSTANCE;
    }

    private PayManager() {
    }

    public void startPay(Activity activity, PayParams params, GooglePayListener listener) {
        this.listener = listener;
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra(PayActivity.EXTRA_PAY_PARAMS, params);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * The pay page's Google Play listener, which tells the listener of startPay first.
     */
    public GooglePayListener wrap(final GooglePayListener page) {
        final GooglePayListener caller = listener;
        if (caller == null) {
            return page;
        }
        return new GooglePayListener() {
            @Override
            public void onSuccess(String orderId, Purchase purchase, SkuDetails skuDetails) {
                caller.onSuccess(orderId, purchase, skuDetails);
                page.onSuccess(orderId, purchase, skuDetails);
            }

            @Override
            public void onFail(String message) {
                caller.onFail(message);
                page.onFail(message);
            }

            @Override
            public void onCancel() {
                caller.onCancel();
                page.onCancel();
            }
        };
    }

    /**
     * The pay page has closed: the listener of startPay hears no more.
     */
    public void endPay() {
        listener = null;
    }
}
