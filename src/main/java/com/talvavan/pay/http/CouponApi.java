package com.talvavan.pay.http;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.talvavan.pay.ResultCallback;
import com.talvavan.pay.model.CouponModel;
import com.talvavan.pay.model.PayChannelModel;
import com.talvavan.pay.model.PayOrderModel;
import com.talvavan.pay.model.PayParams;
import com.talvavan.pay.model.PayPointModel;
import com.talvavan.pay.model.RecordModel;
import com.talvavan.pay.model.ResultModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * All requests of the pay module: records, coupons, pay points, pay channels, orders and Google
 * Play verification. Host: https://api.example, or https://sandbox-api.example when
 * isCurrentTest(). Every request carries genDefaultHeads and genOtherHeaders. Parameters go in the
 * query string (GET) or as form fields (POST); parameters that are null are left out. Answers are
 * plain JSON objects (no envelope); a failed request (network error, non-2xx status or unreadable
 * JSON) reaches a ResultCallback as null.
 *
 * <pre>
 * Records (档案). A record is
 *   {"id":"r1","user_id":"u1","category":"ziwei","type":"contact","name":"张三","gender":"male",
 *    "birthday":"19900101120000","calendar_type":"solar","default_hour":"no","timezone":8,
 *    "relation":"","attributes":{"list":[{"key":"name_a","value":"张三"}]},
 *    "services":{"list":[{"name":"ziwei_year","params":{"year":"2024"}}]}}
 *   gender male|female; birthday yyyyMMddHHmmss; calendar_type solar|lunar; default_hour "yes" when
 *   the birth hour is unknown; attributes holds every key of the record JSON sent with the order
 *   (O1) that is not one of the fields above (e.g. name_a, birthday_b), values as strings;
 *   services holds the services bought for the record (see O1).
 * R1 GET  /pay/v1/records        device_id, user_id, category, type, page, per_page
 *        -> {"list":[record...]}  records of this device or this user (either id matches; an empty
 *           id matches nothing) with this type; when category is given, records of that category
 *           or of none; newest first, page 1-based.                 (reqRecords, getRecordsReq)
 * R2 POST /pay/v1/records        device_id, user_id, type, record (JSON of the record, no id)
 *        -> {"id":"r1"}  stores a new record (no category)                     (addRecord)
 * R3 POST /pay/v1/records/delete id, device_id, user_id
 *        -> {"deleted":1}  number of records removed (0 when the id is not this device's/user's)
 *                                                                              (delRecord)
 * R4 POST /pay/v1/records/bind   device_id, user_id
 *        -> {"bound":2}  gives the device's records and orders to the user    (reqBindAccount)
 *
 * Coupons.
 * C1 GET  /pay/v1/coupons        user_id, app_id, rule, extend, extend2
 *        -> {"list":[{"name":"满50减10","code":"C10","type":"save","save":10,"max_save":10,
 *            "discount":0,"expired_at":"2030-12-31 23:59:59",
 *            "scope":{"coupon_id":"1","amount":50}}]}
 *           type save|random|discount; discount is a whole percentage (85 = pay 85%);
 *           scope.amount is the minimum order amount.                          (reqCoupon)
 *
 * Pay page.
 * P1 GET  /pay/v1/feed           -> {"url":"https://img.example/intro.png"} introducer picture
 *                                                                              (reqFeedUrl)
 * P2 GET  /pay/v1/points         app_id, user_id, products (JSON [{"id":"102860002",
 *                                "parameters":{...}}])
 *        -> {"id":"102860002","name":"关系合盘","amount":6.99,"origin_amount":9.99,
 *            "currency":"USD","price_adjustment":false,"price_adjustment_e":null}
 *           the pay points summed into one (name of the first, amounts added)  (reqPoint)
 * P3 GET  /pay/v1/channels       app_id
 *        -> {"list":[{"id":"1","name":"Google Pay","mark":"google_iap"}]}
 *           mark alipay_app|alipay_wap|wechat_app|wechat_h5|google_iap         (reqPayList)
 *
 * Orders. An order is
 *   {"order_id":"o1","subject":"关系合盘","amount":6.99,"original_amount":9.99,"currency":"USD",
 *    "is_pay":false,"paid_at":null,"record_id":"r1",
 *    "pay_module":{"name":"hepan","title":"关系合盘"},
 *    "products":{"list":[{"id":"102860002","name":"关系合盘","amount":6.99,"origin_amount":9.99,
 *       "currency":"USD","pivot":{"params":"{\"name_a\":\"张三\"}"}}]}}
 *   paid_at yyyy-MM-dd HH:mm:ss; pivot.params is the product's parameters as JSON text.
 * O1 POST /pay/v1/orders         app_id, user_id, device_id, module, record_type, record (JSON),
 *                                products (JSON as in P2), coupon_id, subject
 *        -> order. When the order becomes paid, the server keeps the record under
 *           category=module, type=record_type (the record's own id when it has one, else a record
 *           of this device/user with the same type, name, gender and birthday, else a new one),
 *           sets the order's record_id, and adds one service per product to the record: the pay
 *           point's service name with the product's parameters as params.   (reqAddOrder)
 * O2 GET  /pay/v1/orders/{order_id}  user_id -> order         (reqOrderInfo, reqOrderStatus)
 * O3 GET  /pay/v1/orders         app_id, user_id, device_id, status (comma list, e.g. "paid"),
 *                                point_ids (comma list), page, per_page
 *        -> {"list":[order...]}  orders of this user, or of this device when user_id is empty
 *                                                                              (getOrdersReq)
 * O4 POST /pay/v1/orders/{order_id}/coupon   coupon_code
 *        -> {"code":200,"amount":5.99} applied; {"code":400,"msg":"..."} refused (reqChangePrice)
 * O5 POST /pay/v1/orders/{order_id}/charge   channel_id, app_id
 *        -> the channel's charge data as JSON, handed as text to the Alipay/WeChat step
 *                                                                              (reqChargeInfo)
 * O6 POST /pay/v1/orders/{order_id}/charge/{platform}   channel_id   (platform "google")
 *        -> {"iap_product":"ziwei_hepan","payment_id":"p1"}                   (reqOtherCharge)
 *
 * Google Play verification (marks the order paid when the purchase is valid).
 * G1 POST /pay/v1/google/verify      purchase_token, channel_id, product_id, order_id,
 *                                    payment_id, purchase_order_id, environment (production|sandbox)
 *        -> {"result":"success"} or {"result":"fail"}                         (reqVerifyOrder)
 * G2 POST /pay/v1/google/verify-sub  same fields -> same           (reqVerifyGoogleSubOrder)
 * </pre>
 */
