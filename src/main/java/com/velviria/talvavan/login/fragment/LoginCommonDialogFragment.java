/*
 * Base dialog for logging in with a phone number and an SMS code. Once the view exists it finds
 * the phone, code, send, confirm and close views and routes their clicks through onClick. A send
 * click validates the phone and asks LoginRequest for a code. When LoginRequest reports the code
 * as sent through hasSendCode, a 60-second timer locks the send button and shows the seconds left.
 * A confirm click goes to the subclass's confirmBtnClick. onViewCreated must run before any click
 * or callback, because it creates both the views and the timer.
 */
package com.velviria.talvavan.login.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.velviria.talvavan.login.R;
import com.velviria.talvavan.login.core.LoginManager;
import com.velviria.talvavan.login.core.MsgClickListener;
import com.velviria.talvavan.login.base.BaseLoginDialogFragment;
import com.velviria.talvavan.login.base.LoginHelper;
import com.velviria.talvavan.login.util.LoginValidator;
import com.velviria.talvavan.login.common.LoginRequest;

import oms.mmc.stat.EventLogger;

public abstract class LoginCommonDialogFragment extends BaseLoginDialogFragment
        implements View.OnClickListener, LoginRequest.VerifyCallback {

    /**
     * Created in onViewCreated and started only from hasSendCode. It is cancelled in onDestroy so
     * that its ticks stop updating the button once the fragment is gone.
     */
    protected CountDownTimer countDownTimer;

    protected ImageView closeImage;

    /**
     * 手机号码输入控件
     */
    protected EditText phoneEditText;

    /**
     * 验证码的layout
     */
    protected View verifyCodeLayout;
    /**
     * 验证码输入控件
     */
    protected EditText verifyCodeEditText;
    /**
     * 获取验证码按钮
     */
    protected Button sendCodeButton;
    /**
     * 登录按钮
     */
    protected Button confirmButton;

    /**
     * 输入法管理器，用于隐藏键盘
     */
    protected InputMethodManager inputMethodManager;
    protected CheckBox privacyCheckBox;


    protected MsgClickListener msgClick;
    protected LoginRequest loginRequest;

    /**
     * Looks up the input method service on first use and keeps it. If the lookup gives null, the
     * method returns without hiding anything. It needs initViews to have run, because it reads the
     * window tokens of both edit texts.
     */
    protected void hideKeyboard() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        if (inputMethodManager == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(phoneEditText.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(verifyCodeEditText.getWindowToken(), 0);
    }

    /**
     * 子类重写
     */
    public abstract void confirmBtnClick();

    /**
     * Trimmed field text, so "  123456 " becomes "123456". The same value is used for validation
     * and for the request.
     */
    public String getPhone() {
        return phoneEditText.getText().toString().trim();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, so every send click reuses this request object.
        loginRequest = new LoginRequest(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        msgClick = LoginManager.getMsgHandler().getMsgClick();
        initViews(view);
        // Runs for 60000 ms with a 1000 ms interval. Integer division turns millisUntilFinished
        // 59999 into "59". onFinish re-enables the button and restores its original label.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeButton.setClickable(false);
                sendCodeButton.setEnabled(false);
                long timeLeft = millisUntilFinished / 1000;
                sendCodeButton.setText(getString(R.string.talvavan_login_quick_send_code, String.valueOf(timeLeft)));
            }

            @Override
            public void onFinish() {
                sendCodeButton.setClickable(true);
                sendCodeButton.setEnabled(true);
                sendCodeButton.setText(R.string.talvavan_login_quick_number_text);
            }
        };
    }

    protected void initViews(View view) {
        // Logged every time the views are initialised, so a recreated view logs a second entry
        // event.
        EventLogger.onEvent(getLifecycleActivity(), "1024_plug_enter_login_tianji ");

        phoneEditText = view.findViewById(R.id.talvavan_login_phone_number_et);

        verifyCodeLayout = view.findViewById(R.id.talvavan_login_virfy_number_layout);
        verifyCodeEditText = verifyCodeLayout.findViewById(R.id.talvavan_login_virfy_number_et);
        sendCodeButton = verifyCodeLayout.findViewById(R.id.talvavan_login_virfy_number_btn);
        sendCodeButton.setClickable(true);
        sendCodeButton.setEnabled(true);
        sendCodeButton.setOnClickListener(this);
        confirmButton = view.findViewById(R.id.talvavan_login_confirm_btn);
        confirmButton.setOnClickListener(this);
        closeImage = view.findViewById(R.id.QuickLogin_ivClose);
        closeImage.setOnClickListener(this);
    }

    /**
     * 验证码已发送
     */
    @Override
    public void hasSendCode() {
        // Reached only after LoginRequest reports the code as sent. A request that fails never
        // starts the countdown and leaves the button usable.
        countDownTimer.start();
        LoginHelper.getTipUtil().showMsg(getLifecycleActivity(), R.string.talvavan_login_hint_password_7);
    }

    /**
     * 请求验证码
     */
    public void reqVerifyCode() {
        // Returns before any request is made when the phone check fails.
        if (!LoginValidator.phoneNumOK(getLifecycleActivity(), true, getPhone())) {
            return;
        }
        // The two nulls fill the picture-code token and text slots, because this dialog never
        // shows a picture code. The getPicVerifyCode callback below does nothing.
        loginRequest.reqVerifyCode(getLifecycleActivity(), null, null, getPhone(), true, this);
    }

    @Override
    public void onClick(View view) {
        // name stays empty only on paths that return early, so the analytics event at the end is
        // logged only for send and confirm clicks.
        String name = "";
        if (view == sendCodeButton) {
            hideKeyboard();
            reqVerifyCode();
            name = "获取验证码";
        } else if (view == confirmButton) {
            hideKeyboard();
            confirmBtnClick();
            name = "登录";
        }else if(view == closeImage){
            // Dismissing while allowing state loss means the close works even after state is
            // saved. It returns before the analytics event.
            dismissAllowingStateLoss();
            return;
        }
        else {
            return;
        }
        EventLogger.onEvent(getLifecycleActivity(), "plug_login_btn", name);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before onViewCreated has created the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 预置验证码图片的回调
     *
     * @param bitmap     验证码图片
     * @param vericodeId 验证码id
     */
    @Override
    public void getPicVerifyCode(Bitmap bitmap, String vericodeId) {

    }
}
