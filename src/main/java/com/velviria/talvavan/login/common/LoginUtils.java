package com.velviria.talvavan.login.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import com.velviria.talvavan.login.http.TalvavanUserInFo;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 登录模块的工具方法
 */
public class LoginUtils {

	/**
	 * Shows or hides the password text; the eye icon is "selected" while the text is shown.
	 */
	public static void setPasswordVisible(EditText editText, ImageView imageView, boolean visible) {
		editText.setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance()
				: PasswordTransformationMethod.getInstance());
		editText.setSelection(editText.getText().length());
		imageView.setSelected(visible);
	}

	/**
	 * Decodes the file, scaled down by powers of two until both sides are at most 1280 px. null
	 * when it is not an image.
	 */
	public static Bitmap loadBitmapFromFile(File file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		int sample = 1;
		while (options.outWidth / sample > 1280 || options.outHeight / sample > 1280) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
	}

	/**
	 * Writes the bitmap as a JPEG into the temp folder (the app's cache folder on Android) and
	 * returns its path, or "" when it could not be written.
	 */
	public static String bitmapToFile(Bitmap bitmap) {
		if (bitmap == null) {
			return "";
		}
		try {
			File file = File.createTempFile("talvavan_avatar", ".jpg");
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 资料需要补全：昵称、生日、性别为必填
	 */
	public static boolean needComplete(TalvavanUserInFo user) {
		if (user == null) {
			return false;
		}
		return TextUtils.isEmpty(user.getNickName()) || user.getBirthday() == 0
				|| user.getGender() < 0 || user.getGender() > 1;
	}

	/**
	 * 1 to 20 characters after trimming.
	 */
	public static boolean nickNameOk(String nickName) {
		return !TextUtils.isEmpty(nickName) && nickName.trim().length() > 0 && nickName.trim().length() <= 20;
	}

	/**
	 * No phone bound: empty, or the text "null".
	 */
	public static boolean isPhoneNull(String phone) {
		return TextUtils.isEmpty(phone) || "null".equalsIgnoreCase(phone);
	}

	/**
	 * A time in seconds as "yyyy-MM-dd HH" in the zone timezone hours from UTC, e.g. 946684800
	 * with 8 gives "2000-01-01 08".
	 */
	public static String getFormatDate(long seconds, int timezone) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH", Locale.CHINA);
		format.setTimeZone(TimeZone.getTimeZone(String.format(Locale.US, "GMT%+d", timezone)));
		return format.format(new Date(seconds * 1000L));
	}

	/**
	 * The device's offset from UTC in whole hours, e.g. 8 for China.
	 */
	public static int getTimezoneOffset() {
		return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000;
	}
}
