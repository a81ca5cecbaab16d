/*
 * Registration screen built on the shared phone and verify-code form, adding a password field, an
 * agreement checkbox, a privacy link and a link to the login page. onViewCreated sets up the title
 * bar and works out from LoginLocationHelper whether the user is in China. It then passes that
 * flag to initViews, which sets up the phone field and area button. The confirm button leads to
 * confirmBtnClick, which requires the agreement box before submitRegister sends phone, code and
 * password through the inherited loginRequest.
 */
package com.velviria.talvavan.login.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velviria.talvavan.login.R;
import com.velviria.talvavan.login.base.LoginHelper;
import com.velviria.talvavan.login.common.LoginLocationHelper;
import com.velviria.talvavan.login.common.LoginUtils;

import oms.mmc.analytics.EventLogger;

/**
 * 注册
 */

public class RegisterFragment extends LoginCommonFragment implements CompoundButton.OnCheckedChangeListener {
    public static RegisterFragment newInstance() {
        RegisterFragment fragment = new RegisterFragment();
        return fragment;
    }

    protected EditText etPassword;
    protected ImageView ivPasswordToggle;
    protected CheckBox cbAccept;
    protected TextView tvAccept;
    protected Button btnOtherAccount;
    /**
     * True only when the stored user location equals "CN", ignoring case. It is set once in
     * onViewCreated before initViews reads it, and submitRegister reads it again.
     */
    private boolean chinaUser;

    @Override
    public void confirmBtnClick() {
        // Nothing is sent until the agreement box is ticked; otherwise only the privacy tip is
        // shown.
        if (!cbAccept.isChecked()) {
            LoginHelper.getTipUtil().showMsg(getLifecycleActivity(), R.string.talvavan_privacy_tip_txt);
            return;
        }
        submitRegister();
    }

    @Override
    protected void hideKeyboard() {
        super.hideKeyboard();
        // The base hides the keyboard for its own fields; the password field's window token is
        // released here as well.
        inputMethodManager.hideSoftInputFromWindow(etPassword.getWindowToken(), 0);
    }

    @Override
    public View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.talvavan_register_frag, container, false);
    }

    @Override
    public int getPageType() {
        return 2;
    }

    protected void initViews(View view, boolean chinaUser) {
        confirmButton.setText(R.string.talvavan_login_login_regist);
        // China users get a phone keypad and the area-code button. Everyone else gets a plain text
        // field with a different hint and no area button.
        if (chinaUser) {
            phoneEditText.setInputType(InputType.TYPE_CLASS_PHONE);
            areaButton.setVisibility(View.VISIBLE);
        } else {
            phoneEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            phoneEditText.setHint(R.string.talvavan_login_hint_phone1);
            areaButton.setVisibility(View.GONE);
        }
        // Registration needs a verification code in every region, so the code row is always shown.
        verifyCodeLayout.setVisibility(View.VISIBLE);

        etPassword = view.findViewById(R.id.talvavan_login_password_et);
        ivPasswordToggle = view.findViewById(R.id.talvavan_login_password_iv);
        ivPasswordToggle.setOnClickListener(this);
        etPassword.setHint(R.string.talvavan_login_hint_password_2);
        cbAccept = view.findViewById(R.id.talvavan_login_accept_ck);
        cbAccept.setOnCheckedChangeListener(this);
        tvAccept = view.findViewById(R.id.talvavan_login_accept_tv);
        tvAccept.setOnClickListener(this);
        btnOtherAccount = view.findViewById(R.id.talvavan_login_other_account_btn);
        btnOtherAccount.setOnClickListener(this);
    }

    /**
     * Left empty because the agreement state is read directly from cbAccept when confirm is
     * pressed.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    /**
     * Code and password are trimmed before sending. The last argument is true for users outside
     * China.
     */
    protected void submitRegister() {
        String vCode = verifyCodeEditText.getText()
                                         .toString()
                                         .trim();
        String password = etPassword.getText()
                                    .toString()
                                    .trim();
        loginRequest.registerHandle(getLifecycleActivity(), getFinalPhone(), vCode, password, isChina(), !chinaUser);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first; the branches here match only the views wired
        // in initViews.
        super.onClick(v);
        if (v.getId() == R.id.talvavan_login_password_iv) {
            // pendingFlag is flipped before each redraw, so each tap switches the password between
            // shown and hidden.
            pendingFlag = !pendingFlag;
            setPasswordVisiblity();
        } else if (v.getId() == R.id.talvavan_login_other_account_btn) {
            // Opens login through msgClick and finishes this activity; if there is no listener,
            // the tap does nothing.
            if (msgClick != null) {
                msgClick.goLogin(getLifecycleActivity());
                getLifecycleActivity().finish();
            }
        } else if (v.getId() == R.id.talvavan_login_accept_tv) {
            if (msgClick != null) {
                msgClick.goPrivacy(getLifecycleActivity());
            }
        }
    }

    protected void setupTitleBar() {
        getLoginTitleBar().setTitle(R.string.talvavan_login_login_regist_text);
        getLoginTitleBar().setBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLifecycleActivity().finish();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTitleBar();
        // This must be set before initViews, which chooses the input type and the area button from
        // it.
        chinaUser = "CN".equalsIgnoreCase(LoginLocationHelper.getLoginUserLocation(getLifecycleActivity()));
        initViews(view, chinaUser);
        EventLogger.onEvent(getLifecycleActivity(), "plug_enter_register");
    }

    @Override
    public void setPasswordVisiblity() {
        LoginUtils.setPasswordVisible(etPassword, ivPasswordToggle, pendingFlag);
    }
}
