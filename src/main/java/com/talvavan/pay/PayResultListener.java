package com.talvavan.pay;

/**
 * Result of an Alipay or WeChat payment started by PayHelper.
 */
public interface PayResultListener {
    void onPayCancel();

    void onPaySuccess();

    void onPayFailture();

    void onPayFailure(String error);
}
