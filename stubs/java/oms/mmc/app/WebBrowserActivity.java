// Stand-in for the maker's web page activity (oms.mmc.app.WebBrowserActivity): a FragmentActivity
// that shows the project's oms.mmc.app.fragment.WebBrowserFragment for the WebIntentParams it is
// started with (extra "com_velviria_web_intent_params"), and names MMCPayActivity as its pay page.
package oms.mmc.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import oms.mmc.app.fragment.AppBrowserFragment;
import oms.mmc.app.fragment.WebBrowserFragment;
import oms.mmc.pay.MMCPayActivity;
import oms.mmc.util.AppConfig;
import oms.mmc.util.WebUtils;
import oms.mmc.web.PayActClassProvider;
import oms.mmc.web.WebIntentParams;

public class WebBrowserActivity extends FragmentActivity implements PayActClassProvider {

    private static final String KEY_PARAMS = "com_velviria_web_intent_params";
    private static final String TAG_FRAGMENT = "web_browser_fragment";

    /** Opens the url in this activity; if it cannot be started, in the system browser. */
    public static void goBrowser(Context context, String url, String appSpell) {
        WebIntentParams params = new WebIntentParams();
        params.setUrl(url);
        params.setAppSpell(appSpell);
        if (TextUtils.isEmpty(params.getUrl())) {
            return;
        }
        Intent intent = new Intent(context, WebBrowserActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEY_PARAMS, params);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            AppConfig.w("WebBrowserActivity could not be started", e);
            WebUtils.goSystemBrowser(context, url);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebIntentParams params = getIntent().getParcelableExtra(KEY_PARAMS);
        if (params == null || TextUtils.isEmpty(params.getUrl())) {
            finish();
            return;
        }
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (params.getTitle() != null) {
            setTitle(params.getTitle());
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), WebBrowserFragment.newInstance(params), TAG_FRAGMENT)
                    .commit();
        }
    }

    private Fragment browserFragment() {
        return getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT);
    }

    @Override
    public Class<?> getPayActClass() {
        return MMCPayActivity.class;
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = browserFragment();
        if (fragment instanceof AppBrowserFragment && ((AppBrowserFragment) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = browserFragment();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment fragment = browserFragment();
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
