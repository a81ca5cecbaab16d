/*
 * Sets a new password. The phone field is filled from the message handler and locked, both
 * password fields are filtered to ASCII letters and digits with at most 18 characters, and the
 * confirm button sends the request. A LoginRequest is created in onCreate, before onViewCreated
 * binds the views, and submitNewPassword passes it the verification code and both password texts.
 * One passwordVisible flag drives both eye icons, so the two fields are always shown or hidden
 * together.
 */
package com.velviria.talvavan.login.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.velviria.talvavan.login.R;
import com.velviria.talvavan.login.core.LoginManager;
import com.velviria.talvavan.login.common.LoginUtils;
import com.velviria.talvavan.login.common.LoginRequest;

import java.util.regex.Pattern;

/**
 * 修改密码页面
 */
public class ModifiedFragment extends LoginCommonFragment {

    /**
     * 确认按钮
     */
    protected Button confirmBtn;
    /**
     * 密码输入框区域
     */
    protected View passwordLayout;
    /**
     * 输入密码框
     */
    protected EditText passwordEt;
    /**
     * 是否明文显示密码按钮
     */
    protected ImageView passwordIv;
    /**
     * 确认密码输入区域
     */
    protected View confirmLayout;
    /**
     * 确认密码输入框
     */
    protected EditText confirmPasswordEt;
    /**
     * 确认密码登录是否可见按钮
     */
    protected ImageView confirmPasswordIv;
    /**
     * 密码是否展示明文标记
     */
    protected boolean passwordVisible = false;
    /**
     * 密码修改请求
     */
    protected LoginRequest passwordModifier;

    public static ModifiedFragment newInstance() {
        return new ModifiedFragment();
    }

    @Override
    public void confirmBtnClick() {
        submitNewPassword();
    }

    @Override
    protected void hideKeyboard() {
        super.hideKeyboard();
        inputMethodManager.hideSoftInputFromWindow(confirmPasswordEt.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(passwordEt.getWindowToken(), 0);
    }

    @Override
    public View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.talvavan_modified_frag, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in initViews5, so the request object exists before any view can
        // be clicked.
        passwordModifier = new LoginRequest();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitleBar();
        initViews5(view);
    }

    /**
     * 初始化界面信息
     */
    protected void initViews5(View view) {
        String phone = LoginManager.getMsgHandler().getPhone();
        // Only a non-empty stored phone is filled in and disabled; otherwise the user types one.
        if (!TextUtils.isEmpty(phone)) {
            phoneEditText.setText(phone);
            phoneEditText.setEnabled(false);
        }
        confirmBtn = view.findViewById(R.id.talvavan_login_confirm_btn);
        confirmBtn.setOnClickListener(this);
        confirmBtn.setText(R.string.talvavan_login_login_save);
        passwordLayout = view.findViewById(R.id.talvavan_login_password_layout2);
        // Both password rows reuse the same inner ids, so each lookup is scoped to its own row
        // layout rather than the fragment root.
        passwordEt = passwordLayout.findViewById(R.id.talvavan_login_password_et);
        passwordIv = passwordLayout.findViewById(R.id.talvavan_login_password_iv);
        passwordIv.setOnClickListener(this);
        passwordEt.setHint(R.string.talvavan_login_hint_password_3);
        confirmLayout = view.findViewById(R.id.talvavan_login_password_layout3);
        confirmPasswordEt = confirmLayout.findViewById(R.id.talvavan_login_password_et);
        confirmPasswordIv = confirmLayout.findViewById(R.id.talvavan_login_password_iv);
        confirmPasswordIv.setOnClickListener(this);
        confirmPasswordEt.setHint(R.string.talvavan_login_hint_password_4);
        // 密码添加规则
        passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removes every character except a-z, A-Z and 0-9, then caps the length at 18. For
                // example, "ab#c" becomes "abc" with the cursor at the end. setText runs this
                // watcher again, but that pass finds nothing to change, so it stops.
                String temp = passwordEt.getText().toString();
                String tem = Pattern.compile("[^a-zA-Z0-9]").matcher(temp).replaceAll("").trim();
                if (!temp.equals(tem)) {
                    passwordEt.setText(tem);
                    passwordEt.setSelection(passwordEt.length());
                }
                // For example, pasting 20 letters keeps the first 18 and puts the cursor at 18.
                if (passwordEt.length() > 18) {
                    passwordEt.setText(passwordEt.getText().subSequence(0, 18));
                    passwordEt.setSelection(18);
                }
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 验证新密码
        confirmPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same filter and 18-character cap as the first password field.
                String temp = confirmPasswordEt.getText().toString();
                String tem = Pattern.compile("[^a-zA-Z0-9]").matcher(temp).replaceAll("").trim();
                if (!temp.equals(tem)) {
                    confirmPasswordEt.setText(tem);
                    confirmPasswordEt.setSelection(confirmPasswordEt.length());
                }
                if (confirmPasswordEt.length() > 18) {
                    confirmPasswordEt.setText(confirmPasswordEt.getText().subSequence(0, 18));
                    confirmPasswordEt.setSelection(18);
                }
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 密码输入框设置
     */
    @Override
    public void setPasswordVisiblity() {
        // Both fields read the same flag, so they always match.
        LoginUtils.setPasswordVisible(passwordEt, passwordIv, passwordVisible);
        LoginUtils.setPasswordVisible(confirmPasswordEt, confirmPasswordIv, passwordVisible);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Either eye icon flips the shared flag.
        if (v == confirmPasswordIv || v == passwordIv) {
            passwordVisible = !passwordVisible;
            setPasswordVisiblity();
        }
    }

    /**
     * 请求修改密码
     */
    protected void submitNewPassword() {
        // modifiedPassword gets verifyCodeEditText's text first, then passwordEt's, then
        // confirmPasswordEt's, each trimmed. No emptiness or equality check is made here.
        String oldPass = passwordEt.getText().toString().trim();
        String newPass = confirmPasswordEt.getText().toString().trim();
        String confirmPass = verifyCodeEditText.getText().toString().trim();
        passwordModifier.modifiedPassword(getLifecycleActivity(), confirmPass, oldPass, newPass);
    }

    protected void initTitleBar() {
        // Only the title is set; unlike the login page, no left or right actions are added.
        getLoginTitleBar().setTitle(R.string.talvavan_login_modified_password_text);
    }
}
