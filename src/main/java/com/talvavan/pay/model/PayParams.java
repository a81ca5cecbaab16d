/*
 * Builds and carries the settings of one payment request. Both factories go through
 * genPayParams(appId, orderId), which sets the defaults every instance starts with. The products
 * overload then passes a null orderId and adds the module, the record type, the record's user id
 * and JSON, the device id, and the product list with its JSON copy. The pay page reads everything
 * through getters. PayParams itself has setters only for the order id, user id, coupon id, product
 * string, sku, the subscription flag and the callback.
 */
package com.talvavan.pay.model;

import android.content.Context;

import com.google.gson.JsonObject;
import com.talvavan.pay.callback.PayInfoCallback;
import com.talvavan.pay.http.GsonUtils;

import java.io.Serializable;
import java.util.List;

import oms.mmc.util.DeviceUtils2;

/**
 * What the pay page needs to pay an existing order (orderId) or to create one for a list of pay
 * points (productString, the JSON of the products, with the record the order is for). It travels
 * to the pay page as a Serializable extra, so the products list itself is not serialized.
 */
public class PayParams implements Serializable {
    private String appId;
    private String orderId;
    private String userId;
    private String lingjiUserId;
    private String deviceId;
    private String couponAppId;
    private String couponRule;
    private String couponExtend;
    private String couponExtend2;
    private String couponId;
    private boolean useCoupon;
    private int orderPlatformid;
    private String module;
    private String recordType;
    private String recordString;
    private String productString;
    /**
     * getProducts returns null once the object has travelled as an extra, so the receiving side
     * must read getProductString.
     */
    private transient List<Products> products;
    private String subject;
    private String sku;
    /**
     * Boxed so that null (no custom amount) stays distinct from an amount of 0.
     */
    private Float customAmount;
    private boolean showVipIntro;
    private boolean defCountdown;
    private boolean googleSub;
    private String oldSubSku;
    private String oldToken;
    private boolean skipVerify;
    /**
     * Held by reference alongside the other values; it is not part of the product or record JSON.
     */
    private PayInfoCallback payInfoCallback;

    /**
     * Params for a new order of the given pay points, made for record in module (e.g. "hepan")
     * under the record type (e.g. "relation_contact").
     */
    public static PayParams genPayParams(Context context, String appId, String module, String recordType,
                                         RecordModel record, List<Products> products) {
        // Passing a null orderId means the order is created from productString rather than an
        // existing one being paid.
        PayParams params = genPayParams(appId, null);
        params.module = module;
        params.recordType = recordType;
        // With a null record, userId and recordString keep their null values.
        if (record != null) {
            params.userId = record.getUserId();
            params.recordString = GsonUtils.toJson(record);
        }
        // With a null context, deviceId stays null.
        if (context != null) {
            params.deviceId = DeviceUtils2.getUUID(context);
        }
        params.products = products;
        // The JSON is taken once, here. Later edits to the list do not reach productString unless
        // setProductString is called.
        params.productString = GsonUtils.toJson(products);
        return params;
    }

    /**
     * Params for paying an order that already exists on the server.
     */
    public static PayParams genPayParams(String appId, String orderId) {
        PayParams params = new PayParams();
        params.appId = appId;
        // The coupon lookup defaults to the same app id as the payment.
        params.couponAppId = appId;
        params.orderId = orderId;
        // Every instance starts with coupons on and platform id 1.
        params.useCoupon = true;
        params.orderPlatformid = 1;
        return params;
    }

    public String getAppId() {
        return appId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLingjiUserId() {
        return lingjiUserId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getCouponAppId() {
        return couponAppId;
    }

    public String getCouponRule() {
        return couponRule;
    }

    public String getCouponExtend() {
        return couponExtend;
    }

    public String getCouponExtend2() {
        return couponExtend2;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public boolean isUseCoupon() {
        return useCoupon;
    }

    public int getOrderPlatformid() {
        return orderPlatformid;
    }

    public String getModule() {
        return module;
    }

    public String getRecordType() {
        return recordType;
    }

    public String getRecordString() {
        return recordString;
    }

    public String getProductString() {
        return productString;
    }

    public void setProductString(String productString) {
        this.productString = productString;
    }

    public List<Products> getProducts() {
        return products;
    }

    public String getSubject() {
        return subject;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    /**
     * Null when the server amount applies.
     */
    public Float getCustomAmount() {
        return customAmount;
    }

    public boolean isShowVipIntro() {
        return showVipIntro;
    }

    public boolean isDefCountdown() {
        return defCountdown;
    }

    public boolean isGoogleSub() {
        return googleSub;
    }

    public void setGoogleSub(boolean googleSub) {
        this.googleSub = googleSub;
    }

    public String getOldSubSku() {
        return oldSubSku;
    }

    public String getOldToken() {
        return oldToken;
    }

    public boolean isSkipVerify() {
        return skipVerify;
    }

    public PayInfoCallback getPayInfoCallback() {
        return payInfoCallback;
    }

    public void setPayInfoCallback(PayInfoCallback payInfoCallback) {
        this.payInfoCallback = payInfoCallback;
    }

    /**
     * One pay point of an order: {"id": "102860002", "parameters": {...}}.
     */
    public static class Products {
        /**
         * The pay point id, e.g. "102860002". The optional parameters object is serialized with it
         * into productString.
         */
        private String id;
        private JsonObject parameters;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public JsonObject getParameters() {
            return parameters;
        }

        public void setParameters(JsonObject parameters) {
            this.parameters = parameters;
        }
    }
}
