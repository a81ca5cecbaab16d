/*
 * Runs a Google Play purchase for one product through a shared BillingClient, then confirms it
 * with the payment server. A pay or subPay call stores the order details in fields, builds a new
 * client and connects. Once connected, the product's details are queried and the billing flow is
 * launched. The purchase listener then consumes one-time purchases or acknowledges subscriptions,
 * and sends the token for server verification. Results reach the caller's GooglePayListener; a
 * failed verification opens a blocking dialog to retry, give up or contact support, while
 * queryPurchases reuses the same connection path to list subscription purchases.
 */
package com.talvavan.pay.billing;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.gson.JsonObject;
import com.talvavan.pay.LoadingDialog;
import com.talvavan.pay.PayEventHandle;
import com.talvavan.pay.PayHelper;
import com.talvavan.pay.R;
import com.talvavan.pay.http.CouponApi;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.analytics.EventLogger;
import oms.mmc.util.SpUtils;

import org.json.JSONObject;

/**
 * @Description BillingClient 管理类
 */
public class BillingManager {
    /**
     * Event id under which the steps of the flow are logged through EventLogger; consumePurchase
     * logs with the same literal.
     */
    public static final String UMENG_EVENT = "mmc_gm_pay_info";

    private final String payTag = "gmPay";
    /**
     * Preference key holding the token of a one-time purchase whose consumption has not yet been
     * confirmed; an empty value means nothing is pending.
     */
    private final String purchaseTokenKey = "PURCHASETOKEN_KEY";

    /**
     * These fields hold the state of the most recent pay, subPay or queryPurchases call; a new
     * call overwrites them, so listeners of an earlier flow that is still running read the newer
     * values.
     */
    private String productId;
    /**
     * Sku and purchase token of the subscription being replaced; launchBillingFlow treats the
     * purchase as an upgrade only when both are non-null.
     */
    private String oldSku;
    private String oldToken;
    private Activity activity;
    private String orderId;
    private String channelId;
    private String paymentId;
    private GooglePayListener callback;
    private BillingClient billingClient;
    /**
     * Selects SUBS instead of INAPP details, and acknowledge plus subscription verification
     * instead of consume plus order verification.
     */
    private boolean subscription;//注意：是否是订阅款
    /**
     * When true, a failed verification offers only give-up and contact-support buttons, with no
     * retry.
     */
    private boolean skipVerify;
    /**
     * Details of the launched product, passed back to the caller together with a successful
     * verification.
     */
    private SkuDetails skuDetails;
    /**
     * Subscription purchase found when launching an upgrade; its account identifiers replace the
     * newly built ones.
     */
    private Purchase oldPurchase;
    /**
     * One-shot hook set only by queryPurchases; startBillingConnection clears it after a
     * successful connection reports to it.
     */
    private BillingConnectionListener connectionListener;

    /**
     * The holder class lets the JVM create the single instance lazily and once, on the first
     * getInstance call, without explicit locking.
     */
    private static class InstanceHolder {
        private static final BillingManager INSTANCE = new BillingManager();
    }

    public static BillingManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Private so that getInstance is the only way to obtain the manager.
     */
    private BillingManager() {
    }

    /**
     * One-time purchase with skipVerify false, so a failed verification offers a retry.
     */
    public void pay(Activity activity, String orderId, String productId, String channelId, String paymentId, GooglePayListener callback) {
        pay(activity, orderId, productId, channelId, paymentId, false, callback);
    }

    /**
     * One-time purchase: no subscription being replaced and subscription set to false.
     */
    public void pay(Activity activity, String orderId, String productId, String channelId, String paymentId, boolean skipVerify, GooglePayListener callback) {
        pay(activity, orderId, productId, null, null, channelId, paymentId, skipVerify, false, callback);
    }

