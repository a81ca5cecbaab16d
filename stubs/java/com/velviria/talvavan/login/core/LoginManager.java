// Stand-in for the maker's login SDK (com.velviria.talvavan.login.core): the signed-in state (token
// and user), kept in LoginPreferences, and the login broadcast the app listens to.
package com.velviria.talvavan.login.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velviria.talvavan.login.common.LoginPreferences;
import com.velviria.talvavan.login.http.HttpConfig;
import com.velviria.talvavan.login.http.TalvavanUserInFo;

import org.json.JSONObject;

/**
 * One instance, reached as LoginManager.getMsgHandler() (also under LoginMsgHandler and the helper /
 * manager LoginManager names).
 */
public class LoginManager {
    /** The broadcast ComponentsBroadcastReceiver reads: extras talvavan_login_pkg and talvavan_login_type. */
    public static final String ACTION = "mmc.talvavan.login.action";
    public static final int TYPE_LOGIN = 1;
    public static final int TYPE_LOGOUT = 2;

    private static final Gson GSON = new Gson();
    private static LoginManager instance;

    private Context context;
    private MsgClickListener msgClick = new LoginMsgClick();
    private String token = "";
    private TalvavanUserInFo userInFo;

    public interface RefreshTokenCallback {
        /** false: the server refused the stored token. */
        void onResult(boolean effective);
    }

    protected LoginManager() {
    }

    public static synchronized LoginManager getMsgHandler() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void init(Application app) {
        init(app, false);
    }

    /** debug selects the sandbox hosts (HttpConfig.debug). */
    public void init(Application app, boolean debug) {
        HttpConfig.debug = debug;
        attach(app);
    }

    private void attach(Context ctx) {
        if (context != null || ctx == null) {
            return;
        }
        context = ctx.getApplicationContext();
        try {
            String login = LoginPreferences.getLoginProfile(context);
            if (!TextUtils.isEmpty(login)) {
                token = new JSONObject(login).optString("token", "");
            }
            String user = LoginPreferences.getUserProfile(context);
            if (!TextUtils.isEmpty(user)) {
                userInFo = GSON.fromJson(user, TalvavanUserInFo.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (userInFo == null) {
            token = "";
        }
    }

    public MsgClickListener getMsgClick() {
        return msgClick;
    }

    public void setMsgClick(MsgClickListener msgClick) {
        this.msgClick = msgClick;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(token) && userInFo != null;
    }

    public String getToken() {
        return token;
    }

    /** The logged-in user's id, "" when logged out. */
    public String getUserId() {
        return isLogin() && userInFo.getUserId() != null ? userInFo.getUserId() : "";
    }

    /** null when logged out. */
    public TalvavanUserInFo getUserInFo() {
        return isLogin() ? userInFo : null;
    }

    public String getPhone() {
        return isLogin() ? userInFo.getPhone() : "";
    }

    /** Stores a new login and tells the app (broadcast type 1). */
    public void saveLoginInfo(Context ctx, String newToken, TalvavanUserInFo user) {
        attach(ctx);
        token = newToken == null ? "" : newToken;
        userInFo = user;
        try {
            JSONObject login = new JSONObject();
            login.put("token", token);
            LoginPreferences.saveLoginProfile(context, login.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        LoginPreferences.saveUserProfile(context, GSON.toJson(user));
        sendBroadcast(ctx, TYPE_LOGIN);
    }

    /** Stores the user's profile as the server returned it (no broadcast). */
    public void saveUserInFo(Context ctx, TalvavanUserInFo user) {
        attach(ctx);
        if (user == null || !isLogin()) {
            return;
        }
        userInFo = user;
        LoginPreferences.saveUserProfile(context, GSON.toJson(user));
    }

    /** Clears the login; a user who was logged in is logged out on the server and the app is told (type 2). */
    public void logout(Context ctx) {
        attach(ctx);
        boolean wasLogin = isLogin();
        String oldToken = token;
        token = "";
        userInFo = null;
        if (context != null) {
            LoginPreferences.saveLoginProfile(context, "");
            LoginPreferences.saveUserProfile(context, "");
        }
        if (wasLogin) {
            OkGo.<String>post(HttpConfig.getLogoutUrl()).params("token", oldToken).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                }
            });
            sendBroadcast(ctx, TYPE_LOGOUT);
        }
    }

    /**
     * Asks the server whether the stored token is still valid (and takes the renewed one). Not
     * logged in, or no answer from the server, counts as effective.
     */
    public void handleRefreshToken(Context ctx, final RefreshTokenCallback callback) {
        attach(ctx);
        if (!isLogin()) {
            callback.onResult(true);
            return;
        }
        OkGo.<String>post(HttpConfig.getRefreshTokenUrl()).params("token", token).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    if (json.optInt("code", -1) == 0) {
                        JSONObject data = json.optJSONObject("data");
                        String newToken = data == null ? "" : data.optString("token", "");
                        if (!TextUtils.isEmpty(newToken) && isLogin()) {
                            token = newToken;
                            JSONObject login = new JSONObject();
                            login.put("token", token);
                            LoginPreferences.saveLoginProfile(context, login.toString());
                        }
                        callback.onResult(true);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onResult(false);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // An HTTP answer (e.g. 401) is a refusal; no answer at all leaves the login alone.
                callback.onResult(response.code() <= 0);
            }
        });
    }

    private void sendBroadcast(Context ctx, int type) {
        Context c = ctx != null ? ctx : context;
        if (c == null) {
            return;
        }
        Intent intent = new Intent(ACTION);
        intent.putExtra("talvavan_login_pkg", c.getPackageName());
        intent.putExtra("talvavan_login_type", type);
        intent.setPackage(c.getPackageName());
        c.sendBroadcast(intent);
    }
}