public class CouponApi {
    private static final String PATH = "/pay/v1";
    /**
     * Order status is asked this many times, ORDER_STATUS_DELAY ms apart, until the order is paid.
     */
    private static final int ORDER_STATUS_TRIES = 3;
    private static final long ORDER_STATUS_DELAY = 2000;

    private static boolean currentTest;

    public static boolean isCurrentTest() {
        return currentTest;
    }

    private static String host() {
        return isCurrentTest() ? "sandbox-api.example" : "api.example";
    }

    /**
     * Plain request headers. The host, method and path name the request they are for.
     */
    public static HttpHeaders genDefaultHeads(String host, String method, String path) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        HttpHeaders headers = new HttpHeaders();
        headers.put("Accept", "application/json");
        headers.put("Date", format.format(new Date()));
        headers.put("X-Request-Target", method + " " + host + path);
        return headers;
    }

    /**
     * Headers that name the app making the request.
     */
    public static HttpHeaders genOtherHeaders(Context context) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("X-Platform", "android");
        if (context != null) {
            headers.put("X-App-Package", context.getPackageName());
        }
        return headers;
    }

    /*---------------------------- records ----------------------------*/

    public static void reqRecords(Context context, Object tag, String deviceId, String userId, String category,
                                  String type, int page, int perPage,
                                  ResultCallback<ResultModel<RecordModel>> callback) {
        GetRequest<String> request = recordsRequest(context, tag, deviceId, userId, category, type, page, perPage);
        request.execute(json(new TypeToken<ResultModel<RecordModel>>() {
        }.getType(), callback));
    }

    /**
     * The R1 request, for callers that parse the answer with their own callback.
     */
    @SuppressWarnings("rawtypes")
    public static GetRequest getRecordsReq(Context context, Object tag, String deviceId, String userId,
                                           String category, String type, int page, int perPage) {
        return recordsRequest(context, tag, deviceId, userId, category, type, page, perPage);
    }

    private static <T> GetRequest<T> recordsRequest(Context context, Object tag, String deviceId, String userId,
                                                    String category, String type, int page, int perPage) {
        GetRequest<T> request = get(context, tag, PATH + "/records");
        param(request, "device_id", deviceId);
        param(request, "user_id", userId);
        param(request, "category", category);
        param(request, "type", type);
        param(request, "page", String.valueOf(page));
        param(request, "per_page", String.valueOf(perPage));
        return request;
    }

    /**
     * Answers the new record's id, or null.
     */
    public static void addRecord(Context context, Object tag, String deviceId, String userId, String type,
                                 RecordModel record, final ResultCallback<String> callback) {
        PostRequest<String> request = post(context, tag, PATH + "/records");
        param(request, "device_id", deviceId);
        param(request, "user_id", userId);
        param(request, "type", type);
        param(request, "record", GsonUtils.toJson(record));
        request.execute(object(callback, new Field<String>() {
            @Override
            public String read(JSONObject object) {
                String id = object.optString("id");
                return TextUtils.isEmpty(id) ? null : id;
            }
        }));
    }

    /**
     * Answers the number of records removed, or null.
     */
    public static void delRecord(Context context, Object tag, String recordId, String deviceId, String userId,
                                 ResultCallback<Integer> callback) {
        PostRequest<String> request = post(context, tag, PATH + "/records/delete");
        param(request, "id", recordId);
        param(request, "device_id", deviceId);
        param(request, "user_id", userId);
        request.execute(object(callback, new Field<Integer>() {
            @Override
            public Integer read(JSONObject object) throws JSONException {
                return object.getInt("deleted");
            }
        }));
    }

    /**
     * Gives this device's records and orders to the logged-in user.
     */
    public static void reqBindAccount(Context context, Object tag, String userId, ResultCallback<JSONObject> callback) {
        PostRequest<String> request = post(context, tag, PATH + "/records/bind");
        param(request, "device_id", context == null ? null : oms.mmc.util.DeviceUtils2.getUUID(context));
        param(request, "user_id", userId);
        request.execute(object(callback, new Field<JSONObject>() {
            @Override
            public JSONObject read(JSONObject object) {
                return object;
            }
        }));
    }

    /*---------------------------- coupons ----------------------------*/

    public static void reqCoupon(Context context, Object tag, String userId, String couponAppId, String rule,
                                 String extend, String extend2, final ResultCallback<List<CouponModel>> callback) {
        GetRequest<String> request = get(context, tag, PATH + "/coupons");
        param(request, "user_id", userId);
        param(request, "app_id", couponAppId);
        param(request, "rule", rule);
        param(request, "extend", extend);
        param(request, "extend2", extend2);
        request.execute(json(new TypeToken<ResultModel<CouponModel>>() {
        }.getType(), new ResultCallback<ResultModel<CouponModel>>() {
            @Override
            public void onCallBack(ResultModel<CouponModel> data) {
                callback.onCallBack(data == null ? null : data.getList());
            }
        }));
    }

    /*---------------------------- pay page ----------------------------*/

    /**
     * Answers the introducer picture URL, or null.
     */
    public static void reqFeedUrl(Context context, Object tag, ResultCallback<String> callback) {
        GetRequest<String> request = get(context, tag, PATH + "/feed");
        request.execute(object(callback, new Field<String>() {
            @Override
            public String read(JSONObject object) {
                String url = object.optString("url");
                return TextUtils.isEmpty(url) ? null : url;
            }
        }));
    }

    public static void reqPoint(Context context, Object tag, PayParams payParams, ResultCallback<PayPointModel> callback) {
        GetRequest<String> request = get(context, tag, PATH + "/points");
        param(request, "app_id", payParams.getAppId());
        param(request, "user_id", payParams.getUserId());
        param(request, "products", payParams.getProductString());
        request.execute(json(PayPointModel.class, callback));
    }

    public static void reqPayList(Context context, Object tag, String appId,
                                  ResultCallback<ResultModel<PayChannelModel>> callback) {
        GetRequest<String> request = get(context, tag, PATH + "/channels");
        param(request, "app_id", appId);
        request.execute(json(new TypeToken<ResultModel<PayChannelModel>>() {
        }.getType(), callback));
    }

    /*---------------------------- orders ----------------------------*/

    public static void reqAddOrder(Context context, Object tag, PayParams payParams, ResultCallback<PayOrderModel> callback) {
        PostRequest<String> request = post(context, tag, PATH + "/orders");
        param(request, "app_id", payParams.getAppId());
        param(request, "user_id", payParams.getUserId());
        param(request, "device_id", payParams.getDeviceId());
        param(request, "module", payParams.getModule());
        param(request, "record_type", payParams.getRecordType());
        param(request, "record", payParams.getRecordString());
        param(request, "products", payParams.getProductString());
        param(request, "coupon_id", payParams.getCouponId());
        param(request, "subject", payParams.getSubject());
        request.execute(json(PayOrderModel.class, callback));
    }

    public static void reqOrderInfo(Context context, Object tag, String orderId, String userId,
                                    ResultCallback<PayOrderModel> callback) {
        GetRequest<String> request = get(context, tag, PATH + "/orders/" + orderId);
        param(request, "user_id", userId);
        request.execute(json(PayOrderModel.class, callback));
    }

    /**
     * Asks for the order until it is paid, at most ORDER_STATUS_TRIES times (tries counts the ones
     * already made), and answers the last order read, or null.
     */
    public static void reqOrderStatus(final Context context, final Object tag, final Handler handler,
                                      final String orderId, final int tries,
                                      final ResultCallback<PayOrderModel> callback) {
        reqOrderInfo(context, tag, orderId, null, new ResultCallback<PayOrderModel>() {
            @Override
            public void onCallBack(PayOrderModel data) {
                boolean paid = data != null && data.isPay();
                if (!paid && handler != null && tries + 1 < ORDER_STATUS_TRIES) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reqOrderStatus(context, tag, handler, orderId, tries + 1, callback);
                        }
                    }, ORDER_STATUS_DELAY);
                } else {
                    callback.onCallBack(data);
                }
            }
        });
    }

    /**
     * The O3 request, for callers that parse the answer with their own callback.
     */
    @SuppressWarnings("rawtypes")
    public static GetRequest getOrdersReq(Context context, Object tag, String deviceId, String userId, String appId,
                                          String[] status, String[] pointIds, int page, int perPage) {
        GetRequest<String> request = get(context, tag, PATH + "/orders");
        param(request, "app_id", appId);
        param(request, "user_id", userId);
        param(request, "device_id", deviceId);
        param(request, "status", status == null ? null : TextUtils.join(",", status));
        param(request, "point_ids", pointIds == null ? null : TextUtils.join(",", pointIds));
        param(request, "page", String.valueOf(page));
        param(request, "per_page", String.valueOf(perPage));
        return request;
    }

    /**
     * Answers the whole reply text ({"code":200,...}), or null.
     */
    public static void reqChangePrice(Context context, Object tag, String orderId, String couponCode,
                                      ResultCallback<String> callback) {
        PostRequest<String> request = post(context, tag, PATH + "/orders/" + orderId + "/coupon");
        param(request, "coupon_code", couponCode);
        request.execute(text(callback));
    }

    /**
     * Answers the charge data text for the Alipay/WeChat step, or null.
     */
    public static void reqChargeInfo(Context context, Object tag, String orderId, String channelId, String appId,
                                     ResultCallback<String> callback) {
        PostRequest<String> request = post(context, tag, PATH + "/orders/" + orderId + "/charge");
        param(request, "channel_id", channelId);
        param(request, "app_id", appId);
        request.execute(text(callback));
    }

    public static void reqOtherCharge(Context context, String platform, String channelId, String orderId,
                                      StringCallback callback) {
        PostRequest<String> request = post(context, null, PATH + "/orders/" + orderId + "/charge/" + platform);
        param(request, "channel_id", channelId);
        request.execute(callback);
    }

    /*---------------------------- Google Play ----------------------------*/

    public static void reqVerifyOrder(Context context, String purchaseToken, String channelId, String productId,
                                      String orderId, String paymentId, String purchaseOrderId, StringCallback callback) {
        verify(context, PATH + "/google/verify", purchaseToken, channelId, productId, orderId, paymentId,
                purchaseOrderId, callback);
    }

    public static void reqVerifyGoogleSubOrder(Context context, String purchaseToken, String channelId,
                                               String productId, String orderId, String paymentId,
                                               String purchaseOrderId, StringCallback callback) {
        verify(context, PATH + "/google/verify-sub", purchaseToken, channelId, productId, orderId, paymentId,
                purchaseOrderId, callback);
    }

    private static void verify(Context context, String path, String purchaseToken, String channelId, String productId,
                               String orderId, String paymentId, String purchaseOrderId, StringCallback callback) {
        PostRequest<String> request = post(context, null, path);
        param(request, "purchase_token", purchaseToken);
        param(request, "channel_id", channelId);
        param(request, "product_id", productId);
        param(request, "order_id", orderId);
        param(request, "payment_id", paymentId);
        param(request, "purchase_order_id", purchaseOrderId);
        param(request, "environment", isCurrentTest() ? "sandbox" : "production");
        request.execute(callback);
    }

    /*---------------------------- plumbing ----------------------------*/

    private static <T> GetRequest<T> get(Context context, Object tag, String path) {
        GetRequest<T> request = OkGo.get("https://" + host() + path);
        prepare(request, context, tag, path);
        return request;
    }

    private static PostRequest<String> post(Context context, Object tag, String path) {
        PostRequest<String> request = OkGo.post("https://" + host() + path);
        prepare(request, context, tag, path);
        return request;
    }

    private static void prepare(Request<?, ?> request, Context context, Object tag, String path) {
        if (tag != null) {
            request.tag(tag);
        }
        request.headers(genDefaultHeads(host(), request.getMethod().toString(), path));
        request.headers(genOtherHeaders(context));
    }

    private static void param(Request<?, ?> request, String key, String value) {
        if (value != null) {
            request.params(key, value);
        }
    }

    /**
     * Reads the reply as JSON of the given type.
     */
    private static <T> StringCallback json(final Type type, final ResultCallback<T> callback) {
        return new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                T data = GsonUtils.fromJson(response.body(), type);
                callback.onCallBack(data);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                callback.onCallBack(null);
            }
        };
    }

    /**
     * Hands on the reply text as it is.
     */
    private static StringCallback text(final ResultCallback<String> callback) {
        return new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                callback.onCallBack(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                callback.onCallBack(null);
            }
        };
    }

    private interface Field<T> {
        T read(JSONObject object) throws JSONException;
    }

    /**
     * Reads one value out of a JSON object reply.
     */
    private static <T> StringCallback object(final ResultCallback<T> callback, final Field<T> field) {
        return new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                T value = null;
                try {
                    value = field.read(new JSONObject(response.body()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onCallBack(value);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onCallBack(null);
                }
            }
        };
    }
}
