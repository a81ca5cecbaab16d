/*
 * Lets the user bind a phone number, or change the current one in two steps. newInstance stores
 * the mode flag in the arguments, and onViewCreated reads it and wires the views. In change mode,
 * the user first re-enters the current number, picking its area code from a popup list, and
 * onClick checks it against the stored phone before showing the new-number section. The confirm
 * button then calls submitPhoneModify with the new number and code. On success, finishWithPhone
 * saves the number locally, returns it to the calling activity and closes the page.
 */
package com.velviria.talvavan.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lzy.okgo.c.f_2;
import com.lzy.okgo.g.b_2;
import com.velviria.talvavan.login.R;
import com.velviria.talvavan.login.core.LoginManager;
import com.velviria.talvavan.login.base.LoginHelper;
import com.velviria.talvavan.login.http.HttpUserApi;
import com.velviria.talvavan.login.util.LoginValidator;
import com.velviria.talvavan.login.view.CountryListView;

/**
 * 修改/绑定手机号页面
 */
public class PhoneFragment extends LoginCommonFragment {

    protected LoginHelper tipUtil = LoginHelper.getTipUtil();
    protected boolean isBinding;

    protected LinearLayout oldPhoneContainer;
    protected View oldPhoneLayout;
    protected EditText phoneEditText2;
    protected Button areaCodeButton;

    protected LinearLayout bindingContainer;
    protected int countryCode;
    protected int selectedCountryIndex;
    protected PopupWindow countryPopup2;
    protected Button nextButton;
    protected String oldPhone;
    protected CountryListView countryListView2;

