package oms.mmc.pay.gmpay;

import oms.mmc.pay.PayCallback;

/**
 * Adds the raw purchase JSON and signature to the common pay callbacks.
 */
public interface GmPayListener extends PayCallback {

    /**
     * 支付成功之后的回调
     * @param orderId 订单ID
     * @param responseCode 回调处理的结果
     * @param responseJson 支付成功返回的信息
     * @param signature 签名
     */
    void onGMPaySuccessed(String orderId, int responseCode, String responseJson, String signature);
}
