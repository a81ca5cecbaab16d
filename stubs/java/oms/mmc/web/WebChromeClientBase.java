// Stand-in for the maker's oms.mmc.web.WebChromeClientBase: a WebChromeClient whose file chooser
// starts the system picker through the host's starter and hands the picked files to the page.
package oms.mmc.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebChromeClientBase extends WebChromeClient {

    /** Request code of the file chooser that this client starts. */
    public static final int REQUEST_CODE_FILE_CHOOSER = 0x5B01;

    /** Starts an activity for a result on the host's behalf. */
    public interface StartActivityHandler {
        void startActivityForResult(Intent intent, int requestCode);
    }

    /** The same starter under the other name its callers use. */
    public interface ActivityStarter extends StartActivityHandler {
    }

    protected final Activity activity;
    protected final StartActivityHandler starter;
    private ValueCallback<Uri[]> filePathCallback;

    public WebChromeClientBase(Activity activity, StartActivityHandler starter) {
        this.activity = activity;
        this.starter = starter;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback,
                                     FileChooserParams params) {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        Intent intent = params != null ? params.createIntent() : null;
        if (intent == null) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
        }
        try {
            starter.startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER);
        } catch (RuntimeException e) {
            filePathCallback = null;
            callback.onReceiveValue(null);
        }
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_FILE_CHOOSER || filePathCallback == null) {
            return;
        }
        filePathCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
        filePathCallback = null;
    }
}
