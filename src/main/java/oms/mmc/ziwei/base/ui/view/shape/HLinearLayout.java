/*
 * A LinearLayout styled by ShapeHelper with a background and optional aspect ratio from XML.
 * Construction applies the attributes once, and measuring lets the helper derive an unset side
 * before LinearLayout lays out its children.
 */
package oms.mmc.ziwei.base.ui.view.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class HLinearLayout extends LinearLayout {

	private ShapeHelper shapeHelper;

	public HLinearLayout(Context context) {
		super(context);
		initShape(context, null);
	}

	public HLinearLayout(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initShape(context, attrs);
	}

	public HLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initShape(context, attrs);
	}

	private void initShape(Context context, AttributeSet attrs) {
		shapeHelper = new ShapeHelper();
		shapeHelper.initAttrsDrawable(this, context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		shapeHelper.onMeasure(widthMeasureSpec,
			heightMeasureSpec,
			getPaddingLeft() + getPaddingRight(),
			getPaddingTop() + getPaddingBottom(),
			getLayoutParams());
		// Must follow the helper call, which overwrites spec every pass.
		super.onMeasure(shapeHelper.spec.width, shapeHelper.spec.height);
	}

}
