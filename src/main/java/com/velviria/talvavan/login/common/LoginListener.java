/*
 * A single callback through which a third-party login reports its result.
 */
package com.velviria.talvavan.login.common;

import com.velviria.talvavan.login.http.ThirdUserInFo;

/**
 * 第三方登录的结果，失败或取消时为 null
 */
public interface LoginListener {

	void loginComplete(ThirdUserInFo userInfo);
}
