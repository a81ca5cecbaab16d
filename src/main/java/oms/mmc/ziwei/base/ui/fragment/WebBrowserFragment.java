/*
 * Builds a WebView page that talks to JavaScript through a shared JsBridge and reports payment,
 * login and share results back to the page. initViews creates the ScrollTouchWebView and
 * configures it with a zooming helper and a custom user agent. It then registers the bridge under
 * two JavaScript names, observes login broadcasts on the host's lifecycle, loads the url and sets
 * up the title bar. The url can also load on the first visible hint. Pay results come in through
 * onActivityResult, and a pending share callback is fired in onResume. On vivo channels without a
 * login, the page sends the user to log in and closes the host.
 */
package oms.mmc.ziwei.base.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import com.talvavan.pay.PayActivity;
import com.talvavan.pay.PayCallback;
import com.talvavan.pay.PayHelper;
import com.talvavan.pay.model.PayOrderModel;
import com.velviria.talvavan.login.core.LoginManager;

import kotlin.Unit;

import oms.mmc.util.AppUtils;
import oms.mmc.util.WebUtils;
import oms.mmc.web.MMCJsCallJava;
import oms.mmc.web.MMCJsCallJavaV2;
import oms.mmc.web.PayActClassProvider;
import oms.mmc.web.WebIntentParams;
import oms.mmc.ziwei.base.R;
import oms.mmc.ziwei.base.analytics.MeasureEvents;
import oms.mmc.ziwei.base.callback.JsBridge;
import oms.mmc.ziwei.base.channel.ChannelUtil;
import oms.mmc.ziwei.base.register.ComponentsBroadcastReceiver;
import oms.mmc.ziwei.base.ui.activity.WebBrowserActivity;
import oms.mmc.ziwei.base.ui.view.ScrollTouchWebView;

/**
 * @描述:<h1>浏览器Fragment</h1>
 */
public class WebBrowserFragment extends PayWebFragment {

    /**
     * Becomes false after the first visible hint loads the url, so later visibility changes do not
     * reload.
     */
    public boolean isFirstGo = true;
    protected JsBridge payHelper2;
    /**
     * 是否隐藏titlebar
     */
    protected boolean hideTitleBar = true;

    /**
     * 埋点事件id
     */
    protected String eventId = "";
    /**
     * This flag is static, so all instances share it; it is set on the first visible hint and
     * cleared on detach.
     */
    public static boolean isCanLogin = false;

    private void onBackClick(View v) {
        getLifecycleActivity().finish();
    }

