/*
 * Runs a payment screen in two modes: with an order id it loads that order, and without one it
 * loads a pay point and creates the order on the first pay click. Once price data arrives it shows
 * name, price, discount and countdown, loads payment channels and, when enabled, preselects the
 * first usable coupon. A pay click goes through confirmPay, which creates the order or applies the
 * pending coupon on the server, fetches charge data and hands off to PayHelper or BillingManager.
 * Results come back through the PayResultListener methods or onResume, and a confirmed payment
 * finishes the host activity with the order as its result.
 */
package com.talvavan.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.gson.reflect.TypeToken;
import com.talvavan.pay.billing.BillingManager;
import com.talvavan.pay.billing.GooglePayListener;
import com.talvavan.pay.callback.PayInfoCallback;
import com.talvavan.pay.coupon.PayCouponActivity;
import com.talvavan.pay.http.CouponApi;
import com.talvavan.pay.http.GsonUtils;
import com.talvavan.pay.model.CouponModel;
import com.talvavan.pay.model.PayCallbackModel;
import com.talvavan.pay.model.PayChannelModel;
import com.talvavan.pay.model.PayOrderModel;
import com.talvavan.pay.model.PayParams;
import com.talvavan.pay.model.PayPointModel;
import com.talvavan.pay.model.ResultModel;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.List;
import java.util.ListIterator;

