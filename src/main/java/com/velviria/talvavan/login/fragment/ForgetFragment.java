/*
 * Password reset by phone, built on LoginCommonFragment. The inherited phone, code and confirm
 * views are combined with two new password fields. Both eye icons flip the inherited pendingFlag
 * and apply it to both fields, so the two passwords are always shown or hidden together. Each
 * password field has a watcher that removes every character outside ASCII letters and digits and
 * cuts the text to 18 characters. Confirm leads to submitForget, which passes the phone, code,
 * both passwords and isChina() to the inherited loginRequest.forgetHandle.
 */
package com.velviria.talvavan.login.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.velviria.talvavan.login.R;
import com.velviria.talvavan.login.common.LoginUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetFragment extends LoginCommonFragment {

	protected EditText passwordEdit1;
	protected ImageView passwordToggle1;
	protected View passwordLayout1;
	protected EditText passwordEdit2;
	protected ImageView passwordToggle2;
	protected View passwordLayout2;

	@Override
	public View getFragmentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		return layoutInflater.inflate(R.layout.talvavan_forget_frag, viewGroup, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setTitle2();
		initViews3(view);
	}

	public static ForgetFragment newInstance() {
		return new ForgetFragment();
	}

	@Override
	public void setPasswordVisiblity() {
		// The same pendingFlag value goes to both fields, so they never differ in visibility.
		LoginUtils.setPasswordVisible(passwordEdit1, passwordToggle1, pendingFlag);
		LoginUtils.setPasswordVisible(passwordEdit2, passwordToggle2, pendingFlag);
	}

	@Override
	public void confirmBtnClick() {
		submitForget();
	}

	@Override
	protected void hideKeyboard() {
		// Runs the inherited hide first, then hides the keyboard for each password field through
		// the inherited inputMethodManager.
		super.hideKeyboard();
		inputMethodManager.hideSoftInputFromWindow(passwordEdit1.getWindowToken(), 0);
		inputMethodManager.hideSoftInputFromWindow(passwordEdit2.getWindowToken(), 0);
	}

	@Override
	public int getPageType() {
		return 3;
	}

	protected void setTitle2() {
		getLoginTitleBar().setTitle(R.string.talvavan_login_forget_password_text2);
	}

	protected void initViews3(View view) {

		// The inherited confirm button is relabelled; its click handling stays in the parent.
		confirmButton.setText(R.string.talvavan_login_login_save);

		passwordLayout1 = view.findViewById(R.id.talvavan_login_password_layout1);
		passwordEdit1 = (EditText) passwordLayout1.findViewById(R.id.talvavan_login_password_et);
		passwordToggle1 = (ImageView) passwordLayout1.findViewById(R.id.talvavan_login_password_iv);
		// Both toggles use this fragment as their listener, so clicks reach the onClick override
		// below.
		passwordToggle1.setOnClickListener(this);
		passwordEdit1.setHint(R.string.talvavan_login_hint_password_3);

		passwordLayout2 = view.findViewById(R.id.talvavan_login_password_layout2);
		passwordEdit2 = (EditText) passwordLayout2.findViewById(R.id.talvavan_login_password_et);
		passwordToggle2 = (ImageView) passwordLayout2.findViewById(R.id.talvavan_login_password_iv);
		passwordToggle2.setOnClickListener(this);
		passwordEdit2.setHint(R.string.talvavan_login_hint_password_4);

		passwordEdit1.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Example: typing "ab_c" leaves "abc". setText fires this watcher again, but on
				// that pass nothing changes, so the recursion stops.
				String string = passwordEdit1.getText().toString();
				String regEx = "[^a-zA-Z0-9]";
				Pattern p = Pattern.compile(regEx);
				Matcher m = p.matcher(string);
				String res = m.replaceAll("").trim();
				if (!string.equals(res)) {
					passwordEdit1.setText(res);
					// After setText the cursor is moved to the end of the cleaned text.
					passwordEdit1.setSelection(passwordEdit1.getText().length());
				}

				// Example: 20 characters are cut to the first 18, and the cursor is placed at 18.
				if (passwordEdit1.getText().length() > 18) {
					passwordEdit1.setText(passwordEdit1.getText().subSequence(0, 18));
					passwordEdit1.setSelection(18);
				}

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});


		passwordEdit2.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Same filtering as the first field: only ASCII letters and digits survive, and
				// setText re-enters the watcher once with no further change.
				String string = passwordEdit2.getText().toString();
				String regEx = "[^a-zA-Z0-9]";
				Pattern p = Pattern.compile(regEx);
				Matcher m = p.matcher(string);
				String res = m.replaceAll("").trim();
				if (!string.equals(res)) {
					passwordEdit2.setText(res);
					passwordEdit2.setSelection(passwordEdit2.getText().length());
				}

				// The second field is capped at 18 characters in the same way as the first.
				if (passwordEdit2.getText().length() > 18) {
					passwordEdit2.setText(passwordEdit2.getText().subSequence(0, 18));
					passwordEdit2.setSelection(18);
				}

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	public void onClick(View v) {
		// The parent handles its own views first; then a tap on either eye flips the shared flag
		// and re-applies it.
		super.onClick(v);
		if (v == passwordToggle1 || v == passwordToggle2) {
			pendingFlag = !pendingFlag;
			setPasswordVisiblity();
		}
	}

	protected void submitForget() {
		String code = verifyCodeEditText.getText().toString().trim();
		String pass1 = passwordEdit1.getText().toString().trim();
		String pass2 = passwordEdit2.getText().toString().trim();

		// Both passwords are sent as entered; any check that they match is not done here.
		loginRequest.forgetHandle(getLifecycleActivity(), getFinalPhone(), code, pass1, pass2, isChina());
	}
}
