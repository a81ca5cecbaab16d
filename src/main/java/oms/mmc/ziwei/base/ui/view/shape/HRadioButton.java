/*
 * A RadioButton styled by ShapeHelper: XML attributes set its background and text color once at
 * construction. On each measure pass the helper may derive an unset width or height from the
 * stored aspect ratio.
 */
package oms.mmc.ziwei.base.ui.view.shape;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

@SuppressWarnings ("WeakerAccess")
public class HRadioButton extends AppCompatRadioButton {

	private ShapeHelper shapeHelper;

	public HRadioButton(Context context) {
		super(context);
		initShape(context, null);
	}

	public HRadioButton(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initShape(context, attrs);
	}

	public HRadioButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initShape(context, attrs);
	}

	private void initShape(Context context, AttributeSet attrs) {
		shapeHelper = new ShapeHelper();
		// RadioButton is also a Button, but ShapeHelper tests RadioButton first, so the
		// HRadioButton attributes are read.
		shapeHelper.initAttrsDrawable(this, context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		shapeHelper.onMeasure(widthMeasureSpec,
			heightMeasureSpec,
			getPaddingLeft() + getPaddingRight(),
			getPaddingTop() + getPaddingBottom(),
			getLayoutParams());
		// The specs passed here come from the helper, not directly from the parent.
		super.onMeasure(shapeHelper.spec.width, shapeHelper.spec.height);
	}

}
