// Stand-in for the maker's login SDK (com.velviria.talvavan.login.core): the default navigation,
// which opens the account screens in LoginDisplayActivity. Apps subclass it to change a step.
package com.velviria.talvavan.login.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.velviria.talvavan.login.common.ThirdLoginHelper;
import com.velviria.talvavan.login.ui.LoginDisplayActivity;

import app.popup.QiyuServiceLauncher;

public class LoginMsgClick implements MsgClickListener {
    private ThirdLoginHelper thirdLoginHelper;

    @Override
    public ThirdLoginHelper getThirdLoginHelper() {
        if (thirdLoginHelper == null) {
            thirdLoginHelper = new ThirdLoginHelper();
        }
        return thirdLoginHelper;
    }

    @Override
    public boolean isGm() {
        return false;
    }

    // No third-party sign-in SDK is configured by default, so their buttons stay hidden.
    @Override
    public boolean enableWXLogin(Context context) {
        return false;
    }

    @Override
    public boolean enableQQLogin(Context context) {
        return false;
    }

    @Override
    public boolean enableWeiboLogin(Context context) {
        return false;
    }

    @Override
    public boolean enableFacebookLogin(Context context) {
        return false;
    }

    @Override
    public boolean enableGoogleLogin(Context context) {
        return false;
    }

    @Override
    public void goToPrivacyActivity(Context context, int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        LoginDisplayActivity.start(context, LoginDisplayActivity.PAGE_PRIVACY, args);
    }

    @Override
    public void goPrivacy(Context context) {
        LoginDisplayActivity.start(context, LoginDisplayActivity.PAGE_PRIVACY, null);
    }

    @Override
    public void goLogin(Context context) {
        LoginDisplayActivity.start(context, LoginDisplayActivity.PAGE_QUICK_LOGIN, null);
    }

    @Override
    public void goOldLogin(Context context) {
        LoginDisplayActivity.start(context, LoginDisplayActivity.PAGE_LOGIN, null);
    }

    @Override
    public void goRegist(Context context) {
        LoginDisplayActivity.start(context, LoginDisplayActivity.PAGE_REGISTER, null);
    }

    @Override
    public void goForgot(Context context) {
        LoginDisplayActivity.start(context, LoginDisplayActivity.PAGE_FORGET, null);
    }

    @Override
    public void goEmailForgot(Context context) {
        LoginDisplayActivity.start(context, LoginDisplayActivity.PAGE_EMAIL_FORGET, null);
    }

    @Override
    public void goModified(Context context) {
        LoginDisplayActivity.start(context, LoginDisplayActivity.PAGE_MODIFIED, null);
    }

    @Override
    public void goPhoneModified(Activity activity, boolean isBinding, int requestCode) {
        Bundle args = new Bundle();
        args.putBoolean("ext_data", isBinding);
        LoginDisplayActivity.startForResult(activity, LoginDisplayActivity.PAGE_PHONE, args, requestCode);
    }

    @Override
    public void goProfile(Context context, boolean writeMode) {
        Bundle args = new Bundle();
        args.putBoolean("ext_data", writeMode);
        LoginDisplayActivity.start(context, LoginDisplayActivity.PAGE_PROFILE, args);
    }

    @Override
    public void goToWeb(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void goKeFu(Context context) {
        QiyuServiceLauncher.goQiYu(context, LoginManager.getMsgHandler().getUserInFo());
    }

    @Override
    public void goUserOrder(Context context) {
    }

    @Override
    public void goAppMain(Context context) {
    }

    @Override
    public void clickSkip(Context context) {
    }
}
