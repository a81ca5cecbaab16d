package com.talvavan.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.talvavan.pay.http.GsonUtils;
import com.talvavan.pay.model.PayOrderModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Pay page helpers: the app's event handlers, time formats, the pay page result, and the Alipay /
 * WeChat steps. Neither the Alipay nor the WeChat SDK is part of this build, so those steps report
 * a failure.
 */
public class PayHelper {
    /**
     * The birthday format of records: yyyyMMddHHmmss.
     */
    private static final String RECORD_TIME_FORMAT = "yyyyMMddHHmmss";

    private static com.talvavan.pay.callback.PayCallback analysisEventHandle;
    private static PayEventHandle payEventHandle;

    public static com.talvavan.pay.callback.PayCallback getAnalysisEventHandle() {
        return analysisEventHandle;
    }

    public static void setAnalysisEventHandle(com.talvavan.pay.callback.PayCallback handle) {
        analysisEventHandle = handle;
    }

    public static PayEventHandle getPayEventHandle() {
        return payEventHandle;
    }

    public static void setPayEventHandle(PayEventHandle handle) {
        payEventHandle = handle;
    }

    public static boolean isFinishing(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Hours, minutes and seconds left, e.g. 90061000 ms gives "25:01:01".
     */
    public static String formatLongToTimeStr(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * Minutes and seconds left, e.g. 61000 ms gives "01:01".
     */
    public static String formatLongToTimeStr2(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Parses date text in the given format; 0 when it is missing or does not match.
     */
    public static long getDate(String format, String date) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        try {
            Date parsed = new SimpleDateFormat(format, Locale.getDefault()).parse(date);
            return parsed == null ? 0 : parsed.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Parses a record birthday (yyyyMMddHHmmss).
     */
    public static long getDate(String birthday) {
        return getDate(RECORD_TIME_FORMAT, birthday);
    }

    /**
     * Whole hours from now until the given time.
     */
    public static long getHour(long endTime) {
        return (endTime - System.currentTimeMillis()) / (60 * 60 * 1000);
    }

    /**
     * Formats a time as a record birthday (yyyyMMddHHmmss).
     */
    public static String getNeedTime(long time) {
        return getNeedTime(RECORD_TIME_FORMAT, time);
    }

    public static String getNeedTime(String format, long time) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(time));
    }

    /**
     * The device's current offset from UTC in whole hours, e.g. 8 for China.
     */
    public static int getTimezoneOffset() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (60 * 60 * 1000);
    }

    public static boolean isInstallWeixin(Context context) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Hands the result of PayActivity to callback: pay_status 2 with RESULT_OK is a success, any
     * other pay page result a failure, each with the order from pay_order_data (may be null).
     * Results that do not come from the pay page (no pay_status) are ignored.
     */
    public static void handlePayResult(int requestCode, int resultCode, Intent data, PayCallback callback) {
        if (callback == null || data == null || !data.hasExtra(PayActivity.EXTRA_PAY_STATUS)) {
            return;
        }
        PayOrderModel order = GsonUtils.fromJson(data.getStringExtra(PayActivity.EXTRA_ORDER_DATA), PayOrderModel.class);
        if (resultCode == Activity.RESULT_OK && data.getIntExtra(PayActivity.EXTRA_PAY_STATUS, 0) == PayActivity.PAY_STATUS_SUCCESS) {
            callback.onPaySuccess(order);
        } else {
            callback.onPayFail(order);
        }
    }

    public void onDestroy() {
    }

    public void alipay(Activity activity, String info, PayResultListener listener) {
        unavailable(listener, "支付宝支付不可用");
    }

    public void alipayH5(Activity activity, String info, PayResultListener listener) {
        unavailable(listener, "支付宝支付不可用");
    }

    public void wxpay(Activity activity, String info, PayResultListener listener) {
        unavailable(listener, "微信支付不可用");
    }

    public void wxpayH5(Activity activity, String info, PayResultListener listener) {
        unavailable(listener, "微信支付不可用");
    }

    private void unavailable(PayResultListener listener, String message) {
        if (listener != null) {
            listener.onPayFailure(message);
            listener.onPayFailture();
        }
    }
}
