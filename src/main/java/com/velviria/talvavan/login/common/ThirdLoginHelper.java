package com.velviria.talvavan.login.common;

import android.app.Activity;

import com.velviria.talvavan.login.base.LoginHelper;

/**
 * 第三方登录（Google、Facebook、QQ、微信、微博）。
 * No sign-in SDK is part of this build, so each way reports "not available" and ends with a null
 * result; the caller's other login stays open.
 */
public class ThirdLoginHelper {

	public void googleHandle(Activity activity, LoginListener listener) {
		notAvailable(activity, listener);
	}

	public void fackBookHandle(Activity activity, LoginListener listener) {
		notAvailable(activity, listener);
	}

	public void qqLoginHandle(Activity activity, LoginListener listener) {
		notAvailable(activity, listener);
	}

	public void wxLoginHandle(Activity activity, LoginListener listener) {
		notAvailable(activity, listener);
	}

	public void weiboLoginHandle(Activity activity, LoginListener listener) {
		notAvailable(activity, listener);
	}

	private void notAvailable(Activity activity, LoginListener listener) {
		LoginHelper.getTipUtil().showMsg(activity, "该登录方式暂不可用，请用其他方式登录");
		listener.loginComplete(null);
	}
}
