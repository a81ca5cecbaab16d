/*
 * Requests one page of an app's paid orders from CouponApi, identifying the caller by the
 * logged-in user id, or by the device UUID when no user is logged in.
 */
package oms.mmc.ziwei.base.pay;

import android.content.Context;
import android.text.TextUtils;

import com.talvavan.pay.http.CouponApi;
import com.talvavan.pay.http.PayCallback;
import com.talvavan.pay.model.ResultModel;
import com.velviria.talvavan.login.core.LoginManager;

import oms.mmc.util.DeviceUtils2;
import oms.mmc.ziwei.base.bean.ZwPayOrderModel;

/**
 * 支付订单业务
 * */
public class PayOrderHelper {

    public static String getDeviceSn(Context mContext) {
        return DeviceUtils2.getUUID(mContext);
    }

    public static String getUserId() {
        return LoginManager.getMsgHandler().getUserId();
    }

    public static void requestV3Order(Context mContext, String appId, int page, int perPage, PayCallback<ResultModel<ZwPayOrderModel>> callback){
        // 未登录时用设备号查询订单
        String deviceSn = "";
        // The device serial stays an empty string whenever a user id exists, so the two
        // identifiers are not both filled.
        if (TextUtils.isEmpty(getUserId())) {
            deviceSn = getDeviceSn(mContext);
        }

        // Only orders with status paid are requested, and the paged result is delivered to the
        // given callback.
        CouponApi.getOrdersReq(mContext
                , PayOrderHelper.class.getSimpleName()
                , deviceSn
                , getUserId()
                , appId, new String[]{"paid"}, null, page, perPage).execute(callback);
    }
}
