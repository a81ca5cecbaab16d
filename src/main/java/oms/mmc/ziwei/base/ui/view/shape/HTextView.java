/*
 * A TextView styled by ShapeHelper with a background, selector text color and optional aspect
 * ratio from XML. Construction applies them once, and measuring lets the helper derive an unset
 * side first.
 */
package oms.mmc.ziwei.base.ui.view.shape;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

@SuppressWarnings ({"ObviousNullCheck"})
public class HTextView extends AppCompatTextView {

	private ShapeHelper shapeHelper;

	public HTextView(Context context) {
		super(context);
		initShape(context, null);
	}

	public HTextView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initShape(context, attrs);
	}

	public HTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initShape(context, attrs);
	}

	private void initShape(Context context, AttributeSet attrs) {
		shapeHelper = new ShapeHelper();
		// Being a TextView, this view gets the helper's selector text color as well as its
		// background.
		shapeHelper.initAttrsDrawable(this, context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		shapeHelper.onMeasure(widthMeasureSpec,
			heightMeasureSpec,
			getPaddingLeft() + getPaddingRight(),
			getPaddingTop() + getPaddingBottom(),
			getLayoutParams());
		// Measures with the helper's possibly adjusted specs.
		super.onMeasure(shapeHelper.spec.width, shapeHelper.spec.height);
	}

}