    /**
     * When intentParams is null, no arguments bundle is attached at all.
     */
    public static WebBrowserFragment newInstance(WebIntentParams intentParams) {
        WebBrowserFragment fragment = new WebBrowserFragment();
        Bundle args = new Bundle();
        if (intentParams != null) {
            args.putParcelable("com_velviria_web_intent_params", intentParams);
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * The receiver is tied to the host activity's lifecycle and passes each login status to
     * handleLoginStatus; nothing is registered if the fragment is not attached.
     */
    private void registerLoginObserver() {
        ComponentActivity activity = getLifecycleActivity();
        if (activity != null) {
            activity.getLifecycle().addObserver(new ComponentsBroadcastReceiver(getContext(), this::handleLoginStatus));
        }
    }

    /**
     * The host must be a WebBrowserActivity, or the cast fails; Unit is returned because the
     * bridge takes a Kotlin function.
     */
    private Unit handleTopBtnAction(String action) {
        ((WebBrowserActivity) getLifecycleActivity()).setTopBtnAction(action);
        return Unit.INSTANCE;
    }

    private Unit handleLoginStatus(Integer loginStatus) {
        // A status that arrives before addJsInterfaces has created the bridge is dropped.
        if (payHelper2 != null) {
            payHelper2.handleUserLoginStatus(loginStatus);
        }
        return Unit.INSTANCE;
    }

    private void trackClickEvent() {
        // The default eventId is empty, so touches are only tracked once a subclass or caller sets
        // an id.
        if (!TextUtils.isEmpty(eventId)) {
            MeasureEvents.addClickEvent(eventId, null);
        }
    }

    private void onReloadClick(View v) {
        webView.reload();
    }

    protected boolean isVivoDevice() {
        return ChannelUtil.isVivo(getContext());
    }

    /*---------------common------------------*/
    protected void initTopBar(View rootView) {
        // isWebReady is always true here and hideTitleBar defaults to true, so by default the bar
        // is hidden.
        if (isWebReady() && !hideTitleBar) {
            ImageView back = rootView.findViewById(R.id.fslp_record_top_back);
            TextView edit = rootView.findViewById(R.id.fslp_record_edit_title);
            TextView title = rootView.findViewById(R.id.fslp_top_title_tv);

            edit.setVisibility(View.GONE);

            title.setText(intentParams.getTitle());
            back.setOnClickListener(this::onBackClick);
        } else {
            View titleBar = rootView.findViewById(R.id.record_title_bar);
            titleBar.setVisibility(View.GONE);
        }
    }

    public boolean canGoBack() {
        // Returns false before initViews has created the WebView.
        if (webView != null) {
            return webView.canGoBack();
        }
        return false;
    }

    @Override
    protected void addJsInterfaces() {
        // The bridge is given the WebView, so this must run after the view is created; both
        // JavaScript names share this one bridge and its state.
        payHelper2 = createPayHelper();
        payHelper2.setTopBtnActionCallback(this::handleTopBtnAction);
        MMCJsCallJava oldJsImpl = new MMCJsCallJava(payHelper2);
        webViewHelper.addJavascriptInterface(oldJsImpl, "lingjiWebApp");

        MMCJsCallJavaV2 newJsImpl = new MMCJsCallJavaV2(payHelper2);
        webViewHelper.addJavascriptInterface(newJsImpl, "MMCWKEventClient");
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    public void handleUserPayStatus(boolean userPayStatus) {
        // Throws if called before addJsInterfaces has created the bridge.
        payHelper2.handleVipPayStatus(userPayStatus);
    }

    protected boolean isWebReady() {
        return true;
    }

    @Override
    protected void initViews(View convertView) {
        progressBar = (ProgressBar) convertView.findViewById(R.id.web_progressbar);
        reloadLayout = convertView.findViewById(R.id.web_reload_layout);
        FrameLayout webLayout = (FrameLayout) convertView.findViewById(R.id.web_container);
        webView = new ScrollTouchWebView(getLifecycleActivity());
        // Lets pages start media without a tap.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        ((ScrollTouchWebView)webView).setOnTouchListener(this::trackClickEvent);
        // Index 0 places the WebView under the container's other children.
        webLayout.addView(webView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        reloadLayout.setVisibility(View.GONE);
        reloadLayout.setOnClickListener(this::onReloadClick);
        // The order matters: the helper wraps the WebView that was just created, the bridge needs
        // that view, and loading comes after the interfaces exist so the page can call them at
        // once.
        initWebView();
        initWebViewClient();
        initChromeClient();
        addJsInterfaces();
        registerLoginObserver();
        // shouldLoadOnCreate returns false by default, so the url loads here as well as on the
        // first visible hint.
        if (!shouldLoadOnCreate()) {
            loadUrl();
        }
        initTopBar(convertView);
        //vivo设备未登录时跳转登录并关闭当前页面
        if (!LoginManager.getMsgHandler().isLogin() && isVivoDevice() && getLifecycleActivity() != null) {
            LoginManager.getMsgHandler().getMsgClick().goLogin(getLifecycleActivity());
            getLifecycleActivity().finish();
        }
    }

    @Override
    protected void initWebView() {
        webViewHelper = new ZoomedWebViewHelper(webView);
        webViewHelper.setupWebView();
        webView.setLayerType(View.LAYER_TYPE_NONE, null);
        // The online pay version is sent as the productId value, but only when a product id is
        // present; if getProductId is empty, null is sent instead.
        String productId = intentParams.getOnlinePayVersion();
        if (TextUtils.isEmpty(intentParams.getProductId())) {
            //没有productId时置为空
            productId = null;
        }

        // 设置 WebView 的 User Agent
        String versionName = AppUtils.getVersionName(getLifecycleActivity());
        String mmcUA = WebUtils.getWebViewUa(getLifecycleActivity(), intentParams.getAppSpell(), intentParams.isgm(), productId, versionName, intentParams.getNwVersion());
        webViewHelper.setUserAgent(mmcUA);
    }


    protected boolean shouldLoadOnCreate() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The bridge receives status 1 on success and 0 on failure, together with the order model.
        PayHelper.handlePayResult(requestCode, resultCode, data, new PayCallback() {
            @Override
            public void onPayFail(PayOrderModel payOrderModel) {
                payHelper2.handlePayStatus(0, payOrderModel);
            }

            @Override
            public void onPaySuccess(PayOrderModel payOrderModel) {
                payHelper2.handlePayStatus(1, payOrderModel);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root discards the layout's own root layout params, and the
        // fragment manager attaches the view.
        View convertView = inflater.inflate(R.layout.ziwei_webbrowser_no_webview, null);
        return convertView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isCanLogin = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (payHelper2 != null) {
            // If the bridge saved a share callback name such as "onShare", the page gets
            // javascript:onShare('{"status":1}'), and the name is then cleared so it fires only
            // once.
            if (payHelper2.getShareCallback() != null && !TextUtils.isEmpty(payHelper2.getShareCallback()) && webView != null) {
                String shareResultCallback = "javascript:" + payHelper2.getShareCallback() + "('{\"status\":1}')";
                webView.loadUrl(shareResultCallback);
                payHelper2.setShareCallback("");
                Toast.makeText(getLifecycleActivity(), "分享成功", Toast.LENGTH_SHORT).show();
            }
        }
    }

    protected JsBridge createPayHelper() {
        // PayActivity is the default, and a host that implements PayActClassProvider can replace
        // it, possibly with null, as BrowserHostActivity does.
        Class actClass = PayActivity.class;
        if (getLifecycleActivity() instanceof PayActClassProvider) {
            actClass = ((PayActClassProvider) getLifecycleActivity()).getPayActClass();
        }
        return new JsBridge(getLifecycleActivity(), actClass, webView, intentParams);

    }

    @Override
    public void reloadUrl() {
        // This override only delegates; it is public so the host's refresh button can call it.
        super.reloadUrl();
    }

    public void setIsHideTitleBar(boolean isHideTitleBar) {
        this.hideTitleBar = isHideTitleBar;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the first visible hint counts: it enables login, loads the url and clears
        // isFirstGo.
        if (isVisibleToUser && isFirstGo) {
            isCanLogin = true;
            loadUrl();
            isFirstGo = false;
        }
    }
}
