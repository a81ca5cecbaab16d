/*
 * Shows a one-tap phone-number login screen and runs the ShanYan one-key flow, falling back to the
 * older login screen whenever that flow cannot complete. onViewCreated calls bindViews, which
 * wires the page and ends by calling startOneKeyLogin straight away. The login button asks for
 * READ_PHONE_STATE through permissionHelper and starts the flow again once the permission is
 * granted. startOneKeyLogin reads the agreement checkbox that bindViews looks up, so bindViews
 * must run first. Each fallback asks the message handler's click listener to open the old login
 * and then finishes the host activity.
 */
package com.velviria.talvavan.login.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.velviria.talvavan.login.R;
import com.velviria.talvavan.login.core.LoginManager;
import com.velviria.talvavan.login.base.BaseLoginFragment;
import com.velviria.talvavan.login.common.LoginRequest;

import oms.mmc.analytics.EventLogger;
import oms.mmc.analytics.OnlineData;
import oms.mmc.util.AppConfig;
import oms.mmc.util.OnSingleClickListener;
import oms.mmc.util.WebUtils;
import oms.mmc.permissionshelper.PermissionHelper;
import oms.mmc.permissionshelper.PermissionsListener;
import oms.mmc.shanyan.ShanYanLogin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闪验页面
 */
public class QuickLoginFragment extends BaseLoginFragment {
    /**
     * Kept as a field because the permission result arrives later, in onRequestPermissionsResult,
     * and must reach the same helper that holds the listener set on button click.
     */
    private PermissionHelper permissionHelper = new PermissionHelper();

