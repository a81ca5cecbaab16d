/*
 * Three static entry points that each build one styling object from the same attribute array
 * through its own builder. Any result may be null, and the caller decides the fallback;
 * ShapeHelper owns and recycles the array.
 */
package oms.mmc.ziwei.base.ui.view.shape;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import oms.mmc.ziwei.base.ui.view.shape.drawable.ColorStateBuilder;
import oms.mmc.ziwei.base.ui.view.shape.drawable.ShapeDrawableBuilder;
import oms.mmc.ziwei.base.ui.view.shape.drawable.StateDrawableBuilder;

public class ShapeDrawableFactory {

	/**
	 * 获取选择型颜色构造
	 */
	@Nullable
	public static ColorStateList getSelectorColor(TypedArray typedArray) {
		final ColorStateBuilder builder = new ColorStateBuilder(typedArray);
		return builder.createColorDrawable();
	}

	/**
	 * 获取选择型背景构造
	 */
	@Nullable
	public static Drawable getSelectorDrawable(TypedArray typedArray) {
		// ShapeHelper tries this first and builds a plain shape only when it returns null.
		final StateDrawableBuilder builder = new StateDrawableBuilder(typedArray);
		return builder.createDrawable();
	}

	/**
	 * 获取形状背景构造
	 */
	@Nullable
	public static Drawable getShapeDrawable(TypedArray typedArray) {
		return new ShapeDrawableBuilder(typedArray).createDrawable();
	}

}
