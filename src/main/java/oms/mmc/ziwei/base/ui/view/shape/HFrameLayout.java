/*
 * A FrameLayout whose background and optional aspect ratio come from XML attributes through
 * ShapeHelper. The constructors apply the attributes once, and each measure pass passes the
 * padding and layout params so the helper can derive a missing side before the frame measures its
 * children.
 */
package oms.mmc.ziwei.base.ui.view.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class HFrameLayout extends FrameLayout {

    private ShapeHelper shapeHelper;

    public HFrameLayout(Context context) {
        super(context);
        initShape(context, null);
    }

    public HFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initShape(context, attrs);
    }

    public HFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initShape(context, attrs);
    }

    private void initShape(Context context, AttributeSet attrs) {
        shapeHelper = new ShapeHelper();
        shapeHelper.initAttrsDrawable(this, context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        shapeHelper.onMeasure(widthMeasureSpec, heightMeasureSpec, getPaddingLeft() + getPaddingRight(), getPaddingTop()
                + getPaddingBottom(), getLayoutParams());
        // Uses the helper's spec, refilled from this pass's arguments just above.
        super.onMeasure(shapeHelper.spec.width, shapeHelper.spec.height);
    }

}
