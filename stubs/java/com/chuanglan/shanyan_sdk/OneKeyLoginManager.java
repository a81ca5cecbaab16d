// Stand-in for the Shanyan one-tap carrier login SDK (com.chuanglan.shanyan_sdk): no carrier login is
// available here, so no authorisation page is ever open.
package com.chuanglan.shanyan_sdk;

public class OneKeyLoginManager {
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /** Closes the SDK's authorisation page (there is none). */
    public void finishAuthActivity() {
    }
}
