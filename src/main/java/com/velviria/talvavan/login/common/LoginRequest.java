/*
 * Sends the login module's requests with OkGo and turns the replies into callbacks or stored
 * state. Most public methods check their input, build a Request and hand it to send. send
 * optionally shows the shared progress dialog, pulls out the reply's "data" object and passes it
 * to a per-call DataHandler lambda. Every login-type reply ends in loginSuccess.
 * forgetEmailHandle, bindEmail, modifyPhone and upUserImg skip send and give the raw OkGo callback
 * to the caller. The only mutable state is progressDialog, so overlapping requests share one
 * dialog, and whichever finishes first closes it.
 */
package com.velviria.talvavan.login.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.c.f_2;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.velviria.talvavan.login.base.LoginHelper;
import com.velviria.talvavan.login.core.LoginManager;
import com.velviria.talvavan.login.core.MsgClickListener;
import com.velviria.talvavan.login.http.HttpConfig;
import com.velviria.talvavan.login.http.TalvavanUserInFo;
import com.velviria.talvavan.login.http.ThirdUserInFo;
import com.velviria.talvavan.login.ui.LoginDisplayActivity;
import com.velviria.talvavan.login.util.LoginValidator;

import org.json.JSONObject;

import java.io.File;

/**
 * 登录模块的网络请求：验证码、登录、注册、找回/修改密码、绑定、用户资料、头像。
 * The calls, their params and answers are listed in HttpConfig. Checks that fail show a tip and
 * send nothing. A login stores the token and user in LoginManager (which tells the app), opens the
 * profile in write mode when it needs completing, and closes the account screens.
 */
public class LoginRequest {
	/**
	 * A single Gson instance (Gson is thread-safe) parses every "user" object into
	 * TalvavanUserInFo.
	 */
	private static final Gson GSON = new Gson();

	public interface VerifyCallback {
		/** The code was sent. */
		void hasSendCode();

		/** The server wants a picture code first; its image and id. */
		void getPicVerifyCode(Bitmap bitmap, String picToken);
	}

	public interface AccountStatusCallback {
		void hasRegist(boolean registed);
	}

	public interface UserInfoListener {
		void onReceivedUserInFo(TalvavanUserInFo userInFo);
	}

	/**
	 * Gets the reply's "data" object. It is never null, because send substitutes an empty object.
	 */
	private interface DataHandler {
		void onData(JSONObject data);
	}

	/**
	 * The form is a dialog over another page: a login leaves that page open.
	 */
	private final boolean inDialog;
	/**
	 * Null when no dialog is up. showDialog sets it and dismissDialog clears it.
	 */
	private ProgressDialog progressDialog;

	public LoginRequest() {
		this(false);
	}

	public LoginRequest(boolean inDialog) {
		this.inDialog = inDialog;
	}

	public void showDialog(Activity activity) {
		// A second showDialog call while one is showing is ignored, so nested requests never stack
		// dialogs.
		if (progressDialog != null && progressDialog.isShowing()) {
			return;
		}
		if (isGone(activity)) {
			return;
		}
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("请稍候…");
		// The user can cancel it with back. The request keeps running, and dismissDialog later
		// only clears the field.
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	public void dismissDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			// dismiss can throw once its window's activity is gone. The exception is caught so the
			// reply handling still runs.
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Cleared even when it was not showing, so the next showDialog builds a fresh dialog for
		// the current activity.
		progressDialog = null;
	}

	// ---- codes and account checks ----

	public void reqVerifyCode(final Activity activity, String picToken, String picCode, String phone, boolean isChina, final VerifyCallback callback) {
		if (!accountOk(activity, phone, isChina)) {
			return;
		}
		// picToken and picCode may be null on a first try; the server may then answer with a
		// picture code instead.
		Request<String, ?> request = OkGo.<String>post(HttpConfig.url("/account/code/send"))
				.params("account", phone)
				.params("isChina", isChina)
				.params("picToken", picToken)
				.params("picCode", picCode);
		send(activity, request, false, data -> {
			// A reply carrying picToken means no code was sent. The picture is decoded for the
			// user, and hasSendCode is not called.
			if (data.has("picToken")) {
				handlePicCode(data, callback);
			} else {
				callback.hasSendCode();
			}
		});
	}

