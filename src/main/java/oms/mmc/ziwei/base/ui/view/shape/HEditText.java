/*
 * An EditText styled through ShapeHelper, like the other H views, with a background, text color
 * and aspect ratio taken from XML. A touch-down on an enabled, focusable field also fires its
 * click listener immediately.
 */
package oms.mmc.ziwei.base.ui.view.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class HEditText extends AppCompatEditText {

	private ShapeHelper shapeHelper;

	public HEditText(Context context) {
		super(context);
		initShape(context, null);
	}

	public HEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initShape(context, attrs);
	}

	public HEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initShape(context, attrs);
	}

	private void initShape(Context context, AttributeSet attrs) {
		shapeHelper = new ShapeHelper();
		// ShapeHelper tests EditText before TextView, so this reads the HEditText attributes.
		shapeHelper.initAttrsDrawable(this, context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		shapeHelper.onMeasure(widthMeasureSpec,
			heightMeasureSpec,
			getPaddingLeft() + getPaddingRight(),
			getPaddingTop() + getPaddingBottom(),
			getLayoutParams());
		super.onMeasure(shapeHelper.spec.width, shapeHelper.spec.height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final boolean touchable = isFocusable() && isFocusableInTouchMode() && isEnabled();
		// The event still goes on to super afterwards, so focus and cursor handling proceed as
		// normal.
		if (action == MotionEvent.ACTION_DOWN && touchable) {
			callOnClick();
		}
		return super.onTouchEvent(event);
	}

}
