/*
 * A Button styled by ShapeHelper. The constructors hand the XML attributes to the helper once,
 * which sets the background and the text color and remembers an aspect ratio. Each measure pass
 * then lets the helper adjust the incoming specs before the button measures itself.
 */
package oms.mmc.ziwei.base.ui.view.shape;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class HButton extends AppCompatButton {

	private ShapeHelper shapeHelper;

	public HButton(Context context) {
		super(context);
		initShape(context, null);
	}

	public HButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initShape(context, attrs);
	}

	public HButton(Context context, AttributeSet attrs, int defStyleAttr) {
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
		// Must come after shapeHelper.onMeasure, which rewrites spec from this pass's arguments.
		super.onMeasure(shapeHelper.spec.width, shapeHelper.spec.height);
	}
}
