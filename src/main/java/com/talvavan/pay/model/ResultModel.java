package com.talvavan.pay.model;

import java.io.Serializable;
import java.util.List;

/**
 * A list answer from the pay server: {"list": [...]}.
 */
public class ResultModel<T> implements Serializable {
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
