/*
 * Image-crop screen. newInstance stores a file path under "ext_uri", and onViewCreated loads that
 * file into a CropImageView. If the argument is missing or empty, the file does not exist, or the
 * bitmap fails to load, the view is left without an image. The rotate button turns the image by 90
 * degrees per press. Done writes the cropped bitmap to a file through LoginUtils and returns the
 * new path under the same "ext_uri" key with RESULT_OK.
 */
package com.velviria.talvavan.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.velviria.talvavan.login.R;
import com.velviria.talvavan.login.base.BaseLoginFragment;
import com.velviria.talvavan.login.common.LoginUtils;
import com.velviria.talvavan.login.view.crop.CropImageView;

import java.io.File;

public class ImgCropFragment extends BaseLoginFragment implements View.OnClickListener {

	protected CropImageView cropView;
	protected Button rotateButton;
	protected Button doneButton;
	protected File imageFile;

	@Override
	public View getFragmentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		return layoutInflater.inflate(R.layout.talvavan_crop_frag, viewGroup, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setTitle3();

		cropView = (CropImageView) view.findViewById(R.id.talvavan_login_crop_img_iv);
		rotateButton = (Button) view.findViewById(R.id.talvavan_login_crop_rotate_btn);
		doneButton = (Button) view.findViewById(R.id.talvavan_login_crop_done_btn);

		rotateButton.setOnClickListener(this);
		doneButton.setOnClickListener(this);


		cropView.setInitialFrameScale(1.0f);
		// A 7:5 custom ratio is set first, but a successful image load below switches the mode to
		// RATIO_1_1.
		cropView.setCustomRatio(7, 5);

		Bundle arguments = getArguments();
		// Each step stops quietly when it fails, so a bad path simply leaves the crop view empty.
		if (arguments != null) {
			String pathStr = arguments.getString("ext_uri");
			if (!TextUtils.isEmpty(pathStr)) {
				imageFile = new File(pathStr);
				if (imageFile.exists()) {
					Bitmap bitmap = LoginUtils.loadBitmapFromFile(imageFile);
					if (bitmap != null) {
						cropView.setImageBitmap(bitmap);
						cropView.setCropMode(CropImageView.CropMode.RATIO_1_1);
					}
				}
			}
		}
	}

	/**
	 * The only place "ext_uri" is put into the arguments; a fragment made any other way loads no
	 * image.
	 */
	public static ImgCropFragment newInstance(String uri) {

		ImgCropFragment fragment = new ImgCropFragment();
		Bundle bundle = new Bundle();
		bundle.putString("ext_uri", uri);
		fragment.setArguments(bundle);
		return fragment;
	}

	protected void setTitle3() {
		getLoginTitleBar().setTitle(R.string.talvavan_profile_change_img_text);
	}

	@Override
	public void onClick(View v) {
		if (v == rotateButton) {
			// Each press adds 90 degrees, so four presses bring the image back to its starting
			// orientation.
			cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
			return;
		}

		if (v == doneButton) {
			saveCrop();
			return;
		}

	}

	private void saveCrop() {
		Bitmap cropped = cropView.getCroppedBitmap();
		String path = LoginUtils.bitmapToFile(cropped);
		// When bitmapToFile returns an empty path, nothing happens: the activity stays open and no
		// result is set.
		if (!TextUtils.isEmpty(path)) {
			Intent intent = new Intent();
			intent.putExtra("ext_uri", path);
			getLifecycleActivity().setResult(Activity.RESULT_OK, intent);
			getLifecycleActivity().finish();
		}
	}
}
