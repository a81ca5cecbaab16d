/*
 * Lets the user pick an avatar in three steps told apart by request code: capture or pick, then
 * crop, then report. A two-item dialog starts either the camera (after the CAMERA permission) or a
 * gallery chooser. The onActivityResult method turns that result into a local file path and opens
 * the crop page. The crop page's answer comes back through the same method under REQUEST_CROP, and
 * only then is the listener called. The fragment field only decides whether results are still
 * wanted.
 */
package com.velviria.talvavan.login.common;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.velviria.talvavan.login.base.LoginHelper;
import com.velviria.talvavan.login.ui.LoginDisplayActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import oms.mmc.permissionshelper.PermissionHelper;
import oms.mmc.permissionshelper.PermissionsListener;

/**
 * 头像选择：拍照或相册，然后裁剪（ImgCropFragment），最后把裁剪后的文件路径交给 ImageListener。
 * Pages and permissions are asked for through the activity; its host hands the answers to the
 * fragment, which passes them here (onActivityResult, getPermissionsUtils().dealResult).
 */
public class AvatarPicker {
	/**
	 * The four codes differ so that a single onActivityResult can tell the steps apart. The host
	 * must forward them unchanged.
	 */
	public static final int REQUEST_CAMERA = 4101;
	public static final int REQUEST_GALLERY = 4102;
	public static final int REQUEST_CROP = 4103;
	public static final int REQUEST_CAMERA_PERMISSION = 4104;

	public interface ImageListener {
		void onReceivedChangedImg(String path);
	}

	private final Activity activity;
	/**
	 * A single helper serves every request. takePhoto replaces its listener each time, so only the
	 * latest request's outcome is acted on.
	 */
	private final PermissionHelper permissionHelper = new PermissionHelper();
	private Fragment fragment;
	private ImageListener imageListener;

	public AvatarPicker(Activity activity) {
		this.activity = activity;
	}

	/** The screen that receives the results; they are dropped once it has left. */
	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
	}

	public void setiReceivedChangedImg(ImageListener listener) {
		this.imageListener = listener;
	}

	public PermissionHelper getPermissionsUtils() {
		return permissionHelper;
	}

	public void showAvatarDialog() {
		new AlertDialog.Builder(activity)
				.setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Index 0 is the first item, "拍照". Any other index opens the gallery.
						if (which == 0) {
							takePhoto();
						} else {
							pickFromGallery();
						}
					}
				})
				.show();
	}

	private void takePhoto() {
		permissionHelper.setPermissionsListener(new PermissionsListener() {
			@Override
			public void onGranted() {
				// No EXTRA_OUTPUT is set, so the camera returns only a small thumbnail Bitmap
				// under the "data" extra, which is what onActivityResult reads.
				startPage(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
			}

			@Override
			public void onDenied(String[] permission) {
				LoginHelper.getTipUtil().showMsg(activity, "没有相机权限，无法拍照");
			}
		}).withActivity(activity).getPermissions(activity, REQUEST_CAMERA_PERMISSION, Manifest.permission.CAMERA);
	}

	private void pickFromGallery() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startPage(intent, REQUEST_GALLERY);
	}

	private void startPage(Intent intent, int requestCode) {
		try {
			// When no app can handle the intent, startActivityForResult throws, and a tip is shown
			// instead.
			activity.startActivityForResult(intent, requestCode);
		} catch (Exception e) {
			LoginHelper.getTipUtil().showMsg(activity, "没有可用的应用");
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancel, missing data, or a fragment no longer added ends here. A fragment that was
		// never set does not block results.
		if (resultCode != Activity.RESULT_OK || data == null || (fragment != null && !fragment.isAdded())) {
			return;
		}
		String path = null;
		if (requestCode == REQUEST_CAMERA) {
			Object photo = data.getExtras() == null ? null : data.getExtras().get("data");
			if (photo instanceof Bitmap) {
				// A failed write gives an empty path, which leads to the failure tip below.
				path = LoginUtils.bitmapToFile((Bitmap) photo);
			}
		} else if (requestCode == REQUEST_GALLERY) {
			path = copyToFile(data.getData());
		} else if (requestCode == REQUEST_CROP) {
			// The crop page answers under the same "ext_uri" key that carried its input.
			String cropped = data.getStringExtra("ext_uri");
			if (!TextUtils.isEmpty(cropped) && imageListener != null) {
				imageListener.onReceivedChangedImg(cropped);
			}
			// The crop step ends the flow. An empty result or a missing listener drops it without
			// a tip.
			return;
		} else {
			return;
		}
		if (TextUtils.isEmpty(path)) {
			LoginHelper.getTipUtil().showMsg(activity, "图片读取失败");
			return;
		}
		Bundle args = new Bundle();
		args.putString("ext_uri", path);
		LoginDisplayActivity.startForResult(activity, LoginDisplayActivity.PAGE_CROP, args, REQUEST_CROP);
	}

	private String copyToFile(Uri uri) {
		if (uri == null) {
			return null;
		}
		// try-with-resources closes the input stream even when the copy fails partway.
		try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
			if (in == null) {
				return null;
			}
			// Each pick gets a new file in the system temp directory; nothing here deletes them.
			File file = File.createTempFile("talvavan_pick", ".img");
			try (OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				int n;
				// read returns -1 at the end of the stream, which ends the loop; the data is
				// copied in 8 KB chunks.
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			}
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
