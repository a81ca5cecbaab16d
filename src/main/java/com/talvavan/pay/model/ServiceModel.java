package com.talvavan.pay.model;

import java.io.Serializable;

/**
 * A paid service held by a record: {"name": "ziwei_year", "params": {"year": "2024"}}.
 */
public class ServiceModel implements Serializable {
    private String name;
    private Object params;

    public String getName() {
        return name;
    }

    public Object getParams() {
        return params;
    }
}
