package com.talvavan.pay;

import android.content.Context;

import com.talvavan.pay.model.CouponModel;

/**
 * Pay page statistics for the analytics service. No analytics service is linked into this build,
 * so every call is dropped.
 */
public class PayAnalytics {

    public static void collectFragmentStart() {
    }

    public static void collectFragmentEnd() {
    }

    public static void click(String eventId, String value) {
    }

    public static void collectPrize(Context context, CouponModel coupon, String discount) {
    }

    public static void collectOrder(String orderId, String subject, String amount, String title,
                                    CouponModel coupon, String discount) {
    }

    public static void collectPay(String orderId, String subject, String amount, String mark, boolean success,
                                  String title, CouponModel coupon, String discount) {
    }
}
