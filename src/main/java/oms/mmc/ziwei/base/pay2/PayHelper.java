/*
 * Holds payment constants and one entry point, goPay, which fills per-call fields of PayParams and
 * then hands the params to PayManager to start a payment.
 */
package oms.mmc.ziwei.base.pay2;

import android.app.Activity;

import com.talvavan.pay.billing.GooglePayListener;
import com.talvavan.pay.billing.PayManager;
import com.talvavan.pay.http.GsonUtils;
import com.talvavan.pay.model.PayParams;
import com.velviria.talvavan.login.core.LoginManager;

public class PayHelper {
    public static final String IM_HEHUN = "ziweidoushu";
    public static final int PAY_REQ_CODE = 2345;

    /**
     * Five identifiers; MINGPAN_ALL_AND_LIUNIAN_SERVICE_POINT repeats them in the same order and
     * adds 102860009.
     */
    public static final String[] MINGPAN_ALL_SERVICE_POINT = new String[]{
            "102860005","102860004","102860006","102860007","102860008"};
    public static final String[] MINGPAN_ALL_AND_LIUNIAN_SERVICE_POINT = new String[]{
            "102860005","102860004","102860006","102860007","102860008","102860009"};
    /**
     * @param payParams 支付参数
     * @param listener  支付结果回调
     */
    public static void goPay(Activity activity, PayParams payParams, boolean isGoogleSub, GooglePayListener listener) {
        // Fails fast here because every later step writes into payParams.
        if (payParams == null) {
            throw new IllegalArgumentException("payParams 不能为null");
        }
        // The user id is overwritten only when logged in; otherwise whatever userId payParams
        // already holds is kept.
        if (LoginManager.getMsgHandler().isLogin()) payParams.setUserId(LoginManager.getMsgHandler().getUserId());
        // The product list is serialized to JSON into productString, so callers must set the
        // products before calling goPay.
        payParams.setProductString(GsonUtils.toJson(payParams.getProducts()));
        payParams.setGoogleSub(isGoogleSub);
        PayManager.getInstance().startPay(activity, payParams, listener);
    }

}
