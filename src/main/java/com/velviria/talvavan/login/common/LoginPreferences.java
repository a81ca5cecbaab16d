/*
 * Static helpers that keep login data in private SharedPreferences files. The login profile, user
 * profile, location with its timestamp and use count go to the "_new" file, while clearLogin and
 * hasOldInfo read and write the same login key in the older file. Every save ends with commit.
 * Every getter opens the file again and falls back to a default when the key is absent: "" for the
 * profiles, "CN" for location, 0 for location time and 1 for use count. The only shared state is
 * the preference files themselves, so the methods need no call order.
 */
package com.velviria.talvavan.login.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 用来保存一些登录属性
 */
public class LoginPreferences {

	/**
	 * Stores the login profile in the "talvavan_login_db_we_new" file. commit() writes
	 * synchronously, so the value is on disk when this returns.
	 */
	public static void saveLoginProfile(Context ctx, String profile) {
		SharedPreferences prefs = ctx.getSharedPreferences("talvavan_login_db_we_new", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("talvavan_login_login_key", profile);
		editor.commit();
	}

	/**
	 * Returns "" rather than null when no profile has been saved, so callers can test the result
	 * with isEmpty.
	 */
	public static String getLoginProfile(Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences("talvavan_login_db_we_new", Context.MODE_PRIVATE);
		return prefs.getString("talvavan_login_login_key", "");
	}

	/**
	 * Uses the same file as the login profile but a different key, so saving one profile never
	 * overwrites the other.
	 */
	public static void saveUserProfile(Context ctx, String profile) {
		SharedPreferences prefs = ctx.getSharedPreferences("talvavan_login_db_we_new", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("talvavan_login_login_user_key", profile);
		editor.commit();
	}

	public static String getUserProfile(Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences("talvavan_login_db_we_new", Context.MODE_PRIVATE);
		return prefs.getString("talvavan_login_login_user_key", "");
	}

	/**
	 * Removes every key in the "_new" file, including location and use count. The older
	 * "talvavan_login_db_we" file is not touched.
	 */
	public static void clear(Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences("talvavan_login_db_we_new", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.commit();
	}

	/**
	 * Works on the older "talvavan_login_db_we" file, not the "_new" one. Afterwards hasOldInfo
	 * returns false.
	 */
	public static void clearLogin(Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences("talvavan_login_db_we", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("talvavan_login_login_key", "");
		editor.commit();
	}

	/**
	 * A key holding "", such as the one clearLogin writes, counts the same as a missing key, so
	 * both give false.
	 */
	public static boolean hasOldInfo(Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences("talvavan_login_db_we", Context.MODE_PRIVATE);
		String info = prefs.getString("talvavan_login_login_key", "");
		return !TextUtils.isEmpty(info);
	}


	/**
	 * Location and time are put on one editor and written by one commit, so the file gets both
	 * values together.
	 */
	public static void saveLocation(Context ctx, String location, long timestamp) {
		SharedPreferences prefs = ctx.getSharedPreferences("talvavan_login_db_we_new", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("talvavan_login_user_location_key", location);
		editor.putLong("talvavan_login_user_location_time_key", timestamp);
		editor.commit();
	}

	public static String getLoginUserLocation(Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences("talvavan_login_db_we_new", Context.MODE_PRIVATE);
		// Falls back to "CN" until a location is saved, and again after clear() wipes the file.
		return prefs.getString("talvavan_login_user_location_key", "CN");
	}

	public static long getLoginUserLocationTime(Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences("talvavan_login_db_we_new", Context.MODE_PRIVATE);
		// Returns 0 when no location time has been stored, which is the case before the first
		// saveLocation and after clear().
		return prefs.getLong("talvavan_login_user_location_time_key", 0);
	}

	public static void saveUseCount(Context ctx, int count) {
		SharedPreferences prefs = ctx.getSharedPreferences("talvavan_login_db_we_new", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("talvavan_login_user_use_count_key", count);
		editor.commit();
	}

	public static int getUseCount(Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences("talvavan_login_db_we_new", Context.MODE_PRIVATE);
		// The default is 1, not 0, so the first read before any saveUseCount returns 1, and
		// clear() brings it back to 1.
		return prefs.getInt("talvavan_login_user_use_count_key", 1);
	}
}