	public void reqPicVerifyCode(final Activity activity, final VerifyCallback callback) {
		send(activity, OkGo.<String>get(HttpConfig.url("/account/pic-code")), false, data -> handlePicCode(data, callback));
	}

	private void handlePicCode(JSONObject data, VerifyCallback callback) {
		try {
			// A missing "image" gives an empty array; decodeByteArray then returns null and the
			// callback is skipped.
			byte[] image = Base64.decode(data.optString("image", ""), Base64.DEFAULT);
			Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
			if (bitmap != null) {
				callback.getPicVerifyCode(bitmap, data.optString("picToken"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void reqAccountStatus(final Activity activity, String phone, final AccountStatusCallback callback) {
		if (TextUtils.isEmpty(phone)) {
			tip(activity, "请输入手机号码");
			return;
		}
		// A missing "registered" key counts as not registered.
		send(activity, OkGo.<String>get(HttpConfig.url("/account/status")).params("account", phone), false,
				data -> callback.hasRegist(data.optBoolean("registered", false)));
	}

	// ---- login ----

	/**
	 * direct: pass is the SMS code; otherwise the password of the account (phone or email).
	 */
	public void loginHandle(final Activity activity, String phone, String pass, boolean isChina, boolean direct) {
		Request<String, ?> request;
		if (direct) {
			// The code login validates the phone format. The password login accepts any non-empty
			// phone or email.
			if (!LoginValidator.phoneNumOK(activity, isChina, phone)) {
				return;
			}
			if (TextUtils.isEmpty(pass)) {
				tip(activity, "请输入验证码");
				return;
			}
			request = OkGo.<String>post(HttpConfig.url("/account/login/code")).params("account", phone).params("code", pass);
		} else {
			if (TextUtils.isEmpty(phone)) {
				tip(activity, "请输入手机号或邮箱");
				return;
			}
			if (TextUtils.isEmpty(pass)) {
				tip(activity, "请输入密码");
				return;
			}
			request = OkGo.<String>post(HttpConfig.url("/account/login")).params("account", phone).params("password", pass);
		}
		// true shows the progress dialog for the whole round trip.
		send(activity, request, true, data -> loginSuccess(activity, data));
	}

	/**
	 * The login data a sign-in SDK hands over: {"token", "user"}.
	 */
	public void loginResultHandle(Activity activity, String data) {
		try {
			// Text that is not JSON shows the failure tip. JSON without a token or user is
			// rejected inside loginSuccess.
			loginSuccess(activity, new JSONObject(data));
		} catch (Exception e) {
			e.printStackTrace();
			tip(activity, "登录失败，请用其他方式登录");
		}
	}

	/**
	 * A third-party user: logs in with the bound account, or opens the binding page.
	 */
	public void thirdLoginHandle(final Activity activity, final ThirdUserInFo userInfo) {
		Request<String, ?> request = OkGo.<String>post(HttpConfig.url("/account/login/third"))
				.params("platform", userInfo.getPlatform())
				.params("openId", userInfo.getOpenId())
				.params("nickName", userInfo.getNickName())
				.params("avatar", userInfo.getAvatar());
		send(activity, request, true, data -> {
			// When needBind is set, no session is stored. The bind page gets the user plus an
			// account type taken from the saved login location: "CN" in any case gives phone,
			// anything else (including null) gives email.
			if (data.optBoolean("needBind", false)) {
				Bundle args = new Bundle();
				boolean china = "CN".equalsIgnoreCase(LoginLocationHelper.getLoginUserLocation(activity));
				args.putString("type", china ? "phone" : "email");
				args.putSerializable("data", userInfo);
				LoginDisplayActivity.start(activity, LoginDisplayActivity.PAGE_BIND_PHONE, args);
			} else {
				loginSuccess(activity, data);
			}
		});
	}

	/**
	 * Binds the third-party user to the account (phone or email) proven by the code, and logs in.
	 */
	public void thirdLogin(final Activity activity, ThirdUserInFo userInfo, String account, String code) {
		// China is assumed unless the account starts with "00". For example, "0044…" is checked as
		// an international number and "138…" as a China number, while an address with '@' is
		// checked as an email.
		if (!accountOk(activity, account, account == null || !account.startsWith("00")) || !codeOk(activity, code)) {
			return;
		}
		Request<String, ?> request = OkGo.<String>post(HttpConfig.url("/account/third/bind"))
				.params("platform", userInfo.getPlatform())
				.params("openId", userInfo.getOpenId())
				.params("nickName", userInfo.getNickName())
				.params("avatar", userInfo.getAvatar())
				.params("account", account)
				.params("code", code);
		send(activity, request, true, data -> loginSuccess(activity, data));
	}

	private void loginSuccess(Activity activity, JSONObject data) {
		// Both a token and a user are required. The empty object send substitutes for a missing
		// "data" fails here.
		String token = data.optString("token", "");
		JSONObject user = data.optJSONObject("user");
		if (TextUtils.isEmpty(token) || user == null) {
			tip(activity, "登录失败");
			return;
		}
		TalvavanUserInFo userInfo = GSON.fromJson(user.toString(), TalvavanUserInFo.class);
		// Stored before the tip and navigation, so pages opened next already see the logged-in
		// user.
		LoginManager.getMsgHandler().saveLoginInfo(activity, token, userInfo);
		tip(activity, "登录成功");
		// A dialog form stops after storing: no profile page opens, and the account screens stay.
		if (inDialog) {
			return;
		}
		MsgClickListener msgClick = LoginManager.getMsgHandler().getMsgClick();
		// The profile opens in write mode only when needComplete says so and a click handler is
		// registered.
		if (LoginUtils.needComplete(userInfo) && msgClick != null) {
			msgClick.goProfile(activity, true);
		}
		// Runs last, after the profile page (if any) has been started.
		LoginDisplayActivity.finishAll();
	}

	// ---- account changes ----

	/**
	 * isEmail: the account is an email address (users outside China).
	 */
	public void registerHandle(final Activity activity, String phone, String code, String pass, boolean isChina, boolean isEmail) {
		// isEmail chooses the check, and isChina matters only for a phone number.
		if (isEmail ? !LoginValidator.emailOK(activity, phone) : !LoginValidator.phoneNumOK(activity, isChina, phone)) {
			return;
		}
		// The password is passed as its own confirmation, so only the 6–18 length rule applies.
		if (!codeOk(activity, code) || !passwordOk(activity, pass, pass)) {
			return;
		}
		Request<String, ?> request = OkGo.<String>post(HttpConfig.url("/account/register"))
				.params("account", phone)
				.params("code", code)
				.params("password", pass)
				.params("isEmail", isEmail);
		send(activity, request, true, data -> loginSuccess(activity, data));
	}

	public void forgetHandle(final Activity activity, String phone, String code, String pass1, String pass2, boolean isChina) {
		if (!LoginValidator.phoneNumOK(activity, isChina, phone) || !codeOk(activity, code) || !passwordOk(activity, pass1, pass2)) {
			return;
		}
		Request<String, ?> request = OkGo.<String>post(HttpConfig.url("/account/password/reset"))
				.params("account", phone)
				.params("code", code)
				.params("password", pass1);
		// On success the current page finishes, and the user signs in again with the new password.
		send(activity, request, true, data -> {
			tip(activity, "密码重置成功，请用新密码登录");
			activity.finish();
		});
	}

	/**
	 * There is no dialog and no page-gone check; the callback gets the raw response. Note the
	 * argument order: email, pass, code.
	 */
	public void forgetEmailHandle(Activity activity, String email, String pass, String code, StringCallback callback) {
		if (!LoginValidator.emailOK(activity, email) || !codeOk(activity, code) || !passwordOk(activity, pass, pass)) {
			return;
		}
		OkGo.<String>post(HttpConfig.url("/account/password/reset-email"))
				.params("email", email)
				.params("code", code)
				.params("password", pass)
				.execute(callback);
	}

	/**
	 * On success the stored user takes the server's copy (with the email) before callback runs.
	 */
	public void bindEmail(final Activity activity, String email, String code, final StringCallback callback) {
		if (!LoginValidator.emailOK(activity, email) || !codeOk(activity, code)) {
			return;
		}
		OkGo.<String>post(HttpConfig.url("/account/email/bind"))
				.params("token", LoginManager.getMsgHandler().getToken())
				.params("email", email)
				.params("code", code)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						// saveUser expects {"data":{"user":…}}. Any other body leaves the stored
						// user unchanged, and the callback still runs.
						saveUser(activity, response.body());
						callback.onSuccess(response);
					}

					@Override
					public void onError(Response<String> response) {
						callback.onError(response);
					}
				});
	}

	/**
	 * Order as ModifiedFragment passes them: the SMS code, the new password, its confirmation.
	 */
	public void modifiedPassword(final Activity activity, String code, String pass1, String pass2) {
		// pass2 must equal pass1 and both must be 6–18 characters, or nothing is sent.
		if (!codeOk(activity, code) || !passwordOk(activity, pass1, pass2)) {
			return;
		}
		Request<String, ?> request = OkGo.<String>post(HttpConfig.url("/account/password/modify"))
				.params("token", LoginManager.getMsgHandler().getToken())
				.params("code", code)
				.params("password", pass1);
		send(activity, request, true, data -> {
			tip(activity, "密码修改成功");
			activity.finish();
		});
	}

	/**
	 * The caller has shown the progress dialog; a failed check closes it.
	 */
	public void modifyPhone(Activity activity, boolean isChina, String phone, String code, f_2 callback) {
		// Only a failed check closes the caller's dialog here; a request that is sent leaves it
		// showing.
		if (!LoginValidator.phoneNumOK(activity, isChina, phone) || !codeOk(activity, code)) {
			dismissDialog();
			return;
		}
		OkGo.<String>post(HttpConfig.url("/account/phone/modify"))
				.params("token", LoginManager.getMsgHandler().getToken())
				.params("phone", phone)
				.params("code", code)
				.execute(callback);
	}

	// ---- profile ----

	public void getUserInFo(final Activity activity, final UserInfoListener listener) {
		// When not logged in, nothing is sent and the listener is never called.
		if (!LoginManager.getMsgHandler().isLogin()) {
			return;
		}
		Request<String, ?> request = OkGo.<String>get(HttpConfig.url("/account/user"))
				.params("token", LoginManager.getMsgHandler().getToken());
		// false makes this a silent refresh with no dialog.
		send(activity, request, false, data -> userReceived(activity, data, listener));
	}

	public void modifiedUserInFo(final Activity activity, TalvavanUserInFo user, final UserInfoListener listener) {
		Request<String, ?> request = OkGo.<String>post(HttpConfig.url("/account/user"))
				.params("token", LoginManager.getMsgHandler().getToken())
				.params("nickName", user.getNickName())
				.params("birthday", user.getBirthday())
				.params("timezone", user.getTimezone())
				.params("gender", user.getGender())
				.params("workStatus", user.getWorkStatus())
				.params("married", user.getMarried());
		send(activity, request, true, data -> userReceived(activity, data, listener));
	}

	public void upUserImg(Activity activity, File file, StringCallback callback) {
		OkGo.<String>post(HttpConfig.url("/account/user/avatar"))
				.params("token", LoginManager.getMsgHandler().getToken())
				.params("file", file)
				.execute(callback);
	}

	/**
	 * Shared by the fetch and the update, so both store the server's copy before the listener sees
	 * it.
	 */
	private void userReceived(Activity activity, JSONObject data, UserInfoListener listener) {
		JSONObject user = data.optJSONObject("user");
		// A reply without "user" leaves the stored user as it was and skips the listener.
		if (user == null) {
			return;
		}
		TalvavanUserInFo userInfo = GSON.fromJson(user.toString(), TalvavanUserInFo.class);
		LoginManager.getMsgHandler().saveUserInFo(activity, userInfo);
		listener.onReceivedUserInFo(userInfo);
	}

	private void saveUser(Activity activity, String body) {
		try {
			JSONObject data = new JSONObject(body).optJSONObject("data");
			JSONObject user = data == null ? null : data.optJSONObject("user");
			if (user != null) {
				LoginManager.getMsgHandler().saveUserInFo(activity, GSON.fromJson(user.toString(), TalvavanUserInFo.class));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// ---- helpers ----

	/**
	 * Runs the request; a reply's "data" goes to handler, a failure shows the server's message.
	 */
	private void send(final Activity activity, Request<String, ?> request, final boolean withDialog, final DataHandler handler) {
		// The dialog is shown before execute, so it covers the whole round trip.
		if (withDialog) {
			showDialog(activity);
		}
		request.execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				// Closed before the page check, so the dialog is dismissed even when the page has
				// gone.
				if (withDialog) {
					dismissDialog();
				}
				// A reply for a finished or destroyed page is dropped, and the handler never runs.
				if (isGone(activity)) {
					return;
				}
				JSONObject data;
				try {
					// A body that is not JSON shows "数据解析失败". JSON without a "data" object, e.g.
					// {"code":0}, reaches the handler as {}.
					data = new JSONObject(response.body()).optJSONObject("data");
				} catch (Exception e) {
					tip(activity, "数据解析失败");
					return;
				}
				handler.onData(data == null ? new JSONObject() : data);
			}

			@Override
			public void onError(Response<String> response) {
				// The parent's onError runs first, then the dialog closes and the error message is
				// shown.
				super.onError(response);
				if (withDialog) {
					dismissDialog();
				}
				if (!isGone(activity)) {
					// The tip text comes from the error info built from the failed response.
					tip(activity, com.lzy.okgo.g.b_2.getErrorInfo(response).getMsg());
				}
			}
		});
	}

	/** A phone number, or an email address when it has '@'. */
	private boolean accountOk(Activity activity, String account, boolean isChina) {
		// An account containing '@' is checked as an email; anything else, null included, goes to
		// the phone check with isChina.
		if (account != null && account.contains("@")) {
			return LoginValidator.emailOK(activity, account);
		}
		return LoginValidator.phoneNumOK(activity, isChina, account);
	}

	private boolean codeOk(Activity activity, String code) {
		if (TextUtils.isEmpty(code)) {
			tip(activity, "请输入验证码");
			return false;
		}
		return true;
	}

	/** 6 to 18 characters, and the confirmation the same. */
	private boolean passwordOk(Activity activity, String pass, String confirm) {
		// The empty check comes first, so null never reaches length(). The bounds are inclusive: 6
		// and 18 pass, 5 and 19 fail.
		if (TextUtils.isEmpty(pass) || pass.length() < 6 || pass.length() > 18) {
			tip(activity, "请输入6-18位密码");
			return false;
		}
		// A null confirmation fails this comparison too.
		if (!pass.equals(confirm)) {
			tip(activity, "两次输入的密码不一致");
			return false;
		}
		return true;
	}

	private static boolean isGone(Activity activity) {
		// Keeps dialogs, tips and handlers from running against a page that has closed.
		return activity == null || activity.isFinishing() || activity.isDestroyed();
	}

	private static void tip(Activity activity, String msg) {
		// Every tip in this class goes through LoginHelper's tip util.
		LoginHelper.getTipUtil().showMsg(activity, msg);
	}
}
