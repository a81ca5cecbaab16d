/*
 * Password reset by email. It uses the same send-code flow as the email-binding screen: the email
 * is checked with LoginValidator, sent with HttpConfig.sendEmail, and a 60-second countdown runs
 * only after a successful send. The screen adds a new-password field with a show/hide toggle.
 * submitForget passes the email, new password and code to LoginRequest.forgetEmailHandle. On
 * success it shows a toast and finishes the activity 2000 ms later without setting a result code.
 * onCreate creates the request object before the views exist, and onDestroy cancels the countdown.
 */
package com.velviria.talvavan.login.fragment;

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
import android.widget.ImageView;

import com.talvavan.pay.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.g.b_2;
import com.lzy.okgo.model.Response;
import com.velviria.talvavan.login.R;
import com.velviria.talvavan.login.util.LoginValidator;
import com.velviria.talvavan.login.base.BaseLoginFragment;
import com.velviria.talvavan.login.common.LoginRequest;
import com.velviria.talvavan.login.common.LoginUtils;
import com.velviria.talvavan.login.http.HttpConfig;

public class EmailForgetFragment extends BaseLoginFragment {

	private Button areaButton;
	private EditText emailInput;
	protected EditText verifyEdit;
	protected View verifyLayout;
	protected Button verifyButton;
	private Button confirmButton;
	/**
	 * Created inside initViews, so it is null until the view exists; onDestroy checks for that.
	 */
	protected CountDownTimer countDownTimer;
	protected LoginRequest loginService;
	/**
	 * Fetched lazily by hideKeyboard and cached after the first lookup.
	 */
	protected InputMethodManager inputMethodManager;

	protected EditText passwordEdit;
	protected ImageView passwordToggle;
	/**
	 * Starts false and is inverted on each toggle click; its value is passed to
	 * LoginUtils.setPasswordVisible.
	 */
	protected boolean passwordVisible = false;


	@Override
	public View getFragmentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

		return layoutInflater.inflate(R.layout.talvavan_forget_email_frag, viewGroup, false);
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
		loginService = new LoginRequest();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The timer is null when the view was never built, so it is cancelled only when it exists.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}


	private void initViews(View view) {

		// The shared phone-number field is turned into an email field: text input type and a
		// different hint.
		emailInput = view.findViewById(R.id.talvavan_login_phone_number_et);
		emailInput.setInputType(InputType.TYPE_CLASS_TEXT);
		emailInput.setHint(R.string.talvavan_login_hint_phone1);

		areaButton = view.findViewById(R.id.talvavan_login_phone_number_area_btn);
		// The area-code button is hidden because email addresses have no area code.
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
				// If emailOK rejects the trimmed text, no request is made.
				if (LoginValidator.emailOK(getLifecycleActivity(), emailInput.getText().toString().trim())) {
					HttpConfig.sendEmail(emailInput.getText().toString().trim(), new StringCallback() {
						@Override
						public void onSuccess(Response<String> response) {
							// The countdown starts only after the server confirms the send, so a
							// failed send leaves the button usable for a retry.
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

		// Runs for 60000 ms with 1000 ms ticks. Example: 15800 ms left gives time 15, shown as
		// "已发送(15S)".
		countDownTimer = new CountDownTimer(1000 * 60, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Disabling on every tick keeps the button locked for as long as the countdown
				// runs.
				verifyButton.setClickable(false);
				verifyButton.setEnabled(false);
				long time = millisUntilFinished / 1000;
				String tick = "已发送(" + time + "S)";
				verifyButton.setText(tick);
			}

			@Override
			public void onFinish() {
				// When the countdown ends, the button is enabled again and its original label
				// returns.
				verifyButton.setClickable(true);
				verifyButton.setEnabled(true);
				verifyButton.setText(R.string.talvavan_login_quick_number_text);
			}
		};

		// These views are found on the root view, not inside verifyLayout as the code views are.
		passwordEdit = (EditText) view.findViewById(R.id.talvavan_login_password_et);
		passwordToggle = (ImageView) view.findViewById(R.id.talvavan_login_password_iv);
		passwordToggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each click flips the flag, so two clicks return the field to its starting masked
				// or unmasked state.
				passwordVisible = !passwordVisible;
				LoginUtils.setPasswordVisible(passwordEdit, passwordToggle, passwordVisible);
			}
		});

		passwordEdit.setHint(R.string.talvavan_login_hint_password_2);
	}

	public static EmailForgetFragment newInstance() {
		return new EmailForgetFragment();
	}

	public void close() {
		// The activity finishes 2000 ms after success, once the toast has been shown. No result
		// code is set, unlike the bind screen.
		confirmButton.postDelayed(new Runnable() {
			@Override
			public void run() {
				getLifecycleActivity().finish();
			}
		}, 2000);
	}

	public void confirmBtnClick() {
		submitForget();
	}

	protected void hideKeyboard() {
		if (inputMethodManager == null) {
			inputMethodManager = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		// Covers getSystemService returning null, in which case the keyboard is left as it is.
		if (inputMethodManager == null) {
			return;
		}
		inputMethodManager.hideSoftInputFromWindow(emailInput.getWindowToken(), 0);
	}

	protected void initTitle() {
		getLoginTitleBar().setTitle(R.string.talvavan_login_forget_password_text2);
	}

	protected void submitForget() {

		String email = emailInput.getText().toString().trim();
		// The password is trimmed like the other fields, so surrounding spaces typed in it are not
		// sent.
		String pass = passwordEdit.getText().toString().trim();
		String code = verifyEdit.getText().toString().trim();


		loginService.forgetEmailHandle(getLifecycleActivity(), email, pass, code, new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				ToastUtils.show(getLifecycleActivity(), "密码找回成功，请用新密码登录");
				close();
			}

			@Override
			public void onError(Response<String> response) {
				ToastUtils.show(getLifecycleActivity(), b_2.getErrorInfo(response).getMsg());
			}
		});
	}
}
