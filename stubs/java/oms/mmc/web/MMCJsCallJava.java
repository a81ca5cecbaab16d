// Stand-in for the maker's JS interface object (oms.mmc.web.MMCJsCallJava, added as
// "lingjiWebApp"): each @JavascriptInterface method hands the page's call on to the JsCallJava it
// wraps, on the main thread. Calls the app's subclass adds (getOnLineData, finishWebAct,
// callAppService, setTopBtnAction) are found on it by name.
package oms.mmc.web;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MMCJsCallJava {

    protected final JsCallJava jsCallJava;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MMCJsCallJava(JsCallJava jsCallJava) {
        this.jsCallJava = jsCallJava;
    }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    /** Calls a String-argument method of the app's bridge by name; absent methods are skipped. */
    private void callByName(final String name, final String... args) {
        onMain(new Runnable() {
            @Override
            public void run() {
                Class<?>[] types = new Class<?>[args.length];
                for (int i = 0; i < types.length; i++) {
                    types[i] = String.class;
                }
                try {
                    Method method = jsCallJava.getClass().getMethod(name, types);
                    method.invoke(jsCallJava, (Object[]) args);
                } catch (NoSuchMethodException | IllegalAccessException ignored) {
                } catch (InvocationTargetException e) {
                    e.getCause().printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void MMCGoto(final String json) {
        onMain(new Runnable() {
            @Override
            public void run() {
                jsCallJava.MMCGoto(json);
            }
        });
    }

    @JavascriptInterface
    public void MMCGoto(final String json, final String callback) {
        onMain(new Runnable() {
            @Override
            public void run() {
                jsCallJava.MMCGoto(json, callback);
            }
        });
    }

    @JavascriptInterface
    public void MMCLogin(final String callback) {
        onMain(new Runnable() {
            @Override
            public void run() {
                jsCallJava.MMCLogin(callback);
            }
        });
    }

    @JavascriptInterface
    public void MMCLogout() {
        onMain(new Runnable() {
            @Override
            public void run() {
                jsCallJava.MMCLogout();
            }
        });
    }

    @JavascriptInterface
    public void MMCShare(final String json, final String callback) {
        onMain(new Runnable() {
            @Override
            public void run() {
                jsCallJava.MMCShare(json, callback);
            }
        });
    }

    @JavascriptInterface
    public void startPay2(final String orderId, final String productCode) {
        onMain(new Runnable() {
            @Override
            public void run() {
                jsCallJava.startPay2(orderId, productCode);
            }
        });
    }

    @JavascriptInterface
    public String getAppInfo() {
        return jsCallJava.getAppInfo();
    }

    @JavascriptInterface
    public String getDeviceInfo() {
        JSONObject json = jsCallJava.getDeviceJson();
        return json == null ? "" : json.toString();
    }

    @JavascriptInterface
    public String getUserInfo() {
        JSONObject json = jsCallJava.getUserJson();
        return json == null ? "" : json.toString();
    }

    @JavascriptInterface
    public void getOnLineData(String json, String callback) {
        callByName("getOnLineData", json, callback);
    }

    @JavascriptInterface
    public void finishWebAct(String json) {
        callByName("finishWebAct", json);
    }

    @JavascriptInterface
    public void callAppService(String json) {
        callByName("callAppService", json);
    }

    @JavascriptInterface
    public void setTopBtnAction(String json, String callback) {
        callByName("setTopBtnAction", json, callback);
    }
}
