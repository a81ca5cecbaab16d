package oms.mmc.pay;

/**
 * Common callbacks of a pay channel, by order id.
 */
public interface PayCallback {

    void onPayCancel(String orderId);

    void onPayFailture(String orderId, String message);

    void onPaySuccessed(String orderId);

    void onInitFinished();
}
