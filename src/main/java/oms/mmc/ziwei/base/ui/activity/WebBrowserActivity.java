/*
 * Routed web page that opens a URL in a WebBrowserFragment placed in this activity's frame
 * container. The static goBrowser overloads funnel into the WebIntentParams variant, which starts
 * this activity or falls back to the system browser when starting fails. Intent extras control ads
 * and the top bar layout. A page can install a right-hand top button from a JSON description. Once
 * registered, a login broadcast receiver refreshes login data until onDestroy unregisters it.
 */
package oms.mmc.ziwei.base.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import calravio.talvavan.com.lib.model.CalraVioEntity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talvavan.pay.http.GsonUtils;
import com.velviria.talvavan.login.core.LoginManager;

import me.jessyan.autosize.utils.AutoSizeUtils;

import oms.mmc.util.AppConfig;
import oms.mmc.util.WebUtils;
import oms.mmc.fastlist.util.ClickUtils;
import oms.mmc.fastlist.util.StatusBarUtils;
import oms.mmc.web.WebIntentParams;
import oms.mmc.widget.MMCTopBarView;
import oms.mmc.ziwei.base.R;
import oms.mmc.ziwei.base.common.ActionDispatcher;
import oms.mmc.ziwei.base.ui.fragment.WebBrowserFragment;
import oms.mmc.ziwei.base.utils.LoginUtils2;

import org.json.JSONObject;

/**
 * Registered with ARouter, so RouterHelper.navigation with "/base/web/activity" can open it by
 * path.
 */
@Route(path = "/base/web/activity")
public class WebBrowserActivity extends BrowserHostActivity {
    //拿到命盘Id
    public static final String KEY_WEB_TO_MAIN_ACT_ID = "key_web_to_main_act_id";
    public static final String KEY_MAIN_TO_MENU_ID = "key_main_to_menu_id";

    //拿到命盘数据
    public static final String KEY_WEB_TO_MAIN_ACT_DATA = "key_web_to_main_act_data";
    /**
     * Non-null only after registerLoginReceiver has run.
     */
    private BroadcastReceiver loginReceiver;



    @Deprecated
    public static void goBrowser(Context context, String url) {
        // Same as passing an empty appSpell and no title.
        WebBrowserActivity.goBrowser(context, url, "");
    }

    @Deprecated
    public static void goBrowser(Context context, String url, Intent cmd) {
        // The cmd intent is not used; the call goes on with a null appSpell and a null title.
        WebBrowserActivity.goBrowser(context, url, null, null);
    }

    public static void goBrowser(Context context, String url, String appSpell) {
        WebBrowserActivity.goBrowser(context, url, appSpell, null);
    }

    public static void goBrowser(Context context, String url, String appSpell, String title) {
        final WebIntentParams params = new WebIntentParams();
        params.setUrl(url);
        params.setTitle(title);
        params.setAppSpell(appSpell);
        WebBrowserActivity.goBrowser(context, params);
    }

