// Stand-in for the maker's oms.mmc.web.PhotoHelper: lets the page's WebView read picked photos
// (file and content access); it asks for no permission of its own.
package oms.mmc.web;

import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class PhotoHelper {

    private final WebView webView;

    public PhotoHelper(Activity activity, WebView webView) {
        this.webView = webView;
    }

    public void setWebPhoto() {
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
