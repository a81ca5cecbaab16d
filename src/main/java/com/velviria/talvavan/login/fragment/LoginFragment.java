/*
 * Runs the login screen in two modes, quick login with phone and verification code or account
 * login with password, plus third-party logins. onViewCreated reads an online switch into
 * hideAccountLogin, builds the title bar, takes the ThirdLoginHelper from LoginManager, then
 * initViews4 binds the views and hides third-party buttons by the isGm flag and by msgClick's
 * enable checks. The directLogin flag is the shared state: tab changes and handleRegion call
 * loginDirect, which sets it and re-lays out the fields through updateInputMode, and submitLogin
 * reads it to choose the password or the code field. The confirm button and all five third-party
 * buttons require the agreement checkbox, and third-party results come back through loginComplete
 * and are handed to loginRequest.
 */
package com.velviria.talvavan.login.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velviria.talvavan.login.R;
import com.velviria.talvavan.login.core.LoginManager;
import com.velviria.talvavan.login.common.SdkResultDispatcher;
import com.velviria.talvavan.login.common.ThirdResultDispatcher;
import com.velviria.talvavan.login.common.LoginListener;
import com.velviria.talvavan.login.common.ThirdLoginHelper;
import com.velviria.talvavan.login.common.LoginUtils;
import com.velviria.talvavan.login.common.LoginLocationHelper;
import com.velviria.talvavan.login.http.ThirdUserInFo;
import com.velviria.talvavan.login.view.LogintabLayout;

import oms.mmc.util.OnlineData;
import oms.mmc.util.EventLogger;
import oms.mmc.listener.BaseClickListener;

/**
 * 登录界面
 * 账号密码，快捷登录（输入验证码）
 */
public class LoginFragment extends LoginCommonFragment implements LoginListener, LogintabLayout.WayChangeListener {
    /**
     * 切换快捷登录和账号登录的view
     */
    protected LogintabLayout tabLayout;
    /**
     * 账号或者快捷登录标记
     */
    protected boolean directLogin = false;
    /**
     * 密码区域
     */
    protected View passwordLayout;
    /**
     * 密码输入框
     */
    protected EditText passwordEt;
    /**
     * 控制密码显示或者隐藏的按钮
     */
    protected ImageView passwordIv;
    /**
     * 忘记密码按钮
     */
    protected Button forgotBtn;
    /**
     * 展示第三方的线
     */
    protected FrameLayout otherLoginLine;
    /**
     * 微信登录跳转按钮
     */
    protected LinearLayout wxLoginBtn;
    /**
     * qq登录跳转按钮
     */
    protected LinearLayout qqLoginBtn;
    /**
     * 微博登录跳转按钮
     */
    protected LinearLayout weiboLoginBtn;
    /**
     * 登录标题的图标
     */
    protected ImageView appIconIv;
    /**
     * 第三方登录帮助类
     */
    protected ThirdLoginHelper thirdLoginHelper;
    /**
     * 同意协议勾选框
     */
    protected CheckBox quickCheckbox;
    /**
     * 是否强制隐藏 账号登录
     */
    private boolean hideAccountLogin = false;
    /**
     * 第三方登录方式
     */
    private String loginWay = "";
    /**
     * 登录区域
     */
    private void handleRegion(String region) {
        // 判断是在那个区域登录，如果不是中国，切换为账号登录，并且不显示切换
        if (!"CN".equalsIgnoreCase(region)) {
            // Any region other than "CN", compared ignoring case, lands here: loginDirect(false)
            // switches to account login and logs its event, then setHideAccoutLogin is applied to
            // the tab layout; "CN" leaves the mode as it is. initViews4 calls this with "ES" when
            // isGm is true.
            loginDirect(false);
            tabLayout.setHideAccoutLogin();
        }
    }


