/*
 * Hosts a payment-capable web page in a WebView that is built in code. onCreate reads
 * WebIntentParams from the arguments and finishes the activity when they or their URL are missing.
 * It creates a VersionPayHelper only when a product id is given. onViewCreated then wires the
 * WebView in a fixed order (settings and user agent, page client, chrome client, JS bridges, URL
 * load). The inner clients share the fragment's progress bar, WebView and reload layout, and
 * switch between page and reload view as loads start, fail and finish.
 */
package oms.mmc.ziwei.base.ui.fragment;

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

import me.yokeyword.fragmentation.SupportFragment;

import oms.mmc.app.browser.AppBrowserFragment;
import oms.mmc.app.fragment.WebBrowserFragment;
import app.fragment.jsbridge.JsCallJavaHolder;
import oms.mmc.util.AppConfig;
import oms.mmc.util.AppUtils;
import oms.mmc.util.WebUtils;
import oms.mmc.pay.PayListener;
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
import oms.mmc.ziwei.base.R;
import oms.mmc.ziwei.base.callback.LoadFinishListener;

class PayWebFragment extends SupportFragment implements AppBrowserFragment, PayListener {
	public final static String TAG = WebBrowserFragment.class.getSimpleName();

	protected WebIntentParams intentParams;
	protected ProgressBar progressBar;
	protected View reloadLayout;
	protected WebView webView;
	protected WebHelper webViewHelper;

	private AlertDialog sslWarningDialog;
	private PhotoHelper photoHelper;
	protected VersionPayHelper payHelper;
	protected LoadFinishListener pageLoadListener;

	/**
	 * The host activity must implement PayActClassProvider or this throws. A JsCallJava already
	 * held by JsCallJavaHolder is reused and rebound to this activity, WebView and params;
	 * otherwise a new one is built. The same object is exposed to page script under two names
	 * through two wrappers. webViewHelper must already exist, so initWebView has to run first.
	 */
	protected void addJsInterfaces() {
		if (!(getLifecycleActivity() instanceof PayActClassProvider)) {
			throw new IllegalArgumentException("当前Fragment对应的Activity必须实现IGetPayActivity接口");
		}

		Class ac = ((PayActClassProvider) getLifecycleActivity()).getPayActClass();
		JsCallJava jsCallJava;
		if (JsCallJavaHolder.getInstance().getJsCallJava() == null) {
			jsCallJava = new JsCallJava(getLifecycleActivity(), ac, webView, intentParams);
		} else {
			jsCallJava = JsCallJavaHolder.getInstance().getJsCallJava();
			jsCallJava.setData(getLifecycleActivity(), ac, webView, intentParams);
		}

		webViewHelper.addJavascriptInterface(new MMCJsCallJava(jsCallJava), "lingjiWebApp");
		webViewHelper.addJavascriptInterface(new MMCJsCallJavaV2(jsCallJava), "MMCWKEventClient");
	}

	protected void loadUrl() {
		String url = intentParams.getUrl();
		String channel = intentParams.getChannel();
		// Append the channel parameter unless the URL already carries one
		if (!TextUtils.isEmpty(channel) && !url.matches("(?s).*[?&]channel=.*")) {
			if (url.contains("?")) {
				url += "&";
			} else {
				url += "?";
			}

			url += "channel=" + channel;
		}

		if (AppConfig.Debug) {
			String message = "WebView 加载的链接：" + url;
		}

		webView.loadUrl(url);
	}

	/**
	 * Without a product id payHelper stays null, which is why onActivityResult null-checks it. Pay
	 * results come back to this fragment as the listener.
	 */
	protected void initVersionPayHelper(Bundle saveState) {
		if (intentParams == null || TextUtils.isEmpty(intentParams.getProductId())) {
			return;
		}
		payHelper = new VersionPayHelper();
		payHelper.onCreate(saveState);
		payHelper.setVersionPayListener(this);
	}

