/*
 * Base fragment for logging in with a phone number and an SMS code, with a country dialling prefix
 * and a picture code that appears on demand. onViewCreated loads three parallel country arrays,
 * finds the views, builds a bottom popup listing the countries and creates a 60-second resend
 * timer. Send clicks go through requestCode. The first attempt either sends directly or checks
 * account status first, depending on getPageType. Once LoginRequest delivers a picture through
 * getPicVerifyCode, every later send needs the picture token and the typed code. hasSendCode
 * starts the countdown, and confirm clicks go to the subclass. The selected country decides
 * whether the number is sent bare or with a "00" prefix.
 */
package com.velviria.talvavan.login.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.velviria.talvavan.login.R;
import com.velviria.talvavan.login.core.LoginManager;
import com.velviria.talvavan.login.core.MsgClickListener;
import com.velviria.talvavan.login.base.BaseLoginFragment;
import com.velviria.talvavan.login.base.LoginHelper;
import com.velviria.talvavan.login.util.LoginValidator;
import com.velviria.talvavan.login.common.LoginRequest;
import com.velviria.talvavan.login.view.CountryListView;

import oms.mmc.stat.EventLogger;

/**
 * 验证码登录登录模块
 */

public abstract class LoginCommonFragment extends BaseLoginFragment
        implements View.OnClickListener, LoginRequest.VerifyCallback,
        AdapterView.OnItemClickListener {


    /**
     * Rebuilt on each onViewCreated after the previous timer is cancelled. It is started only from
     * hasSendCode.
     */
    protected CountDownTimer countDownTimer;

    /**
     * ScrollView
     */
    protected ScrollView scrollView;

    /**
     * 显示选择国家的PopupWindow
     */
    protected PopupWindow countryPopup;
    /**
     * 显示国家列表的控件
     */
    protected CountryListView countryListView;

    /**
     * 手机号码的layout
     */
    protected View phoneLayout;
    /**
     * 手机号码输入控件
     */
    protected EditText phoneEditText;
    protected Button areaButton;

    /**
     * 图片验证码的layout
     */
    protected View picLayout;
    protected EditText picCodeEditText;
    protected ImageView picCodeImage;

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
     * 图片验证码id
     */
    protected String picToken;

    /**
     * 显示国家名
     */
    protected String[] countryNames;
    /**
     * 区号
     */
    protected int[] countryCodes;
    /**
     * 国家简写
     */
    protected String[] countryShowNames;
    /**
     * 选择的国家Index
     */
    protected int countryIndex;
    /**
     * 电话区号
     */
    protected int phonePrefixCode;

    /**
     * 屏幕大小
     */
    protected Point screenSize;
    /**
     * 输入法管理器，用于隐藏键盘
     */
    protected InputMethodManager inputMethodManager;


    protected MsgClickListener msgClick;
    protected LoginRequest loginRequest;
    protected boolean pendingFlag = false;

    /**
     * 是否已经展示了图片验证码
     */
    protected boolean picCodeShown = false;

    /**
     * 发送验证码时使用的页面类型
     */
    public int getPageType() {
        // Subclasses override this. Type 1 sends the code with no registration check. Types 2 and
        // 4 refuse an already registered number, and type 3 refuses an unregistered one. Any other
        // value checks the status and then sends anyway.
        return 1;
    }

    /**
     * Same lazy lookup as before, plus the picture-code field. All three fields must exist, so
     * initViews has to have run.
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
        inputMethodManager.hideSoftInputFromWindow(picCodeEditText.getWindowToken(), 0);
    }

    /**
     * 子类重写
     */
    public abstract void confirmBtnClick();

    public abstract void setPasswordVisiblity();

    public String getPhone() {
        return phoneEditText.getText().toString().trim();
    }

    /**
     * The dialling code with "00" in front, so code 44 gives "0044".
     */
    public String getPhonePrefix() {
        return "00" + String.valueOf(phonePrefixCode);
    }

    /**
     * With index 0 selected the trimmed number is sent as typed. Otherwise code 44 and "7000" give
     * "00447000".
     */
    public String getFinalPhone() {
        return isChina() ? getPhone() : getPhonePrefix() + getPhone();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginRequest = new LoginRequest();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        msgClick = LoginManager.getMsgHandler().getMsgClick();

        // The three arrays are indexed in parallel by list position, so they must be the same
        // length and not empty. The selection resets to the first entry each time the view is
        // created.
        countryNames = getLifecycleActivity().getResources().getStringArray(R.array.talvavan_login_country_array);
        countryCodes = getLifecycleActivity().getResources().getIntArray(R.array.talvavan_login_country_num_array);
        countryShowNames = getLifecycleActivity().getResources().getStringArray(R.array.talvavan_login_country_show_array);
        countryIndex = 0;
        phonePrefixCode = countryCodes[0];

        // Must come after the arrays are loaded, because initViews reads
        // countryShowNames[countryIndex].
        initViews(view);

        // The popup and list view live in fields, so a recreated view reuses them. The height is
        // fixed at creation to half the screen height, so a 1920 px screen gives 960 px.
        if (countryPopup == null) {
            screenSize = new Point();
            getLifecycleActivity().getWindowManager().getDefaultDisplay().getSize(screenSize);
            countryPopup = new PopupWindow();
            countryPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            countryPopup.setHeight((int) (screenSize.y * 0.5f));
            countryPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            countryPopup.setFocusable(true);
            countryPopup.setOutsideTouchable(true);
        }
        if (countryListView == null) {
            countryListView = new CountryListView(getLifecycleActivity());
        }
        // The listener, items and content view are set again on every view creation, so the list
        // shows the freshly loaded names.
        countryListView.setItemClick(this);
        countryListView.setItems(countryNames);
        countryPopup.setContentView(countryListView);
        // The old timer is cancelled before it is replaced, so it cannot keep ticking against a
        // button from an earlier view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeButton.setClickable(false);
                sendCodeButton.setEnabled(false);
                // Integer division truncates, so 4999 ms left shows "4".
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
        EventLogger.onEvent(getLifecycleActivity(), "1024_plug_enter_login_tianji ");
        scrollView = view.findViewById(R.id.talvavan_login_scroller_view);

        phoneLayout = view.findViewById(R.id.talvavan_login_phone_number_layout);
        phoneEditText = phoneLayout.findViewById(R.id.talvavan_login_phone_number_et);
        areaButton = phoneLayout.findViewById(R.id.talvavan_login_phone_number_area_btn);
        areaButton.setOnClickListener(this);
        areaButton.setText(countryShowNames[countryIndex]);

        picLayout = view.findViewById(R.id.talvavan_login_pic_layout);
        // The picture row stays hidden until LoginRequest supplies a picture through
        // getPicVerifyCode.
        picLayout.setVisibility(View.GONE);
        picCodeEditText = picLayout.findViewById(R.id.talvavan_login_picture_number_et);
        picCodeImage = picLayout.findViewById(R.id.talvavan_login_picture_number_iv);
        picCodeImage.setOnClickListener(this);

        verifyCodeLayout = view.findViewById(R.id.talvavan_login_virfy_number_layout);
        verifyCodeEditText = verifyCodeLayout.findViewById(R.id.talvavan_login_virfy_number_et);
        sendCodeButton = verifyCodeLayout.findViewById(R.id.talvavan_login_virfy_number_btn);
        sendCodeButton.setClickable(true);
        sendCodeButton.setEnabled(true);
        sendCodeButton.setOnClickListener(this);
        confirmButton = view.findViewById(R.id.talvavan_login_confirm_btn);
        confirmButton.setOnClickListener(this);
    }

    /**
     * 验证码已发送
     */
    @Override
    public void hasSendCode() {
        // Called by LoginRequest once the SMS is sent, so a failed request leaves the button
        // usable.
        countDownTimer.start();
        LoginHelper.getTipUtil().showMsg(getLifecycleActivity(), R.string.talvavan_login_hint_password_7);
    }

    /**
     * 预置验证码图片的回调
     *
     * @param bitmap   验证码图片
     * @param picToken 验证码id
     */
    @Override
    public void getPicVerifyCode(Bitmap bitmap, String picToken) {
        // Also called after a tap on the image asks for a new picture. It sets picCodeShown, which
        // nothing here clears, so the rest of this fragment's sends take the picture path with the
        // newest token.
        picLayout.setVisibility(View.VISIBLE);
        picCodeImage.setImageBitmap(bitmap);
        picCodeShown = true;
        this.picToken = picToken;
        LoginHelper.getTipUtil().showMsg(getLifecycleActivity(), R.string.talvavan_login_hint_quick_number3);
    }

    /**
     * 请求验证码
     */
    public void reqVerifyCode() {
        requestCode(getPageType());
    }

    protected void requestCode(int pageType){
        // On this path the phone is sent without local validation; the validators run only on the
        // picture path.
        if (!picCodeShown) { //第一次点击，试试看能否直接发送验证码
            if (pageType == 1) { //不检测是否已注册
                loginRequest.reqVerifyCode(getLifecycleActivity(), null, null, getFinalPhone(), isChina(), this);
            } else {
                // The code request happens inside the status callback, and only when the page
                // type's registration rule passes.
                loginRequest.reqAccountStatus(getLifecycleActivity(), getFinalPhone(), new LoginRequest.AccountStatusCallback() {
                    @Override
                    public void hasRegist(boolean registed) {
                        LoginHelper tipUtil = LoginHelper.getTipUtil();
                        //类型2、4：已注册时提示；类型3：未注册时提示
                        if (pageType == 2) {
                            if (registed) {
                                tipUtil.showMsg(getLifecycleActivity(), R.string.talvavan_login_hint_register_fail);
                                return;
                            }
                        } else if (pageType == 3) {
                            if (!registed) {
                                tipUtil.showMsg(getLifecycleActivity(), R.string.talvavan_login_hint_register_fail2);
                                return;
                            }
                        } else if (pageType == 4 && registed) {
                            tipUtil.showMsg(getLifecycleActivity(), R.string.talvavan_login_hint_register_fail3);
                            return;
                        }
                        // The outer instance is named because this runs inside the anonymous
                        // callback. getFinalPhone is read again at this point, so a country
                        // changed while waiting is used.
                        loginRequest.reqVerifyCode(getLifecycleActivity(), null, null, getFinalPhone(), isChina(), LoginCommonFragment.this);
                    }
                });
            }
        } else {
            // Both checks must pass before the token and the typed picture code are sent with the
            // number.
            String picCode = picCodeEditText.getText().toString().trim();
            if (!LoginValidator.phoneNumOK(getLifecycleActivity(), isChina(), getFinalPhone()) || !LoginValidator.picCodeOk(getLifecycleActivity(), picCode)) {
                return;
            }
            loginRequest.reqVerifyCode(getLifecycleActivity(), picToken, picCode, getFinalPhone(), isChina(), this);
        }
    }

    @Override
    public void onClick(View view) {
        String name = "";
        if (view == areaButton) {
            hideKeyboard();
            // Shown at the bottom of the window that holds the scroll view, closing the keyboard
            // first so the list is not covered.
            countryPopup.showAtLocation(scrollView, Gravity.BOTTOM, 0, 0);
            name = "切换时区";
        } else if (view == sendCodeButton) {
            hideKeyboard();
            reqVerifyCode();
            name = "获取验证码";
        } else if (view == confirmButton) {
            hideKeyboard();
            confirmBtnClick();
            name = "登录";
        } else if (view == picCodeImage) {
            hideKeyboard();
            picCodeEditText.setText("");
            loginRequest.reqPicVerifyCode(getLifecycleActivity(), this);
            return;
        } else {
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes all three arrays at once, so choosing entry 2 sets both the prefix
        // and the button label from index 2.
        countryIndex = position;
        phonePrefixCode = countryCodes[position];
        areaButton.setText(countryShowNames[position]);
        countryPopup.dismiss();
    }

    /**
     * Only the first list entry counts, so getFinalPhone sends every other country with the "00"
     * prefix.
     */
    public boolean isChina() {
        return countryIndex == 0;
    }
}
