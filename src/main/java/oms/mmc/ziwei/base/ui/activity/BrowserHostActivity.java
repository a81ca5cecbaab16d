/*
 * Hosts a web page in a WebBrowserFragment and offers static goBrowser helpers that launch a
 * browser screen. All goBrowser overloads funnel into the WebIntentParams version, which starts
 * oms.mmc.app.WebBrowserActivity and falls back to the system browser when that start throws. When
 * this activity is created, it reads the same parcelable extra and finishes early if the extra or
 * its url is missing. Otherwise it keeps the title and pay version, then loads the fragment. Back
 * presses, activity results and refresh clicks go to the fragment once it exists, and
 * getPayActClass tells the fragment's bridge which pay screen to open.
 */
package oms.mmc.ziwei.base.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvavan.pay.PayActivity;

import oms.mmc.app.fragment.AppBrowserFragment;
import oms.mmc.util.AppConfig;
import oms.mmc.util.WebUtils;
import oms.mmc.pay.MMCPayActivity;
import oms.mmc.web.PayActClassProvider;
import oms.mmc.web.WebIntentParams;
import oms.mmc.widget.MMCTopBarView;
import oms.mmc.ziwei.base.R;
import oms.mmc.ziwei.base.ui.fragment.WebBrowserFragment;

class BrowserHostActivity extends BaseMMCFragmentActivity implements PayActClassProvider {

    public static final String TAG = MMCPayActivity.class.getSimpleName();
    protected WebBrowserFragment browserFragment;
    protected String pageTitle;
    protected int payVersion;

    /**
     * 使用webview浏览网页
     */
    @Deprecated
    public static void goBrowser(Context context, String url) {
        // Passes an empty appSpell and no title.
        goBrowser(context, url, "");
    }

    /**
     * 使用webview打开url，intent参数不会被使用
     */
    @Deprecated
    public static void goBrowser(Context context, String url, Intent intent) {
        // The intent argument is ignored, and appSpell is passed as null rather than empty.
        goBrowser(context, url, null, null);
    }

    /**
     * 使用webview打开url
     */
    public static void goBrowser(Context context, String url, String appSpell) {
        goBrowser(context, url, appSpell, null);
    }

    /**
     * 使用webview打开url
     *
     * @param title    webview的标题
     */
    public static void goBrowser(Context context, String url, String appSpell, String title) {
        WebIntentParams intentParams = new WebIntentParams();
        intentParams.setUrl(url);
        intentParams.setTitle(title);
        intentParams.setAppSpell(appSpell);

        goBrowser(context, intentParams);
    }

    /**
     * 使用webview打开URL
     *
     * @param context      可以是Activity或Application
     */
    public static void goBrowser(Context context, WebIntentParams intentParams) {
        // An empty or null url starts nothing, so callers get no feedback.
        if (TextUtils.isEmpty(intentParams.getUrl())) {
            return;
        }

        Intent intent = new Intent(context, oms.mmc.app.WebBrowserActivity.class);
        // A non-Activity context such as the Application has no task to join, so NEW_TASK is
        // required to start an activity from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("com_velviria_web_intent_params", intentParams);

        try {
            // Any exception here, such as the activity missing from the manifest, falls through to
            // the system browser with the same url.
            context.startActivity(intent);
        } catch (Exception e) {
            //没有定义activity，就直接启动系统浏览器打开
            AppConfig.w("是否忘记在manifest里声明 <activity name=\"oms.mmc.app.WebBrowserActivity\" />", e);
            WebUtils.goSystemBrowser(context, intentParams.getUrl());
        }
    }

    /**
     * Checks by name that PayActivity can be loaded; it returns null instead of throwing when the
     * class is absent.
     */
    private Class resolvePayActivityClass() {
        try {
            Class.forName("com.talvavan.pay.PayActivity");
            return PayActivity.class;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void initTopBar(MMCTopBarView topBarView) {
        // -1 is the "not supplied" marker, so the top bar keeps its default layout unless the
        // launcher passed a layout id.
        int topBarViewLayout = getIntent().getIntExtra("topbarview_layout", -1);
        if( topBarViewLayout != -1)
            topBarView.setLayout(topBarViewLayout);
    }

    @Override
    protected void initLeftButton(Button leftBtn) {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrowserHostActivity.this.finish();
            }
        });
    }

    @Override
    protected void initRightButton(Button rightBtn) {
        // The refresh button is fully wired but hidden below; making it visible is enough to
        // enable reloading.
        rightBtn.setText(R.string.oms_mmc_web_refresh_text);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is ignored until loadBrowserFragment has run, which avoids a null
                // fragment.
                if (!BrowserHostActivity.this.isFragmentReady()) return;

                BrowserHostActivity.this.browserFragment.reloadUrl();
            }
        });
        rightBtn.setVisibility(View.GONE);
    }

    @Override
    protected void initTitleText(TextView tv) {
        // Without a title, the text view keeps whatever the layout set.
        if (!TextUtils.isEmpty(pageTitle)) {
            tv.setText(pageTitle);
        }
    }

    @Override
    public Class<?> getPayActClass() {
        // Pay version 1 selects MMCPayActivity; any other value, including the default 0, goes
        // through resolvePayActivityClass and may yield null.
        if (payVersion == 1) {
            return MMCPayActivity.class;
        }
        return resolvePayActivityClass();
    }

    protected void loadBrowserFragment(WebIntentParams intentParams) {
        browserFragment = WebBrowserFragment.newInstance(intentParams);
        // This requires setContentView to have run first, because the container id lives in that
        // layout.
        loadRootFragment(R.id.com_velviria_frame_container, browserFragment);

    }

    protected boolean isFragmentReady() {
        return browserFragment != null && browserFragment instanceof AppBrowserFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // While no fragment is attached, results go to the default handling so they are not
        // dropped.
        if (isFragmentReady()) {
            browserFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressedSupport() {
        // The fragment gets the first chance at the back press; only if it returns false does the
        // activity take its default back action.
        if (isFragmentReady() && browserFragment.onBackPressed()) {
            //do nothing, just return
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Each of the three checks finishes the activity without loading anything, so the fragment
        // is only created with a non-empty url.
        if (intent == null) {
            finish();
            return;
        }

        WebIntentParams intentParams = intent.getParcelableExtra("com_velviria_web_intent_params");
        if (intentParams == null) {
            finish();
            return;
        }

        if (TextUtils.isEmpty(intentParams.getUrl())) {
            finish();
            return;
        }

        this.pageTitle = intentParams.getTitle();
        this.payVersion = intentParams.getPayVersion();

        //初始化view
        setContentView(R.layout.com_velviria_frame_layout);
        // Ads and the bottom view are turned off before the fragment loads.
        requestAds(false);
        requestBottomView(false);
        loadBrowserFragment(intentParams);
    }
}
