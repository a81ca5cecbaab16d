package com.talvavan.pay.model;

/**
 * A pay channel: {"id": "1", "name": "Google Pay", "mark": "google_iap"}. The mark is one of
 * alipay_app, alipay_wap, wechat_app, wechat_h5 or google_iap.
 */
public class PayChannelModel {
    private String id;
    private String name;
    private String mark;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMark() {
        return mark;
    }
}