    /**
     * Every pay and subPay overload ends here. All fields are assigned before the client is built
     * because the billing callbacks read them. Connecting with queryPurchases false leads to
     * stored-token recovery, product lookup and launch.
     */
    public void pay(Activity activity, String orderId, String productId, String oldSku, String oldToken, String channelId, String paymentId, boolean skipVerify, boolean subscription, GooglePayListener callback) {
        this.activity = activity;
        this.productId = productId;
        this.oldSku = oldSku;
        this.oldToken = oldToken;
        this.orderId = orderId;
        this.channelId = channelId;
        this.paymentId = paymentId;
        this.skipVerify = skipVerify;
        this.subscription = subscription;
        this.callback = callback;
        initBillingClient();
        startBillingConnection(false);
    }

    /**
     * 订阅款项连接
     */
    public void subPay(Activity activity, String orderId, String productId, String oldSku, String oldToken, String channelId, String paymentId, GooglePayListener callback) {
        // Subscription purchase with skipVerify false.
        subPay(activity, orderId, productId, oldSku, oldToken, channelId, paymentId, false, callback);
    }

    /**
     * 订阅款项连接
     */
    public void subPay(Activity activity, String orderId, String productId, String oldSku, String oldToken, String channelId, String paymentId, boolean skipVerify, GooglePayListener callback) {
        // subscription true makes the purchase listener acknowledge instead of consume and use the
        // subscription verification endpoint.
        pay(activity, orderId, productId, oldSku, oldToken, channelId, paymentId, skipVerify, true, callback);
    }

    /**
     * With no client yet, it builds one and defers the query to connectionListener until the
     * connection succeeds; otherwise it queries the existing client right away, synchronously on
     * the calling thread.
     */
    public void queryPurchases(final Activity activity, PurchaseQueryCallback queryCallback) {
        this.activity = activity;
        if (billingClient == null) {
            this.connectionListener = new BillingConnectionListener() {
                @Override
                public void onConnectSuccess() {
                    // Runs inside onBillingSetupFinished, so the client has connected by this
                    // point.
                    Purchase.PurchasesResult purchase = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
                    List<Purchase> list = purchase.getPurchasesList();
                    queryCallback.onResult(list);
                }

                @Override
                public void onConnectFail() {

                }
            };
            // Connecting with true skips the pay path, so no stored token is consumed and no
            // product is launched.
            initBillingClient();
            startBillingConnection(true);
        } else {
            Purchase.PurchasesResult purchase = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
            List<Purchase> list = purchase.getPurchasesList();
            queryCallback.onResult(list);
        }

    }

