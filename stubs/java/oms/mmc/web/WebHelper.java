// Stand-in for the maker's WebView set-up helper (oms.mmc.web.WebHelper): settings, user agent,
// clients, JS interfaces, and activity results handed to the chrome client's file chooser.
package oms.mmc.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebHelper {

    protected WebView webView;
    protected WebSettings webSettings;
    private WebChromeClient chromeClient;

    public WebHelper(WebView webView) {
        this.webView = webView;
        this.webSettings = webView.getSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setupWebView() {
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    public void setUserAgent(String userAgent) {
        webSettings.setUserAgentString(userAgent);
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    public void setWebChromeClient(WebChromeClient client) {
        this.chromeClient = client;
        webView.setWebChromeClient(client);
    }

    public void setWebViewClient(WebViewClient client) {
        webView.setWebViewClient(client);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (chromeClient instanceof WebChromeClientBase) {
            ((WebChromeClientBase) chromeClient).onActivityResult(requestCode, resultCode, data);
        }
    }
}
