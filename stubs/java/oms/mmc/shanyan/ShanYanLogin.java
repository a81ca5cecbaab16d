// Stand-in for the maker's wrapper of the Shanyan one-tap carrier login (oms.mmc.shanyan): the carrier
// login is not available, so every attempt reports an error and the caller falls back to another login.
package oms.mmc.shanyan;

import android.app.Activity;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

public class ShanYanLogin {
    private static final ShanYanLogin INSTANCE = new ShanYanLogin();

    public interface OnLoginCallback {
        void onError(String msg);

        /** opToken: the server's JSON {"code":0,"data":"<login data>"}. */
        void onSuccess(String token, String opToken);
    }

    public static ShanYanLogin getInstance() {
        return INSTANCE;
    }

    /** The "other way to log in" button of the SDK's page (never shown here). */
    public void setOtherLoginClickListener(ShanYanCustomInterface listener) {
    }

    public void login(Activity activity, OnLoginCallback callback) {
        callback.onError("本机号码一键登录不可用");
    }
}