    /**
     * Starts the flow only when the agreement box is checked; otherwise it shows a tip and returns
     * before any dialog or SDK call. A new cancelable progress dialog is made on each call and
     * closed by whichever callback ends that attempt.
     */
    private void startOneKeyLogin() {
        if (!checkBoxAgree.isChecked()) {
            Toast.makeText(getLifecycleActivity(), getString(R.string.lingji_login_fragment_tip),
                    Toast.LENGTH_LONG)
                 .show();
            return;
        }
        final ProgressDialog progressDialog = new ProgressDialog(getLifecycleActivity());
        progressDialog.setCancelable(true);
        progressDialog.show();
        // Registered before login is called, so the "other method" entry inside the authorization
        // screen is wired by the time that screen appears. It opens the old login, then closes the
        // authorization screen, the dialog and the host activity.
        ShanYanLogin.getInstance().setOtherLoginClickListener(new ShanYanCustomInterface() {
            @Override
            public void onClick(Context context, View view) {
                EventLogger.onEvent(getLifecycleActivity(), "plug_login_btn", "闪验里面点击其他方式登录");
                LoginManager.getMsgHandler()
                            .getMsgClick()
                            .goOldLogin(getLifecycleActivity());
                OneKeyLoginManager.getInstance().finishAuthActivity();
                progressDialog.dismiss();
                getLifecycleActivity().finish();
            }
        });
        ShanYanLogin.getInstance().login(getLifecycleActivity(), new ShanYanLogin.OnLoginCallback() {
            @Override
            public void onError(String msg) {
                // Once the host activity is finishing, all UI work is skipped, because the
                // callback can arrive after the user has left; the dialog is not dismissed on this
                // path.
                if (WebUtils.isFinishing(getLifecycleActivity())) {
                    return;
                }
                progressDialog.dismiss();
                // The SDK's message is shown with a suffix asking the user to log in another way,
                // and then the old login page replaces this one.
                Toast.makeText(getLifecycleActivity(), msg + "，请用其他方式登录", Toast.LENGTH_LONG).show();
                LoginManager.getMsgHandler()
                            .getMsgClick()
                            .goOldLogin(getLifecycleActivity());
                getLifecycleActivity().finish();
            }

            @Override
            public void onSuccess(String token, String opToken) {
                if (WebUtils.isFinishing(getLifecycleActivity())) {
                    return;
                }
                progressDialog.dismiss();
                try {
                    // 成功回调
                    JSONObject jsonObject = new JSONObject(opToken);
                    // optInt is used only for the log line because it returns 0 instead of
                    // throwing. The getInt below throws when code is missing or not a number,
                    // which sends the flow to the catch block and the old login.
                    AppConfig.e("日志", "登录数据：code=" + jsonObject.optInt("code"));
                    int code = jsonObject.getInt("code");
                    // Example: an opToken of {"code":0,"data":"..."} passes the data string to
                    // LoginRequest, and this branch does not finish the activity itself;
                    // {"code":1} opens the old login and finishes.
                    if (code == 0) {
                        LoginRequest loginRequest = new LoginRequest();
                        loginRequest.loginResultHandle(getLifecycleActivity(), jsonObject.getString("data"));
                    } else {
                        LoginManager.getMsgHandler()
                                    .getMsgClick()
                                    .goOldLogin(getLifecycleActivity());
                        getLifecycleActivity().finish();
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                    LoginManager.getMsgHandler()
                                .getMsgClick()
                                .goOldLogin(getLifecycleActivity());
                    getLifecycleActivity().finish();
                }
            }
        });
    }

    private CheckBox checkBoxAgree;

    /**
     * Hides the shared title bar because this layout has its own header. It fills that header with
     * this app's icon and online-configured text, wires the privacy links and the three buttons,
     * and starts the flow once.
     */
    private void bindViews(View view) {
        mLoginTitleBar.setVisibility(View.GONE);
        ImageView icon = view.findViewById(R.id.talvavan_quick_icon_iv);
        PackageManager pm = getLifecycleActivity().getPackageManager();
        if (pm == null) {
            icon.setVisibility(View.GONE);
            return;
        } else {
            try {
                // If the icon cannot be loaded, the failure is only logged and the image from the
                // layout stays.
                icon.setImageDrawable(pm.getApplicationIcon(getLifecycleActivity().getPackageName()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        TextView title = view.findViewById(R.id.talvavan_quick_title_tv);
        TextView des = view.findViewById(R.id.talvavan_quick_des_tv);
        // The empty default means no tip is configured, and the layout text is kept. With JSON
        // present, optString gives an empty string for a missing key, so {"title":"A"} sets the
        // title to A and clears the description.
        String tipJson = OnlineData.getInstance()
                                   .getKey(getLifecycleActivity(), "talvavan_login_quick_tip", "");
        if (!TextUtils.isEmpty(tipJson)) {
            try {
                JSONObject jsonObject = new JSONObject(tipJson);

                title.setText(jsonObject.optString("title"));
                des.setText(jsonObject.optString("des"));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        checkBoxAgree = view.findViewById(R.id.talvavan_quick_checkbox);
        TextView privacy1Tv = view.findViewById(R.id.talvavan_quick_privacy_text1);
        TextView privacy2Tv = view.findViewById(R.id.talvavan_quick_privacy_text2);
        // The second argument to goToPrivacyActivity chooses which privacy document opens: 1 for
        // this link, 2 for the next one.
        privacy1Tv.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                LoginManager.getMsgHandler()
                            .getMsgClick()
                            .goToPrivacyActivity(getLifecycleActivity(), 1);
            }
        });
        privacy2Tv.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                LoginManager.getMsgHandler()
                            .getMsgClick()
                            .goToPrivacyActivity(getLifecycleActivity(), 2);
            }
        });
        // Runs as soon as the page is built, without the permission request the login button
        // makes; the button below is the path for trying again.
        startOneKeyLogin();
        view.findViewById(R.id.talvavan_quick_login_btn)
            .setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // A fresh listener is set on each click before the request is made with code
                    // 100. A grant starts the flow and logs the tap, while a denial does nothing
                    // and leaves the page open.
                    permissionHelper.setPermissionsListener(new PermissionsListener() {
                        @Override
                        public void onGranted() {
                            startOneKeyLogin();
                            EventLogger.onEvent(getLifecycleActivity(), "plug_login_btn", "一键登录");
                        }

                        @Override
                        public void onDenied(String[] permission) {

                        }
                    })
                           .withActivity(getLifecycleActivity())
                           .getPermissions(getLifecycleActivity(), 100, Manifest.permission.READ_PHONE_STATE);

                }
            });
        // Leaving for another method logs the tap, opens the old login and finishes this activity
        // without touching the SDK.
        view.findViewById(R.id.talvavan_quick_other_btn)
            .setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    EventLogger.onEvent(getLifecycleActivity(), "plug_login_btn", "点击其他方式登录");

                    LoginManager.getMsgHandler()
                                .getMsgClick()
                                .goOldLogin(getLifecycleActivity());
                    getLifecycleActivity().finish();
                }
            });
        view.findViewById(R.id.talvavan_quick_close_iv)
            .setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    getLifecycleActivity().finish();
                    EventLogger.onEvent(getLifecycleActivity(), "plug_login_btn", "关闭");
                }
            });
    }

    @Override
    public View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.talvavan_login_quick_frag, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // Logged after bindViews, so the enter event is recorded after the first login attempt has
        // already started.
        EventLogger.onEvent(getLifecycleActivity(), "plug_enter_one_login");
    }

    /**
     * The helper starts login through the button's listener when the permission is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The helper gets the same arrays after the base class, including the request code 100
        // used by the login button's request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.dealResult(requestCode, permissions, grantResults);
    }
}
