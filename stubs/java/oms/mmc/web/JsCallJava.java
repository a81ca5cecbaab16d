// Stand-in for the maker's web bridge base (oms.mmc.web.JsCallJava): what a page may ask of the
// app. MMCJsCallJava / MMCJsCallJavaV2 are the objects added to the WebView; they hand each page
// call on to this class, which the app subclasses (JsBridge) to log in, pay, share and so on.
package oms.mmc.web;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import oms.mmc.util.AppUtils;
import oms.mmc.util.DeviceUtils2;
import oms.mmc.util.WebUtils;

public class JsCallJava {

    protected Activity mActivity;
    protected WebView mWebView;
    protected Class<?> mPayActClass;
    protected WebIntentParams mWebIntentParams;

    public JsCallJava(Activity activity, Class<?> payActClass, WebView webView,
                      WebIntentParams webIntentParams) {
        setData(activity, payActClass, webView, webIntentParams);
    }

    public void setData(Activity activity, Class<?> payActClass, WebView webView,
                        WebIntentParams webIntentParams) {
        this.mActivity = activity;
        this.mPayActClass = payActClass;
        this.mWebView = webView;
        this.mWebIntentParams = webIntentParams;
    }

    /** Open a module of the app. No module router here; the app's subclass routes. */
    public void MMCGoto(String json) {
        MMCGoto(json, null);
    }

    public void MMCGoto(String json, String callBack) {
    }

    /** No sign-in here; the app's subclass starts its login. */
    public void MMCLogin(String callback) {
    }

    public void MMCLogout() {
    }

    /** Shares the page's title, description and link as text. */
    public void MMCShare(String shareJson, String callback) {
        if (mActivity == null || TextUtils.isEmpty(shareJson)) {
            return;
        }
        try {
            JSONObject share = new JSONObject(shareJson);
            WebUtils.goShareView(mActivity, share.optString("title"),
                    share.optString("description"), share.optString("url"));
        } catch (JSONException ignored) {
        }
    }

    /** No payment here: the page stays unpaid. */
    public void startPay2(String orderId, String productCode) {
    }

    public String getAppInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("pluginid", mActivity.getPackageName());
            info.put("appversion", AppUtils.getVersionName(mActivity));
        } catch (JSONException e) {
            return "";
        }
        return info.toString();
    }

    public JSONObject getDeviceJson() {
        JSONObject device = new JSONObject();
        try {
            device.put("udid", DeviceUtils2.getUUID(mActivity));
            device.put("module", Build.MODEL);
            device.put("systemversion", Build.VERSION.RELEASE);
            device.put("platform", "2");
        } catch (JSONException ignored) {
        }
        return device;
    }

    /** No signed-in user here. */
    public JSONObject getUserJson() {
        return new JSONObject();
    }

    /**
     * Answers the page: runs javascript:callback('{"status":..,"data":..,"code":..}') in the
     * WebView. Nothing is run without a callback name.
     */
    public void callJs(final WebView webView, String callback, int status, Object data, String code) {
        if (webView == null || TextUtils.isEmpty(callback)) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("status", status);
            result.put("data", data == null ? JSONObject.NULL : data);
            result.put("code", code);
        } catch (JSONException ignored) {
        }
        String arg = result.toString().replace("\\", "\\\\").replace("'", "\\'");
        final String script = "javascript:" + callback + "('" + arg + "')";
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(script);
            }
        });
    }
}
