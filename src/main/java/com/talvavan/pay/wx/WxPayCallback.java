package com.talvavan.pay.wx;

/**
 * 微信支付回调
 */
public interface WxPayCallback {

    /**
     * 初始化完成
     */
    void onInitFinished();

    /**
     * 订单支付成功
     */
    void onPaySuccessed(String tag);

    /**
     * 订单支付失败
     */
    void onPayFailture(String tag, String reason);

    /**
     * 订单支付取消
     */
    void onPayCancel(String tag);
}
