/*
 * Runs the payment screen. onCreate reads the pay parameters stored inside the argument Intent and
 * finishes the host activity if any are missing. It then probes which payment SDK classes are
 * present and creates helpers only for those. onViewCreated binds views, requests product info
 * from the server and builds the list of pay modes, and fillProductInfo then fills one of two
 * price layouts. The pay button routes the selected mode to a payWith method, which hands
 * payParams to MMCPayController; the PayCallback methods later set resultCode and finish the
 * activity with payParams attached.
 */
package oms.mmc.pay;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.velviria.base.http.HttpCallback;
import com.velviria.base.http.HttpClient;
import com.velviria.base.http.HttpRequest;
import com.velviria.base.http.error.HttpError;

import java.util.List;

import oms.mmc.R;
import oms.mmc.app.browser.AppBrowserFragment;
import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.online.OnlineData;
import oms.mmc.pay.alipay.AliPayHelper;
import oms.mmc.pay.dialog.PayDialogHelper;
import oms.mmc.pay.prize.MMCPrizeActivity;
import oms.mmc.pay.product.ProductInfoHelper;
import oms.mmc.pay.unionpay.UnionPayHelper;
import oms.mmc.pay.util.DeviceInfo;
import oms.mmc.pay.wxpay.WxPayHelper;
import oms.mmc.util.AppConfig;
import oms.mmc.util.DeviceUtils2;
import oms.mmc.util.SpUtils;
import oms.mmc.util.TimeUtils;
import oms.mmc.util.UpdateHelper;
import oms.mmc.util.WebUtils;
import oms.mmc.widget.NoNetworkDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付主页面
 */
public class MMCPayFragment extends BaseFragment implements MMCPayController.PayCallback, AppBrowserFragment {
    public final static String TAG = MMCPayFragment.class.getSimpleName();
    /**
     * 支付宝检测 {@link com.alipay.sdk.app.PayTask}
     */
    public final static String ALI_PAY_CLASS = "com.alipay.sdk.app.PayTask";
    /**
     * Class name probed with Class.forName in checkPaySdks; the matching helper is created only
     * when this class loads.
     */
    public final static String WX_PAY_CLASS = "com.tencent.mm.opensdk.openapi.IWXAPI";
    /**
     * 银联检测{@link com.unionpay.UPPayAssistEx}
     */
    public final static String UNION_PAY_CLASS = "com.unionpay.UPPayAssistEx";
    /**
     * onActivityResult compares this against the result code, not the request code, to spot a
     * coupon choice that returns prize and prize_name extras.
     */
    public final static int RES_CHOOSE_PRIZE_CODE = 10001;
    /**
     * Request code for the phone-state permission, and also the request code used to open the
     * prize screen; onActivityResult tells the replies apart by result code.
     */
    public static int REQ_READ_PHONE_STATUS_CODE = 10000;
    /**
     * Read in onCreate, changed by fillServiceContent, OrderCallback and the prize result, and
     * handed back to the caller by setResultIntent and saved state.
     */
    protected PayIntentParams payParams;
    protected MMCPayController payController;

    // 支付方式列表
    protected List<MMCPayOnLineParams> payModes;

    // UI
    protected ListView choiceListView;
    protected PayModeAdapter choiceAdapter;
    /**
     * Index into payModes, kept current by the adapter listener; it starts at 0, so the first
     * listed mode is used if the user picks nothing.
     */
    protected int selectedPos = 0;
    protected View proDetailLayout;
    protected View loadLayout;
    protected View successLayout;
    protected TextView successProName;
    protected Button payButton;
    protected TextView debugInfo;
    protected TextView productNameText;
    protected TextView productNumberText;
    protected TextView moneyText;
    protected TextView prizeButton;

    /**
     * moneyLayout2
     */
    protected TextView timeTipText;
    protected TextView countTimeText;
    protected TextView originalPriceText;
    protected TextView timeLimitPriceText;

    protected View prizeLayout;
    protected TextView couponPriceText;

    protected TextView finalPriceText;

