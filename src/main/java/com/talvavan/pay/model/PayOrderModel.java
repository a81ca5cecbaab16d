/*
 * Gson target for the order JSON answered by CouponApi's order requests. SerializedName maps
 * snake_case keys to fields, and the other fields match by name. CouponApi.reqOrderStatus polls
 * isPay until the order is paid. It and PayModule implement Serializable.
 */
package com.talvavan.pay.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An order of the pay server. paid_at is "yyyy-MM-dd HH:mm:ss"; products holds the bought pay
 * points with their pivot parameters.
 */
public class PayOrderModel implements Serializable {
    @SerializedName("order_id")
    private String orderId;
    private String subject;
    /**
     * Amounts are float, so a price such as 6.99 is held as the nearest float, not exactly.
     */
    private float amount;
    @SerializedName("original_amount")
    private float originalAmount;
    private String currency;
    /**
     * Read from is_pay. A missing key leaves it false, so an answer without it counts as unpaid
     * while polling.
     */
    @SerializedName("is_pay")
    private boolean pay;
    @SerializedName("paid_at")
    private String paidAt;
    /**
     * The server fills this when the order becomes paid, naming the record kept under the order's
     * module.
     */
    @SerializedName("record_id")
    private String recordId;
    @SerializedName("pay_module")
    private PayModule payModule;
    /**
     * Uses the same list wrapper as list answers, so the bought pay points sit under
     * products.list.
     */
    private ResultModel<PayPointModel> products;

    public String getOrderId() {
        return orderId;
    }

    public String getSubject() {
        return subject;
    }

    public float getAmount() {
        return amount;
    }

    public float getOriginalAmount() {
        return originalAmount;
    }

    public String getCurrency() {
        return currency;
    }

    public boolean isPay() {
        return pay;
    }

    public String getPaidAt() {
        return paidAt;
    }

    public String getRecordId() {
        return recordId;
    }

    public PayModule getPayModule() {
        return payModule;
    }

    public ResultModel<PayPointModel> getProducts() {
        return products;
    }

    /**
     * The module an order belongs to: {"name": "hepan", "title": "合盘"}.
     */
    public static class PayModule implements Serializable {
        private String name;
        private String title;

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }
    }
}
