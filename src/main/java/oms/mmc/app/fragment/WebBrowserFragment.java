/*
 * Hosts a web page inside a fragment. onCreate reads WebIntentParams from the arguments and
 * finishes the activity when no URL is present. onViewCreated then builds a BaseLingJiWebView,
 * sets its user agent and its page and chrome clients, injects two JavaScript bridge objects and
 * loads the URL. The nested WebClient records whether the current load failed and swaps the web
 * view for a reload panel, while ChromeClient drives the progress bar. Activity results,
 * permission results and back presses are forwarded to the web view and its helpers, and onDestroy
 * tears the web view down.
 */
package oms.mmc.app.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import oms.mmc.R;
import oms.mmc.app.callback.AppBrowserFragment;
import app.fragment.jsbridge.JsCallJavaHolder;
import oms.mmc.pay.PayListener;
import oms.mmc.util.AppConfig;
import oms.mmc.util.AppUtils;
import oms.mmc.util.WebUtils;
import oms.mmc.web.JsCallJava;
import oms.mmc.web.MMCJsCallJava;
import oms.mmc.web.MMCJsCallJavaV2;
import oms.mmc.web.PayActClassProvider;
import oms.mmc.web.PhotoHelper;
import oms.mmc.web.VersionPayHelper;
import oms.mmc.web.WebChromeClientBase;
import oms.mmc.web.WebHelper;
import oms.mmc.web.WebIntentParams;
import oms.mmc.web.WebViewClientBase;
import oms.mmc.widget.BaseLingJiWebView;

public class WebBrowserFragment extends BaseFragment implements PayListener, AppBrowserFragment {
    public static final String TAG = WebBrowserFragment.class.getSimpleName();
    protected ProgressBar progressBar;
    protected WebHelper webHelper;
    protected WebIntentParams intentParams;
    protected WebView webView;
    private PhotoHelper photoHelper;
    protected View reloadLayout;
    protected VersionPayHelper versionPayHelper;
    private AlertDialog sslDialog;

