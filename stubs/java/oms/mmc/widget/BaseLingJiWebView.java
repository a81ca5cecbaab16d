// Stand-in for the maker's oms.mmc.widget.BaseLingJiWebView: a plain WebView.
package oms.mmc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BaseLingJiWebView extends WebView {

    public BaseLingJiWebView(Context context) {
        super(context);
    }

    public BaseLingJiWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