    /**
     * The WebView goes in at index 0 of the container, so the container's other children are drawn
     * over it. The -1 sizes mean MATCH_PARENT in both directions.
     */
    protected void initViews(View mRootView) {
		progressBar = (ProgressBar) mRootView.findViewById(R.id.web_progressbar);
		reloadLayout = mRootView.findViewById(R.id.web_reload_layout);
		FrameLayout webContainer = (FrameLayout) mRootView.findViewById(R.id.web_container);

		webView = new BaseLingJiWebView(getLifecycleActivity());
		ViewGroup.LayoutParams webParams = new ViewGroup.LayoutParams(-1, -1);
		webContainer.addView(webView, 0, webParams);

		reloadLayout.setVisibility(View.GONE);
		reloadLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				webView.reload();
			}
		});

		// Order matters: initWebView creates webViewHelper, which the next three calls use, and
		// loadUrl comes last so clients and bridges are set before the first page.
		initWebView();
		initWebViewClient();
		initChromeClient();
		addJsInterfaces();
		loadUrl();

		// photoHelper is created at most once per fragment instance and then reused.
		if (photoHelper == null) {
			photoHelper = new PhotoHelper(getLifecycleActivity(), webView);
		}
		photoHelper.setWebPhoto();
    }

	protected void initChromeClient() {
		ActivityStarter starter = new ActivityStarter();
		ProgressChromeClient webChromeClient = new ProgressChromeClient(getLifecycleActivity(), starter);
		webViewHelper.setWebChromeClient(webChromeClient);
	}

	/**
	 * The user agent carries the online pay version only when a product id is present; otherwise
	 * null is passed in its place.
	 */
	protected void initWebView(){
		webViewHelper = new WebHelper(webView);
		webViewHelper.setupWebView();

		String onlinePayVersion = intentParams.getOnlinePayVersion();
		String productVersion = null;
		if (!TextUtils.isEmpty(intentParams.getProductId())) {
			productVersion = onlinePayVersion;
		}
		String versionName = AppUtils.getVersionName(getLifecycleActivity());
		String webViewUa = WebUtils.getWebViewUa(getLifecycleActivity(), intentParams.getAppSpell(),
				intentParams.isgm(), productVersion, versionName, intentParams.getNwVersion());
		webViewHelper.setUserAgent(webViewUa);
	}

    protected void initWebViewClient() {
		PayWebViewClient webViewClient = new PayWebViewClient(getLifecycleActivity());
		webViewHelper.setWebViewClient(webViewClient);
    }

    /**
     * A new non-cancelable dialog is built only when none exists or the old one is hidden. While
     * one is showing, a later call leaves it as is, bound to the handler it was built with. The
     * user must choose proceed or cancel.
     */
    protected void showSslWarning(final SslErrorHandler handler) {
		if (sslWarningDialog == null || !sslWarningDialog.isShowing()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity());
			builder.setTitle(getString(R.string.oms_mmc_webView_ssl_warming_title));
			builder.setMessage(getString(R.string.oms_mmc_webView_ssl_warming));
			builder.setPositiveButton(getString(R.string.oms_mmc_webView_ssl_continue), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					handler.proceed();
				}
			});
			builder.setNegativeButton(getString(R.string.oms_mmc_webView_ssl_cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					handler.cancel();
				}
			});
			builder.setCancelable(false);

			sslWarningDialog = builder.create();
		}

		if (sslWarningDialog != null && !sslWarningDialog.isShowing()) {
			sslWarningDialog.show();
		}
    }

    /**
     * Plain dialog with a single button that only closes it; used for debug alerts from page
     * script.
     */
    private void showAlertDialog(String title, String content) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity());
		builder.setTitle(title);
		builder.setMessage(content);
		builder.setPositiveButton(R.string.com_velviria_pay_confirm, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		AlertDialog alertDialog = builder.create();
		alertDialog.show();
    }

    /**
     * Results go to both helpers, since either may have launched the activity that answered.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (payHelper != null) {
			payHelper.onActivityResult(requestCode, resultCode, data);
		}

		if (webViewHelper != null){
			webViewHelper.onActivityResult(requestCode,resultCode,data);
		}
    }

	/**
	 * Returns true only when the WebView had history to step back through, so the host handles
	 * back otherwise.
	 */
	@Override
	public boolean onBackPressed() {
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return false;
	}

	@Override
	public void onPayCancel() {

	}

	@Override
	public void onPayFailture() {

	}

	@Override
	public void onPaySuccess(String params) {

	}

	@Override
	public void onRestart() {

	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) { }

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,@NonNull int[] grantResults) {
		if (photoHelper != null) {
			photoHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void reloadUrl() {
		webView.reload();
	}

	/**
	 * With null params no arguments are set, and onCreate then finishes the activity.
	 */
	public static PayWebFragment newInstance(WebIntentParams intentParams) {
		PayWebFragment fragment = new PayWebFragment();
		Bundle args = new Bundle();
		if (intentParams != null) {
			args.putParcelable("com_velviria_web_intent_params", intentParams);
			fragment.setArguments(args);
		}
		return fragment;
	}

	/**
	 * Any missing piece (arguments, params or URL) ends the host activity instead of showing a
	 * blank page.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			intentParams = bundle.getParcelable("com_velviria_web_intent_params");
			if (intentParams != null && !TextUtils.isEmpty(intentParams.getUrl())) {
				initVersionPayHelper(savedInstanceState);
			} else {
				getLifecycleActivity().finish();
			}
		} else {
			getLifecycleActivity().finish();
		}
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Passing a null parent means the root's XML layout params are not resolved against the
		// container.
		return inflater.inflate(R.layout.oms_mmc_webbrowser_no_webview, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Repeats onCreate's check so views are not wired up while the activity is finishing.
		if (intentParams == null || TextUtils.isEmpty(intentParams.getUrl())) {
			return;
		}
		initViews(view);
	}

	/**
	 * The WebView is hidden and emptied before super.onDestroy, then destroyed afterwards. Any
	 * Throwable from destroy is swallowed so teardown continues, and the field is cleared.
	 */
	@Override
	public void onDestroy() {
		if(webView!=null){
			webView.setVisibility(View.GONE);
			webView.removeAllViews();
		}
		super.onDestroy();

		if (webView != null) {
			try {
				webView.destroy();
			} catch (Throwable e) {
			}

			if (webView != null) {
				webView = null;
			}
		}
	}

	/**
	 * Lets the chrome client launch activities from the host activity rather than from this
	 * fragment.
	 */
	public class ActivityStarter implements WebChromeClientBase.StartActivityHandler {

		@Override
		public void startActivityForResult(Intent intent,int requestCode) {
			getLifecycleActivity().startActivityForResult(intent,requestCode);
		}
	}

	public class ProgressChromeClient extends WebChromeClientBase {

		public ProgressChromeClient(Activity activity, WebChromeClientBase.StartActivityHandler starter) {
			super(activity, starter);
		}

		/**
		 * Debug builds show an extra dialog with the page URL and message, then default handling
		 * still runs.
		 */
		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			if (AppConfig.Debug) {
				showAlertDialog("WebView Alert消息", "地址 : " + url + "\n消息 : " + message);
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

		/**
		 * Example: 40 shows the bar at 40; 100 notifies pageLoadListener when set and hides the
		 * bar.
		 */
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			if (newProgress == 100) {
				if (null != pageLoadListener) {
					pageLoadListener.onLoadFinish();
				}
				progressBar.setVisibility(View.GONE);
			} else {
				progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(newProgress);
			}
		}
	}

	public class PayWebViewClient extends WebViewClientBase {
		/**
		 * Reset on every page start, set by onReceivedError, and read in onPageFinished to choose
		 * between the page and the reload layout.
		 */
		private boolean loadFailed = false;

		public PayWebViewClient(Context context) {
			super(context);
		}

		public boolean getLoadState() {
			return !loadFailed;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			progressBar.setVisibility(View.GONE);
			// A finished callback still arrives after an error, so the flag keeps the reload
			// layout from being hidden again.
			if (loadFailed) {
				webView.setVisibility(View.GONE);
				reloadLayout.setVisibility(View.VISIBLE);
			} else {
				webView.setVisibility(View.VISIBLE);
				reloadLayout.setVisibility(View.GONE);
				// Calls the page's MMCReady function only after a load with no error.
				webView.loadUrl("javascript:MMCReady()");
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Clears any earlier failure so a reload from the reload layout can show the page
			// again.
			loadFailed = false;
			progressBar.setVisibility(View.VISIBLE);
			webView.setVisibility(View.VISIBLE);
			reloadLayout.setVisibility(View.GONE);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Swaps the page for the reload layout, whose click handler calls webView.reload().
			loadFailed = true;
			webView.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			reloadLayout.setVisibility(View.VISIBLE);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Invalid certificates are refused on every build, so no intercepted page reaches the bridge
			handler.cancel();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}
	}
}
