/*
 * A RelativeLayout whose background and optional aspect ratio come from XML through ShapeHelper.
 * Attributes are applied once when constructed, and each measure pass routes the specs through the
 * helper before RelativeLayout measures.
 */
package oms.mmc.ziwei.base.ui.view.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class HRelativeLayout extends RelativeLayout {

	private ShapeHelper shapeHelper;

	public HRelativeLayout(Context context) {
		super(context);
		initShape(context, null);
	}

	public HRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initShape(context, attrs);
	}

	public HRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
		// spec is refilled on every pass, so reading it before the helper call would give stale
		// values.
		super.onMeasure(shapeHelper.spec.width, shapeHelper.spec.height);
	}
}
