// Stand-in for the maker's login SDK (com.velviria.talvavan.login.http): the account server's
// addresses and the calls made outside LoginRequest. The server is the stand-in server in stubs/.
package com.velviria.talvavan.login.http;

import android.app.Activity;
import android.os.Build;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.c.f_2;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.velviria.talvavan.login.core.LoginManager;

/*
 * Account API. Host https://api.example (https://sandbox-api.example when debug). Form or query
 * params as UTF-8 text (plus OkGo's common params); every reply is JSON.
 *   success: HTTP 200 {"code":0,"msg":"ok","data":{...}}
 *   failure: HTTP 400 (401 for a missing/expired token) {"code":<non-zero>,"msg":"<text shown to the user>"}
 * "account" is a phone number (China: the 11 digits as typed; other countries "00"+calling code+number,
 * e.g. 0085291234567) or an email address. "user" is the user object:
 *   {"userId","userCenterId","account","phone","email","nickName","avatar","area",
 *    "birthday":<seconds, 0 unset>,"timezone":<hours from UTC>,"gender":<0 female,1 male,2 unset>,
 *    "workStatus":<0 unset,1..8>,"married":<0..2, 3 unset>,"passwordState":<1 has password>,
 *    "score":0,"vip":false,"vipStartDate","vipEndDate"}
 * A login answer is data {"token":"...","user":{...}}.
 *
 *  POST /account/code/send         account, isChina(true|false), [picToken, picCode]
 *                                  -> {"sent":true}  or {"sent":false,"picToken":"..","image":"<base64 PNG>"}
 *                                  (sends a code to a phone, or to an email when account has '@')
 *  GET  /account/pic-code          -> {"picToken":"..","image":"<base64 PNG>"}
 *  GET  /account/status            account -> {"registered":true|false}
 *  POST /account/login             account, password           -> login answer
 *  POST /account/login/code        account, code               -> login answer (unknown phone: 400)
 *  POST /account/login/third       platform, openId, nickName, avatar
 *                                  -> login answer, or {"needBind":true} when no account is bound
 *  POST /account/third/bind        platform, openId, nickName, avatar, account, code -> login answer
 *  POST /account/register          account, code, password, isEmail(true|false) -> login answer
 *                                  (already registered: 400)
 *  POST /account/password/reset    account, code, password     -> {}
 *  POST /account/email/code        email                       -> {}
 *  POST /account/password/reset-email  email, code, password   -> {}
 *  POST /account/password/modify   token, code, password       -> {}  (code sent to the user's phone)
 *  POST /account/email/bind        token, email, code          -> {"user":{...}}
 *  POST /account/phone/modify      token, phone, code          -> {"user":{...}}
 *  GET  /account/user              token                       -> {"user":{...}}
 *  POST /account/user              token, nickName, birthday, timezone, gender, workStatus, married
 *                                  -> {"user":{...}}
 *  POST /account/user/avatar       multipart: token, file (JPEG) -> {"avatar":"<url>","user":{...}}
 *  POST /account/token/refresh     token                       -> {"token":"<new or same>"} (invalid: 401)
 *  POST /account/logout            token                       -> {}
 *  POST /account/ticket            phone, remark, [token, platform, openId] -> {}
 *  POST /account/device            [token], model, os, package -> {}
 */
public class HttpConfig {
    /** Sandbox hosts (set by LoginManager.init). */
    public static boolean debug = false;

    public static String getHost() {
        return debug ? "https://sandbox-api.example" : "https://api.example";
    }

    public static String url(String path) {
        return getHost() + path;
    }

    public static String getLogoutUrl() {
        return url("/account/logout");
    }

    public static String getRefreshTokenUrl() {
        return url("/account/token/refresh");
    }

    /** Sends a code to the email (password reset, email binding). */
    public static void sendEmail(String email, StringCallback callback) {
        OkGo.<String>post(url("/account/email/code")).params("email", email).execute(callback);
    }

    /** A support ticket; the third-party user, when given, names the account it is about. */
    public static void sendOrder(Activity activity, String phone, String remark, ThirdUserInFo userInFo, f_2 callback) {
        PostRequest<String> request = OkGo.<String>post(url("/account/ticket"))
                .params("phone", phone)
                .params("remark", remark);
        if (LoginManager.getMsgHandler().isLogin()) {
            request.params("token", LoginManager.getMsgHandler().getToken());
        }
        if (userInFo != null) {
            request.params("platform", userInFo.getPlatform()).params("openId", userInFo.getOpenId());
        }
        request.execute(callback);
    }

    /** Reports the device the app runs on (and the user, when logged in). */
    public static void uploadInfo(Activity activity) {
        PostRequest<String> request = OkGo.<String>post(url("/account/device"))
                .params("model", Build.MODEL)
                .params("os", "android " + Build.VERSION.RELEASE)
                .params("package", activity.getPackageName());
        if (LoginManager.getMsgHandler().isLogin()) {
            request.params("token", LoginManager.getMsgHandler().getToken());
        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }
}