    /**
     * Plain factory; no arguments Bundle is attached.
     */
    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so adding the view to the container is left to the fragment
        // framework.
        return inflater.inflate(R.layout.talvavan_login_frag, container, false);
    }

    @Override
    public int getPageType() {
        return 1;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the exact string "true" for login_hide_button hides account login, and the default
        // is "false". This has to run before initTitleBar and initViews4, because both read
        // hideAccountLogin.
        if ("true".equals(OnlineData.getInstance().getKey(getLifecycleActivity(), "login_hide_button", "false"))) {
            hideAccountLogin = true;
        }
        initTitleBar();
        //初始化第三方登录帮助类
        thirdLoginHelper = LoginManager.getMsgHandler().getMsgClick().getThirdLoginHelper();
        initViews4(view);
        // 关键位置添加统计
        EventLogger.onEvent(getLifecycleActivity(), "plug_enter_login");
    }

    @Override
    protected void hideKeyboard() {
        super.hideKeyboard();
        // 当点击登录时隐藏密码键盘
        inputMethodManager.hideSoftInputFromWindow(passwordEt.getWindowToken(), 0);
    }

    /**
     * 初始化界面
     */
    protected void initViews4(View view) {
        confirmButton.setText(R.string.talvavan_login_login_text);
        // 显示图标
        appIconIv = view.findViewById(R.id.talvavan_login_app_icon_iv);
        tabLayout = view.findViewById(R.id.talvavan_login_tab);
        tabLayout.setWayChange(this);
        passwordLayout = view.findViewById(R.id.talvavan_login_password_layout);
        passwordEt = view.findViewById(R.id.talvavan_login_password_et);
        passwordIv = view.findViewById(R.id.talvavan_login_password_iv);
        passwordIv.setOnClickListener(this);
        forgotBtn = view.findViewById(R.id.talvavan_login_forgot_btn);
        forgotBtn.setOnClickListener(this);
        otherLoginLine = view.findViewById(R.id.talvavan_login_other_line);
        wxLoginBtn = view.findViewById(R.id.talvavan_login_other_wx_btn);
        wxLoginBtn.setOnClickListener(this);
        qqLoginBtn = view.findViewById(R.id.talvavan_login_other_qq_btn);
        qqLoginBtn.setOnClickListener(this);
        weiboLoginBtn = view.findViewById(R.id.talvavan_login_other_weibo_btn);
        weiboLoginBtn.setOnClickListener(this);
        facebookLoginBtn = view.findViewById(R.id.talvavan_login_other_facebook_btn);
        facebookLoginBtn.setOnClickListener(this);
        googleLoginBtn = view.findViewById(R.id.talvavan_login_other_google_btn);
        googleLoginBtn.setOnClickListener(this);
        // 是否显示第三方
        if (LoginManager.getMsgHandler().getMsgClick().isGm()) {
            wxLoginBtn.setVisibility(View.GONE);
            qqLoginBtn.setVisibility(View.GONE);
            weiboLoginBtn.setVisibility(View.GONE);
        } else {
            facebookLoginBtn.setVisibility(View.GONE);
            googleLoginBtn.setVisibility(View.GONE);
        }
        // Each platform's enable flag is asked separately. For example, isGm true with Facebook
        // disabled and Google enabled leaves only Google. The divider line is removed only when
        // all five flags are false.
        if (msgClick != null) {
            boolean wx = msgClick.enableWXLogin(getLifecycleActivity());
            boolean qq = msgClick.enableQQLogin(getLifecycleActivity());
            boolean weibo = msgClick.enableWeiboLogin(getLifecycleActivity());
            boolean fackBook = msgClick.enableFacebookLogin(getLifecycleActivity());
            boolean google = msgClick.enableGoogleLogin(getLifecycleActivity());
            if (!wx && !qq && !weibo && !fackBook && !google) {
                // 全部第三方都关闭了，就删除
                otherLoginLine.setVisibility(View.GONE);
                wxLoginBtn.setVisibility(View.GONE);
                qqLoginBtn.setVisibility(View.GONE);
                weiboLoginBtn.setVisibility(View.GONE);
                facebookLoginBtn.setVisibility(View.GONE);
                googleLoginBtn.setVisibility(View.GONE);
            }
            if (!wx) {
                wxLoginBtn.setVisibility(View.GONE);
            }
            if (!qq) {
                qqLoginBtn.setVisibility(View.GONE);
            }
            if (!weibo) {
                weiboLoginBtn.setVisibility(View.GONE);
            }
            if (!fackBook) {
                facebookLoginBtn.setVisibility(View.GONE);
            }
            if (!google) {
                googleLoginBtn.setVisibility(View.GONE);
            }
        }
        // Quick login is the starting mode. updateInputMode needs passwordLayout and passwordEt,
        // which are bound above, so it must run after them.
        directLogin = true;
        tabLayout.setDirectLogin(directLogin);
        updateInputMode();
        PackageManager manager = getLifecycleActivity().getPackageManager();
        if (manager == null) {
            appIconIv.setVisibility(View.GONE);
            return;
        }
        try {
            // If the icon lookup throws, the stack trace is printed, the image view keeps its
            // layout default, and setup continues.
            Drawable icon = manager.getApplicationIcon(getLifecycleActivity().getPackageName());
            appIconIv.setImageDrawable(icon);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The forgot-password button only makes sense in account login, so it is hidden together
        // with the account tab.
        if (hideAccountLogin) {
            forgotBtn.setVisibility(View.GONE);
            tabLayout.setHideAccoutLogin();
        }
        // With isGm the region is fixed to ES. handleRegion then switches to account login, the
        // area picker is hidden, and ES is saved with the current time as the stored location.
        if (msgClick != null && msgClick.isGm()) {
            // isGm 时固定地区为 ES，并且隐藏区域选择
            handleRegion("ES");
            areaButton.setVisibility(View.GONE);
            LoginLocationHelper.saveLocation(getLifecycleActivity(), "ES", System.currentTimeMillis());
        }

        // 使用协议
        quickCheckbox = view.findViewById(R.id.talvavan_quick_checkbox);
        TextView tv1 = view.findViewById(R.id.talvavan_quick_privacy_text1);
        TextView tv2 = view.findViewById(R.id.talvavan_quick_privacy_text2);
        // The two privacy texts open the privacy page with index 1 or 2. The helper is fetched
        // from LoginManager at click time, not from the msgClick field.
        tv1.setOnClickListener(new BaseClickListener() {
            @Override
            protected void onClickView(View v) {
                LoginManager.getMsgHandler().getMsgClick().goToPrivacyActivity(getLifecycleActivity(), 1);
            }
        });
        tv2.setOnClickListener(new BaseClickListener() {
            @Override
            protected void onClickView(View v) {
                LoginManager.getMsgHandler().getMsgClick().goToPrivacyActivity(getLifecycleActivity(), 2);
            }
        });
    }

    @Override
    public void loginDirect(boolean isDirect) {
        // Reached from the tab layout through WayChangeListener and from handleRegion. The flag is
        // set before updateInputMode so the fields follow the new mode, and the logged label
        // depends on the mode.
        directLogin = isDirect;
        updateInputMode();
        // 统计点击
        EventLogger.onEvent(getLifecycleActivity(), "plug_login_btn",
                directLogin ? "\u70b9\u51fb\u5feb\u6377\u767b\u5f55" : "\u70b9\u51fb\u8d26\u53f7\u767b\u5f55");
    }

    protected void submitLogin() {
        String pass, phone;
        // Account branch: the password comes from passwordEt, and the login name may be a phone
        // number or an email.
        if (!directLogin) {
            // 当为账号登录的时候
            pass = passwordEt.getText().toString().trim();
            phone = getFinalPhone();
            // 这里兼容特殊的邮箱处理
            if (!phone.contains("@") || !phone.contains(".")) {
            } else {
                phone = getPhone();
            }
        } else {
            // 当为快捷登录的时候
            pass = verifyCodeEditText.getText().toString().trim();
            phone = getFinalPhone();
        }
        // directLogin is sent along so the handler can tell whether pass is a password or a
        // verification code.
        loginRequest.loginHandle(getLifecycleActivity(), phone, pass, isChina(), directLogin);
    }

    @Override
    public void confirmBtnClick() {
        // Without agreement a long toast is shown and no request is sent.
        if (quickCheckbox.isChecked()) {
            submitLogin();
        } else {
            Toast.makeText(getLifecycleActivity(), getString(R.string.lingji_login_fragment_tip), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void setPasswordVisiblity() {
        // pendingFlag, flipped in onClick, decides whether the password shows as plain text.
        LoginUtils.setPasswordVisible(passwordEt, passwordIv, pendingFlag);
    }

    protected void initTitleBar() {
        // When hideAccountLogin is true the left text is empty and clicking it only logs. The
        // right button logs, calls goAppMain and clickSkip when msgClick exists, then finishes the
        // activity in every case.
        getLoginTitleBar().setLeftRight(hideAccountLogin ? "" : getString(R.string.talvavan_login_login_regist_text), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogger.onEvent(getLifecycleActivity(), "plug_login_btn", "\u70b9\u51fb\u6ce8\u518c");
                if (!hideAccountLogin && null != msgClick) {
                    msgClick.goRegist(getLifecycleActivity());
                }
            }
        }, getString(R.string.talvavan_login_login_skip_text2), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogger.onEvent(getLifecycleActivity(), "plug_login_btn", "\u70b9\u51fb\u5173\u95ed");
                if (null != msgClick) {
                    msgClick.goAppMain(getLifecycleActivity());
                    msgClick.clickSkip(getLifecycleActivity());
                }
                getLifecycleActivity().finish();
            }
        });
    }

    /**
     * 更新登录的输入模式
     */
    protected void updateInputMode() {
        // Account mode allows free text for a phone or an email, shows the password row, hides the
        // picture-code and verification rows, and clears the password. Quick mode uses the phone
        // keypad, shows the verification row, shows the picture-code row only when picCodeShown is
        // true, and clears the code. Switching modes therefore always wipes the previous secret.
        if (!directLogin) {
            phoneEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            phoneEditText.setHint(R.string.talvavan_login_hint_phone2);
            picLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.VISIBLE);
            verifyCodeLayout.setVisibility(View.GONE);
            passwordEt.setHint(R.string.talvavan_login_hint_password_1);
            passwordEt.setText("");
        } else {
            phoneEditText.setInputType(InputType.TYPE_CLASS_PHONE);
            phoneEditText.setHint(R.string.talvavan_login_hint_phone);
            if (picCodeShown) {
                picLayout.setVisibility(View.VISIBLE);
            } else {
                picLayout.setVisibility(View.GONE);
            }
            passwordLayout.setVisibility(View.GONE);
            verifyCodeLayout.setVisibility(View.VISIBLE);
            verifyCodeEditText.setHint(R.string.talvavan_login_hint_quick_number);
            verifyCodeEditText.setText("");
        }
        // Re-applies pendingFlag so the password field and its eye icon stay in step after the
        // layout change.
        setPasswordVisiblity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the base class runs, every result goes to both dispatchers; this method does no
        // filtering by request code.
        SdkResultDispatcher.getInstance().onActivityResult(requestCode, resultCode, data);
        ThirdResultDispatcher.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first. The chain below compares views by reference,
        // except the forgot button, which is matched by id.
        super.onClick(v);
        if (v == passwordIv) {
            pendingFlag = !pendingFlag;
            setPasswordVisiblity();
        } else if (v.getId() == R.id.talvavan_login_forgot_btn) {
            EventLogger.onEvent(getLifecycleActivity(), "plug_login_btn", "\u5fd8\u8bb0\u5bc6\u7801");
            hideKeyboard();
            AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity());
            builder.setTitle(R.string.talvavan_login_login_tip_title);
            // Item 0 calls goForgot and any other index calls goEmailForgot; when msgClick is
            // null, choosing an item does nothing.
            builder.setItems(getResources().getStringArray(R.array.talvavan_forgot_pass_array), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        if (null != msgClick) {
                            msgClick.goForgot(getLifecycleActivity());
                        }
                    } else {
                        if (null != msgClick) {
                            msgClick.goEmailForgot(getLifecycleActivity());
                        }
                    }
                }
            });
            builder.show();
        } else if (v == wxLoginBtn) {
            // Each third-party button repeats the agreement check; if it is unchecked a toast is
            // shown and no SDK call starts.
            if (quickCheckbox.isChecked()) {
                loginWithWechat();
            } else {
                Toast.makeText(getLifecycleActivity(), getString(R.string.lingji_login_fragment_tip), Toast.LENGTH_LONG).show();
            }
        } else if (v == qqLoginBtn) {
            if (quickCheckbox.isChecked()) {
                loginWithQq();
            } else {
                Toast.makeText(getLifecycleActivity(), getString(R.string.lingji_login_fragment_tip), Toast.LENGTH_LONG).show();
            }
        } else if (v == weiboLoginBtn) {
            if (quickCheckbox.isChecked()) {
                loginWithWeibo();
            } else {
                Toast.makeText(getLifecycleActivity(), getString(R.string.lingji_login_fragment_tip), Toast.LENGTH_LONG).show();
            }

        } else if (v == facebookLoginBtn) {
            if (quickCheckbox.isChecked()) {
                loginWithFacebook();
            } else {
                Toast.makeText(getLifecycleActivity(), getString(R.string.lingji_login_fragment_tip), Toast.LENGTH_LONG).show();
            }
        } else if (v == googleLoginBtn) {
            if (quickCheckbox.isChecked()) {
                loginWithGoogle();
            } else {
                Toast.makeText(getLifecycleActivity(), getString(R.string.lingji_login_fragment_tip), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 第三方登录的回调结果处理
     */
    @Override
    public void loginComplete(ThirdUserInFo userInfo) {
        // A null userInfo only dismisses the progress dialog; nothing is logged and no server
        // login is attempted.
        if (userInfo == null) {
            loginRequest.dismissDialog();
            return;
        }
        // loginWay was set by the loginWith method that started this flow, so the logged way is
        // the platform tried most recently.
        EventLogger.onEvent(getLifecycleActivity(), "plug_login_way", loginWay);
        EventLogger.onEvent(getLifecycleActivity(), "plug_login_success");
        loginRequest.thirdLoginHandle(getLifecycleActivity(), userInfo);
    }

    /**
     * Declared here but bound and given click listeners in initViews4, like the other buttons.
     */
    protected LinearLayout facebookLoginBtn;
    protected LinearLayout googleLoginBtn;

    /**
     * google登录
     */
    protected void loginWithGoogle() {
        // Google and Facebook start without loginRequest's dialog, unlike QQ, WeChat and Weibo.
        loginWay = "google";
        thirdLoginHelper.googleHandle(getLifecycleActivity(), this);
    }
    /**
     * facebook登录
     */
    protected void loginWithFacebook() {
        // The label "fackBook" is logged exactly as spelled here.
        loginWay = "fackBook";
        thirdLoginHelper.fackBookHandle(getLifecycleActivity(), this);
    }

    /**
     * qq登录 登录并获取信息
     */
    protected void loginWithQq() {
        loginWay = "QQ";
        // The dialog is shown before the SDK call; loginComplete dismisses it if the result is
        // null.
        loginRequest.showDialog(getLifecycleActivity());
        thirdLoginHelper.qqLoginHandle(getLifecycleActivity(), this);
    }

    /**
     * 微信登录
     */
    protected void loginWithWechat() {
        loginWay = "\u5fae\u4fe1";
        loginRequest.showDialog(getLifecycleActivity());
        thirdLoginHelper.wxLoginHandle(getLifecycleActivity(), this);
    }

    /**
     * 微博登录
     */
    protected void loginWithWeibo() {
        loginWay = "\u5fae\u535a";
        loginRequest.showDialog(getLifecycleActivity());
        thirdLoginHelper.weiboLoginHandle(getLifecycleActivity(), this);
    }

}