import mmc.image.ImageLoader;
import oms.mmc.analytics.EventLogger;
import oms.mmc.analytics.OnlineData;
import oms.mmc.app.fragment.BaseFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class PayFragment extends BaseFragment implements PayResultListener, View.OnClickListener {
    public static final String PAGE_TITLE = "支付页";
    /**
     * Passed as the request tag to the CouponApi calls here; onDestroy cancels every OkGo request
     * carrying this tag, so late responses for a dead screen are dropped.
     */
    private static final String TAG = PayFragment.class.getSimpleName();
    private View infoView;
    private LoadStateView infoLoadState;
    private View discountLayout;
    private View timeLayout;
    private TextView timeText, priceText;
    private TextView nameText, discountPriceText, finalPriceText;
    private LoadStateView listLoadState;
    private ListView channelList;
    private Button payButton;
    private ImageView vipImage;
    private ImageView introImage;
    private View feedLayout;
    private View couponLayout;
    private TextView couponText;
    //支付渠道
    private List<PayChannelModel> channels;
    /**
     * Built in showChannels over the filtered channel list; its selection callback is the only
     * place selectedIndex changes.
     */
    private PayChannelAdapter channelAdapter;
    //已选择的支付渠道
    private int selectedIndex = 0;
    //支付参数
    private PayParams payParams;
    /**
     * Filled by reqOrderInfo, addOrder or queryOrderStatus. In pay-point mode it stays null until
     * addOrder succeeds, and confirmPay nulls it again when a new coupon needs a fresh order.
     */
    private PayOrderModel orderModel;
    /**
     * Set only in pay-point mode; most price helpers read it whenever hasOrder() is false, so they
     * must not run before it loads.
     */
    private PayPointModel pointModel;
    /**
     * Handed to reqOrderStatus, the only call here that takes a Handler.
     */
    private Handler handler;
    /**
     * Formatted saving from the latest showDiscount call, for example "4.5" for 30 minus 25.5. It
     * stays null until a discount is shown, and the analytics calls send it along with the coupon.
     */
    private String discountAmount;
    //返回
    private boolean waitingReturn = false;
    /**
     * Set just before opening the coupon, feedback or VIP page, so onRestart knows the return is
     * not from a payment app and skips the status check.
     */
    private boolean navigating = false;
    /**
     * Created in onCreate and released in onDestroy; it starts the Alipay and WeChat flows and
     * reports back to this fragment.
     */
    private PayHelper payHelper;
    /**
     * Assigned at the start of payWithGoogle. showPayError calls it directly, so it must already
     * be set whenever that method runs.
     */
    private GooglePayListener googlePayListener;
    /**
     * Keeps the last non-empty product id from the Google charge response; an empty value in a
     * later response does not clear it.
     */
    private String iapProduct;
    /**
     * Built lazily on first failure and reused; its confirm button leads to the feedback handler.
     */
    private ConfirmDialog failDialog;
    /**
     * Built lazily on first cancel and reused; showFailDialog dismisses it so the two dialogs
     * never stack.
     */
    private ConfirmDialog cancelDialog;
    /**
     * The fragment's own argument Bundle. openCouponPage writes KEY_PRICE and KEY_CURRENCY into
     * it, so these values stay in the arguments after the coupon page closes.
     */
    private Bundle arguments;
    /**
     * The coupon shown as selected; it is sent to analytics with the order and paid events.
     */
    private CouponModel coupon;
    /**
     * Sent to reqChangePrice when a coupon is applied to an existing order.
     */
    private String couponCode;
    private String couponName;
    /**
     * Coupon chosen on screen but not yet applied to the order. It only takes effect when
     * confirmPay sees it differs from lastAppliedCouponId.
     */
    private String pendingCouponId = "";
    /**
     * Last coupon id applied to an order. Matching pendingCouponId means a repeat pay click reuses
     * the current order instead of creating a new one or repricing again.
     */
    private String lastAppliedCouponId = "";
    /**
     * Product ids from PayParams joined with "-", for example "101-102"; it is the key for every
     * analytics handler call. It stays null when the product JSON does not parse.
     */
    private String productIds;
    /**
     * 格式化两位数或小数
     * format double or float
     */
    DecimalFormat priceFormat = new DecimalFormat("0.##");
    /**
     * 倒计时
     */
    private CountDownTimer countDownTimer;
    /**
     * Exists only when PayParams has a PayInfoCallback, so every place that updates or sends it
     * checks for null first.
     */
    private PayCallbackModel callbackModel;

    /**
     * Subclasses can return a different activity; openCouponPage starts it with request code 785,
     * which onActivityResult expects.
     */
    protected Class<?> getCouponActivityClass() {
        return PayCouponActivity.class;
    }

    /**
     * Read only by queryOrderStatus; a subclass returning false checks the order status without a
     * loading dialog.
     */
    protected boolean shouldShowLoading() {
        return true;
    }


    /**
     * Handles the coupon page result (request code 785). It updates the selection and the discount
     * display but changes no order; confirmPay applies the pending coupon on the next pay click.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 785 && resultCode == Activity.RESULT_OK && data != null) {
            String couponId = data.getStringExtra("KEY_COUPON_ID");
            String code = data.getStringExtra("KEY_COUPON_CODE");
            String couponTitle = data.getStringExtra("KEY_COUPON_TITLE");
            // Without KEY_PRICE it falls back to the current pay amount. That reads orderModel in
            // order mode and pointModel otherwise, so it assumes the matching model is loaded.
            float newPrice = data.getFloatExtra("KEY_PRICE", !TextUtils.isEmpty(payParams.getOrderId()) ? orderModel.getAmount() : pointModel.getAmount());
            String titleStr = "已选择：" + couponTitle;
            couponText.setText(titleStr);
            pendingCouponId = couponId;
            couponName = couponTitle;
            couponCode = code;
            float originalAmount = getOriginalAmount();
            // The discount is measured from the custom amount when one applies. Example: original
            // 30 and KEY_PRICE 25 show a saving of "-5" and a final price of 25.
            float price = isCustomAmount() ? payParams.getCustomAmount() : originalAmount;
            showDiscount(priceFormat, getCurrency(), price, newPrice, getPriceAdjustment());
            String json = data.getStringExtra("KEY_MODEL");
            // The full coupon model arrives as JSON so analytics can later report it together with
            // the order.
            coupon = GsonUtils.fromJson(json, CouponModel.class);
        }
    }

    @Override
    public void onClick(View view) {
        // Both tracking calls read selectedIndex before confirmPay, so they log the channel chosen
        // at click time. confirmPay may only start a request, so onClickPayWay fires before any
        // payment result exists.
        if (view == payButton) {
            //支付方式选择
            trackPayWaySelected();
            trackPayNowClick();
            confirmPay();
            if (PayHelper.getAnalysisEventHandle() != null) {
                String payName = "";
                // Guards the channel lookup; if channels are not loaded yet, an empty pay name is
                // reported.
                if (this.channels != null && this.channels.size() > 0) {
                    PayChannelModel payChannelModel = this.channels.get(selectedIndex);
                    if (payChannelModel != null) {
                        payName = payChannelModel.getName();
                    }
                }
                PayHelper.getAnalysisEventHandle().onClickPayWay(productIds, payName);
            }
        } else if (view == feedLayout) {
            //点击反馈链接
            trackFeedClick(true);
            handleFeedBack();
        } else if (view == couponLayout) {
            //点击去用优惠券
            trackCouponClick();
            openCouponPage();
        } else if (view == vipImage) {
            //点击vip图片
            trackVipClick();
            onVipClick();
        }
    }

    /**
     * Ignored once the activity is finishing. A cancel is final here: no status query, only
     * analytics and the cancel dialog.
     */
    @Override
    public void onPayCancel() {
        if (PayHelper.isFinishing(getLifecycleActivity())) return;
        if (PayHelper.getAnalysisEventHandle() != null) {
            PayHelper.getAnalysisEventHandle().onPayCancel(productIds);
        }
        trackPayResult(false);
        showCancelDialog();
    }

    /**
     * In pay-point mode the order was created on this screen, so success is confirmed by asking
     * the server through queryOrderStatus. With a supplied order id it finishes at once.
     */
    @Override
    public void onPaySuccess() {
        if (PayHelper.isFinishing(getLifecycleActivity())) return;
        if (TextUtils.isEmpty(payParams.getOrderId())) {
            queryOrderStatus();
        } else {
            trackPayResult(true);
            finishPaySuccess();
        }
    }

    /**
     * Failure follows the same split: in pay-point mode the server status still decides, so an
     * order that was actually paid ends as success.
     */
    @Override
    public void onPayFailture() {
        if (PayHelper.isFinishing(getLifecycleActivity())) {
            return;
        }
        if (TextUtils.isEmpty(payParams.getOrderId())) {
            queryOrderStatus();
        } else {
            trackPayResult(false);
            showFailDialog();
        }
    }

    /**
     * Only forwards the error text to the analytics handler; the UI reaction comes from
     * onPayFailture or onPayCancel.
     */
    @Override
    public void onPayFailure(String error) {
        if (PayHelper.getAnalysisEventHandle() != null) {
            PayHelper.getAnalysisEventHandle().onPayFailure(productIds, error);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without PayParams under this key the host activity finishes and no other setup here
        // runs. parseProductIds comes before onEnterPayPage so the first analytics event already
        // carries the product ids.
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        payParams = (PayParams) arguments.getSerializable("com_velviria_pay_intent_params");
        if (null == payParams) {
            getLifecycleActivity().finish();
            return;
        }
        payHelper = new PayHelper();
        PayAnalytics.collectFragmentStart();
        handler = new Handler();
        // The external callback gets a shared PayCallbackModel that is updated later as order,
        // point and coupon data arrive.
        PayInfoCallback payInfoCallback = payParams.getPayInfoCallback();
        if (payInfoCallback != null) {
            callbackModel = new PayCallbackModel();
            callbackModel.setPayParams(payParams);
            payInfoCallback.onPayViewCreated(callbackModel);
        }
        parseProductIds();
        if (PayHelper.getAnalysisEventHandle() != null) {
            PayHelper.getAnalysisEventHandle().onEnterPayPage(productIds);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pay_main_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binds every view before loadPayInfo starts, because its callbacks and showDiscount write
        // to these fields.
        infoLoadState = view.findViewById(R.id.pay_info_wait);
        infoView = view.findViewById(R.id.pay_info);
        discountLayout = view.findViewById(R.id.pay_discount_lay);
        timeLayout = view.findViewById(R.id.pay_time_lay);
        // The discount block stays hidden until showDiscount or startDefaultCountdown reveals it.
        discountLayout.setVisibility(View.GONE);
        timeText = view.findViewById(R.id.pay_time_count);
        priceText = view.findViewById(R.id.pay_info_price);
        nameText = view.findViewById(R.id.pay_info_name);
        discountPriceText = view.findViewById(R.id.pay_price_discount);
        finalPriceText = view.findViewById(R.id.pay_price_final);
        listLoadState = view.findViewById(R.id.pay_list_wait);
        listLoadState.useAnotherLayout();
        channelList = view.findViewById(R.id.pay_list_view);
        payButton = view.findViewById(R.id.pay_confirm_btn);
        payButton.setOnClickListener(this);
        //动态VIP图片
        vipImage = view.findViewById(R.id.pay_vip_img);
        // Remote configuration may supply a VIP image URL; when it is empty, no remote image is
        // requested.
        String vipUrl = OnlineData.getInstance().getKey(getLifecycleActivity(), "mmc_pay_vip_url", "");
        if (!TextUtils.isEmpty(vipUrl)) {
            ImageLoader.getInstance().loadUrlImage(getLifecycleActivity(), vipUrl, vipImage, R.drawable.pay_vip_img);
        }
        vipImage.setOnClickListener(this);
        //介绍人头像
        introImage = view.findViewById(R.id.pay_introducer_img);
        //feed
        feedLayout = view.findViewById(R.id.pay_feed_layout);
        feedLayout.setOnClickListener(this);
        //优惠券
        couponLayout = view.findViewById(R.id.pay_coupon_lay);
        couponText = view.findViewById(R.id.pay_coupon_text);
        couponLayout.setOnClickListener(this);
        //先隐藏优惠券
        couponLayout.setVisibility(View.GONE);
        //获取支付信息
        loadPayInfo();
        //获取介绍人头像
        loadIntroImage();
        //获取VIP图片
        refreshVipImage();
        //页面收集
        trackPageEnter();
    }

    /**
     * waitingReturn is set by onRestart or when a WeChat or Alipay H5 flow starts. It is cleared
     * before querying, so one return triggers at most one status check, and only once an order
     * exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (waitingReturn) {
            waitingReturn = false;
            //检查是否已支付
            if (orderModel != null) {
                queryOrderStatus();
            }
        }
    }

    /**
     * Fragment has no onRestart of its own, so this runs only when something calls it. A return
     * from coupon, feedback or VIP pages clears navigating; any other return flags a status check
     * for onResume.
     */
    public void onRestart() {
        if (navigating) {
            navigating = false;
        } else {
            //检查是否已支付
            waitingReturn = true;
        }
    }

    @Override
    public void onDestroy() {
        // Cancels tagged requests and the countdown, so neither writes to views after destruction,
        // then tells the external callback the screen is gone.
        super.onDestroy();
        com.lzy.okgo.OkGo.getInstance().cancelTag(TAG);
        payHelper.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        PayAnalytics.collectFragmentEnd();
        if (payParams != null) {
            PayInfoCallback payInfoCallback = payParams.getPayInfoCallback();
            if (payInfoCallback != null) {
                payInfoCallback.onPayViewDestroy(callbackModel);
            }
        }
    }

    /**
     * Returns early while the dialog is showing, so repeated cancel reports do not stack it. Both
     * buttons only dismiss.
     */
    private void showCancelDialog() {
        if (cancelDialog != null && cancelDialog.isShowing()) {
            return;
        }
        if (cancelDialog == null) {
            cancelDialog = new ConfirmDialog(getLifecycleActivity());
            cancelDialog.setContent(R.string.pay_cancel_tip);
            cancelDialog.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelDialog.dismiss();
                }
            });
            cancelDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelDialog.dismiss();
                }
            });
        }
        cancelDialog.show();
    }

    /**
     * Confirming goes to the feedback handler with the dialog as the tracked source; cancelling
     * just closes.
     */
    private void showFailDialog() {
        if (failDialog != null && failDialog.isShowing()) {
            return;
        }
        if (failDialog == null) {
            failDialog = new ConfirmDialog(getLifecycleActivity());
            failDialog.setContent(R.string.pay_fail_tip);
            failDialog.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    failDialog.dismiss();
                    trackFeedClick(false);
                    handleFeedBack();
                }
            });
            failDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    failDialog.dismiss();
                }
            });
        }
        // Closes a visible cancel dialog so only the failure message remains.
        if (cancelDialog != null && cancelDialog.isShowing()) {
            cancelDialog.dismiss();
        }
        failDialog.show();
    }

    /**
     * 保存订单信息之后进行其他流程跳转处理
     */
    private void finishWithOrder(int payStatus) {
        // The caller receives the order as JSON under "pay_order_data" plus the given status;
        // finishPaySuccess passes 2. The result code is RESULT_OK in every case.
        Intent intent = new Intent();
        intent.putExtra("pay_order_data", GsonUtils.toJson(orderModel));
        intent.putExtra("pay_status", payStatus);
        getLifecycleActivity().setResult(Activity.RESULT_OK, intent);
        getLifecycleActivity().finish();
    }

    /**
     * Callbacks and analytics are notified before finishWithOrder ends the activity.
     */
    private void finishPaySuccess() {
        notifyPaySuccess();
        finishWithOrder(2);
    }

    /**
     * 处理反馈
     */
    private void handleFeedBack() {
        // navigating is set before leaving, so the return does not look like a return from a
        // payment app.
        navigating = true;
        PayEventHandle payEventHandle = PayHelper.getPayEventHandle();
        if (payEventHandle != null) {
            payEventHandle.onHandleFeedBack(getLifecycleActivity());
        }
    }

    /**
     * VIP点击
     */
    private void onVipClick() {
        // Same ordering as handleFeedBack: navigating is set first so onRestart skips the status
        // check.
        navigating = true;
        PayEventHandle payEventHandle = PayHelper.getPayEventHandle();
        if (payEventHandle != null) {
            payEventHandle.onHandleVipClick(getLifecycleActivity());
        }
    }

    /**
     * 刷新VIP
     */
    private void refreshVipImage() {
        boolean showVipIntro = payParams.isShowVipIntro();
        vipImage.setVisibility(showVipIntro ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns 0 when the model for the current mode is not loaded yet. Pay-point data uses
     * getOriginAmount, order data getOriginalAmount.
     */
    private float getOriginalAmount() {
        if (hasOrder()) {
            return orderModel == null ? 0 : orderModel.getOriginalAmount();
        } else {
            return pointModel == null ? 0 : pointModel.getOriginAmount();
        }
    }

    /**
     * Unlike getOriginalAmount it has no null check, so callers must run only after the model for
     * the current mode has loaded.
     */
    private float getPayAmount() {
        return hasOrder() ? orderModel.getAmount() : pointModel.getAmount();
    }

    /**
     * Same precondition as getPayAmount.
     */
    private String getCurrency() {
        return hasOrder() ? orderModel.getCurrency() : pointModel.getCurrency();
    }

    private String getCurrencySymbol(String currency) {
        // An empty code, "CNY" or "JPY" gives "¥", and any other code gives "$"; "EUR" therefore
        // shows as "$".
        return TextUtils.isEmpty(currency) || "CNY".equals(currency) || "JPY".equals(currency) ? "¥" : "$";
    }

    /**
     * Chooses the mode for the whole screen: an order id in PayParams means existing-order mode,
     * otherwise pay-point mode.
     */
    private boolean hasOrder() {
        return !TextUtils.isEmpty(payParams.getOrderId());
    }

    /**
     * Only a pay point flagged for price adjustment yields an end time, which showDiscount parses
     * as "yyyy-MM-dd HH:mm:ss". Order mode and unflagged points return null, which hides the
     * countdown.
     */
    private String getPriceAdjustment() {
        String priceAdjustment = null;
        if (!hasOrder() && pointModel.isPriceAdjustment()) {
            priceAdjustment = pointModel.getPriceAdjustmentE();
        }
        return priceAdjustment;
    }

    /**
     * A fixed 15-minute countdown (900000 ms, ticking every second). The saving and final price
     * texts are hidden, so only the timer shows; it ends on "00:00" and does not repeat.
     */
    private void startDefaultCountdown() {
        discountLayout.setVisibility(View.VISIBLE);
        discountPriceText.setVisibility(View.GONE);
        finalPriceText.setVisibility(View.GONE);
        countDownTimer = new CountDownTimer(1000 * 60 * 15, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeText.setText(PayHelper.formatLongToTimeStr2(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                timeText.setText("00:00");
            }
        };
        countDownTimer.start();
    }

    /**
     * Shows the discount block with saving and final price. A countdown to the adjustment end time
     * appears only when that time is under 168 hours (7 days) away. Repeated calls, such as after
     * a coupon change, refresh the texts and discountAmount.
     */
    private void showDiscount(DecimalFormat df, String currency, float originPrice, float price, String priceAdjustment) {
        discountLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(priceAdjustment)) {
            long endTime = PayHelper.getDate("yyyy-MM-dd HH:mm:ss", priceAdjustment);
            long hour = PayHelper.getHour(endTime);
            if (hour < 168L) {
                //倒计时小于一星期则显示倒计时
                timeLayout.setVisibility(View.VISIBLE);
                long nowTime = System.currentTimeMillis();
                // The timer is created once. Later calls, including when the 15-minute default
                // timer is running, call onTick by hand so the text jumps to the new remaining
                // time while the running timer keeps its own schedule.
                if (null == countDownTimer) {
                    countDownTimer = new CountDownTimer((endTime - nowTime), 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            timeText.setText(PayHelper.formatLongToTimeStr(millisUntilFinished));
                        }

                        @Override
                        public void onFinish() {
                            timeText.setText("00:00:00");
                        }
                    };
                    countDownTimer.start();
                } else {
                    countDownTimer.onTick((endTime - nowTime));
                }
            } else {
                //超过一星期则不显示倒计时
                timeLayout.setVisibility(View.GONE);
            }
        } else {
            //过期时间不存在不显示倒计时
            timeLayout.setVisibility(View.GONE);
        }
        //折扣
        String tip = getString(R.string.pay_info_discount);
        SpanBuilder discount = new SpanBuilder(tip);
        // The float difference is rounded by "0.##" to at most two decimals: 30 − 25.5 gives
        // "4.5", and 10 − 9.99f gives "0.01" despite float error.
        double discountSave = originPrice - price;
        String discountNum = "-" + df.format(discountSave);
        discount.append(discountNum,
                new ForegroundColorSpan(0xFF111111),
                new StyleSpan(Typeface.BOLD), new RelativeSizeSpan(1.2f));
        discountPriceText.setText(discount);
        //最终金额
        tip = getString(R.string.pay_info__final_price);
        finalPriceText.setText(buildPriceText(tip, currency, df, price, false));
        //保存优惠金额
        discountAmount = df.format(discountSave);
    }

    /**
     * Appends the currency symbol and formatted price in bold at 1.5 times size; for example "CNY"
     * and 19.9f give "¥19.9". The strike-through is added only for an original price shown next to
     * a discount.
     */
    private SpanBuilder buildPriceText(String tip, String currency, DecimalFormat df, float price, boolean isStrikeThrough) {
        SpanBuilder spanBuilder = new SpanBuilder(tip);
        String priceStr = getCurrencySymbol(currency) + df.format(price);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.pay_common_color2));
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);
        StrikethroughSpan contentSpan = new StrikethroughSpan();
        if (isStrikeThrough) {
            spanBuilder.append(priceStr, colorSpan, styleSpan, sizeSpan, contentSpan);
        } else {
            spanBuilder.append(priceStr, colorSpan, styleSpan, sizeSpan);
        }
        return spanBuilder;
    }

    /**
     * Parses PayParams' product JSON as a list and joins the ids with "-", so ids 101 and 102
     * become "101-102". When parsing returns null, productIds keeps its previous value.
     */
    private void parseProductIds() {
        if (payParams != null) {
            Type cType = new TypeToken<List<PayParams.Products>>() {
            }.getType();
            List<PayParams.Products> productsList = GsonUtils.fromJson(payParams.getProductString(), cType);
            if (productsList != null) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < productsList.size(); i++) {
                    PayParams.Products products = productsList.get(i);
                    if (i != 0) {
                        stringBuilder.append("-");
                    }
                    stringBuilder.append(products.getId());
                }
                productIds = stringBuilder.toString();
            }
        }
    }

    private void loadIntroImage() {
        // isAdded() guards the callback because the response can arrive after the fragment leaves
        // its activity; the 0 argument supplies no placeholder image.
        CouponApi.reqFeedUrl(getLifecycleActivity(), TAG, new ResultCallback<String>() {
            @Override
            public void onCallBack(String url) {
                if (!isAdded()) {
                    return;
                }
                if (!TextUtils.isEmpty(url)) {
                    ImageLoader.getInstance().loadUrlImage(getLifecycleActivity(), url, introImage, 0);
                }
            }
        });
    }

    /**
     * 加载支付信息
     */
    private void loadPayInfo() {
        // State 1 is set before the request, 4 once data arrives, and 2 when data is null, whose
        // retry listener reruns this whole method.
        setInfoLoadState(1);
        // Coupons need the feature flag, a user id and a coupon app id; each mode adds its own
        // further condition.
        boolean showCoupon = payParams.isUseCoupon() && !TextUtils.isEmpty(payParams.getUserId()) && !TextUtils.isEmpty(payParams.getCouponAppId());
        if (hasOrder()) {
            CouponApi.reqOrderInfo(getLifecycleActivity(), TAG, payParams.getOrderId(), payParams.getUserId(), new ResultCallback<PayOrderModel>() {
                @Override
                public void onCallBack(PayOrderModel data) {
                    if (!isAdded()) {
                        return;
                    }
                    if (data != null) {
                        orderModel = data;
                        if (callbackModel != null) {
                            callbackModel.setPayOrderModel(orderModel);
                        }
                        loadPayChannels();
                        showOrderInfo(data);
                        //显示优惠券
                        boolean show = showCoupon && payParams.getOrderPlatformid() == 1;
                        if (show) {
                            loadCoupons();
                            couponLayout.setVisibility(View.VISIBLE);
                        } else {
                            couponLayout.setVisibility(View.GONE);
                        }
                        setInfoLoadState(4);
                    } else {
                        setInfoLoadState(2);
                    }
                }
            });
        } else {
            // Pay-point mode has no order yet; confirmPay creates it through addOrder on the first
            // pay click.
            CouponApi.reqPoint(getLifecycleActivity(), TAG, payParams, new ResultCallback<PayPointModel>() {
                @Override
                public void onCallBack(PayPointModel data) {
                    if (!isAdded()) {
                        return;
                    }
                    if (data != null) {
                        pointModel = data;
                        if (callbackModel != null) {
                            callbackModel.setPayPointModel(pointModel);
                        }
                        showOrderInfo(data);
                        loadPayChannels();
                        //显示优惠券
                        if (showCoupon) {
                            loadCoupons();
                            couponLayout.setVisibility(View.VISIBLE);
                        } else {
                            couponLayout.setVisibility(View.GONE);
                        }
                        setInfoLoadState(4);
                    } else {
                        setInfoLoadState(2);
                        if (PayHelper.getAnalysisEventHandle() != null) {
                            PayHelper.getAnalysisEventHandle().onGetPayInfoError(productIds, "获取付费点信息错误，data==null");
                        }
                    }
                }
            });
        }
    }

    /**
     * 获取支付渠道列表
     */
    private void loadPayChannels() {
        // A null result or an empty list counts as a failure: the list shows the retry state,
        // which reloads only the channels.
        setListLoadState(1);
        CouponApi.reqPayList(getLifecycleActivity(), TAG, payParams.getAppId(), new ResultCallback<ResultModel<PayChannelModel>>() {
            @Override
            public void onCallBack(ResultModel<PayChannelModel> result) {
                if (!isAdded()) {
                    return;
                }
                if (result != null && result.getList() != null && !result.getList().isEmpty()) {
                    showChannels(result.getList());
                    setListLoadState(4);
                } else {
                    setListLoadState(2);
                    if (PayHelper.getAnalysisEventHandle() != null) {
                        PayHelper.getAnalysisEventHandle().onGetPayInfoError(productIds, "获取支付渠道错误");
                    }
                }
            }
        });

    }

    private void setInfoLoadState(int state) {
        // Retry here repeats the info request, which on success loads the channels again.
        LoadStateView.setStatus(infoView, infoLoadState, state, new View.OnClickListener() {
            public void onClick(View v) {
                loadPayInfo();
            }
        });
    }

    private void setListLoadState(int state) {
        LoadStateView.setStatus(channelList, listLoadState, state, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPayChannels();
            }
        });
    }

    /**
     * 显示订单付费信息
     */
    private void showOrderInfo(Object data) {
        // checkOrderPaid runs first, so an order that is already paid shows its toast as soon as
        // the info loads. Order mode never shows a discount here; pay-point mode shows one only
        // when the point is price-adjusted and no custom amount applies.
        checkOrderPaid();
        String priceTip = getString(R.string.pay_info_price);
        if (data instanceof PayOrderModel) {
            PayOrderModel model = (PayOrderModel) data;
            nameText.setText(model.getSubject());
            float originalAmount = getOriginalAmount();
            if (isCustomAmount()) {
                priceText.setText(buildPriceText(priceTip, getCurrency(), priceFormat, payParams.getCustomAmount(), false));
            } else {
                priceText.setText(buildPriceText(priceTip, getCurrency(), priceFormat, originalAmount, false));
            }
        } else if (data instanceof PayPointModel) {
            PayPointModel model = (PayPointModel) data;
            nameText.setText(TextUtils.isEmpty(payParams.getSubject()) ? model.getName() : payParams.getSubject());
            if (!isCustomAmount()) {
                if (model.isPriceAdjustment()) {
                    // For an adjusted point the original price is struck through and showDiscount
                    // shows the pay amount as the final price.
                    priceText.setText(buildPriceText(priceTip, getCurrency(), priceFormat, getOriginalAmount(), true));
                    showDiscount(priceFormat, getCurrency(), getOriginalAmount(), getPayAmount(), getPriceAdjustment());
                } else {
                    priceText.setText(buildPriceText(priceTip, getCurrency(), priceFormat, getOriginalAmount(), false));
                    // Without a price adjustment the 15-minute countdown starts only when
                    // PayParams asks for it.
                    if (payParams.isDefCountdown()) {
                        startDefaultCountdown();
                    }
                }
            } else {
                priceText.setText(buildPriceText(priceTip, getCurrency(), priceFormat, payParams.getCustomAmount(), false));
            }
        }
    }

    /**
     * A null custom amount means the loaded price is used. The debug flag changes only how the
     * value 0.01 is treated: the first branch accepts it in debug builds, and the second accepts
     * any value unequal to 0.01.
     */
    private boolean isCustomAmount() {
        boolean custom = false;
        if (payParams.getCustomAmount() != null) {
            if (payParams.getCustomAmount() == 0.01 && oms.mmc.util.AppConfig.Debug) {
                custom = true;
            } else {
                if (payParams.getCustomAmount() != 0.01) {
                    custom = true;
                }
            }
        }
        return custom;
    }

    /**
     * 显示支付渠道
     */
    private void showChannels(List<PayChannelModel> datas) {
        // The WeChat SDK counts as present only when its API class loads through reflection; the
        // install check is separate.
        boolean hasWeixin = true;
        try {
            Class.forName("com.tencent.mm.opensdk.openapi.IWXAPI");
        } catch (Exception e) {
            hasWeixin = false;
        }
        boolean canWeixin = PayHelper.isInstallWeixin(getLifecycleActivity());

        // Remote settings give a switch and a price limit, defaulting to on and 3000. If the JSON
        // parses but lacks a key, optBoolean yields false and optInt yields 0.
        String json = OnlineData.getInstance().getKey(getLifecycleActivity(), "mmc_pay_weixin_setting", "");
        boolean weixinSetting = true;
        int price = 3000;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                weixinSetting = jsonObject.optBoolean("isOpen");
                price = jsonObject.optInt("price");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Channels are removed in place through the iterator, which avoids a
        // concurrent-modification error. wechat_app needs both SDK and app, wechat_h5 needs the
        // app, and both go when the limit is on and the original amount exceeds it, for example
        // 3500 against 3000.
        ListIterator<PayChannelModel> listIterator = datas.listIterator();
        while (listIterator.hasNext()) {
            PayChannelModel model = listIterator.next();
            //没集成微信
            if (("wechat_app".equals(model.getMark()) && (!hasWeixin || !canWeixin)) ||
                    //微信不可用
                    ("wechat_h5".equals(model.getMark()) && !canWeixin) ||
                    //超过金额 隐藏微信
                    (weixinSetting && getOriginalAmount() > price && ("wechat_app".equals(model.getMark()) || "wechat_h5".equals(model.getMark())))
            ) {
                listIterator.remove();
            }
        }
        // channels holds the filtered list, so selectedIndex refers to positions in it, not in the
        // server list.
        channels = datas;
        channelAdapter = new PayChannelAdapter(getLifecycleActivity(), channels);
        View headerView = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.pay_list_item_header, channelList, false);
        channelList.addHeaderView(headerView);
        channelList.setAdapter(channelAdapter);
        channelList.setOnItemClickListener(channelAdapter);
        //选中支付方式回调
        channelAdapter.setPosSelectCallback(new PayChannelAdapter.PosSelectCallback() {
            @Override
            public void onPosSelected(int pos) {
                selectedIndex = pos;
                PayChannelModel payChannelModel = channels.get(selectedIndex);
                if (payChannelModel == null) {
                    return;
                }
                trackPayWayName(payChannelModel.getName());
                if (PayHelper.getAnalysisEventHandle() != null) {
                    PayHelper.getAnalysisEventHandle().onClickPayWay(productIds, payChannelModel.getName());
                }
            }
        });
    }

    protected void openCouponPage() {
        // navigating keeps onRestart from flagging a status check when the coupon page closes.
        navigating = true;
        float price = getPayAmount();
        // Any non-null custom amount replaces the pay amount, unlike isCustomAmount, which can
        // reject the value 0.01.
        if (payParams.getCustomAmount() != null) price = payParams.getCustomAmount();
        Intent i = new Intent(getLifecycleActivity(), getCouponActivityClass());
        // Price and currency symbol go into the shared arguments Bundle, so the coupon page
        // receives them together with the original PayParams extras.
        arguments.putFloat("KEY_PRICE", price);
        arguments.putString("KEY_CURRENCY", getCurrencySymbol(getCurrency()));
        i.putExtras(arguments);
        getLifecycleActivity().startActivityForResult(i, 785);
    }

    private void loadCoupons() {
        // A non-empty lingji user id takes precedence over the plain user id for the coupon
        // request.
        String userId = payParams.getUserId();
        if (!TextUtils.isEmpty(payParams.getLingjiUserId())) {
            userId = payParams.getLingjiUserId();
        }
        CouponApi.reqCoupon(getLifecycleActivity(), TAG, userId, payParams.getCouponAppId(),payParams.getCouponRule(),payParams.getCouponExtend(),payParams.getCouponExtend2(), new ResultCallback<List<CouponModel>>() {
            @Override
            public void onCallBack(List<CouponModel> data) {
                if (!isAdded()) {
                    return;
                }
                // No coupons leaves the coupon row with its layout text and nothing preselected.
                if (data == null || data.isEmpty()) return;
                float price = getPayAmount();
                if (isCustomAmount()) price = payParams.getCustomAmount();
                // Only the first coupon whose scope minimum does not exceed the price is applied,
                // and the loop then stops. A coupon of another type still becomes the selection,
                // with the price unchanged.
                for (CouponModel model : data) {
                    CouponModel.ScopeModel scopeModel = model.getScope();
                    if (scopeModel.getAmount() > price) continue;
                    String type = model.getType();
                    if ("random".equals(type)) {
                        // Taking the larger result picks the smaller saving. Example: price 30,
                        // save 5 and maxSave 3 give max(25, 27) = 27.
                        float temp = Math.max(price - model.getSave(), price - model.getMaxSave());
                        price = temp;
                    } else if ("discount".equals(type)) {
                        // The discount value is divided by 100 to scale the price, maxSave caps
                        // the saving through the max, and a positive result below 0.01 is raised
                        // to 0.01.
                        float discount = model.getDiscount() == 0 ? 0 : model.getDiscount() / 100;
                        float temp = Math.max(price * discount, price - model.getMaxSave());
                        if (temp > 0 && temp < 0.01) {
                            temp = 0.01f;
                        }
                        price = temp;
                    } else if ("save".equals(type)) {
                        float temp = Math.max(price - model.getSave(), price - model.getMaxSave());
                        price = temp;
                    }
                    String titleStr = "已选择：" + model.getName();
                    couponText.setText(titleStr);
                    // The coupon is only pending here; confirmPay applies it to an order on the
                    // next pay click.
                    pendingCouponId = scopeModel.getCouponId();
                    couponName = model.getName();
                    couponCode = model.getCode();
                    float originalAmount = getOriginalAmount();
                    if (isCustomAmount()) originalAmount = payParams.getCustomAmount();
                    showDiscount(priceFormat, getCurrency(), originalAmount, price, getPriceAdjustment());
                    coupon = model;
                    if (callbackModel != null) {
                        callbackModel.setCouponModel(model);
                    }
                    break;
                }
            }
        });
    }

    private void confirmPay() {
        // Does nothing until price data and at least one channel are loaded, or when the order is
        // already paid (checkOrderPaid then shows a toast).
        if (orderModel == null && pointModel == null) return;
        if (channels == null || channels.size() <= 0) return;
        if (checkOrderPaid()) return;
        if (!hasOrder()) {
            // Pay-point mode with a new coupon: the coupon is marked applied, the old order is
            // dropped and addOrder creates a new one with the coupon id. addOrder's callback calls
            // confirmPay again, which then finds matching ids and an order, and pays.
            if (!TextUtils.isEmpty(pendingCouponId) && !pendingCouponId.equals(lastAppliedCouponId)) {
                lastAppliedCouponId = pendingCouponId;
                orderModel = null;
                if (callbackModel != null) {
                    callbackModel.setPayOrderModel(null);
                }
                payParams.setCouponId(pendingCouponId);
                trackCouponUse();
                addOrder();
            } else {
                // With no order yet, addOrder creates one and its callback calls back into
                // confirmPay to pay.
                if (orderModel == null) {
                    addOrder();
                    return;
                }

                // Any exception from the channel lookup or the payment start is caught and
                // ignored, so the click simply does nothing.
                try {
                    PayChannelModel channelModel = channels.get(selectedIndex);
                    payWithChannel(channelModel);
                } catch (Exception ignored) {
                }
            }
        } else {
            // Order mode with a new coupon: the existing order is repriced with couponCode. Only a
            // response code of 200 or 201 marks the coupon applied and moves on to payment;
            // otherwise a network error toast shows.
            if (!TextUtils.isEmpty(pendingCouponId) && !pendingCouponId.equals(lastAppliedCouponId)) {
                trackCouponUse();
                LoadingDialog dialog = new LoadingDialog(getLifecycleActivity());
                dialog.show();
                CouponApi.reqChangePrice(getLifecycleActivity(), TAG, orderModel.getOrderId(), couponCode, new ResultCallback<String>() {
                    @Override
                    public void onCallBack(String data) {
                        if (!isAdded()) {
                            return;
                        }
                        dialog.dismiss();
                        boolean success = false;
                        if (!TextUtils.isEmpty(data)) {
                            try {
                                JSONObject obj = new JSONObject(data);
                                int code = obj.getInt("code");
                                if (code == 200 || code == 201) {
                                    lastAppliedCouponId = pendingCouponId;
                                    success = true;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (success) {
                            try {
                                PayChannelModel channelModel = channels.get(selectedIndex);
                                payWithChannel(channelModel);
                            } catch (Exception ignored) {
                            }
                        } else {
                            ToastUtils.show(getLifecycleActivity(), R.string.pay_net_error);
                        }
                    }
                });
            } else {
                try {
                    PayChannelModel channelModel = channels.get(selectedIndex);
                    payWithChannel(channelModel);
                } catch (Exception ignored) {
                }
            }
        }
    }

    private void payWithChannel(PayChannelModel payChannelModel) {
        // The external callback hears of the click before the channel flow starts.
        notifyPayButtonClick();
        //支付通道
        if ("google_iap".equals(payChannelModel.getMark())) {
            payWithGoogle(payChannelModel);
        } else {
            final LoadingDialog loadingDialog = new LoadingDialog(getLifecycleActivity());
            loadingDialog.show();
            // The charge request needs the order id, so orderModel must exist here; confirmPay
            // makes sure of that before calling.
            CouponApi.reqChargeInfo(getLifecycleActivity(), TAG, orderModel.getOrderId(), payChannelModel.getId(), payParams.getAppId(), new ResultCallback<String>() {
                @Override
                public void onCallBack(String info) {
                    if (!isAdded()) {
                        return;
                    }
                    // The mark chooses the PayHelper flow. WeChat and Alipay WAP also set
                    // waitingReturn, so onResume checks the order status when the user comes back;
                    // alipay_app relies only on its callback, and an unknown mark does nothing.
                    String mark = payChannelModel.getMark();
                    loadingDialog.dismiss();
                    if (TextUtils.isEmpty(info)) {
                        ToastUtils.show(getLifecycleActivity(), R.string.pay_net_error);
                    } else {
                        if ("alipay_app".equals(mark)) {
                            payHelper.alipay(getLifecycleActivity(), info, PayFragment.this);
                        } else if ("wechat_app".equals(mark)) {
                            waitingReturn = true;
                            payHelper.wxpay(getLifecycleActivity(), info, PayFragment.this);
                        } else if ("wechat_h5".equals(mark)) {
                            waitingReturn = true;
                            payHelper.wxpayH5(getLifecycleActivity(), info, PayFragment.this);
                        } else if ("alipay_wap".equals(mark)) {
                            waitingReturn = true;
                            payHelper.alipayH5(getLifecycleActivity(), info, PayFragment.this);
                        }
                    }
                }
            });
        }
    }

    private void payWithGoogle(PayChannelModel payChannelModel) {
        // The wrapped listener sends billing results into this fragment's own success, failure and
        // cancel handlers, so Google payments follow the same result paths as the other channels.
        googlePayListener = com.talvavan.pay.billing.PayManager.getInstance().wrap(new GooglePayListener() {
            @Override
            public void onSuccess(String sku, Purchase purchase, SkuDetails skuDetails) {
                PayFragment.this.onPaySuccess();
            }

            @Override
            public void onFail(String message) {
                PayFragment.this.onPayFailture();
            }

            @Override
            public void onCancel() {
                PayFragment.this.onPayCancel();
            }
        });
        LoadingDialog dialog = new LoadingDialog(getLifecycleActivity());
        dialog.show();
        // The server response must contain both "iap_product" and "payment_id". A missing key
        // throws from getString and is reported as a generic charge failure.
        CouponApi.reqOtherCharge(getLifecycleActivity(), "google", payChannelModel.getId(), orderModel.getOrderId(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String iapProduct = jsonObject.getString("iap_product");
                    if (!TextUtils.isEmpty(iapProduct)) {
                        PayFragment.this.iapProduct = iapProduct;
                    }
                    String paymentId = jsonObject.getString("payment_id");
                    if (!TextUtils.isEmpty(PayFragment.this.iapProduct) && !TextUtils.isEmpty(paymentId)) {
                        dialog.dismiss();
                        // Subscriptions also pass the old SKU and token from PayParams; one-time
                        // purchases pass only the product and payment ids.
                        if (payParams.isGoogleSub()) {
                            //订阅支付
                            BillingManager.getInstance().subPay(getLifecycleActivity(), orderModel.getOrderId(), PayFragment.this.iapProduct, payParams.getOldSubSku(), payParams.getOldToken(), payChannelModel.getId(), paymentId, payParams.isSkipVerify(), googlePayListener);
                        } else {
                            //普通支付
                            BillingManager.getInstance().pay(getLifecycleActivity(), orderModel.getOrderId(), PayFragment.this.iapProduct, payChannelModel.getId(), paymentId, payParams.isSkipVerify(), googlePayListener);
                        }
                    } else {
                        showPayError("sku或paymentid为空");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dialog.dismiss();
                    showPayError(getString(R.string.pay_gm_charge_fail));
                }
            }

            // A network error also goes through showPayError after the dialog is dismissed, and so
            // ends in onPayFailture.
            @Override
            public void onError(Response<String> response) {
                dialog.dismiss();
                showPayError(com.lzy.okgo.g.b_2.getErrorInfo(response).getMsg());
            }
        });
    }

    /**
     * Failures are routed through googlePayListener.onFail, which leads into onPayFailture, and
     * the message is logged as an event.
     */
    private void showPayError(String errorMsg) {
        googlePayListener.onFail(errorMsg);
        EventLogger.onEvent(getLifecycleActivity(), "mmc_gm_pay_info", errorMsg);
    }

    /**
     * Requires orderModel, since its id is read without a check. The response replaces orderModel
     * even when null, and only a paid order counts as success.
     */
    private void queryOrderStatus() {
        LoadingDialog dialog = null;
        if (shouldShowLoading()) {
            dialog = new LoadingDialog(getLifecycleActivity());
            dialog.show();
        }
        final LoadingDialog loadingDialog = dialog;
        CouponApi.reqOrderStatus(getLifecycleActivity(), TAG, handler, orderModel.getOrderId(), 0, new ResultCallback<PayOrderModel>() {
            @Override
            public void onCallBack(PayOrderModel data) {
                if (!isAdded()) {
                    return;
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                orderModel = data;
                if (callbackModel != null) {
                    callbackModel.setPayOrderModel(orderModel);
                }
                if (data != null && data.isPay()) {
                    trackPayResult(true);
                    finishPaySuccess();
                    // Prize analytics run after finishPaySuccess, because finish() does not stop
                    // this callback from completing.
                    if (coupon != null && !TextUtils.isEmpty(discountAmount)) {
                        PayAnalytics.collectPrize(getLifecycleActivity(), coupon, discountAmount);
                    }
                } else {
                    trackPayResult(false);
                    showFailDialog();
                }
            }
        });
    }

    /**
     * 检测订单是否已经支付
     */
    private boolean checkOrderPaid() {
        // Used both when info loads and at the start of confirmPay; it only reports, and callers
        // decide to stop.
        if (orderModel != null && orderModel.isPay()) {
            ToastUtils.show(getLifecycleActivity(), "此订单已经支付过了，请确认");
            return true;
        }
        return false;
    }

    private void addOrder() {
        // The order request sends the whole PayParams, including a coupon id that confirmPay may
        // have just set.
        EventLogger.onEvent(getLifecycleActivity(), "V3_Pay_AddOrder", "添加订单");
        com.talvavan.pay.PayAnalytics.click("V3_Pay_AddOrder", "添加订单");
        final LoadingDialog dialog = new LoadingDialog(getLifecycleActivity());
        dialog.show();
        CouponApi.reqAddOrder(getLifecycleActivity(), TAG, payParams, new ResultCallback<PayOrderModel>() {
            @Override
            public void onCallBack(PayOrderModel order) {
                if (!isAdded()) {
                    return;
                }
                dialog.dismiss();
                if (PayHelper.getAnalysisEventHandle() != null) {
                    PayHelper.getAnalysisEventHandle().onAddOrder(productIds);
                }
                if (order == null) {
                    trackAddOrder(false);
                    ToastUtils.show(getLifecycleActivity(), R.string.pay_net_error);
                } else {
                    trackAddOrder(true);
                    orderModel = order;
                    if (callbackModel != null) {
                        callbackModel.setPayOrderModel(orderModel);
                    }
                    trackOrderCreated();
                    // An order that comes back already paid finishes at once; otherwise confirmPay
                    // runs again, now with an order in place.
                    if (orderModel.isPay()) {
                        finishPaySuccess();
                    } else {
                        confirmPay();
                    }
                }
            }
        });
    }

    /**
     * 通知支付界面按钮点击
     */
    private void notifyPayButtonClick() {
        // Sent only when both the external callback and its shared model exist.
        if (payParams != null) {
            PayInfoCallback payInfoCallback = payParams.getPayInfoCallback();
            if (payInfoCallback != null && callbackModel != null) {
                payInfoCallback.onPayBtnClick(callbackModel);
            }
        }
    }

    /**
     * 支付成功
     */
    private void notifyPaySuccess() {
        // The external callback and the analytics handler are each notified when present.
        if (payParams != null) {
            PayInfoCallback payInfoCallback = payParams.getPayInfoCallback();
            if (payInfoCallback != null && callbackModel != null) {
                payInfoCallback.onPaySuccess(callbackModel);
            }
        }
        if (PayHelper.getAnalysisEventHandle() != null) {
            PayHelper.getAnalysisEventHandle().onPaySuccess(productIds);
        }
    }

    private void trackPageEnter() {
        // Each tracking method sends the same event name and value to both EventLogger and
        // PayAnalytics.
        EventLogger.onEvent(getLifecycleActivity(), "v1024_zhifu", "进入支付页面");
        PayAnalytics.click("v1024_zhifu", "进入支付页面");
    }

    private void trackAddOrder(boolean result) {
        String value = result ? "添加订单成功" : "添加订单失败";
        EventLogger.onEvent(getLifecycleActivity(), "V3_Pay_AddOrder", value);
        PayAnalytics.click("V3_Pay_AddOrder", value);
    }

    /**
     * Reads orderModel and its pay module title, so it runs only after addOrder has stored a
     * non-null order.
     */
    private void trackOrderCreated() {
        PayAnalytics.collectOrder(orderModel.getOrderId(), orderModel.getSubject(), String.valueOf(orderModel.getAmount()), orderModel.getPayModule().getTitle(), coupon, discountAmount);
    }

    private void trackPayWaySelected() {
        if (channels == null || channels.size() <= 0) return;
        PayChannelModel payChannelModel = channels.get(selectedIndex);
        if (payChannelModel == null) return;
        // The event value is mark and name joined with "_", for example a mark of "alipay_app"
        // followed by "_" and the channel name.
        String channel = payChannelModel.getMark() + "_" + payChannelModel.getName();
        EventLogger.onEvent(getLifecycleActivity(), "V3_Pay_Way", channel);
        PayAnalytics.click("V3_Pay_Way", channel);
    }

    private void trackPayWayName(String name) {
        // The value is the fixed prefix followed by the chosen channel name.
        String way = "支付方式：" + name;
        EventLogger.onEvent(getLifecycleActivity(), "v1024_pay", way);
        PayAnalytics.click("v1024_pay", way);
    }

    private void trackCouponClick() {
        EventLogger.onEvent(getLifecycleActivity(), "V3_Pay_Coupon", "点击去优惠券");
        // One click records two separate events, each sent to both loggers.
        EventLogger.onEvent(getLifecycleActivity(), "v1024_pay_youhuiqun", "支付组件-使用优惠券支付");
        PayAnalytics.click("V3_Pay_Coupon", "点击去优惠券");
        PayAnalytics.click("v1024_pay_youhuiqun", "支付组件-使用优惠券支付");
    }

    private void trackCouponUse() {
        // couponName comes from onActivityResult or loadCoupons; callers reach this only when a
        // pending coupon id exists.
        String use = "使用" + couponName + "下单";
        EventLogger.onEvent(getLifecycleActivity(), "V3_Pay_Coupon", use);
        PayAnalytics.click("V3_Pay_Coupon", use);
    }

    private void trackVipClick() {
        EventLogger.onEvent(getLifecycleActivity(), "V3_Vip_Img", "点击去Vip介绍页");
        PayAnalytics.click("V3_Vip_Img", "点击去Vip介绍页");
    }

    private void trackFeedClick(boolean bottom) {
        // true marks the page's own feedback text, false the failure dialog's confirm button.
        String value = bottom ? "底部文字点击" : "弹框点击";
        EventLogger.onEvent(getLifecycleActivity(), "V3_Pay_Feed", value);
        PayAnalytics.click("V3_Pay_Feed", value);
    }

    private void trackPayNowClick() {
        // Logged on every pay click, before confirmPay runs its checks.
        EventLogger.onEvent(getLifecycleActivity(), "v1024_pay_pay", "支付组件-立即支付");
        PayAnalytics.click("v1024_pay_pay", "支付组件-立即支付");
    }

    /**
     * Reads the selected channel and orderModel without null checks, so it must run only after
     * channels are shown and an order exists. A successful result also logs the channel mark as
     * its own event.
     */
    private void trackPayResult(boolean result) {
        if (result) {
            EventLogger.onEvent(getLifecycleActivity(), "V3_Pay_Way", channels.get(selectedIndex).getMark());
        }
        PayAnalytics.collectPay(orderModel.getOrderId(), orderModel.getSubject(), String.valueOf(orderModel.getAmount()), channels.get(selectedIndex).getMark(), result, orderModel.getPayModule().getTitle(), coupon, discountAmount);
    }
}
