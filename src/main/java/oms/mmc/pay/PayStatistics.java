/*
 * Logs the user's pay mode choice, sending one shared event name with a label for each mode.
 */
package oms.mmc.pay;

import android.content.Context;

import oms.mmc.analytics.EventLogger;

/**
 * Records which pay mode the user chose.
 */
public class PayStatistics {

    /**
     * All four choices share this event and differ only in the label.
     */
    private static final String EVENT = "mmc_pay_choose";

    public static void chooseAliPay(Context context) {
        EventLogger.onEvent(context, EVENT, "alipay");
    }

    public static void chooseWechat(Context context) {
        EventLogger.onEvent(context, EVENT, "wechat");
    }

    public static void chooseUnion(Context context) {
        EventLogger.onEvent(context, EVENT, "unionpay");
    }

    public static void chooseGoogle(Context context) {
        EventLogger.onEvent(context, EVENT, "google");
    }
}
