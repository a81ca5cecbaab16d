/*
 * Drives one Play Billing purchase or product lookup through a shared singleton. pay and subPay
 * store the activity, order, SKU, replacement data and listener in fields, build a fresh
 * BillingClient and connect. Once setup succeeds, the SKU details are fetched and the billing flow
 * is launched. onPurchasesUpdated then reports each purchase to the listener and either consumes
 * it (in-app) or acknowledges it (subscription). The query methods reuse an existing client when
 * there is one; otherwise they create one with a no-op listener and park their work in
 * connectionListener, which startConnection(true) runs once after setup. Every call overwrites the
 * same fields, so a later call redirects the callbacks of one still in flight.
 */
package oms.mmc.pay.gmpay;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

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
import com.talvavan.pay.R;
import com.talvavan.pay.billing.BillingConnectionListener;
import com.talvavan.pay.billing.PurchaseQueryCallback;
import com.talvavan.pay.http.CouponApi;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.analytics.EventLogger;
import oms.mmc.util.SpUtils;
import oms.mmc.pay.MMCPayController;
import oms.mmc.pay.PayOrderUtils;
import oms.mmc.pay.util.DeviceInfo;

/**
 * 谷歌支付的管理类
 */

public class GmPayManager {
    /**
     * Channel marker passed as the pay-type flag when getGmpayOrderContent builds the order JSON.
     */
    public static final String GMPAY_FLAG = "5";

    /**
     * initBillingClient rebuilds this on every pay call, while the query methods build it only
     * while it is still null, so after any pay they reuse the last client built.
     */
    private BillingClient billingClient;

    private final String TAG = "gmPay";

    /**
     * SpUtils key holding a purchase token from just before consumeAsync until the consume
     * succeeds; a non-empty value means a consumption never confirmed, and it is retried on the
     * next purchase connection.
     */
    private final String PURCHASE_TOKEN_KEY = "PURCHASETOKEN_KEY";

    /**
     * Set only when a replacement launch finds existing subscriptions, to the first one returned;
     * nothing resets it between calls.
     */
    @Nullable
    private Purchase oldPurchase;

    private String sku;

    private String orderId;

    private Activity activity;

    private String oldSku;

    //原始订单TOKEN
    private String oldToken;

    /**
     * Picks both the product type queried ("subs" or "inapp") and whether a finished purchase is
     * acknowledged or consumed.
     */
    private boolean isSubscription;

    /**
     * One-shot hook for the query methods: run when setup succeeds under startConnection(true) and
     * then nulled; it is also told of connection failures.
     */
    private BillingConnectionListener connectionListener;

    private GmPayListener listener;

