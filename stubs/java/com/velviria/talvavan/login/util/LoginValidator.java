// Stand-in for the maker's login SDK (com.velviria.talvavan.login.util): input checks that show a
// tip and return false when the input is not usable.
package com.velviria.talvavan.login.util;

import android.content.Context;
import android.text.TextUtils;

import com.velviria.talvavan.login.base.LoginHelper;

public class LoginValidator {

    public static boolean emailOK(Context context, String email) {
        if (TextUtils.isEmpty(email) || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            LoginHelper.getTipUtil().showMsg(context, "请输入正确的邮箱地址");
            return false;
        }
        return true;
    }

    /** China: 11 digits starting with 1. Elsewhere: "00" + calling code + number, digits only. */
    public static boolean phoneNumOK(Context context, boolean isChina, String phone) {
        if (TextUtils.isEmpty(phone)) {
            LoginHelper.getTipUtil().showMsg(context, "请输入手机号码");
            return false;
        }
        boolean ok = isChina ? phone.matches("1\\d{10}") : phone.matches("00\\d{7,17}");
        if (!ok) {
            LoginHelper.getTipUtil().showMsg(context, "请输入正确的手机号码");
        }
        return ok;
    }

    public static boolean picCodeOk(Context context, String code) {
        if (TextUtils.isEmpty(code)) {
            LoginHelper.getTipUtil().showMsg(context, "请输入图片验证码");
            return false;
        }
        return true;
    }
}