    /**
     * Builds a one-button dialog on the hosting activity; the button only dismisses it, so the
     * dialog reports text and collects no answer. ChromeClient uses it to echo page alerts in
     * debug builds.
     */
    private void showAlert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.com_velviria_pay_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * @param intentParams 跳转Web界面的参数
     * @return 含有跳转参数的WebBrowserFragment
     */
    public static WebBrowserFragment newInstance(WebIntentParams intentParams) {
        WebBrowserFragment fragment = new WebBrowserFragment();
        Bundle args = new Bundle();
        // With null params the fragment gets no arguments at all, so onCreate finds no bundle and
        // finishes the host activity.
        if (intentParams != null) {
            args.putParcelable("com_velviria_web_intent_params", intentParams);
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Throws IllegalArgumentException unless the host activity implements PayActClassProvider. It
     * runs from initViews after webView and webHelper exist, because both are handed to the
     * bridge.
     */
    protected void injectJsInterfaces() {

        if (!(getLifecycleActivity() instanceof PayActClassProvider)) {
            throw new IllegalArgumentException("当前Fragment对应的Activity必须实现IGetPayActivity接口");
        }
        Class payActivityClass = ((PayActClassProvider) getLifecycleActivity()).getPayActClass();

        JsCallJava jsCallJava;

        // Reuses a JsCallJava registered in the shared holder and rebinds it to this activity, web
        // view and params. Otherwise it builds a fresh one, which this code does not store in the
        // holder.
        if (JsCallJavaHolder.getInstance().getJsCallJava() == null) {
            jsCallJava = new JsCallJava(getLifecycleActivity(), payActivityClass, webView, intentParams);
        } else {
            jsCallJava = JsCallJavaHolder.getInstance().getJsCallJava();
            jsCallJava.setData(getLifecycleActivity(), payActivityClass, webView, intentParams);
        }

        // Both wrappers share one JsCallJava, so the page can reach it through either the
        // lingjiWebApp or the MMCWKEventClient global object.
        webHelper.addJavascriptInterface(new MMCJsCallJava(jsCallJava), "lingjiWebApp");
        webHelper.addJavascriptInterface(new MMCJsCallJavaV2(jsCallJava), "MMCWKEventClient");
    }

    protected void loadPageUrl() {
        String url = intentParams.getUrl();
        String channel = intentParams.getChannel();
        // Appends channel only when the params carry one and the URL has no channel key yet. For
        // example, with channel abc, /p becomes /p?channel=abc, /p?a=1 becomes /p?a=1&channel=abc,
        // and /p?channel=z is left unchanged.
        if (!TextUtils.isEmpty(channel)) {
            // matches must cover the whole string, so the outer .* pieces let channel= sit
            // anywhere, and (?s) lets . cross line breaks. The key must follow ? or &, so
            // mychannel= does not count.
            if (!url.matches("(?s).*[?&]channel=.*")) {
                if (url.contains("?")) {
                    url += "&";
                } else {
                    url += "?";
                }
                url += "channel=" + channel;
            }
        }

        if (AppConfig.Debug) {
            String logMessage = "WebView 加载的链接：" + url;
        }
        webView.loadUrl(url);
    }

    protected void initVersionPay(Bundle savedInstanceState) {
        // A pay helper is created only when a product id is present; otherwise versionPayHelper
        // stays null and onActivityResult skips it. The fragment registers itself as the listener,
        // but its pay callbacks are empty.
        if (intentParams != null && !TextUtils.isEmpty(intentParams.getProductId())) {
            versionPayHelper = new VersionPayHelper();
            versionPayHelper.onCreate(savedInstanceState);
            versionPayHelper.setVersionPayListener(this);
        }
    }

    /**
     * Order matters. setupWebSettings creates webHelper, which the client setup, the chrome setup
     * and the JS injection all use. The bridge objects are added before loadPageUrl so the first
     * page loads with them present.
     */
    protected void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.web_progressbar);
        reloadLayout = findViewById(R.id.web_reload_layout);
        FrameLayout webParent = (FrameLayout) findViewById(R.id.web_container);
        webView = new BaseLingJiWebView(getLifecycleActivity());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Index 0 makes the web view the bottom-most child of the container, so other children
        // declared there draw over it.
        webParent.addView(webView, 0, layoutParams);
        reloadLayout.setVisibility(View.GONE);
        reloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Retries the current page; onPageStarted then hides the panel and shows the web
                // view again.
                webView.reload();
            }
        });
        setupWebSettings();
        setupWebViewClient();
        setupChromeClient();
        injectJsInterfaces();
        loadPageUrl();
        // PhotoHelper is created once per fragment instance and kept if initViews runs again, but
        // setWebPhoto is called every time.
        if (photoHelper == null) {
            photoHelper = new PhotoHelper(getLifecycleActivity(), webView);
        }
        photoHelper.setWebPhoto();
    }

    protected void setupChromeClient() {
        ChromeClient webChromeClient = new ChromeClient(getLifecycleActivity(), new StarterImpl());
        webHelper.setWebChromeClient(webChromeClient);
    }

    protected void setupWebSettings() {
        webHelper = new WebHelper(webView);
        webHelper.setupWebView();
        // The online pay version goes into the user agent only when a product id exists; otherwise
        // null is passed in its place.
        String payProductId = intentParams.getOnlinePayVersion();
        if (TextUtils.isEmpty(intentParams.getProductId())) {
            payProductId = null;
        }
        String lingjiFrom = AppUtils.getVersionName(getLifecycleActivity());
        String ua = WebUtils.getWebViewUa(getLifecycleActivity(), intentParams.getAppSpell(), intentParams.isgm(), payProductId, lingjiFrom, intentParams.getNwVersion());
        webHelper.setUserAgent(ua);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards each result to both helpers when they exist. webHelper is null until the views
        // are built, and versionPayHelper is null when no product id was given.
        if (versionPayHelper != null) {
            versionPayHelper.onActivityResult(requestCode, resultCode, data);
        }
        if (webHelper != null) {
            webHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Consumes the back press by stepping back in the page history when possible; returning
        // false leaves the press to the caller.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only params with a non-empty URL keep the fragment alive. Missing arguments, missing
        // params or an empty URL finish the host activity, which is why onViewCreated checks again
        // before building views.
        Bundle intentBundle = getArguments();
        if (intentBundle != null) {
            intentParams = (WebIntentParams) intentBundle.getParcelable("com_velviria_web_intent_params");
            if (intentParams != null && !TextUtils.isEmpty(intentParams.getUrl())) {
                initVersionPay(savedInstanceState);
                return;
            }
        }
        getLifecycleActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout holds no web view; initViews creates one in code and adds it to
        // web_container.
        View view = inflater.inflate(R.layout.oms_mmc_webbrowser_no_webview, null);
        return view;
    }

    @Override
    public void onDestroy() {
        // Hides and empties the web view before the fragment's own teardown and destroys it
        // afterwards. Any Throwable from destroy is swallowed, and the field is cleared so
        // reloadUrl and onBackPressed do nothing after this.
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
        }
        super.onDestroy();
        if (webView != null) {
            try {
                webView.destroy();
            } catch (Throwable ex) {

            }
            if (webView != null) {
                webView = null;
            }
        }
    }

    /**
     * The pay callbacks from VersionPayHelper are accepted here but take no action.
     */
    @Override
    public void onPayCancel() {

    }

    @Override
    public void onPayFailture() {
    }

    @Override
    public void onPaySuccess(String transaction_id) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only PhotoHelper receives permission results, and it exists only after initViews has
        // run.
        if (photoHelper != null) {
            photoHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are built only when onCreate accepted the params; otherwise the activity is
        // already finishing and the fragment keeps the bare layout.
        if (intentParams == null || TextUtils.isEmpty(intentParams.getUrl())) {
            return;
        }
        initViews();
    }

    @Override
    public void reloadUrl() {
        // Does nothing before the web view is built or after onDestroy has cleared it.
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * Starts activities from the host activity, so results reach that activity's onActivityResult
     * rather than this fragment's unless the activity forwards them.
     */
    public class StarterImpl implements WebChromeClientBase.ActivityStarter {

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            WebBrowserFragment.this.getLifecycleActivity().startActivityForResult(intent, requestCode);
        }
    }

    public class ChromeClient extends WebChromeClientBase {

        public ChromeClient(Activity activity, ActivityStarter activityStarter) {
            super(activity, activityStarter);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            if (AppConfig.Debug) {
                showAlert("WebView Alert消息", "地址 : " + url + "\n消息 : " + message);
            }
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; any lower value shows the bar at that value, so 40 leaves
            // a visible bar filled to 40.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }

    }

    protected void setupWebViewClient() {
        WebClient client = new WebClient(getLifecycleActivity());
        webHelper.setWebViewClient(client);
    }

    public class WebClient extends WebViewClientBase {
        /**
         * Set by onReceivedError and cleared when the next page starts, so onPageFinished can tell
         * a failed load from a good one.
         */
        private boolean loadFailed = false;

        public WebClient(Context context) {
            super(context);
        }

        /**
         * Reports true unless the load in progress has reported an error.
         */
        public boolean getLoadState() {
            return !loadFailed;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // On success, the page's MMCReady function runs through a javascript: URL to signal
            // that the native side is set up. On failure the reload panel stays in place.
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            if (loadFailed) {
                webView.setVisibility(View.GONE);
                reloadLayout.setVisibility(View.VISIBLE);
            } else {
                webView.setVisibility(View.VISIBLE);
                reloadLayout.setVisibility(View.GONE);
                webView.loadUrl("javascript:MMCReady()");
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Resets the failure flag for each load, so a reload after an error shows the web view
            // again.
            loadFailed = false;
            progressBar.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            reloadLayout.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Switches to the reload panel at once. If onPageFinished follows for the same load,
            // it keeps that state because loadFailed is set.
            loadFailed = true;
            webView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            reloadLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // Invalid certificates are refused, so no intercepted page reaches the bridge
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    protected void showSslWarning(final SslErrorHandler handler) {
        // Keeps at most one warning dialog on screen: while one is showing, a further error is
        // cancelled straight away. A new dialog is built on each call, so its buttons act on the
        // handler passed in that call. Because the dialog is not cancelable, the user must choose
        // continue or cancel.
        if (sslDialog != null && sslDialog.isShowing()) {
            handler.cancel();
            return;
        }
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity());
            builder.setTitle(getString(R.string.oms_mmc_webView_ssl_warming_title));
            builder.setMessage(getString(R.string.oms_mmc_webView_ssl_warming));
            builder.setPositiveButton(getString(R.string.oms_mmc_webView_ssl_continue), new DialogInterface
                    .OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.proceed();
                }
            });
            builder.setNegativeButton(getString(R.string.oms_mmc_webView_ssl_cancel), new DialogInterface
                    .OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            builder.setCancelable(false);
            sslDialog = builder.create();
        }

        sslDialog.show();
    }
}
