package com.talvavan.pay.billing;

import android.app.Activity;
import android.text.TextUtils;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.talvavan.pay.LoadingDialog;
import com.talvavan.pay.PayHelper;
import com.talvavan.pay.R;
import com.talvavan.pay.ResultCallback;
import com.talvavan.pay.http.CouponApi;
import com.talvavan.pay.model.PayChannelModel;
import com.talvavan.pay.model.PayOrderModel;
import com.talvavan.pay.model.PayParams;
import com.talvavan.pay.model.ResultModel;

import org.json.JSONObject;

/**
 * Pays with Google Play: creates the order (unless params name one), finds the app's google_iap
 * channel, asks the server for the Play product and payment id of the order, then buys it through
 * BillingManager, which verifies the purchase with the server and reports to the listener.
 */
public class PayManager {
    private static final String TAG = "PayManager";
    private static final PayManager INSTANCE = new PayManager();

    public static PayManager getInstance() {
        return INSTANCE;
    }

    private PayManager() {
    }

    public void startPay(final Activity activity, final PayParams params, final GooglePayListener listener) {
        final LoadingDialog loading = new LoadingDialog(activity);
        loading.show();
        if (!TextUtils.isEmpty(params.getOrderId())) {
            findChannel(activity, params, params.getOrderId(), loading, listener);
            return;
        }
        CouponApi.reqAddOrder(activity, TAG, params, new ResultCallback<PayOrderModel>() {
            @Override
            public void onCallBack(PayOrderModel order) {
                if (order == null) {
                    fail(activity, loading, listener, activity.getString(R.string.pay_net_error));
                } else if (order.isPay()) {
                    // An order that comes back already paid needs no purchase.
                    loading.dismiss();
                    listener.onSuccess(order.getOrderId(), null, null);
                } else {
                    findChannel(activity, params, order.getOrderId(), loading, listener);
                }
            }
        });
    }

    private void findChannel(final Activity activity, final PayParams params, final String orderId,
                             final LoadingDialog loading, final GooglePayListener listener) {
        CouponApi.reqPayList(activity, TAG, params.getAppId(), new ResultCallback<ResultModel<PayChannelModel>>() {
            @Override
            public void onCallBack(ResultModel<PayChannelModel> result) {
                if (result != null && result.getList() != null) {
                    for (PayChannelModel channel : result.getList()) {
                        if ("google_iap".equals(channel.getMark())) {
                            charge(activity, params, orderId, channel.getId(), loading, listener);
                            return;
                        }
                    }
                }
                fail(activity, loading, listener, activity.getString(R.string.pay_net_error));
            }
        });
    }

    /**
     * The reply must hold iap_product and payment_id; a product named in params (sku) takes the
     * place of iap_product.
     */
    private void charge(final Activity activity, final PayParams params, final String orderId, final String channelId,
                        final LoadingDialog loading, final GooglePayListener listener) {
        CouponApi.reqOtherCharge(activity, "google", channelId, orderId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String product;
                String paymentId;
                try {
                    JSONObject object = new JSONObject(response.body());
                    product = TextUtils.isEmpty(params.getSku()) ? object.getString("iap_product") : params.getSku();
                    paymentId = object.getString("payment_id");
                } catch (Exception e) {
                    e.printStackTrace();
                    fail(activity, loading, listener, activity.getString(R.string.pay_gm_charge_fail));
                    return;
                }
                if (TextUtils.isEmpty(product) || TextUtils.isEmpty(paymentId)) {
                    fail(activity, loading, listener, activity.getString(R.string.pay_gm_charge_fail));
                    return;
                }
                if (PayHelper.isFinishing(activity)) {
                    return;
                }
                loading.dismiss();
                if (params.isGoogleSub()) {
                    BillingManager.getInstance().subPay(activity, orderId, product, params.getOldSubSku(),
                            params.getOldToken(), channelId, paymentId, params.isSkipVerify(), listener);
                } else {
                    BillingManager.getInstance().pay(activity, orderId, product, channelId, paymentId,
                            params.isSkipVerify(), listener);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                fail(activity, loading, listener, activity.getString(R.string.pay_gm_charge_fail));
            }
        });
    }

    private void fail(Activity activity, LoadingDialog loading, GooglePayListener listener, String message) {
        if (PayHelper.isFinishing(activity)) {
            return;
        }
        loading.dismiss();
        listener.onFail(message);
    }
}
