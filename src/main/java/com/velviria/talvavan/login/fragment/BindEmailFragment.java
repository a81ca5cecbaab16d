/*
 * Email-binding screen: the user types an email, asks for a code, enters it and confirms. onCreate
 * builds the LoginRequest and onViewCreated sets the title and wires the views. The send button
 * passes the trimmed email to HttpConfig.sendEmail only when LoginValidator.emailOK accepts it,
 * and only a successful send starts the 60-second countdown that keeps the button disabled.
 * Confirm hides the keyboard, then submitBind passes email and code to LoginRequest.bindEmail. On
 * success the screen sets RESULT_OK and finishes its activity one second later, and onDestroy
 * cancels any running countdown.
 */
package com.velviria.talvavan.login.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.talvavan.pay.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.g.b_2;
import com.lzy.okgo.model.Response;
import com.velviria.talvavan.login.R;
import com.velviria.talvavan.login.util.LoginValidator;
import com.velviria.talvavan.login.base.BaseLoginFragment;
import com.velviria.talvavan.login.common.LoginRequest;
import com.velviria.talvavan.login.http.HttpConfig;

public class BindEmailFragment extends BaseLoginFragment {

	private Button areaButton;
	private EditText emailInput;
	protected EditText verifyEdit;
	protected View verifyLayout;
	protected Button verifyButton;
	private Button confirmButton;
	/**
	 * Built in initViews, so it stays null if the view was never created; onDestroy checks for
	 * that.
	 */
	protected CountDownTimer countDownTimer;
	protected LoginRequest loginService;
	/**
	 * Fetched on the first hideKeyboard call and kept for later calls.
	 */
	protected InputMethodManager inputMethodManager;

	@Override
	public View getFragmentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

		return layoutInflater.inflate(R.layout.talvavan_bind_email_frag, viewGroup, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initTitle();
		initViews(view);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created in onCreate, which runs before onViewCreated, so it exists by the time confirm
		// can be clicked.
		loginService = new LoginRequest();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}


	private void initViews(View view) {

		// The phone-number input from the shared layout is reused for email: text input type and a
		// different hint replace the phone settings.
		emailInput = view.findViewById(R.id.talvavan_login_phone_number_et);
		emailInput.setInputType(InputType.TYPE_CLASS_TEXT);
		emailInput.setHint(R.string.talvavan_login_hint_phone1);

		areaButton = view.findViewById(R.id.talvavan_login_phone_number_area_btn);
		// Hidden because an email address has no area code.
		areaButton.setVisibility(View.GONE);

		confirmButton = view.findViewById(R.id.talvavan_login_confirm_btn);
		confirmButton.setText(R.string.oms_mmc_confirm);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				hideKeyboard();
				confirmBtnClick();
			}
		});

		verifyLayout = view.findViewById(R.id.talvavan_login_virfy_number_layout);
		verifyEdit = verifyLayout.findViewById(R.id.talvavan_login_virfy_number_et);
		verifyButton = verifyLayout.findViewById(R.id.talvavan_login_virfy_number_btn);

		verifyButton.setClickable(true);
		verifyButton.setEnabled(true);
		verifyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// When emailOK returns false, no request is sent and the countdown does not start.
				if (LoginValidator.emailOK(getLifecycleActivity(), emailInput.getText().toString().trim())) {
					HttpConfig.sendEmail(emailInput.getText().toString().trim(), new StringCallback() {
						@Override
						public void onSuccess(Response<String> response) {
							// The countdown starts only on a successful send, so after an error
							// the button stays enabled and the user can retry.
							countDownTimer.start();
							ToastUtils.show(getLifecycleActivity(), "已发送验证码到邮件");
						}

						@Override
						public void onError(Response<String> response) {
							ToastUtils.show(getLifecycleActivity(), b_2.getErrorInfo(response).getMsg());
						}
					});
				}
			}
		});

		// Runs for 60000 ms with a tick every 1000 ms. Example: millisUntilFinished of 42300 gives
		// time 42, so the label reads "已发送(42S)".
		countDownTimer = new CountDownTimer(1000 * 60, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Disabling on every tick keeps the button locked for the whole countdown, even
				// though initViews left it enabled.
				verifyButton.setClickable(false);
				verifyButton.setEnabled(false);
				long time = millisUntilFinished / 1000;
				String tick = "已发送(" + time + "S)";
				verifyButton.setText(tick);
			}

			@Override
			public void onFinish() {
				// Re-enables the button and restores its original label, so another code can be
				// requested.
				verifyButton.setClickable(true);
				verifyButton.setEnabled(true);
				verifyButton.setText(R.string.talvavan_login_quick_number_text);
			}
		};

	}

	public static BindEmailFragment newInstance() {
		return new BindEmailFragment();
	}

	public void close() {
		// The activity gets RESULT_OK and finishes 1000 ms after a successful bind, once the
		// success toast has been shown.
		confirmButton.postDelayed(new Runnable() {
			@Override
			public void run() {
				getLifecycleActivity().setResult(Activity.RESULT_OK);
				getLifecycleActivity().finish();
			}
		}, 1000);
	}

	public void confirmBtnClick() {
		submitBind();
	}

	protected void hideKeyboard() {
		// The manager is looked up once and cached; the second check covers getSystemService
		// returning null.
		if (inputMethodManager == null) {
			inputMethodManager = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		if (inputMethodManager == null) {
			return;
		}
		// The email field's window token tells the manager which window's soft keyboard to hide.
		inputMethodManager.hideSoftInputFromWindow(emailInput.getWindowToken(), 0);
	}

	protected void initTitle() {
		getLoginTitleBar().setTitle("绑定邮箱");
	}

	protected void submitBind() {

		// Both values are trimmed of surrounding whitespace before they are sent.
		String email = emailInput.getText().toString().trim();
		String code = verifyEdit.getText().toString().trim();

		loginService.bindEmail(getLifecycleActivity(), email, code, new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				ToastUtils.show(getLifecycleActivity(), "邮箱绑定成功");
				close();
			}

			@Override
			public void onError(Response<String> response) {
				ToastUtils.show(getLifecycleActivity(), b_2.getErrorInfo(response).getMsg());
			}
		});
	}
}