    protected AliPayHelper aliPay;
    protected WxPayHelper wxPay;
    protected UnionPayHelper unionPay;
    protected PayDialogHelper dialogHelper;
    /**
     * 正在支付dialog
     */
    protected ProgressDialog payingDialog;
    protected boolean isOverseas = false;
    /**
     * Each payWith method sets this to 1004, and the success, failure and cancel callbacks set
     * 1001, 1002 and 1003. ClickHandler and checkPendingOrder branch on it, and setResultIntent
     * passes it to the activity.
     */
    protected int resultCode = 1003; // 返回值
    private View moneyLayout;
    private View moneyLayout2;
    private CountDownTimer countDownTimer;
    /**
     * Keeps fillProductInfo from starting a second countdown when it runs again after a coupon
     * choice or a retry.
     */
    private boolean timerStarted = false;
    /**
     * Filled from the prize screen result and shown on the prize button, but only in the
     * single-price layout.
     */
    private String selectedPrizeName;
    /**
     * Set in onRestart and cleared in checkPendingOrder, so a pending order is rechecked only when
     * the screen comes back from the background.
     */
    protected boolean restarted = false;

    /**
     * Stores the whole Intent, not its extras, under the shared key; onCreate unwraps the Intent
     * and then reads PayIntentParams from it under the same key. A null intent leaves the
     * arguments unset, which makes onCreate finish the activity.
     */
    public static MMCPayFragment newInstance(Intent intent) {
        MMCPayFragment pay = new MMCPayFragment();

        Bundle b = new Bundle();

        if (intent != null) {
            b.putParcelable("com_velviria_pay_intent_params", intent);
            pay.setArguments(b);
        }

        return pay;
    }

    private void handlePermissionResult(int reqCode, int[] result) {
        if (reqCode == MMCPayFragment.REQ_READ_PHONE_STATUS_CODE) {
            // An empty grant array, as from a cancelled request, counts as a denial and shows the
            // permission dialog instead of paying.
            if (result.length > 0 && result[0] == PackageManager.PERMISSION_GRANTED) {
                payWithUnion();
            } else {
                dialogHelper.reqPermissionDialog();
            }
        }
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(String permission) {
        return super.shouldShowRequestPermissionRationale(permission);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handlePermissionResult(requestCode, grantResults);
    }

    /**
     * Returns resultCode and the current payParams to the host activity, including any orderId and
     * prizeid picked up during the session; does nothing once the fragment is detached.
     */
    protected void setResultIntent() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("com_velviria_pay_intent_params", payParams);
        intent.putExtras(bundle);
        if (getLifecycleActivity() != null) {
            getLifecycleActivity().setResult(resultCode, intent);
        }
    }

