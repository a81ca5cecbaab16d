// Stand-in for the maker's login SDK (com.velviria.talvavan.login.base): the tip helper (a toast).
package com.velviria.talvavan.login.base;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class LoginHelper {
    private static final LoginHelper INSTANCE = new LoginHelper();

    public static LoginHelper getTipUtil() {
        return INSTANCE;
    }

    public void showMsg(Context context, int resId) {
        if (context != null) {
            showMsg(context, context.getString(resId));
        }
    }

    public void showMsg(Context context, String msg) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