    /**
     * The flag goes under "ext_data", the key onViewCreated reads. true means binding and skips
     * the old-number step.
     */
    public static PhoneFragment newInstance(boolean isBinding) {

        Bundle args = new Bundle();
        args.putBoolean("ext_data", isBinding);

        PhoneFragment fragment = new PhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPasswordVisiblity() {
    }

    @Override
    public void confirmBtnClick() {
        submitPhoneModify();
    }

    @Override
    protected void hideKeyboard() {
        super.hideKeyboard();
        // The parent's hideKeyboard does not cover this second phone field, so it is hidden here
        // too.
        inputMethodManager.hideSoftInputFromWindow(phoneEditText2.getWindowToken(), 0);
    }

    @Override
    public View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.talvavan_phone_fragment, container, false);
    }

    @Override
    public int getPageType() {
        return 4;
    }


    /**
     * 提交修改/绑定手机号
     */
    protected void submitPhoneModify() {
        final String newPhone = getFinalPhone();
        String code = verifyCodeEditText.getText().toString().trim();
        // The progress dialog opens before the request and is dismissed in both the success and
        // the error handler, so neither path leaves it showing.
        loginRequest.showDialog(getLifecycleActivity());
        loginRequest.modifyPhone(getLifecycleActivity(), isChina(), newPhone, code, new f_2() {

            @Override
            public void onSuccess(com.lzy.okgo.model.a_2<String> response) {
                loginRequest.dismissDialog();
                // The toast wording depends on the mode: binding success or change success.
                tipUtil.showMsg(getLifecycleActivity(), isBinding ? R.string.talvavan_login_hint_binding_succ : R.string.talvavan_login_hint_change_succ);

                finishWithPhone(newPhone);
            }

            @Override
            public void onError(com.lzy.okgo.model.a_2<String> response) {
                loginRequest.dismissDialog();
                tipUtil.showMsg(getLifecycleActivity(), b_2.getErrorInfo(response).getMsg());
            }

        });
    }


    /**
     * Runs only after the server accepts the change. The local copy is updated first, so the app's
     * stored phone matches what is returned.
     */
    protected void finishWithPhone(String newPhone) {
        // 更新本地的手机号
        HttpUserApi.modifiedLocalUserPhone(getLifecycleActivity(), newPhone);
        // 返回新手机号
        Intent intent = new Intent();
        // The result reuses the "ext_data" key, so the caller reads the new number from the same
        // key it uses for the mode flag.
        intent.putExtra("ext_data", newPhone);
        getLifecycleActivity().setResult(Activity.RESULT_OK, intent);
        // 关闭页面
        getLifecycleActivity().finish();
    }

    /**
     * Title resource 4 is shown for binding and 5 for changing.
     */
    protected void updateTitle(boolean isBinding) {
        if (isBinding) {
            getLoginTitleBar().setTitle(R.string.talvavan_login_hint_phone_4);
        } else {
            getLoginTitleBar().setTitle(R.string.talvavan_login_hint_phone_5);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == areaCodeButton) {
            hideKeyboard();
            // 弹出popup，让用户选择区域
            countryPopup2.showAtLocation(scrollView, Gravity.BOTTOM, 0, 0);
        } else if (v == nextButton) {
            hideKeyboard();
            // Index 0 keeps the number as typed. Any other index adds "00" and the country code,
            // e.g. code 852 with input 12345678 gives "0085212345678".
            boolean isChinese = selectedCountryIndex == 0;
            final String curPhoneNum = phoneEditText2.getText().toString().trim();
            String phoneNum;
            if (isChinese) {
                phoneNum = curPhoneNum;
            } else {
                phoneNum = "00" + String.valueOf(countryCode) + curPhoneNum;
            }
            boolean verify = LoginValidator.phoneNumOK(getLifecycleActivity(), selectedCountryIndex == 0 ? true : false, phoneNum);
            if (!verify) {
                return;
            }

            // 判断号码是否与原手机号一致
            if (!phoneNum.equals(oldPhone)) {
                LoginHelper.getTipUtil().showMsg(getLifecycleActivity(), "输入的原手机号码不对");
                return;
            }

            // Passing the check only swaps the visible sections; no request is sent until confirm.
            oldPhoneContainer.setVisibility(View.GONE);
            bindingContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 获取从上个页面带过来的参数
        Bundle bundle = getArguments();
        // Defaults to false, change mode, when the flag is missing.
        isBinding = bundle.getBoolean("ext_data", false);
        updateTitle(isBinding);

        oldPhoneContainer = (LinearLayout) view.findViewById(R.id.talvavan_login_binding_old_container);
        bindingContainer = (LinearLayout) view.findViewById(R.id.talvavan_login_binding_container);

        TextView tipTv = (TextView) view.findViewById(R.id.talvavan_login_binding_phone_tip_tv);
        phoneEditText.setHint(R.string.talvavan_login_hint_phone_8);

        // The current phone is read once here. It feeds both the tip text and the check in
        // onClick.
        oldPhone = LoginManager.getMsgHandler().getPhone();

        if (isBinding) {
            bindingContainer.setVisibility(View.VISIBLE);
            oldPhoneContainer.setVisibility(View.GONE);
            tipTv.setText(R.string.talvavan_login_hint_phone_10);
        } else {
            bindingContainer.setVisibility(View.GONE);
            oldPhoneContainer.setVisibility(View.VISIBLE);
            // In change mode the tip shows the current number through the string's format
            // argument.
            tipTv.setText(getString(R.string.talvavan_login_hint_phone_11, oldPhone));
        }

        confirmButton.setText(isBinding ? R.string.talvavan_login_hint_phone_6 : R.string.talvavan_login_hint_phone_7);


        // The old-number field and area button live inside this sub-layout. That keeps them apart
        // from the inherited phoneEditText, which holds the new number.
        oldPhoneLayout = view.findViewById((R.id.talvavan_login_phone_old_layout));
        phoneEditText2 = (EditText) oldPhoneLayout.findViewById(R.id.talvavan_login_phone_number_et);
        phoneEditText2.setHint(R.string.talvavan_login_hint_phone);

        areaCodeButton = (Button) oldPhoneLayout.findViewById(R.id.talvavan_login_phone_number_area_btn);
        areaCodeButton.setOnClickListener(this);

        nextButton = (Button) oldPhoneContainer.findViewById(R.id.talvavan_login_old_confirm_btn);
        nextButton.setOnClickListener(this);
        nextButton.setText("下一步");


        // The popup and list are kept on the fragment, so a recreated view reuses them instead of
        // building new ones.
        if (countryPopup2 == null) {
            countryPopup2 = new PopupWindow();
            countryPopup2.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            countryPopup2.setHeight((int) (screenSize.y * 0.5f));
            // Together with focusable and outside-touchable, the transparent background lets a tap
            // outside close the popup.
            countryPopup2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            countryPopup2.setFocusable(true);
            countryPopup2.setOutsideTouchable(true);
        }

        if (countryListView2 == null) {
            countryListView2 = new CountryListView(getLifecycleActivity());
        }
        // Each view creation resets the old-number picker to index 0, so the first check uses
        // bare-number validation.
        selectedCountryIndex = 0;
        countryCode = countryCodes[countryIndex];
        countryListView2.setItemClick(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A pick updates the index that drives validation and prefixing, the code, and the
                // button label, then closes the popup.
                selectedCountryIndex = position;
                countryCode = countryCodes[position];
                areaCodeButton.setText(countryShowNames[position]);
                countryPopup2.dismiss();
            }
        });
        countryListView2.setItems(countryNames);
        countryPopup2.setContentView(countryListView2);
    }
}
