/*
 * Gson-mapped pay point as the pay server sends it. The @SerializedName fields take the server's
 * snake_case keys, and the rest map by field name.
 */
package com.talvavan.pay.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A pay point (service point), alone or as an order line. price_adjustment_e is the end of a
 * price adjustment, "yyyy-MM-dd HH:mm:ss".
 */
public class PayPointModel implements Serializable {
    private String id;
    private String name;
    private float amount;
    /**
     * Read from the "origin_amount" key, next to amount. Both are primitive floats, so a missing
     * key gives 0.
     */
    @SerializedName("origin_amount")
    private float originAmount;
    private String currency;
    @SerializedName("price_adjustment")
    private boolean priceAdjustment;
    /**
     * Only a date-time string, kept unparsed; priceAdjustment says whether an adjustment is on.
     */
    @SerializedName("price_adjustment_e")
    private String priceAdjustmentE;
    /**
     * Filled when the point comes as an order line; otherwise it may be null.
     */
    private PivotModel pivot;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getAmount() {
        return amount;
    }

    public float getOriginAmount() {
        return originAmount;
    }

    public String getCurrency() {
        return currency;
    }

    public boolean isPriceAdjustment() {
        return priceAdjustment;
    }

    public String getPriceAdjustmentE() {
        return priceAdjustmentE;
    }

    public PivotModel getPivot() {
        return pivot;
    }
}
