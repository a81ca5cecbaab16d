package com.talvavan.pay.model;

import java.io.Serializable;

/**
 * The parameters an order line was bought with, as JSON text: {"params": "{\"year\":\"2024\"}"}.
 */
public class PivotModel implements Serializable {
    private String params;

    public String getParams() {
        return params;
    }
}
