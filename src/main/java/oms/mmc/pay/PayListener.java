package oms.mmc.pay;

/**
 * Result of a payment made from a web page.
 */
public interface PayListener {

    void onPayCancel();

    void onPayFailture();

    void onPaySuccess(String transaction_id);
}