    /**
     * Reads the device unique id and channel from the activity, then passes them with GMPAY_FLAG,
     * the fixed values "1" and "CN", and the caller's order data to PayOrderUtils, returning the
     * result as a JSON string.
     */
    public static String getGmpayOrderContent(Activity activity, String appId,
                                              String productId, String orderId,
                                              MMCPayController.ServiceContent serviceContent,
                                              String productName, String serviceName, int num) {
        String uniqueId = DeviceInfo.getUniqueId(activity);
        String channel = DeviceInfo.getChannel(activity);
        return PayOrderUtils.getOrderContentJsonObject("1",
                productId, orderId, serviceContent.getContentString(),
                channel, GMPAY_FLAG, appId, uniqueId, "CN",
                productName, serviceName, num).toString();
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialisation ensures it is created only once.
     */
    public static GmPayManager getInstance(){
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final GmPayManager instance = new GmPayManager();
    }

    private GmPayManager(){
    }

    /**
     * The purchase listener reads listener, orderId, isSubscription and activity when the callback
     * fires, so it sees the values from the most recent pay or query call.
     */
    private void initBillingClient() {
        billingClient = BillingClient.newBuilder(activity).enablePendingPurchases()
                .setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> list) {
                String content = "---支付信息：" + billingResult.getResponseCode();

                // Only OK with a non-null list counts as success; each purchase is reported with
                // code 0, its raw JSON and its signature before it is finished.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null){
                    for (Purchase purchase : list) {
                        String originalJson = purchase.getOriginalJson();
                        listener.onGMPaySuccessed(orderId, 0, originalJson, purchase.getSignature());
                        // 订阅商品需确认，应用内商品需消耗
                        if (isSubscription){
                            acknowledgePurchase(purchase);
                        }else{
                            consumePurchase(purchase.getPurchaseToken());
                        }
                    }
                }else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED){
                    // User cancellation is reported with an empty order id.
                    listener.onPayCancel("");
                }else {
                    // Any other outcome, including OK with a null list, becomes a failure whose
                    // message is the localized prefix plus the library's debug message.
                    String string = activity.getString(R.string.pay_gm_pay_fail);
                    listener.onPayFailture("", string + billingResult.getDebugMessage());
                }
            }
        }).build();
    }

    /**
     * Acts only on purchases in PURCHASED state that are not yet acknowledged, so pending or
     * already acknowledged purchases are left alone.
     */
    private void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        billingResult.getResponseCode();
                    }
                });
            }
        }

    }

    /**
     * One-time product: no replacement SKU or token, and subscription is false.
     */
    public void pay(Activity activity, String orderId, String sku, GmPayListener listener){
        pay(activity, orderId, sku, null, null, false, listener);
    }

    /**
     * 发起支付
     * @param activity 当前Activity对象
     * @param orderId  订单Id
     * @param sku      商品SKU
     * @param oldSku   原始订阅SKU
     * @param oldToken 原始订单TOKEN
     * @param subscription 是否是包月
     * @param listener 支付结果监听器
     */
    public void pay(Activity activity, String orderId, final String sku,
                    String oldSku, String oldToken, boolean subscription,
                    GmPayListener listener){
        // These fields must be set before the client is built, because every later asynchronous
        // callback reads them.
        this.activity = activity;
        this.orderId = orderId;
        this.sku = sku;
        this.oldSku = oldSku;
        this.oldToken = oldToken;
        isSubscription = subscription;
        this.listener = listener;

        initBillingClient();
        // false sends a successful setup down the purchase path instead of running
        // connectionListener.
        startConnection(false);
    }


    /**
     * 查询应用内商品信息
     */
    public void queryInAppSkuDetails(Activity activity, List<String> skuList, SkuDetailsResponseListener responseListener) {
        // "inapp" is the library's product type string for one-time products.
        String type = "inapp";
        querySkuDetails(activity, skuList, type, responseListener);
    }

    /**
     * 查询已经购买的订阅商品
     */
    public void queryPurchases(Activity activity, final PurchaseQueryCallback purchaseQueryCallback) {
        this.activity = activity;

        // With no client yet, a no-op listener is installed so that startConnection, which calls
        // listener on failure, has a target, and the subscription query waits in
        // connectionListener until setup succeeds.
        if (billingClient == null) {
            this.listener = new GmPayListener() {
                @Override
                public void onPayCancel(String orderId) {
                }

                @Override
                public void onPayFailture(String orderId, String message) {
                }

                @Override
                public void onPaySuccessed(String orderId) {
                }

                @Override
                public void onInitFinished() {
                }

                @Override
                public void onGMPaySuccessed(String orderId, int result, String purchaseString, String signature) {
                }
            };
            connectionListener = new BillingConnectionListener() {
                @Override
                public void onConnectSuccess() {
                    // queryPurchases returns synchronously, so the list goes straight to the
                    // caller's callback.
                    Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases("subs");
                    List<Purchase> purchasesList = purchasesResult.getPurchasesList();
                    purchaseQueryCallback.onResult(purchasesList);
                }

                @Override
                public void onConnectFail() {
                }
            };
            initBillingClient();
            startConnection(true);
        } else {
            // An existing client is queried at once, without reconnecting.
            Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases("subs");
            List<Purchase> purchasesList = purchasesResult.getPurchasesList();
            purchaseQueryCallback.onResult(purchasesList);
        }
    }

    /**
     * 包月支付
     * @param sku  skuId
     * @param oldSku 原始订阅SKU
     * @param oldToken 原始TOKEN
     * @param listener 回调
     */
    public void subPay(Activity activity, String orderId, String sku,
                       String oldSku, String oldToken, GmPayListener listener){
        // Same as pay with subscription true, so the "subs" type is queried and the purchase is
        // acknowledged instead of consumed.
        pay(activity, orderId, sku, oldSku, oldToken, true, listener);
    }

    private void consumePurchase(String purchaseToken) {
        // The token is saved before consuming so that, if no success response arrives, the next
        // purchase connection finds it and consumes it again.
        SpUtils.put(activity, PURCHASE_TOKEN_KEY, purchaseToken);

        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();

        ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {

                String content = "---消耗：" + billingResult.getResponseCode() + "----" + purchaseToken;

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Storing "" clears the pending marker, since startConnection skips empty
                    // values via TextUtils.isEmpty.
                    SpUtils.put(activity, PURCHASE_TOKEN_KEY, "");
                }else{
                    // On failure the token stays stored for retry, and an analytics event records
                    // the code and message.
                    EventLogger.onEvent(activity, "mmc_gm_pay_info", "消耗商品失败 Code:"
                            + billingResult.getResponseCode() + " Message:" + billingResult.getDebugMessage());
                }
            }
        };


        billingClient.consumeAsync(consumeParams, consumeResponseListener);
    }

    private void querySkuDetails(Activity activity, final List<String> skuList,
                                 final String type, final SkuDetailsResponseListener responseListener) {
        // The activity is stored because startConnection's failure callbacks read it from this
        // field.
        this.activity = activity;
        final SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(skuList).setType(type).build();

        // Same lazy pattern as queryPurchases; params is final so the deferred callback can send
        // it after setup.
        if (billingClient == null){
            this.listener = new GmPayListener() {
                @Override
                public void onPayCancel(String orderId) {

                }

                @Override
                public void onPayFailture(String orderId, String message) {

                }

                @Override
                public void onPaySuccessed(String orderId) {

                }

                @Override
                public void onInitFinished() {

                }

                @Override
                public void onGMPaySuccessed(String orderId, int responseCode,
                                             String responseJsoon, String signature) {

                }
            };
            connectionListener = new BillingConnectionListener() {
                @Override
                public void onConnectSuccess() {
                    billingClient.querySkuDetailsAsync(params, responseListener);
                }

                @Override
                public void onConnectFail() {

                }
            };
            initBillingClient();
            startConnection(true);
        }else{
            billingClient.querySkuDetailsAsync(params, responseListener);
        }
    }

    /**
     * 查询包月的商品
     */
    public void querySubSkuDetails(final Activity activity, final List<String> skuList,
                                      final SkuDetailsResponseListener responseListener){
        // "subs" is the library's product type string for subscriptions.
        String type = "subs";
        querySkuDetails(activity, skuList, type, responseListener);
    }

    /**
     * Used only by the purchase path after setup succeeds, so billingClient is already built.
     */
    private void querySkuDetailsWithType(List<String> skuList, String type, SkuDetailsResponseListener listener){
        SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();

        paramsBuilder.setSkusList(skuList).setType(type);

        billingClient.querySkuDetailsAsync(paramsBuilder.build(), listener);
    }

    /**
     * With isDetails true, setup runs and drops connectionListener; with false, it runs the
     * purchase using the sku and isSubscription fields.
     */
    private void startConnection(final boolean isDetails) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {

                // A later disconnect is reported as a payment failure; for query calls this
                // reaches the no-op listener.
                listener.onPayFailture("", activity.getString(R.string.pay_gm_pay_connet_fail));
                if (connectionListener != null) {
                    connectionListener.onConnectFail();
                }

            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                String content = "----连接状态：" + billingResult.getResponseCode()
                        + "----" + billingResult.getDebugMessage();

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (isDetails) {
                        if (connectionListener != null) {
                            connectionListener.onConnectSuccess();
                        }
                        // Nulled so that a later setup or disconnect does not run the same query
                        // again.
                        connectionListener = null;
                    } else {
                        //检测设备里面是否有未消耗的订单
                        String oldToken = (String) SpUtils.get(activity, PURCHASE_TOKEN_KEY, "");
                        if (!TextUtils.isEmpty(oldToken)) {
                            consumePurchase(oldToken);
                        }

                        // Single-SKU query whose type follows isSubscription; for example, subPay
                        // queries "subs".
                        List<String> skuList = new ArrayList<>();
                        skuList.add(sku);
                        String type = !isSubscription ? "inapp" : "subs";
                        querySkuDetailsWithType(skuList, type, new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                                String content = "---查询商品信息" + sku + "---" + billingResult.getResponseCode();

                                // Only the first SkuDetails is used; a null or empty list is
                                // reported as failure with the debug message.
                                if (list != null && list.size() > 0) {
                                    SkuDetails skuDetails = list.get(0);
                                    launchBillingFlow(activity, skuDetails);
                                } else {
                                    String failStr = activity.getString(R.string.pay_gm_check_detail_fail);
                                    listener.onPayFailture("", failStr + billingResult.getDebugMessage());
                                }
                            }
                        });
                    }
                }else{
                    // On setup failure connectionListener is notified but kept, and then listener
                    // receives the connection-failure text.
                    if (connectionListener != null) {
                        connectionListener.onConnectFail();
                    }
                    listener.onPayFailture("", activity.getString(R.string.pay_gm_pay_connet_fail));
                }
            }
        });
    }

    private void launchBillingFlow(Activity activity, SkuDetails skuDetails) {
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();

        String environment = CouponApi.isCurrentTest() ? "sandbox" : "production";
        JsonObject accountJson = new JsonObject();
        accountJson.addProperty("orderId", orderId);
        String accountId = accountJson.toString();
        JsonObject profileJson = new JsonObject();
        profileJson.addProperty("environment", environment);
        String obfuscatedProfileId = profileJson.toString();

        // 替换已有订阅
        if (oldSku != null && oldToken != null) {
            Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases("subs");
            List<Purchase> purchasesList = purchasesResult.getPurchasesList();
            if (purchasesList != null && !purchasesList.isEmpty()) {
                oldPurchase = purchasesList.get(0);
            }
            builder.setOldSku(oldSku, oldToken);
            String content = "oldSubSku" + oldSku + "   oldToken" + oldToken;

            // 沿用原订阅的账号标识
            if (oldPurchase != null) {
                accountId = oldPurchase.getAccountIdentifiers().getObfuscatedAccountId();
                obfuscatedProfileId = oldPurchase.getAccountIdentifiers().getObfuscatedProfileId();
            }
        }
        // The proration mode is set on every launch but only matters when an old SKU is being
        // replaced.
        builder.setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION);

        builder.setSkuDetails(skuDetails);
        builder.setObfuscatedAccountId(accountId);
        builder.setObfuscatedProfileId(obfuscatedProfileId);

        BillingFlowParams flowParams = builder.build();
        billingClient.launchBillingFlow(activity, flowParams);
    }
}
