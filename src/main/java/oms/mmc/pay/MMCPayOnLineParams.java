/*
 * Lists the pay modes a pay page can offer and trims them to the channels that can actually run.
 * getDefaultParams builds the full list in display order: "1", "2" and "3" always, plus "4" only
 * when Google Play is enabled. getFinalParams then drops each of the first three whose channel
 * helper is null. The order from the first step is kept, so the first surviving mode becomes the
 * adapter's default choice.
 */
package oms.mmc.pay;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.pay.alipay.AliPayHelper;
import oms.mmc.pay.unionpay.UnionPayHelper;
import oms.mmc.pay.wxpay.WxPayHelper;

/**
 * One pay mode of the pay page: "1" Alipay, "2" WeChat, "3" UnionPay, "4" Google Play.
 */
public class MMCPayOnLineParams {

    public String paymodeId;
    public String paymodeName;

    public MMCPayOnLineParams(String paymodeId, String paymodeName) {
        this.paymodeId = paymodeId;
        this.paymodeName = paymodeName;
    }

    /**
     * The list is always "1", "2", "3" in that order, with "4" appended last when enableGmPay is
     * true.
     */
    public static List<MMCPayOnLineParams> getDefaultParams(Context context, boolean enableGmPay) {
        List<MMCPayOnLineParams> modes = new ArrayList<>();
        modes.add(new MMCPayOnLineParams("1", "支付宝"));
        modes.add(new MMCPayOnLineParams("2", "微信支付"));
        modes.add(new MMCPayOnLineParams("3", "银联支付"));
        if (enableGmPay) {
            modes.add(new MMCPayOnLineParams("4", "Google Play"));
        }
        return modes;
    }

    /** Drops the modes whose channel helper is missing; Google Play needs none. */
    public static List<MMCPayOnLineParams> getFinalParams(List<MMCPayOnLineParams> modes,
                                                          AliPayHelper aliPay, WxPayHelper wxPay,
                                                          UnionPayHelper unionPay) {
        // A new list is built, so the caller's list is left as it was and relative order is kept.
        // For example, with wxPay null, the modes 1, 2, 3, 4 become 1, 3, 4.
        List<MMCPayOnLineParams> result = new ArrayList<>();
        for (MMCPayOnLineParams mode : modes) {
            if ("1".equals(mode.paymodeId) && aliPay == null) {
                continue;
            }
            if ("2".equals(mode.paymodeId) && wxPay == null) {
                continue;
            }
            if ("3".equals(mode.paymodeId) && unionPay == null) {
                continue;
            }
            // Any id without a check here, such as "4" or an unknown id, is always kept.
            result.add(mode);
        }
        return result;
    }
}