    /**
     * Builds a fresh client on every call and replaces the previous reference; the listener set
     * here receives the outcome of each launched billing flow, and enablePendingPurchases lets the
     * library deliver purchases that are not yet paid.
     */
    private void initBillingClient() {
        billingClient = BillingClient.newBuilder(activity)
                .enablePendingPurchases()
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
                        String msg = "---支付信息：" + billingResult.getResponseCode();
                        // Code 0 is OK in the billing library. Each returned purchase is finished
                        // and verified, with consume or acknowledge started alongside
                        // verification, so verification does not wait for their results.
                        if (billingResult.getResponseCode() == 0 && purchases != null) {
                            for (Purchase purchase : purchases) {
                                if (subscription) {
                                    acknowledgePurchase(purchase);
                                    verifySubOrder(purchase.getPurchaseToken(), purchase.getOrderId(), purchase);
                                } else {
                                    consumePurchase(purchase.getPurchaseToken());
                                    verifyOrder(purchase.getPurchaseToken(), purchase.getOrderId(), purchase);
                                }
                            }
                        } else if (billingResult.getResponseCode() == 1) {
                            if (callback != null) {
                                callback.onCancel();
                            }
                        } else {
                            if (callback != null) {
                                callback.onFail(activity.getString(R.string.pay_gm_pay_fail) + billingResult.getDebugMessage());
                            }
                        }
                    }
                }).build();
    }

    private void launchBillingFlow(Activity activity, SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        String environment = CouponApi.isCurrentTest() ? "sandbox" : "production";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderId", orderId);
        jsonObject.addProperty("channelId", channelId);
        String obfuscatedAccountId = jsonObject.toString();

        JsonObject jsonObject1 = new JsonObject();
        jsonObject1.addProperty("paymentId", paymentId);
        jsonObject1.addProperty("environment", environment);
        String obfuscatedProfileId = jsonObject1.toString();

        // Upgrade path, taken only when both old values are set.
        if (oldSku != null && oldToken != null) {
            // Takes the first subscription purchase returned by this client as the one being
            // upgraded.
            Purchase.PurchasesResult purchase = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
            if (purchase.getPurchasesList() != null && !purchase.getPurchasesList().isEmpty()) {
                oldPurchase = purchase.getPurchasesList().get(0);
            }
            //升级时设置oldSku(订阅商品的id)和oldToken(上次支付的purchaseToken)
            builder.setOldSku(oldSku, oldToken);
            String msg = "oldSubSku" + oldSku + "   oldToken" + oldToken;
            // Reuses the identifiers stored on that older purchase instead of the ones built
            // above, so the new purchase carries the earlier order's ids.
            obfuscatedAccountId = oldPurchase.getAccountIdentifiers().getObfuscatedAccountId();
            obfuscatedProfileId = oldPurchase.getAccountIdentifiers().getObfuscatedProfileId();
        }

        builder.setSkuDetails(skuDetails);
        builder.setObfuscatedAccountId(obfuscatedAccountId);
        builder.setObfuscatedProfileId(obfuscatedProfileId);
        // The outcome arrives in the PurchasesUpdatedListener set in initBillingClient.
        billingClient.launchBillingFlow(activity, builder.build());
    }

    /**
     * 确认已购买但尚未确认的订单
     */
    private void acknowledgePurchase(Purchase purchase) {
        // Pending and already acknowledged purchases are left alone; only a PURCHASED purchase
        // that is not yet acknowledged gets an acknowledge request.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    billingResult.getResponseCode();
                }
            });
        }
    }

    /**
     * The token is written to preferences before the asynchronous consume and cleared only on
     * success. A consume that fails or never answers is therefore retried by
     * startBillingConnection on the next pay call.
     */
    private void consumePurchase(String purchaseToken) {
        SpUtils.put(activity, purchaseTokenKey, purchaseToken);
        ConsumeParams params = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();
        billingClient.consumeAsync(params, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String outToken) {
                String msg = "---消耗：" + billingResult.getResponseCode() + "----" + outToken;
                if (billingResult.getResponseCode() == 0) {
                    // An empty string marks that no token is pending, matching the
                    // TextUtils.isEmpty check in startBillingConnection.
                    SpUtils.put(activity, purchaseTokenKey, "");
                } else {
                    // The token stays stored, so the next pay connection consumes it again.
                    EventLogger.onEvent(activity, "mmc_gm_pay_info", "消耗商品失败 Code:" + billingResult.getResponseCode() + " Message:" + billingResult.getDebugMessage());
                }
            }
        });
    }

    /**
     * The flag selects between the listing path used by queryPurchases (true) and the purchase
     * path used by pay (false).
     */
    private void startBillingConnection(final boolean queryPurchases) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                String msg = "----连接状态：" + billingResult.getResponseCode() + "----" + billingResult.getDebugMessage();
                if (billingResult.getResponseCode() == 0) {
                    if (queryPurchases) {
                        if (connectionListener != null) {
                            connectionListener.onConnectSuccess();
                        }
                        // Cleared after one use so that a later connection does not report to it
                        // again.
                        connectionListener = null;
                    } else {
                        // 连接成功后 应检测之前是否有支付成功但未消耗成功的订单
                        String token = (String) SpUtils.get(activity, purchaseTokenKey, "");
                        // Retries a consume left unconfirmed by an earlier flow before the new
                        // purchase starts.
                        if (!TextUtils.isEmpty(token)) {
                            consumePurchase(token);
                        }

                        // Looks up only productId, as SUBS or INAPP depending on subscription; the
                        // first returned detail is the one launched.
                        List<String> skuList = new ArrayList<>();
                        skuList.add(productId);
                        String type = subscription ? BillingClient.SkuType.SUBS : BillingClient.SkuType.INAPP;
                        BillingManager.getInstance().querySkuDetails(skuList, type, new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> detailsList) {
                                String msg = "---查询商品信息" + productId + "---" + billingResult.getResponseCode();
                                // A null or empty list means Play returned no product for that id
                                // and type, so the flow ends with a failure.
                                if (detailsList != null && detailsList.size() > 0) {
                                    launchBillingFlow(activity, detailsList.get(0));
                                } else {
                                    if (callback != null) {
                                        callback.onFail(activity.getString(R.string.pay_gm_check_detail_fail) + billingResult.getDebugMessage());
                                    }
                                }
                            }
                        });
                    }
                } else {
                    // A failed setup notifies whichever of the two listeners is set, since either
                    // path may be waiting.
                    if (connectionListener != null) {
                        connectionListener.onConnectFail();
                    }
                    if (callback != null) {
                        callback.onFail(activity.getString(R.string.pay_gm_pay_connet_fail));
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A dropped connection is reported like a failed setup; nothing reconnects here.
                if (callback != null) {
                    callback.onFail(activity.getString(R.string.pay_gm_pay_connet_fail));
                }
                if (connectionListener != null) {
                    connectionListener.onConnectFail();
                }
            }
        });
    }

    /**
     * 查询商品id对应的商品详情
     */
    private void querySkuDetails(List<String> skuList, String skuType, final SkuDetailsResponseListener listener) {
        // Asynchronous; the listener runs when Play answers, which requires a connected client.
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(skuType);
        billingClient.querySkuDetailsAsync(params.build(), listener);
    }

    /**
     * 校验订单，失败时弹出重试弹框
     */
    private void verifyOrder(String purchaseToken, String purchaseOrderId, Purchase purchase) {
        // With no activity there is nowhere to show dialogs, so the check is not sent.
        if (activity == null) return;
        // A non-cancelable loading dialog covers the wait. The answer counts as success only when
        // the JSON body has "result" equal to "success". Any other value, a body that fails to
        // parse, a missing "result" key (getString throws), or a network error leads to
        // showRetryDialog.
        final LoadingDialog loading = new LoadingDialog(activity);
        loading.setCancelable(false);
        loading.show();
        EventLogger.onEvent(activity, UMENG_EVENT, "请求校验订单");
        CouponApi.reqVerifyOrder(activity, purchaseToken, channelId, productId, orderId, paymentId, purchaseOrderId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // If the activity is finishing, the response is dropped and no dialog is shown.
                if (PayHelper.isFinishing(activity)) return;
                if (activity != null) {
                    loading.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    boolean verifySuccess = "success".equals(jsonObject.getString("result"));

                    if (verifySuccess) {
                        if (callback != null) {
                            // Success hands back the merchant orderId, not the Play order id,
                            // together with the purchase and its details.
                            callback.onSuccess(orderId, purchase, skuDetails);
                        }
                        EventLogger.onEvent(activity, UMENG_EVENT, "校验订单成功");
                    } else {
                        showRetryDialog(purchaseToken, purchaseOrderId, purchase);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showRetryDialog(purchaseToken, purchaseOrderId, purchase);
                }
            }

            @Override
            public void onError(Response<String> response) {
                if (PayHelper.isFinishing(activity)) return;
                if (activity != null) {
                    loading.dismiss();
                }
                showRetryDialog(purchaseToken, purchaseOrderId, purchase);
                EventLogger.onEvent(activity, UMENG_EVENT, "校验订单失败：" + com.lzy.okgo.g.b_2.getErrorInfo(response).getMsg() + " " + orderId);
            }
        });
    }

    /**
     * Same steps as verifyOrder, but against the subscription verification endpoint; used for
     * purchases made with subscription true.
     */
    private void verifySubOrder(String purchaseToken, String purchaseOrderId, Purchase purchase) {
        if (activity == null) return;
        final LoadingDialog loading = new LoadingDialog(activity);
        loading.setCancelable(false);
        loading.show();
        EventLogger.onEvent(activity, UMENG_EVENT, "请求校验订单");
        CouponApi.reqVerifyGoogleSubOrder(activity, purchaseToken, channelId, productId, orderId, paymentId, purchaseOrderId,new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (PayHelper.isFinishing(activity)) return;
                if (activity != null) {
                    loading.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    boolean verifySuccess = "success".equals(jsonObject.getString("result"));

                    if (verifySuccess) {
                        if (callback != null) {
                            callback.onSuccess(orderId, purchase, skuDetails);
                        }
                        EventLogger.onEvent(activity, UMENG_EVENT, "校验订单成功");
                    } else {
                        showRetryDialog(purchaseToken, purchaseOrderId, purchase);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showRetryDialog(purchaseToken, purchaseOrderId, purchase);
                }
            }

            @Override
            public void onError(Response<String> response) {
                if (PayHelper.isFinishing(activity)) return;
                if (activity != null) {
                    loading.dismiss();
                }
                showRetryDialog(purchaseToken, purchaseOrderId, purchase);
                EventLogger.onEvent(activity, UMENG_EVENT, "校验订单失败：" + com.lzy.okgo.g.b_2.getErrorInfo(response).getMsg() + " " + orderId);
            }
        });
    }

    private void showRetryDialog(final String purchaseToken, final String purchaseOrderId, final Purchase purchase) {
        // Blocking dialog shown after a verification did not succeed. With skipVerify it offers a
        // refresh button, which reports failure, and contact support; otherwise it offers retry,
        // cancel and support. setCancelable(false) stops back presses and outside taps from
        // closing it, so one of the buttons has to be chosen.
        EventLogger.onEvent(activity, UMENG_EVENT, skipVerify ? "跳过验证弹框" : "重试弹框");

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.pay_gm_retry_dialog_title));
        if (skipVerify) {
            builder.setMessage(activity.getString(R.string.pay_gm_skip_verify_dialog_msg));
            builder.setNegativeButton(activity.getString(R.string.pay_gm_retry_dialog_click_refresh), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (callback != null) {
                        callback.onFail(activity.getString(R.string.pay_gm_verify_order_fail));
                    }
                    EventLogger.onEvent(activity, UMENG_EVENT, "跳过验证弹框--点击刷新");
                }
            });
            builder.setNeutralButton(activity.getString(R.string.pay_gm_retry_dialog_kefu), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Support is handed to the registered PayEventHandle, if there is one; the
                    // callback receives nothing from this button.
                    PayEventHandle payEventHandle = PayHelper.getPayEventHandle();
                    if (payEventHandle != null) {
                        payEventHandle.onHandleFeedBack(activity);
                    }
                    EventLogger.onEvent(activity, UMENG_EVENT, "跳过验证弹框--点击联系客服");
                }
            });
        } else {
            builder.setMessage(activity.getString(R.string.pay_gm_retry_dialog_msg));
            builder.setPositiveButton(activity.getString(R.string.pay_gm_retry_dialog_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Retry reruns verifyOrder with the same token and ids; another failure opens
                    // this dialog again, so the user can repeat until success or cancel.
                    verifyOrder(purchaseToken, purchaseOrderId, purchase);
                    EventLogger.onEvent(activity, UMENG_EVENT, "重试弹框--点击重试");
                }
            });
            builder.setNegativeButton(activity.getString(R.string.pay_gm_retry_dialog_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (callback != null) {
                        callback.onFail(activity.getString(R.string.pay_gm_verify_order_fail));
                    }
                    EventLogger.onEvent(activity, UMENG_EVENT, "重试弹框--点击取消");
                }
            });
            builder.setNeutralButton(activity.getString(R.string.pay_gm_retry_dialog_kefu), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    PayEventHandle payEventHandle = PayHelper.getPayEventHandle();
                    if (payEventHandle != null) {
                        payEventHandle.onHandleFeedBack(activity);
                    }
                    EventLogger.onEvent(activity, UMENG_EVENT, "重试弹框--点击联系客服");
                }
            });
        }
        builder.setCancelable(false);
        builder.show();
    }
}
