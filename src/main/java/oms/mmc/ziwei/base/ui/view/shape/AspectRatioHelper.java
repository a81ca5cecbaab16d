/*
 * Fills in the missing side of a view's measure specs from a width-to-height ratio during
 * measuring. Whichever side the layout params leave unset is derived from the other spec's size,
 * with padding excluded from the ratio.
 */
package oms.mmc.ziwei.base.ui.view.shape;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AspectRatioHelper {

	@SuppressWarnings("WeakerAccess")
	public static class SizeSpec {

		/**
		 * Holds a full measure spec with mode and size packed together, not a bare pixel size;
		 * updateMeasureSpec replaces it in place.
		 */
		public int width;

		public int height;

		public SizeSpec(int width, int height) {
			this.width = width;
			this.height = height;
		}
	}

	/**
	 * MATCH_PARENT is not unset, so a side set that way is never derived.
	 */
	private static boolean isUnsetSize(int size) {
		return size == 0 || size == ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	/**
	 * 依据给定的宽高比，增补确定宽高中缺少的一边
	 */
	public static void updateMeasureSpec(
		@NonNull SizeSpec sizeSpec,
		float aspectRatio,
		@Nullable ViewGroup.LayoutParams layoutParams,
		int paddingWidth,
		int paddingHeight) {
		if (aspectRatio <= 0 || layoutParams == null) {
			return;
		}
		final int widthSize;
		final int heightSize;
		// Height wins when both sides are unset. For example, width 400, padding 20 wide and 10
		// high, and ratio 2 give (400 - 20) / 2 + 10 = 200; resolveSize then caps that to an
		// AT_MOST limit or keeps an EXACTLY size.
		if (isUnsetSize(layoutParams.height)) {
			widthSize = View.MeasureSpec.getSize(sizeSpec.width);
			heightSize = (int) ((widthSize - paddingWidth) / aspectRatio + paddingHeight);
			sizeSpec.height = View.MeasureSpec.makeMeasureSpec(
				View.resolveSize(heightSize, sizeSpec.height), View.MeasureSpec.EXACTLY);
		} else if (isUnsetSize(layoutParams.width)) {
			heightSize = View.MeasureSpec.getSize(sizeSpec.height);
			widthSize = (int) ((heightSize - paddingHeight) * aspectRatio + paddingWidth);
			sizeSpec.width = View.MeasureSpec.makeMeasureSpec(
				View.resolveSize(widthSize, sizeSpec.width), View.MeasureSpec.EXACTLY);
		}
	}

}
