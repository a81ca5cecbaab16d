package com.talvavan.pay.model;

import com.google.gson.annotations.SerializedName;

/**
 * A coupon. type is "save", "random" or "discount"; discount is a whole percentage (85 means 85%
 * of the price); expired_at is "yyyy-MM-dd HH:mm:ss"; scope.amount is the minimum order amount.
 */
public class CouponModel {
    private String name;
    private String code;
    private String type;
    private float save;
    @SerializedName("max_save")
    private float maxSave;
    private float discount;
    @SerializedName("expired_at")
    private String expiredAt;
    private ScopeModel scope;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public float getSave() {
        return save;
    }

    public float getMaxSave() {
        return maxSave;
    }

    public float getDiscount() {
        return discount;
    }

    public String getExpiredAt() {
        return expiredAt;
    }

    public ScopeModel getScope() {
        return scope;
    }

    public static class ScopeModel {
        @SerializedName("coupon_id")
        private String couponId;
        private float amount;

        public String getCouponId() {
            return couponId;
        }

        public float getAmount() {
            return amount;
        }
    }
}
