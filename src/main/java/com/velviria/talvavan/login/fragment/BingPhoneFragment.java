/*
 * Account-binding screen opened with third-party login data, in phone mode or email mode. The
 * "type" argument selects the mode: "email" switches to email mode, and any other value, including
 * a missing one, keeps phone mode. It builds on LoginCommonFragment and reuses that class's phone,
 * area and code views. In email mode it changes the phone field to text input and hides the area
 * button. Confirm leads to submitBind, which reads the ThirdUserInFo stored under "data" and hands
 * it, with the account and code, to LoginRequest.thirdLogin.
 */
package com.velviria.talvavan.login.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.velviria.talvavan.login.R;
import com.velviria.talvavan.login.common.LoginRequest;
import com.velviria.talvavan.login.http.ThirdUserInFo;

public class BingPhoneFragment extends LoginCommonFragment {

	protected Button confirmButton2;
	protected LoginRequest loginService;
	/**
	 * True by default; onViewCreated clears it for the "email" type before the title and views are
	 * set up from it.
	 */
	private boolean isPhoneBind = true;

	@Override
	public View getFragmentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		return layoutInflater.inflate(R.layout.talvavan_bindphone_frag, viewGroup, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		String type = getArguments().getString("type");
		if ("email".equals(type)) {
			isPhoneBind = false;
		}
		setTitleByType();
		initViews2(view);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loginService = new LoginRequest();
	}

	public static BingPhoneFragment newInstance() {
		return new BingPhoneFragment();
	}

	/**
	 * Left empty because this screen shows no password field to toggle.
	 */
	@Override
	public void setPasswordVisiblity() {

	}

	@Override
	public void confirmBtnClick() {
		submitBind();
	}

	protected void initViews2(View view) {

		if (!isPhoneBind) {
			// The inherited phone field and area button are looked up again here so email mode can
			// change their input type, hint and visibility.
			phoneEditText = view.findViewById(R.id.talvavan_login_phone_number_et);
			phoneEditText.setInputType(InputType.TYPE_CLASS_TEXT);
			phoneEditText.setHint(R.string.talvavan_login_hint_phone1);
			areaButton = view.findViewById(R.id.talvavan_login_phone_number_area_btn);
			areaButton.setVisibility(View.GONE);
		}
		// The fragment itself is the click listener, so confirm clicks go to the inherited onClick
		// handling.
		confirmButton2 = view.findViewById(R.id.talvavan_login_confirm_btn);
		confirmButton2.setOnClickListener(this);
		confirmButton2.setText(R.string.talvavan_login_login_save);
	}

	protected void setTitleByType() {
		if (isPhoneBind) {
			getLoginTitleBar().setTitle(R.string.talvavan_login_hint_phone_9);
		} else {
			getLoginTitleBar().setTitle(R.string.talvavan_login_hint_phone_90);
		}
	}

	protected void submitBind() {
		ThirdUserInFo item = (ThirdUserInFo) getArguments().getSerializable("data");
		// Without the third-party data in "data", confirm does nothing.
		if (item == null) {
			return;
		}

		String code = verifyCodeEditText.getText().toString().trim();
		// Phone mode sends getFinalPhone(), while email mode sends the plain getPhone() text.
		String account = isPhoneBind ? getFinalPhone() : getPhone();

		loginService.thirdLogin(getLifecycleActivity(), item, account, code);
	}
}