    private void finishActivity() {
        if (getLifecycleActivity() != null) {
            getLifecycleActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();

        // Each of the four checks below finishes the activity and returns before payController is
        // created, so onViewCreated then skips all view setup.
        if (arguments == null) {
            finishActivity();
            return;
        }

        final Intent argu = arguments.getParcelable("com_velviria_pay_intent_params");

        if (argu == null) {
            finishActivity();
            return;
        }

        payParams = argu.getParcelableExtra("com_velviria_pay_intent_params");

        if (payParams == null) {
            finishActivity();
            return;
        }

        // 检测传递进来的参数是否为空
        if (TextUtils.isEmpty(payParams.productid)) {
            finishActivity();
            return;
        }

        UpdateHelper.update(getLifecycleActivity());

        // 1-1 判断国别
        isOverseas = WebUtils.getCountryCode(getLifecycleActivity()) != 0;

        // 1-5 init pay controller
        payController = new MMCPayController(getLifecycleActivity(), this);

        dialogHelper = new PayDialogHelper(getLifecycleActivity());

        // Must come after payController is created because it asks the controller for helpers;
        // loadPayParams later uses these helpers to filter the pay modes.
        checkPaySdks();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.com_velviria_pay_activity_main, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // payController is null only when onCreate bailed out on missing parameters.
        if (payController == null) {
            return;
        }
        initViews(view);

        // Needs debugInfo and productNameText from initViews and the helpers from checkPaySdks;
        // setupList then reads the payModes built here.
        loadPayParams();

        setupList();
    }

    private void initViews(View view) {
        choiceListView = (ListView) view.findViewById(R.id.com_velviria_pay_choice_listview);
        proDetailLayout = (LinearLayout) view.findViewById(R.id.com_velviria_pay_pro_detail);
        loadLayout = (LinearLayout) view.findViewById(R.id.com_velviria_pay_load_layout);
        successLayout = (LinearLayout) view.findViewById(R.id.com_velviria_pay_suc_layout);
        successProName = (TextView) view.findViewById(R.id.com_velviria_pay_suc_pro_name);
        payButton = (Button) view.findViewById(R.id.com_velviria_pay_button);
        debugInfo = (TextView) view.findViewById(R.id.com_velviria_pay_duct_debug_info);
        // Hidden by default; loadProductInfo shows it when either debug flag is on.
        debugInfo.setVisibility(View.GONE);
        productNameText = (TextView) view.findViewById(R.id.com_velviria_pay_duct_name);
        moneyLayout = (LinearLayout) view.findViewById(R.id.com_velviria_pay_duct_money_layout);
        productNumberText = (TextView) view.findViewById(R.id.com_velviria_pay_duct_number);
        moneyText = (TextView) view.findViewById(R.id.com_velviria_pay_duct_money);
        prizeButton = (TextView) view.findViewById(R.id.com_velviria_prize_button);//优惠酬按钮
        moneyLayout2 = (RelativeLayout) view.findViewById(R.id.com_velviria_pay_duct_money_layout2);
        timeTipText = (TextView) view.findViewById(R.id.com_velviria_pay_tv_time_tip);
        countTimeText = (TextView) view.findViewById(R.id.com_velviria_pay_tv_count_time);//倒计时
        originalPriceText = (TextView) view.findViewById(R.id.com_velviria_pay_tv_original_price);
        timeLimitPriceText = (TextView) view.findViewById(R.id.com_velviria_pay_tv_time_limit_price);

        prizeLayout = view.findViewById(R.id.com_velviria_pay_prize_layout);
        couponPriceText = (TextView) view.findViewById(R.id.com_velviria_pay_tv_coupon_price);
        finalPriceText = (TextView) view.findViewById(R.id.com_velviria_pay_tv_final_price);


        // The coupon entry appears only when coupons are enabled and the user, channel and product
        // ids are all present.
        if (payParams.enablePrize && payParams.userid != null && payParams.channel != null &&
                payParams.productid != null) {
            prizeButton.setVisibility(View.VISIBLE);
        }

        /*
         * 界面初始化显示
         * proDetailLayout：商品详情，显示
         * moneyLayout、moneyLayout2：价格信息，隐藏
         * successLayout：支付结果，隐藏
         * loadLayout：加载中，隐藏
         */
        proDetailLayout.setVisibility(View.VISIBLE);
        // Both price layouts stay hidden until fillProductInfo shows one of them after the server
        // replies.
        moneyLayout.setVisibility(View.GONE);
        moneyLayout2.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        loadLayout.setVisibility(View.GONE);
    }

    /**
     * 加载支付参数
     */
    protected void loadPayParams() {
        loadProductInfo();

        // Builds the default list using payParams.enabGmPay, then filters it with the helpers from
        // checkPaySdks, so checkPaySdks must already have run.
        payModes = MMCPayOnLineParams.getDefaultParams(getLifecycleActivity(), payParams.enabGmPay);

        // 2-3 filter pay mode
        payModes = MMCPayOnLineParams.getFinalParams(payModes, aliPay, wxPay, unionPay);
    }

    /**
     * 加载商品信息，服务器获取
     */
    protected void loadProductInfo() {
        boolean logFlag = AppConfig.Debug;
        boolean payDebugFlag = PayConfig.isTestUrl();

        // The debug text appears when either app logging or the test pay URL is on.
        if (logFlag || payDebugFlag) {
            debugInfo.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            sb.append("当前支付接口:").append(payDebugFlag ? "测试接口" : "正式接口");
            debugInfo.setText("此调试信息在正式环境会自动隐藏\n" + sb.toString() + "\n" + "当前应用Log状态L.debug:" + (logFlag ? "true" : "false"));
        }

        // Shows the caller-supplied name at once; fillProductInfo overwrites it when the server
        // replies.
        if (!TextUtils.isEmpty(payParams.productContent)) {
            String productName = getString(R.string.com_velviria_pay_act_product_name) + payParams.productContent;
            productNameText.setText(productName);
        }

        // Both callbacks dismiss this dialog, unless the activity is already finishing, in which
        // case they return early.
        final ProgressDialog waitingDialog = dialogHelper.showWaitingDialog(R.string.com_velviria_pay_order_info_request);

        String requestUrl = PayConfig.getGoodInfoUrl();
        // Online orders use a separate product-info endpoint; fillProductInfo checks the same flag
        // before copying server fields into payParams.
        if (PayIntentParams.isUrlOnline(payParams)) {
            requestUrl = PayConfig.getOnlineGoodInfoUrl();
        }

        ProductInfoHelper.getProductInfo(getLifecycleActivity(), requestUrl, payParams, new ProductInfoHelper.ProductInfoCallback() {
            @Override
            public void onSuccess(ProductInfoHelper.ProductInfo bean) {
                // Skips all UI work if the activity is finishing when the reply arrives.
                if (WebUtils.isFinishing(getLifecycleActivity())) {
                    return;
                }
                dialogHelper.dismissWaitingDialog(waitingDialog);
                fillProductInfo(bean);
            }

            @Override
            public void onError(String msg) {
                if (WebUtils.isFinishing(getLifecycleActivity())) {
                    return;
                }
                dialogHelper.dismissWaitingDialog(waitingDialog);
                showRetryDialog();
                Toast.makeText(getLifecycleActivity(), R.string.com_velviria_pay_retry_message, Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void showRetryDialog() {
        // A retry reruns the whole of loadProductInfo, including a new waiting dialog and a new
        // request.
        dialogHelper.showRetryAddOrderDialog(new PayDialogHelper.OnRetryClickListener() {
            @Override
            public void onClick() {
                loadProductInfo();
            }
        });
    }

    /**
     * 填充商品信息
     *
     * @param bean 商品信息数据
     */
    private void fillProductInfo(ProductInfoHelper.ProductInfo bean) {

        // Runs first so payParams holds the server's serverid and productContent before the names
        // are shown; the pay button does nothing while serverid is empty.
        if (PayIntentParams.isUrlOnline(payParams)) {
            fillServiceContent(bean);
        }

        // A non-empty productOriginPrice selects layout 2, with original, time-limit and final
        // prices and a countdown; otherwise layout 1 shows the name, the quantity and one price.
        int paramsShowVersion = TextUtils.isEmpty(payParams.productOriginPrice) ? 1 : 2;

        String productName = getString(R.string.com_velviria_pay_act_product_name);
        String productNum = getString(R.string.com_velviria_pay_act_product_num);
        String productMoney = getString(R.string.com_velviria_pay_act_product_money);

        if (paramsShowVersion == 2) {

            moneyLayout2.setVisibility(View.VISIBLE);

            // useCustomerProName picks the caller's text over the server's productContent.
            String productNameData = payParams.useCustomerProName ?
                    productName + payParams.productContent : productName + bean.productContent;

            productNameText.setText(productNameData);

            if (TextUtils.isEmpty(payParams.couponTitle)) {
                prizeLayout.setVisibility(View.GONE);
            } else {
                prizeLayout.setVisibility(View.VISIBLE);
                couponPriceText.setText(payParams.couponTitle);
            }

            String originalPriceStr = getString(R.string.com_velviria_pay_act_original_price, payParams.productOriginPrice);
            originalPriceText.setText(originalPriceStr);
            // setFlags replaces all paint flags with strike-through plus anti-aliasing.
            originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            // An original price of exactly "0" hides the text but keeps its space, because the
            // view is made INVISIBLE.
            if ("0".equals(payParams.productOriginPrice)) {
                originalPriceText.setVisibility(View.INVISIBLE);
            }

            String timeLimitPriceStr = getString(R.string.com_velviria_pay_act_time_limit_price, bean.priceOriginal);
            timeLimitPriceText.setText(Html.fromHtml(timeLimitPriceStr));

            // The discount applies only when the server sent one and a coupon is chosen. For
            // example, priceOriginal "68", priceDiscount "48" and an empty prizeid show 68.
            String finalPrice = TextUtils.isEmpty(bean.priceDiscount) || TextUtils.isEmpty(payParams.prizeid) ? bean.priceOriginal : bean.priceDiscount;

            String finalPriceStr = getString(R.string.com_velviria_pay_act_final_price, finalPrice);
            finalPriceText.setText(Html.fromHtml(finalPriceStr));

            //倒计时
            OnlineData onlieData = OnlineData.getInstance();

            // Online config value. Anything other than a case-insensitive "true" hides both
            // countdown texts, although the timer still runs.
            String showTimeDown = onlieData.getKey("show_mmc_pay_count_time", "true");
            if (!Boolean.parseBoolean(showTimeDown)) {
                timeTipText.setVisibility(View.INVISIBLE);
                countTimeText.setVisibility(View.INVISIBLE);
            }

            if (!timerStarted) {
                timerStarted = true;

                // Minutes taken from online config, defaulting to 15; a non-numeric value makes
                // parseInt throw NumberFormatException.
                String countTime = onlieData.getKey("mmc_pay_count_time", "15").trim();

                int minuteNumber = Integer.parseInt(countTime);

                // For example, 15 minutes gives 15*60*1000 = 900000 ms, with a tick every 1000 ms.
                countDownTimer = new CountDownTimer(minuteNumber * 60 * 1000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Passes whole seconds left; 899500 ms, for example, becomes 899.
                        countTimeText.setText(TimeUtils.secToTime((int) (millisUntilFinished / 1000)));
                    }

                    @Override
                    public void onFinish() {
                        countTimeText.setText("00:00");
                    }
                }.start();
            }

        } else {
            moneyLayout.setVisibility(View.VISIBLE);

            String productNameData = payParams.useCustomerProName ?
                    productName + payParams.productContent : productName + bean.productContent;

            productNameText.setText(productNameData);

            productNumberText.setText(productNum + bean.productNum);
            // hiddenPrice removes the price text entirely rather than leaving it blank.
            if (payParams.hiddenPrice) {
                moneyText.setVisibility(View.GONE);
            } else {
                SpannableStringBuilder ssb = new SpannableStringBuilder(productMoney);

                // With a discount and a chosen coupon, the original price is struck through and
                // the discount follows in the highlight style; otherwise only the original price
                // is highlighted.
                if (!TextUtils.isEmpty(bean.priceDiscount) && !TextUtils.isEmpty(payParams.prizeid)) {
                    WebUtils.appendSsb(ssb, bean.priceOriginal, new StrikethroughSpan());
                    ssb.append("    ");
                    WebUtils.appendSsb(ssb, bean.priceDiscount, new ForegroundColorSpan(0xFFFF6900),
                            new AbsoluteSizeSpan(25, true));

                    // Marks the coupon as chosen only when a name came back from the prize screen.
                    if (!TextUtils.isEmpty(selectedPrizeName)) {
                        prizeButton.setText("已选择：" + selectedPrizeName);
                        prizeButton.setTextColor(0xFFFF6900);
                    }
                } else {
                    WebUtils.appendSsb(ssb, bean.priceOriginal, new ForegroundColorSpan(0xFFFF6900),
                            new AbsoluteSizeSpan(25, true));
                }

                moneyText.setText(ssb);
            }
        }

    }

    @SuppressWarnings("all")
    private void fillServiceContent(ProductInfoHelper.ProductInfo bean) {
        // For online orders, the server's values replace whatever the caller passed.
        payParams.serverid = bean.serverid;
        payParams.productName = bean.productName;
        payParams.productContent = bean.productContent;

        // A caller-supplied serviceContent is kept; only a missing one is built, as a JSON string
        // of the four ids with type 1.
        if (payParams.serviceContent == null) {
            JSONObject jsonObject = new org.json.JSONObject();
            try {
                jsonObject.put("product_id", payParams.productid);
                jsonObject.put("server_id", payParams.serverid);
                jsonObject.put("online_server_id", payParams.onLineServerId);
                jsonObject.put("online_order_id", payParams.onLineOrderId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            payParams.serviceContent = new MMCPayController.ServiceContent(1, jsonObject.toString());
        }
    }

    @SuppressWarnings("all")
    protected void setupList() {
        // The listener keeps selectedPos in step with the row the user picks; startPay and
        // checkPendingOrder read it.
        choiceAdapter = new PayModeAdapter(getLifecycleActivity(), payModes);
        choiceAdapter.setListener(new PayModeAdapter.OnPosSelectedListener() {
            @Override
            public void onPosSelected(int pos) {
                selectedPos = pos;
            }
        });
        choiceListView.setOnItemClickListener(choiceAdapter);
        choiceListView.setAdapter(choiceAdapter);

        // One handler serves both buttons and tells them apart by view identity.
        ClickHandler clickHandler = new ClickHandler();
        payButton.setOnClickListener(clickHandler);
        prizeButton.setOnClickListener(clickHandler);
    }

    /**
     * 初始化支付sdk，并检测是否引入
     */
    protected void checkPaySdks() {
        /** 判断是否引入支付宝支付sdk */
        if (payParams.enableAliPay) {
            try {
                // If the SDK class is missing, the helper stays null, and startPay checks for null
                // before paying through that mode.
                Class.forName(ALI_PAY_CLASS);
                aliPay = payController.getAliPay(getLifecycleActivity());
            } catch (ClassNotFoundException e) {
                aliPay = null;
                AppConfig.e(TAG, "没有引入支付宝支付的SDK\ncompile 'com.alipay:msp:15.1.3:sdk'\ncompile 'com.taobao:utdid:1.0.0'");
            }
        }

        if (payParams.enabWxPay) {
            try {
                Class.forName(WX_PAY_CLASS);
                wxPay = payController.getWXPay(getLifecycleActivity());
            } catch (ClassNotFoundException e) {
                wxPay = null;
                AppConfig.e(TAG, "没有引入微信支付的SDK\ncompile 'com.tencent:mmsdk:1.8'");
            }
        }

        /** 判断是否引入银联支付sdk */
        if (payParams.enabUnionPay) {
            try {
                Class.forName(UNION_PAY_CLASS);
                unionPay = payController.getUnionPay(getLifecycleActivity());
            } catch (ClassNotFoundException e) {
                AppConfig.e(TAG, "没有引入银联支付的SDK\ncompile 'com.union:biiiling:3.3.5'");
                unionPay = null;
            }
        }
        /*
            添加支付宝，微信，银联回调
         */
        if (aliPay != null || wxPay != null || unionPay != null) {
            // Registered only when at least one helper exists; it records each new order id so
            // checkOrder can use it.
            payController.addOnOrderCallBack(new OrderCallback());
        }

    }

    @SuppressWarnings("all")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Checks resultCode, not requestCode. A coupon choice stores the coupon id and name and
        // reloads product info so the discount price is fetched; every other result goes to the
        // controller.
        if (resultCode == RES_CHOOSE_PRIZE_CODE) {
            payParams.prizeid = data.getStringExtra("prize");
            selectedPrizeName = data.getStringExtra("prize_name");
            loadProductInfo();
        } else {
            payController.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 开始支付
     */
    @SuppressWarnings({"unused", "Range"})
    protected void startPay() {


        // selectedPos indexes payModes, so an empty list throws here.
        final MMCPayOnLineParams onLineParams = payModes.get(selectedPos);

        // debug
        if (AppConfig.Debug) {
            Toast.makeText(getLifecycleActivity(), onLineParams.paymodeName, Toast.LENGTH_SHORT).show();
        }

        // Routing by mode id: "3" goes to payWithUnion, "4" to payWithGoogle, "2" to
        // payWithWechat, and any other id to payWithAliPay when its helper exists.
        if (onLineParams.paymodeId.equals("3")) {
            if (unionPay != null) { // 银联支付
                boolean showReq = false;//用于控制是否需要动态获取权限的弹出提示
                try {
                    // The permission is requested only on API 23 and above with useAndroidM set.
                    // The return below skips showLoading, and handlePermissionResult calls
                    // payWithUnion once the permission is granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && payParams.useAndroidM) {
                        if ((ContextCompat.checkSelfPermission(getLifecycleActivity(), Manifest.permission.READ_PHONE_STATE) !=
                                PackageManager.PERMISSION_GRANTED)) {
                            showReq = true;
                        }
                    }
                    if (showReq) {
                        ActivityCompat.requestPermissions(getLifecycleActivity(), new String[]{Manifest.permission.READ_PHONE_STATE}, REQ_READ_PHONE_STATUS_CODE);
                        return;
                    }

                } catch (Exception e) {
                }
                // Reached when no request was needed, or when the permission check threw.
                payWithUnion();
            }
        } else if (onLineParams.paymodeId.equals("4")) {
            payWithGoogle();
        } else if (onLineParams.paymodeId.equals("2")) {
            if (wxPay != null) { // 微信支付
                payWithWechat();
            }
        } else if (aliPay != null) { // 支付宝支付
            payWithAliPay();
        }

        // Runs even when the chosen helper is null and no payment was started.
        showLoading();
    }

    /**
     * 银联支付
     */
    protected void payWithUnion() {
        // 1004 marks a payment in progress: the pay button ignores clicks while it is set, and
        // checkPendingOrder needs it to recheck the order on resume.
        resultCode = 1004;
        PayStatistics.chooseUnion(getLifecycleActivity());
        // Each payWith method sets the static flow on MMCPayController before calling goPay.
        MMCPayController.mFlow = MMCPayController.MMCPayFlow.UNIONPAY;
        payController.goPay(getLifecycleActivity(), payParams);
    }

    protected void payWithWechat() {
        resultCode = 1004;
        PayStatistics.chooseWechat(getLifecycleActivity());
        MMCPayController.mFlow = MMCPayController.MMCPayFlow.WECHAT;
        payController.goPay(getLifecycleActivity(), payParams);
    }

    protected void payWithAliPay() {
        resultCode = 1004;
        PayStatistics.chooseAliPay(getLifecycleActivity());
        MMCPayController.mFlow = MMCPayController.MMCPayFlow.ALIPAY;
        payController.goPay(getLifecycleActivity(), payParams);
    }

    protected void checkOrder() {
        // With no order id from OrderCallback, there is nothing to check.
        if (TextUtils.isEmpty(payParams.orderId)) {
            return;
        }

        final ProgressDialog waitingDialog = dialogHelper.showWaitingDialog(R.string.com_velviria_pay_order_check);
        String checkUrl = PayConfig.getCheckOrderUrl(payParams.isWxPayV3);
        String checkMsg = "[WXPay] [Check] 微信支付校验订单URL : " + checkUrl;
        HttpRequest request = new HttpRequest.Builder(checkUrl)
                .setRetryPolicy(7000, 2, 1.0F)
                .setMethod(1)
                .addParam("appkey", PayConfig.getAppKey())
                .addParam("ordersn", payParams.orderId)
                .addParam("product_id", payParams.productid)
                .addParam("service_id", payParams.serverid)
                .build();
        String orderMsg = "订单号 : " + payParams.orderId;

        HttpClient client = HttpClient.getInstance(getLifecycleActivity());

        // jsonBean is set in onSuccess or onError and read in onFinish. Only a successful check
        // reports success; a failed one just closes the dialog. The request is tagged with this
        // fragment so that onDestroy can cancel it.
        client.request(request, new HttpCallback<String>() {
            private PayDataParser.BaseData jsonBean;

            @Override
            public void onSuccess(String content) {
                jsonBean = PayDataParser.getBaseData(content);
            }

            @Override
            public void onError(HttpError error) {
                jsonBean = PayDataParser.getErrorData();
            }

            @Override
            public void onFinish() {
                dialogHelper.dismissWaitingDialog(waitingDialog);
                if (jsonBean.isSuccess()) {
                    onPaySuccessed(payParams.productid, payParams.serverid, payParams.serviceContent);
                }
            }
        }, this);
    }

    /**
     * google支付
     */
    protected void payWithGoogle() {
        resultCode = 1004;
        PayStatistics.chooseGoogle(getLifecycleActivity());
        // Only this path stores a dialog in payingDialog, which the result callbacks dismiss.
        payingDialog = dialogHelper.showWaitingDialog(R.string.com_velviria_pay_order_paying);
        MMCPayController.mFlow = MMCPayController.MMCPayFlow.GMPAY;
        payController.goPay(getLifecycleActivity(), payParams);
    }

    /**
     * 展示失败或者报错结果
     */
    protected void showResultOrFail() {
        // With an online order id the result goes straight back to the caller. Otherwise the
        // detail view returns with a failure dialog, and the pay button works again because
        // resultCode is now 1002 or 1003.
        if (!TextUtils.isEmpty(payParams.onLineOrderId)) {
            setResultIntent();
            finishActivity();
        } else {
            proDetailLayout.setVisibility(View.VISIBLE);
            successLayout.setVisibility(View.GONE);
            loadLayout.setVisibility(View.GONE);
            dialogHelper.showFailureDialog();
        }
    }

    protected void showLoading() {
        proDetailLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        loadLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 完成支付，result
     */
    protected void finishWithResult() {
        setResultIntent();
        finishActivity();
    }

    @Override
    public void onRestart() {
        restarted = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (restarted) {
            // Checks only after a restart, so the first resume does nothing.
            checkPendingOrder();
        }
    }

    protected void checkPendingOrder() {
        restarted = false;
        // Rechecks only when the selected mode is "2" and a payment was started. restarted is
        // cleared first, so each restart leads to at most one check.
        if (payModes != null && payModes.size() > 0 && "2".equals(payModes.get(selectedPos).paymodeId) && resultCode == 1004) {
            checkOrder();
        }
    }

    /**
     * 点击事件处理器
     */
    public class ClickHandler implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v == payButton) {
                // 1003 (the initial value, or after a cancel) and 1002 (after a failure) start a
                // payment, 1001 returns the result, and 1004 ignores the click.
                switch (resultCode) {
                    case 1003:
                    case 1002: {
                        if (!DeviceInfo.hasNetWork(getLifecycleActivity())) {
                            NoNetworkDialog netDialog = new NoNetworkDialog(getLifecycleActivity(), R.style.OMSMMCDialog);
                            netDialog.show();
                            return;
                        }
                        // serverid comes from the caller or from fillServiceContent; while it is
                        // empty, the click does nothing.
                        if (!TextUtils.isEmpty(payParams.serverid))
                            startPay();
                        break;
                    }
                    case 1001:
                        setResultIntent();
                        finishActivity();
                        break;
                    default:
                        break;
                }
            } else if (v == prizeButton) {
                Intent intent = new Intent(getLifecycleActivity(), MMCPrizeActivity.class);
                intent.putExtra("com_velviria_pay_intent_params", payParams);
                // onActivityResult recognises the reply from this screen by its result code,
                // RES_CHOOSE_PRIZE_CODE.
                startActivityForResult(intent, REQ_READ_PHONE_STATUS_CODE);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning false lets the default back handling continue once the result has been set.
        setResultIntent();
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("com_velviria_pay_intent_params", payParams);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reads back the payParams that onSaveInstanceState stored under the same key.
        payParams = savedInstanceState.getParcelable("com_velviria_pay_intent_params");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (payController != null) {
            payController.onDestroy();
        }
        // Cancelling the timer stops onTick from touching views after destroy; tagged requests
        // such as checkOrder's are cancelled as well.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (getLifecycleActivity() != null) {
            HttpClient.getInstance(getLifecycleActivity()).cancelRequest(this);
        }
    }

    @Override
    public void onPayCancel(String productId, String orderId, MMCPayController.ServiceContent serviceContent) {
        // Cancel and failure differ only in the code they set, and both leave the pay button
        // usable.
        resultCode = 1003;
        dialogHelper.dismissWaitingDialog(payingDialog);

        showResultOrFail();
    }

    @Override
    public void onPayFailture(String productId, String orderId, MMCPayController.ServiceContent serviceContent) {
        resultCode = 1002;
        dialogHelper.dismissWaitingDialog(payingDialog);

        showResultOrFail();
    }

    @Override
    public void onPaySuccessed(String productId, String orderId, MMCPayController.ServiceContent serviceContent) {
        resultCode = 1001;

        dialogHelper.dismissFailureDialog();
        dialogHelper.dismissWaitingDialog(payingDialog);

        // Reports the chosen coupon as used, then finishes without waiting for that request.
        if (!TextUtils.isEmpty(payParams.prizeid)) {
            consumePrize();
        }

        finishWithResult();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void reloadUrl() {

    }

    @SuppressWarnings("all")
    private void consumePrize() {
        // Sends the coupon id, user id and device UUID; nothing reads the reply.
        String urlStr = PayConfig.getPrizeOverUrl();
        HttpRequest request = new HttpRequest.Builder(urlStr)
                .setRetryPolicy(7000, 2, 1.0F)
                .setMethod(1)
                .addParam("prizeid", payParams.prizeid)
                .addParam("userid", payParams.userid)
                .addParam("devicesn", DeviceUtils2.getUUID(getLifecycleActivity()))
                .addParam("type", 0)
                .build();

        HttpClient client = HttpClient.getInstance(getLifecycleActivity());

        client.request(request, new HttpCallback<String>() {
            @Override
            public void onSuccess(String content) {
                String msg = "消耗优惠券成功：" + content;
            }

            @Override
            public void onError(HttpError error) {
                String msg = "消耗优惠券失败：" + error.getMsg();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Saves each new order id to preferences under last_order_id and into payParams, where
     * checkOrder reads it.
     */
    public class OrderCallback implements MMCPayController.OnOrderCallBack {
        @Override
        public void callback(String orderId, int orderType) {
            SpUtils.put(getLifecycleActivity(), "last_order_id", orderId);
            payParams.orderId = orderId;
        }
    }

}
