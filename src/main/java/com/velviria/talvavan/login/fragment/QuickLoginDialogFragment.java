/*
 * Dialog fragment for quick login with a phone number and verification code. It extends
 * LoginCommonDialogFragment and uses its inherited views and loginRequest. The confirm button
 * submits only after the privacy checkbox is ticked. Two privacy links open privacy pages 1 and 2.
 */
package com.velviria.talvavan.login.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.velviria.talvavan.login.R;
import com.velviria.talvavan.login.core.LoginManager;

import oms.mmc.util.ViewClickListener;

public class QuickLoginDialogFragment extends LoginCommonDialogFragment {
    /**
     * Never changed here, so every login from this dialog passes true for auto-login.
     */
    private boolean isAutoLogin = true;

    /**
     * Returns the checkbox state and shows a tip toast when it is unticked.
     */
    private boolean isConfirm() {
        boolean isChecked = privacyCheckBox.isChecked();
        if (!isChecked){
            Toast.makeText(getLifecycleActivity(), getString(R.string.lingji_login_fragment_tip), Toast.LENGTH_LONG).show();
        }
        return isChecked;
    }

    /**
     * 手机号登录
     */
    private void phoneLogin() {
        // The code is trimmed and sent with the inherited getPhone() value; no emptiness check
        // happens here.
        String phoneCode = verifyCodeEditText.getText().toString().trim();
            String phone = getPhone();
            loginRequest.loginHandle(getLifecycleActivity(), phone, phoneCode, true, isAutoLogin);
    }

    @Override
    public void confirmBtnClick() {
        if (!isConfirm()) return;
        phoneLogin();
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        // Reassigns the inherited checkbox to this layout's own view after the base initViews has
        // run.
        privacyCheckBox = (CheckBox) view.findViewById(R.id.talvavan_quick_checkbox);
        TextView textview1 = (TextView) view.findViewById(R.id.talvavan_quick_privacy_text1);
        TextView textview2 = (TextView) view.findViewById(R.id.talvavan_quick_privacy_text2);
        textview1.setOnClickListener(new ViewClickListener() {
            @Override
            protected void onViewClick(View view) {
                LoginManager.getMsgHandler().getMsgClick().goToPrivacyActivity(getLifecycleActivity(), 1);
            }
        });
        textview2.setOnClickListener(new ViewClickListener() {
            @Override
            protected void onViewClick(View view) {
                LoginManager.getMsgHandler().getMsgClick().goToPrivacyActivity(getLifecycleActivity(), 2);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.talvavan_quick_login_dialog_layout, container, false);

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (!manager.isDestroyed() && !manager.isStateSaved()) {
            super.show(manager, tag);
        }
    }
}
