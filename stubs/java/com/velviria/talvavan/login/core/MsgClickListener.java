// Stand-in for the maker's login SDK (com.velviria.talvavan.login.core): the app's hooks and the
// navigation the account screens ask for.
package com.velviria.talvavan.login.core;

import android.app.Activity;
import android.content.Context;

import com.velviria.talvavan.login.common.ThirdLoginHelper;

public interface MsgClickListener {

    ThirdLoginHelper getThirdLoginHelper();

    /** True for the Google-market build: Facebook/Google instead of WeChat/QQ/Weibo, account login only. */
    boolean isGm();

    boolean enableWXLogin(Context context);

    boolean enableQQLogin(Context context);

    boolean enableWeiboLogin(Context context);

    boolean enableFacebookLogin(Context context);

    boolean enableGoogleLogin(Context context);

    /** type 1: user agreement, 2: privacy policy. */
    void goToPrivacyActivity(Context context, int type);

    void goPrivacy(Context context);

    /** The login entry: the one-tap carrier login first. */
    void goLogin(Context context);

    /** The phone/SMS-code and account/password login. */
    void goOldLogin(Context context);

    void goRegist(Context context);

    void goForgot(Context context);

    void goEmailForgot(Context context);

    void goModified(Context context);

    /** Opened for a result: RESULT_OK carries the new phone under "ext_data". */
    void goPhoneModified(Activity activity, boolean isBinding, int requestCode);

    void goProfile(Context context, boolean writeMode);

    void goToWeb(Context context, String url);

    void goKeFu(Context context);

    void goUserOrder(Context context);

    void goAppMain(Context context);

    void clickSkip(Context context);
}
