/*
 * goPay settles the order id, tells each order callback, and starts the channel chosen by the
 * static mFlow with one inner callback. That callback turns each channel result into the
 * PayCallback method of the same name, filled with the product id, order id and service content
 * from the params. Google Play results pass through GmPayAdapter first. After onDestroy the
 * PayCallback is null, so later results are dropped. ServiceContent carries the bought service as
 * a version and a text, passed on as JSON text or in a Parcel.
 */
package oms.mmc.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.pay.alipay.AliPayHelper;
import oms.mmc.pay.gmpay.GmPayListener;
import oms.mmc.pay.gmpay.GmPayManager;
import oms.mmc.pay.unionpay.UnionPayHelper;
import oms.mmc.pay.wxpay.WxPayHelper;

/**
 * Drives one payment of MMCPayFragment through the channel chosen in {@link #mFlow}: Google Play
 * through GmPayManager, Alipay, WeChat and UnionPay through their helpers. The order id is made
 * here and handed to the order callbacks before the channel starts.
 */
public class MMCPayController {

    /**
     * The ordinal is passed to order callbacks as orderType (ALIPAY 0, WECHAT 1, UNIONPAY 2, GMPAY
     * 3), so reordering the constants changes those codes.
     */
    public enum MMCPayFlow {
        ALIPAY, WECHAT, UNIONPAY, GMPAY
    }

    /** The channel the next goPay uses. */
    public static MMCPayFlow mFlow = MMCPayFlow.ALIPAY;

    public interface PayCallback {
        void onPayCancel(String productId, String orderId, ServiceContent serviceContent);

        void onPayFailture(String productId, String orderId, ServiceContent serviceContent);

        void onPaySuccessed(String productId, String orderId, ServiceContent serviceContent);
    }

    public interface OnOrderCallBack {
        void callback(String orderId, int orderType);
    }

    /**
     * Null after onDestroy; each channel callback checks it before use.
     */
    private PayCallback payCallback;
    /**
     * Kept in the order they were added; a callback added twice is called twice for each payment.
     */
    private final List<OnOrderCallBack> orderCallBacks = new ArrayList<>();

    public MMCPayController(Activity activity, PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    /**
     * Each call makes a new helper; none is cached.
     */
    public AliPayHelper getAliPay(Activity activity) {
        return new AliPayHelper(activity);
    }

    public WxPayHelper getWXPay(Activity activity) {
        return new WxPayHelper(activity);
    }

    public UnionPayHelper getUnionPay(Activity activity) {
        return new UnionPayHelper(activity);
    }

    public void addOnOrderCallBack(OnOrderCallBack callBack) {
        orderCallBacks.add(callBack);
    }

    public void goPay(Activity activity, final PayIntentParams params) {
        // mFlow is read once, so a change during this payment affects neither its orderType nor
        // its channel.
        final MMCPayFlow flow = mFlow;
        // A null or empty orderId with currentTimeMillis 1234567890123 gives "mmc1234567890123"; a
        // given id is used as is.
        final String orderId = TextUtils.isEmpty(params.orderId)
                ? "mmc" + System.currentTimeMillis() : params.orderId;
        // Order callbacks run synchronously on the calling thread, before the channel is started.
        for (OnOrderCallBack callBack : orderCallBacks) {
            callBack.callback(orderId, flow.ordinal());
        }

        // The channel's own id and failure message are not passed on.
        oms.mmc.pay.PayCallback channelCallback = new oms.mmc.pay.PayCallback() {
            @Override
            public void onPayCancel(String id) {
                if (payCallback != null) {
                    payCallback.onPayCancel(params.productid, orderId, params.serviceContent);
                }
            }

            @Override
            public void onPayFailture(String id, String message) {
                if (payCallback != null) {
                    payCallback.onPayFailture(params.productid, orderId, params.serviceContent);
                }
            }

            @Override
            public void onPaySuccessed(String id) {
                if (payCallback != null) {
                    payCallback.onPaySuccessed(params.productid, orderId, params.serviceContent);
                }
            }

            // The end of channel initialisation has no effect on the payment.
            @Override
            public void onInitFinished() {
            }
        };

        switch (flow) {
            case GMPAY:
                // A new GmPayAdapter is made for each payment, wrapping this payment's callback.
                GmPayManager.getInstance().pay(activity, orderId, params.productid,
                        new GmPayAdapter(channelCallback));
                break;
            case WECHAT:
                new WxPayHelper(activity).pay(orderId, params.productid, channelCallback);
                break;
            case UNIONPAY:
                new UnionPayHelper(activity).pay(orderId, params.productid, channelCallback);
                break;
            case ALIPAY:
            default:
                new AliPayHelper(activity).pay(orderId, params.productid, channelCallback);
                break;
        }
    }

    /** Channel results arrive through the callbacks, not through activity results. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
        // Also empties the order callback list, so a later goPay notifies none until new callbacks
        // are added.
        payCallback = null;
        orderCallBacks.clear();
    }

    /**
     * Both success methods map to onPaySuccessed; the Google response code, JSON and signature are
     * not passed on.
     */
    private static class GmPayAdapter implements GmPayListener {
        private final oms.mmc.pay.PayCallback callback;

        GmPayAdapter(oms.mmc.pay.PayCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onGMPaySuccessed(String orderId, int responseCode, String responseJson,
                                     String signature) {
            callback.onPaySuccessed(orderId);
        }

        @Override
        public void onPayCancel(String orderId) {
            callback.onPayCancel(orderId);
        }

        @Override
        public void onPayFailture(String orderId, String message) {
            callback.onPayFailture(orderId, message);
        }

        @Override
        public void onPaySuccessed(String orderId) {
            callback.onPaySuccessed(orderId);
        }

        @Override
        public void onInitFinished() {
        }
    }

    /**
     * The service a payment buys, as a version and a content text. getContentString and
     * parseServiceContent are each other's inverse.
     */
    public static class ServiceContent implements Parcelable {

        private final int version;
        private final String content;

        public ServiceContent(int version, String content) {
            this.version = version;
            this.content = content;
        }

        protected ServiceContent(Parcel in) {
            version = in.readInt();
            content = in.readString();
        }

        /**
         * Version 2 with content "abc" gives {"v":2,"content":"abc"}.
         */
        public String getContentString() {
            JSONObject json = new JSONObject();
            try {
                json.put("v", version);
                json.put("content", content);
            } catch (JSONException ignored) {
            }
            return json.toString();
        }

        /** Text not made by getContentString is taken as the content of version 1. */
        public static ServiceContent parseServiceContent(String text) {
            try {
                // {"v":3,"content":"x"} gives version 3 with content x; "hello", {"v":3} or a
                // non-numeric v all give version 1 with the whole text as content.
                JSONObject json = new JSONObject(text);
                if (json.has("v") && json.has("content")) {
                    return new ServiceContent(json.getInt("v"), json.getString("content"));
                }
            } catch (JSONException ignored) {
            }
            return new ServiceContent(1, text);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order must match the Parcel constructor: version first, then content.
            dest.writeInt(version);
            dest.writeString(content);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ServiceContent> CREATOR = new Creator<ServiceContent>() {
            @Override
            public ServiceContent createFromParcel(Parcel in) {
                return new ServiceContent(in);
            }

            @Override
            public ServiceContent[] newArray(int size) {
                return new ServiceContent[size];
            }
        };
    }
}
