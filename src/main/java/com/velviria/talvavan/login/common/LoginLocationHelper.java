package com.velviria.talvavan.login.common;

/**
 * 登录地区：saveLocation / getLoginUserLocation / getLoginUserLocationTime，保存在 LoginPreferences 里。
 */
public class LoginLocationHelper extends LoginPreferences {
}
