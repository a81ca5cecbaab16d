package com.velviria.talvavan.login.common;

import android.content.Intent;

/**
 * 第三方登录页面的返回结果分发（QQ / 微博）。
 * No such SDK is part of this build, so there is nobody to hand a result to.
 */
public class ThirdResultDispatcher {
	private static final ThirdResultDispatcher INSTANCE = new ThirdResultDispatcher();

	public static ThirdResultDispatcher getInstance() {
		return INSTANCE;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