    public static void goBrowser(Context context, WebIntentParams params) {
        // A null or empty URL does nothing: no activity starts and no fallback runs.
        if (!TextUtils.isEmpty(params.getUrl())) {
            Intent intent = new Intent(context, WebBrowserActivity.class);
            // Android refuses startActivity from a non-Activity context, such as the application
            // context, unless the new-task flag is set.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The params travel under this extra key, so the receiving side must read the same
            // name.
            intent.putExtra("com_velviria_web_intent_params", params);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                AppConfig.w("是否忘记在manifest里声明 <activity name=\"WebBrowserActivity\" />", e);
                // 用系统浏览器打开
                WebUtils.goSystemBrowser(context, params.getUrl());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ads stay off unless the launcher set isshowad to true.
        requestAds((getIntent().getBooleanExtra("isshowad", false)));
        StatusBarUtils.setStatusBarLightMode(this);
    }

    @Override
    protected void loadBrowserFragment(WebIntentParams webParams) {
        // Kept in browserFragment so the back button can ask it about web history.
        browserFragment = createFragment(webParams);
        // Requires com_velviria_frame_container to exist in this activity's content.
        loadRootFragment(R.id.com_velviria_frame_container, browserFragment);
    }

    /**
     * Override to supply a WebBrowserFragment subclass built from the same params.
     */
    protected WebBrowserFragment createFragment(WebIntentParams webParams) {
        return WebBrowserFragment.newInstance(webParams);
    }

    @Override
    protected void initTopBar(MMCTopBarView topBarView) {
        // -1 means no custom layout; any other value is applied as the top bar's layout resource.
        int barId = getIntent().getIntExtra("topbarview_layout", -1);
        if (barId != -1) topBarView.setLayout(barId);
    }

    @Override
    protected void initTitleText(TextView textView) {
        // An empty pageTitle leaves the text view as it was.
        if (!TextUtils.isEmpty(pageTitle)) textView.setText(pageTitle);
    }

    @Override
    protected void initRightButton(Button rightButton) {
        // Starts hidden; setTopBtnAction shows it again when it is given a name.
        rightButton.setVisibility(View.GONE);
    }

    @Override
    protected void initLeftButton(Button leftButton) {
        leftButton.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // Web history is stepped back first, and the page closes only when there is
                // nothing left; taps before the fragment exists do nothing.
                if (browserFragment != null) {
                    if (browserFragment.canGoBack()) {
                        browserFragment.goBack();
                    } else {
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that was never registered throws, hence the null check.
        if (loginReceiver != null) this.unregisterReceiver(loginReceiver);
    }

    //设置顶部右侧按钮
    public void setTopBtnAction(String actionName) {
        try {
            Button button = getTopBarView().getRightButton();
            LinearLayout layout = getTopBarView().getRightLayout();
            // actionName must be a JSON object string such as {"name":"More","data":{...}}; a
            // parse failure falls through to the catch below.
            JSONObject jsonObject = new JSONObject(actionName);
            String name = jsonObject.optString("name", "");

            JSONObject data = jsonObject.optJSONObject("data");
            // A missing or empty name hides the button and skips every layout change below.
            if (TextUtils.isEmpty(name)) {
                button.setVisibility(View.GONE);
                return;
            }

            // Pins the right layout to the right edge with 30dp right and 7dp left margins,
            // converted to pixels for the screen.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.addRule(RelativeLayout.ALIGN_RIGHT);
            layoutParams.rightMargin = AutoSizeUtils.dp2px(this, 30f);
            layoutParams.leftMargin = AutoSizeUtils.dp2px(this, 7f);
            layout.setLayoutParams(layoutParams);
            button.setVisibility(View.VISIBLE);
            // The button gets wrap-content size and 14sp text in the top bar title colour.
            button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            button.setTextColor(ContextCompat.getColor(this,R.color.top_bar_title_color));
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            button.setText(name);
            button.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                @Override
                public void onDebouncingClick(View v) {
                    // 没有 data 时无可打开的模块
                    if (data == null) {
                        return;
                    }
                    // Converted on each click from the JSON captured when the button was set up; a
                    // null result opens nothing.
                    CalraVioEntity.MaterialBean materialBean = GsonUtils.fromJson(data.toString(), CalraVioEntity.MaterialBean.class);
                    if (materialBean != null) {
                        // Hands the bean to ActionDispatcher with this activity as the starting
                        // point.
                        ActionDispatcher.getInstance().openModule(WebBrowserActivity.this, materialBean);
                    }
                }
            });
        } catch (Exception exception) {
            // Any error is only printed, so the views keep whatever changes were made before it.
            exception.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // The action bar home item closes the page outright, without stepping back through web
        // history.
        if (android.R.id.home == id) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void registerLoginReceiver() {
        // Call once: each call creates a new receiver and overwrites the field, and onDestroy
        // unregisters only the one held there.
        loginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                String pkg = intent.getStringExtra("talvavan_login_pkg");
                // Ignores broadcasts aimed at other packages; the sender names its target in
                // talvavan_login_pkg.
                if (TextUtils.isEmpty(pkg) || !pkg.equals(context.getPackageName())) {
                    return;
                }
                int type = intent.getIntExtra("talvavan_login_type", 0);
                LoginManager loginManager = LoginManager.getMsgHandler();
                // Only types 1 and 3 refresh login data; 0, the default when the extra is missing,
                // is ignored.
                if (type != 1 && type != 3) {
                    return;
                }
                LoginUtils2.setLoginData(context, loginManager);
            }
        };

        // Listens for the mmc.talvavan.login.action broadcast for as long as this activity lives.
        registerReceiver(loginReceiver, new IntentFilter("mmc.talvavan.login.action"));
    }
}
