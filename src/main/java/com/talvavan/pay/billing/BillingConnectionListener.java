/*
 * Callback reporting whether a billing service connection succeeded or failed.
 */
package com.talvavan.pay.billing;

public interface BillingConnectionListener {
    void onConnectSuccess();
    void onConnectFail();
}
