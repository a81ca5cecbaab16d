package com.talvavan.pay.callback;

/**
* 描述: 支付回调
*/
public class PayCallback {

    /**
    * 进入支付页面
    */
    public void onEnterPayPage(String type) {
    }

    /**
    * 获取支付信息失败
    */
    public void onGetPayInfoError(String type, String msg) {
    }

    /**
    * 添加订单
    */
    public void onAddOrder(String type) {
    }

    /**
    * 点击支付方式
    */
    public void onClickPayWay(String type, String msg) {
    }

    /**
    * 支付成功
    */
    public void onPaySuccess(String type) {
    }

    /**
    * 支付失败
    */
    public void onPayFailure(String type, String msg) {
    }

    /**
    * 支付取消
    */
    public void onPayCancel(String type) {
    }

}
