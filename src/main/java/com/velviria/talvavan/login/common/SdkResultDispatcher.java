package com.velviria.talvavan.login.common;

import android.content.Intent;

/**
 * 登录 SDK 页面的返回结果分发（Google / Facebook 登录）。
 * No such SDK is part of this build, so there is nobody to hand a result to.
 */
public class SdkResultDispatcher {
	private static final SdkResultDispatcher INSTANCE = new SdkResultDispatcher();

	public static SdkResultDispatcher getInstance() {
		return INSTANCE;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
