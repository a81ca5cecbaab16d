// Stand-in for the maker's product-info request (oms.mmc.pay.product.ProductInfoHelper): a POST of
// the product's ids to the given URL over okhttp3, the JSON answer read with Gson into ProductInfo,
// and the result handed back on the main thread.
package oms.mmc.pay.product;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;

import oms.mmc.pay.PayIntentParams;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ProductInfoHelper {

    public static class ProductInfo {
        public String serverid;
        public String productName;
        public String productContent;
        public String productNum;
        public String priceOriginal;
        public String priceDiscount;
    }

    public interface ProductInfoCallback {
        void onSuccess(ProductInfo bean);

        void onError(String msg);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void getProductInfo(Activity activity, String url, PayIntentParams params,
                                      final ProductInfoCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(url)) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError("no url");
                }
            });
            return;
        }
        FormBody.Builder form = new FormBody.Builder();
        addParam(form, "product_id", params.productid);
        addParam(form, "server_id", params.serverid);
        addParam(form, "prize_id", params.prizeid);
        addParam(form, "user_id", params.userid);
        addParam(form, "channel", params.channel);
        addParam(form, "online_order_id", params.onLineOrderId);
        addParam(form, "online_server_id", params.onLineServerId);
        Request request = new Request.Builder().url(url).post(form.build()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                ProductInfo info = null;
                String error = "HTTP " + response.code();
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        info = new Gson().fromJson(body.string(), ProductInfo.class);
                    }
                } catch (Exception e) {
                    error = String.valueOf(e.getMessage());
                }
                final ProductInfo result = info;
                final String message = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callback.onSuccess(result);
                        } else {
                            callback.onError(message);
                        }
                    }
                });
            }
        });
    }

    private static void addParam(FormBody.Builder form, String key, String value) {
        if (value != null) {
            form.add(key, value);
        }
    }
}
