/*
 * Loads the user's coupons into a pull-to-refresh list and returns the chosen coupon, with the
 * discounted price, as the activity result. onCreate reads the arguments. onViewCreated finds the
 * views, starts the first load, then creates the adapter and listeners. Each response drives
 * LoadStateView through status codes, and the request is tagged so onDestroy can cancel it.
 */
package com.talvavan.pay.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvavan.pay.LoadStateView;
import com.talvavan.pay.R;
import com.talvavan.pay.ResultCallback;
import com.talvavan.pay.ToastUtils;
import com.talvavan.pay.http.CouponApi;
import com.talvavan.pay.http.GsonUtils;
import com.talvavan.pay.model.CouponModel;
import com.talvavan.pay.model.PayParams;
import com.talvavan.pay.refresh.RefreshLayout;
import com.lzy.okgo.OkGo;

import java.text.DecimalFormat;
import java.util.List;

import oms.mmc.app.fragment.BaseFragment;

/**
* 描述: 优惠信息展示
*/
public class PayCouponFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * These keys name the result intent extras. KEY_PRICE and KEY_CURRENCY are also read from the
     * arguments.
     */
    public static final String KEY_COUPON_ID = "KEY_COUPON_ID";
    public static final String KEY_COUPON_CODE = "KEY_COUPON_CODE";
    public static final String KEY_COUPON_TITLE = "KEY_COUPON_TITLE";
    public static final String KEY_PRICE = "KEY_PRICE";
    public static final String KEY_MODEL = "KEY_MODEL";
    public static final String KEY_CURRENCY = "KEY_CURRENCY";

    /**
     * Requests are tagged with this value so onDestroy can cancel them by tag.
     */
    protected static final String TAG = PayCouponFragment.class.getSimpleName();

    protected RefreshLayout refreshLayout;
    protected LoadStateView loadStateView;
    protected ListView listView;

    protected PayParams payParams;

    protected CouponAdapter adapter;
    protected String currency;
    /**
     * "0.##" prints at most two decimals and drops trailing zeros: 12.50 gives "12.5" and 10 gives
     * "10".
     */
    protected DecimalFormat priceFormat = new DecimalFormat("0.##");
    /**
     * This is the order price from the arguments. It stays 0 when absent, which makes every coupon
     * with a positive minimum spend fail the check on click.
     */
    protected Float price = 0F;
    /**
     * Set only after a load returns coupons. Swipe refreshes within a minute of it are ignored.
     */
    protected long lastRefreshTime = 0;

    /**
     * Subclasses can override this to supply a different adapter.
     */
    protected CouponAdapter createAdapter(DecimalFormat priceFormat, String currency) {
        return new CouponAdapter(priceFormat, currency);
    }

    /**
     * A swipe load keeps the refresh spinner instead of switching the screen to the loading
     * status. Without a user id the method returns before any request, leaving the status just
     * shown.
     */
    protected void loadCoupons(boolean isFromSwipe) {
        if (!isFromSwipe) {
            // 加载中
            showStatus(1);
        }

        if (payParams == null || payParams.getUserId() == null) {
            return;
        }
        // The lingji user id, when not empty, replaces the plain user id in the request.
        String translateId = payParams.getUserId();
        if (!TextUtils.isEmpty(payParams.getLingjiUserId())) {
            translateId = payParams.getLingjiUserId();
        }
        CouponApi.reqCoupon(getLifecycleActivity(), TAG, translateId, payParams.getCouponAppId(),
                payParams.getCouponRule(), payParams.getCouponExtend(),payParams.getCouponExtend2(), new ResultCallback<List<CouponModel>>() {

                    @Override
                    public void onCallBack(List<CouponModel> result) {
                        refreshLayout.setRefreshing(false);
                        // A null result means the request failed. If coupons are already listed
                        // they stay, rather than being replaced by the error screen. An empty
                        // result is handled the same way.
                        if (result == null) {
                            if (adapter.getCount() > 0) {
                                return;
                            }
                            // 请求失败
                            showStatus(2);

                            return;
                        } else {
                            if (result.isEmpty()) {
                                if (adapter.getCount() > 0) {
                                    return;
                                }
                                // 没有优惠券
                                showStatus(3);
                            } else {
                                lastRefreshTime = System.currentTimeMillis();
                                // 加载完成
                                showStatus(4);
                                adapter.setData(result);
                            }
                        }
                    }
                });
    }

    /**
     * Puts the coupon fields and the model as JSON into the result, then sets RESULT_OK and
     * finishes the host activity.
     */
    protected void finishWithCoupon(String couponId,String couponCode, String couponTitle, float price, CouponModel couponData) {
        Intent intent = new Intent();
        intent.putExtra(KEY_COUPON_ID, couponId);
        intent.putExtra(KEY_COUPON_CODE, couponCode);
        intent.putExtra(KEY_COUPON_TITLE, couponTitle);
        intent.putExtra(KEY_PRICE, price);
        intent.putExtra(KEY_MODEL, GsonUtils.toJson(couponData));
        getLifecycleActivity().setResult(Activity.RESULT_OK, intent);
        getLifecycleActivity().finish();
    }

    protected void initListeners() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(0xE61E23, 0xC03000, 0xE84E40, 0xF69998);
        adapter = createAdapter(priceFormat, currency);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CouponModel value = adapter.getItem(position);
                CouponModel.ScopeModel scope = value.getScope();

                // A coupon whose minimum spend exceeds the price only shows a toast. For example,
                // a minimum of 100 against a price of 80 is rejected.
                if (scope.getAmount() > price) {
                    String format = getString(R.string.pay_coupon_check, currency, priceFormat.format(scope.getAmount()));
                    ToastUtils.show(getLifecycleActivity(), format);
                    return;
                }

                float backPrice;
                String type = value.getType();
                if ("random".equals(type)) {
                    // max(price - save, price - maxSave) equals the price minus the capped saving
                    // the adapter shows. For example, price 100, save 15 and max 10 give 90.
                    backPrice = Math.max(price -value.getSave(), price - value.getMaxSave());
                } else if ("discount".equals(type)) {
                    float discount;
                    if (value.getDiscount() == 0) {
                        discount = 0;
                    } else {
                        discount = value.getDiscount() / 100F;
                    }
                    // The factor is discount / 100, and the cap keeps the saving within maxSave.
                    // For example, price 100, discount 85 and maxSave 10 give max(85, 90) = 90.
                    backPrice = Math.max(price * discount, price - value.getMaxSave());
                    // A tiny positive price is raised to 0.01, while exactly 0 stays free.
                    if (backPrice > 0 && backPrice < 0.01F) {
                        backPrice = 0.01F;
                    }
                } else if ("save".equals(type)) {
                    backPrice = Math.max(price - value.getSave(), price - value.getMaxSave());
                } else {
                    // Unknown types return the price unchanged.
                    backPrice = price;
                }

                finishWithCoupon(scope.getCouponId(), value.getCode(), value.getName(), backPrice, value);
            }
        });
    }

    /**
     * The activity is finished when the pay params are missing, since no request can be built
     * without them.
     */
    protected void readArguments() {
        Bundle arguments = getArguments();
        payParams = (PayParams) arguments.getSerializable("com_velviria_pay_intent_params");
        currency = arguments.getString(KEY_CURRENCY);
        price = arguments.getFloat(KEY_PRICE);
        if (payParams == null) {
            getLifecycleActivity().finish();
        }
    }

    protected void initViews(View view) {
        loadStateView = (LoadStateView) view.findViewById(R.id.pay_coupon_list_wait);
        loadStateView.setNoneInfo(R.string.pay_coupon_none, R.drawable.pay_coupon_empty);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.pay_coupon_list_refresh);
        listView = (ListView) view.findViewById(R.id.pay_coupon_list_view);
    }

    /**
     * Status codes are 1 loading, 2 failed, 3 none and 4 loaded. The retry click reloads with the
     * full loading status.
     */
    protected void showStatus(int status) {
        LoadStateView.setStatus(refreshLayout, loadStateView, status, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadCoupons(false);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pay_coupon_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling by tag stops pending coupon requests, so their callback does not touch views
        // after the fragment is gone.
        OkGo.getInstance().cancelTag(TAG);
    }

    @Override
    public void onRefresh() {
        long nowTime = System.currentTimeMillis();
        // The refresh is throttled to one per minute. A swipe 30 s after the last successful load
        // just hides the spinner, while one 61 s after reloads.
        if (nowTime - lastRefreshTime > 60 * 1000) {
            refreshLayout.setRefreshing(true);
            loadCoupons(true);
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Views must be found before loadCoupons, because showStatus uses refreshLayout and
        // loadStateView straight away.
        initViews(view);
        loadCoupons(false);
        initListeners();
    }
}
