package com.talvavan.pay;

import android.app.Activity;

/**
 * What the app does when the pay page asks for feedback (customer service) or the VIP page.
 */
public interface PayEventHandle {
    void onHandleFeedBack(Activity activity);

    void onHandleVipClick(Activity activity);
}
