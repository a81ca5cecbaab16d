// Stand-in for the Shanyan one-tap carrier login SDK (com.chuanglan.shanyan_sdk): a click on a custom
// view of its authorisation page.
package com.chuanglan.shanyan_sdk.listener;

import android.content.Context;
import android.view.View;

public interface ShanYanCustomInterface {
    void onClick(Context context, View view);
}
