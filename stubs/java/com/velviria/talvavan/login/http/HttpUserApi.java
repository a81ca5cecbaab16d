// Stand-in for the maker's login SDK (com.velviria.talvavan.login.http): local updates of the stored user.
package com.velviria.talvavan.login.http;

import android.content.Context;

import com.velviria.talvavan.login.core.LoginManager;

public class HttpUserApi {

    /** The stored user takes the new phone (after the server accepted it). */
    public static void modifiedLocalUserPhone(Context context, String phone) {
        TalvavanUserInFo user = LoginManager.getMsgHandler().getUserInFo();
        if (user != null) {
            user.setPhone(phone);
            LoginManager.getMsgHandler().saveUserInFo(context, user);
        }
    }
}
