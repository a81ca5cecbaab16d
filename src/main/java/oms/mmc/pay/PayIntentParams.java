/*
 * Carries every input of a pay page across an Intent or Bundle as a Parcelable. It holds twelve
 * strings, one nested ServiceContent, and nine boolean switches. The Parcel constructor and
 * writeToParcel must handle these fields in exactly the same order, and CREATOR is how the
 * platform rebuilds an instance. isUrlOnline decides from onLineOrderId whether the order is an
 * online one.
 */
package oms.mmc.pay;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * What MMCPayFragment is started with (extra "com_velviria_pay_intent_params"): the product, the
 * order, the coupon (prize) and which pay channels are enabled.
 */
public class PayIntentParams implements Parcelable {

    public String productid;
    public String serverid;
    public String productName;
    public String productContent;
    public String productOriginPrice;
    public String couponTitle;
    public String prizeid;
    public String userid;
    public String channel;
    public String orderId;
    public String onLineOrderId;
    public String onLineServerId;
    public MMCPayController.ServiceContent serviceContent;

    public boolean enablePrize;
    public boolean enableAliPay;
    public boolean enabWxPay;
    public boolean enabUnionPay;
    public boolean enabGmPay;
    public boolean useAndroidM;
    public boolean useCustomerProName;
    public boolean hiddenPrice;
    public boolean isWxPayV3;

    public PayIntentParams() {
    }

    /**
     * Fields are read in the exact order writeToParcel writes them: the strings first, then
     * serviceContent, then the flags. Adding or moving a field means changing both methods the
     * same way.
     */
    protected PayIntentParams(Parcel in) {
        productid = in.readString();
        serverid = in.readString();
        productName = in.readString();
        productContent = in.readString();
        productOriginPrice = in.readString();
        couponTitle = in.readString();
        prizeid = in.readString();
        userid = in.readString();
        channel = in.readString();
        orderId = in.readString();
        onLineOrderId = in.readString();
        onLineServerId = in.readString();
        // The ServiceContent class loader is passed so that the nested Parcelable can be found
        // when it is rebuilt.
        serviceContent = in.readParcelable(MMCPayController.ServiceContent.class.getClassLoader());
        // readBooleanArray fills an array the caller has already sized. This length must equal the
        // nine values written, or the read fails.
        boolean[] flags = new boolean[9];
        in.readBooleanArray(flags);
        // Each flag comes from its index in the written array, from 0 for enablePrize through 8
        // for isWxPayV3.
        enablePrize = flags[0];
        enableAliPay = flags[1];
        enabWxPay = flags[2];
        enabUnionPay = flags[3];
        enabGmPay = flags[4];
        useAndroidM = flags[5];
        useCustomerProName = flags[6];
        hiddenPrice = flags[7];
        isWxPayV3 = flags[8];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productid);
        dest.writeString(serverid);
        dest.writeString(productName);
        dest.writeString(productContent);
        dest.writeString(productOriginPrice);
        dest.writeString(couponTitle);
        dest.writeString(prizeid);
        dest.writeString(userid);
        dest.writeString(channel);
        dest.writeString(orderId);
        dest.writeString(onLineOrderId);
        dest.writeString(onLineServerId);
        // serviceContent may be null, and writeParcelable records that so the read gives null
        // back.
        dest.writeParcelable(serviceContent, flags);
        // The booleans are packed into one array whose positions define the flag indices that the
        // constructor reads back.
        dest.writeBooleanArray(new boolean[]{enablePrize, enableAliPay, enabWxPay, enabUnionPay,
                enabGmPay, useAndroidM, useCustomerProName, hiddenPrice, isWxPayV3});
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are reported.
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR, which the platform uses to rebuild instances and
     * arrays.
     */
    public static final Creator<PayIntentParams> CREATOR = new Creator<PayIntentParams>() {
        @Override
        public PayIntentParams createFromParcel(Parcel in) {
            return new PayIntentParams(in);
        }

        @Override
        public PayIntentParams[] newArray(int size) {
            return new PayIntentParams[size];
        }
    };

    /**
     * Params of an online (web) order: product details then come from the online goods URL.
     */
    public static boolean isUrlOnline(PayIntentParams params) {
        // A null params, or an onLineOrderId that is null or empty, means the order is not online.
        return params != null && !TextUtils.isEmpty(params.onLineOrderId);
    }
}
