/*
 * A WebHelper variant that pins text zoom at 100 percent, so system font size does not scale page
 * text, and renders the WebView on a hardware layer.
 */
package oms.mmc.ziwei.base.ui.fragment;

import android.view.View;
import android.webkit.WebView;

import oms.mmc.web.WebHelper;

public class ZoomedWebViewHelper extends WebHelper{

    public ZoomedWebViewHelper(WebView view){
        super(view);
    }

    @Override
        public void setupWebView() {
        super.setupWebView();
        int zoom = 100;
        webSettings.setTextZoom(zoom);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE,null);
    }
}
