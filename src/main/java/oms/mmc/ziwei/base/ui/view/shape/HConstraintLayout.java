/*
 * A ConstraintLayout whose background and optional aspect ratio come from XML through ShapeHelper.
 * Attributes are applied once at construction, and on every measure pass the helper may derive the
 * unset side from the other before the layout measures its children.
 */
package oms.mmc.ziwei.base.ui.view.shape;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class HConstraintLayout extends ConstraintLayout {

	private ShapeHelper shapeHelper;

	public HConstraintLayout(Context context) {
		super(context);
		initShape(context, null);
	}

	public HConstraintLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initShape(context, attrs);
	}

	public HConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
		// Without a ratio, spec is just this pass's unchanged input.
		super.onMeasure(shapeHelper.spec.width, shapeHelper.spec.height);
	}

}
