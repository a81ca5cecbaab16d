/*
 * Applies XML styling to the H views and keeps their aspect ratio for measuring. initAttrsDrawable
 * runs once from each view's constructor: it picks the attribute set by view type, sets a selector
 * text color on text views, stores the ratio and sets a selector or shape background. onMeasure
 * runs on every measure pass and leaves the adjusted specs in spec, which the view then passes to
 * its own super.onMeasure.
 */
package oms.mmc.ziwei.base.ui.view.shape;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import oms.mmc.ziwei.base.R;

public class ShapeHelper {
    /**
     * Rewritten on every onMeasure call and read by the owning view right afterwards; it holds 0,
     * 0 until the first pass.
     */
    public AspectRatioHelper.SizeSpec spec;
    /**
     * Width divided by height. A value of 0 or less turns the ratio off, and 0 is what is stored
     * when the attribute is absent.
     */
    private float aspectRatio;
    @DrawableRes
    private int backgroundRes = -1;

    public ShapeHelper() {
        this.spec = new AspectRatioHelper.SizeSpec(0, 0);
    }

    public void initAttrsDrawable(View view, Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = null;
        try {
            // Order matters: RadioButton is a Button, and Button and EditText are TextViews, so
            // the more specific types are tested first.
            if (view instanceof FrameLayout) {
                typedArray = context.obtainStyledAttributes(attrs, R.styleable.HFrameLayout);
            } else if (view instanceof LinearLayout) {
                typedArray = context.obtainStyledAttributes(attrs, R.styleable.HLinearLayout);
            } else if (view instanceof RelativeLayout) {
                typedArray = context.obtainStyledAttributes(attrs, R.styleable.HRelativeLayout);
            } else if (view instanceof ConstraintLayout) {
                typedArray = context.obtainStyledAttributes(attrs, R.styleable.HConstraintLayout);
            } else if (view instanceof RadioButton) {
                typedArray = context.obtainStyledAttributes(attrs, R.styleable.HRadioButton);
            } else if (view instanceof Button) {
                typedArray = context.obtainStyledAttributes(attrs, R.styleable.HButton);
            } else if (view instanceof EditText) {
                typedArray = context.obtainStyledAttributes(attrs, R.styleable.HEditText);
            } else if (view instanceof TextView) {
                typedArray = context.obtainStyledAttributes(attrs, R.styleable.HTextView);
            } else {
                // Any other view type gets nothing applied; the finally block still runs and skips
                // recycling because the array is null.
                return;
            }

            // getIndexCount() is above 0 only when at least one attribute of this view's styleable
            // is set, so a view with none keeps its default text color and background.
            if (view instanceof TextView && typedArray.getIndexCount() > 0) {
                ColorStateList colorStateList = ShapeDrawableFactory.getSelectorColor(typedArray);
                if (null != colorStateList) {
                    ((TextView) view).setTextColor(colorStateList);
                }
            }

            if (typedArray.hasValue(R.styleable.Background_g_aspect_ratio)) {
                aspectRatio = typedArray.getFloat(R.styleable.Background_g_aspect_ratio, 0f);
            } else {
                aspectRatio = 0f;
            }

            if (typedArray.getIndexCount() > 0) {
                Drawable selectorDrawable = ShapeDrawableFactory.getSelectorDrawable(
                        typedArray);
                // A selector background wins; the plain shape is built only when no selector comes
                // back, and the result may still be null.
                if (selectorDrawable == null) {
                    selectorDrawable = ShapeDrawableFactory.getShapeDrawable(typedArray);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view.setBackground(selectorDrawable);
                } else {
                    view.setBackgroundDrawable(selectorDrawable);
                }
            }
        } catch (Exception error) {
            // A failure while reading or building is printed and swallowed, leaving whatever was
            // applied before it, and view construction still completes.
            error.printStackTrace();
        } finally {
            if (null != typedArray) {
                // Recycled on both success and failure.
                typedArray.recycle();
            }
        }
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec, int paddingWidth,
                          int paddingHeight, @Nullable ViewGroup.LayoutParams layoutParams) {
        // Copies this pass's specs first so an adjustment from an earlier pass never carries over;
        // with no ratio they pass through unchanged.
        spec.width = widthMeasureSpec;
        spec.height = heightMeasureSpec;
        if (aspectRatio <= 0) {
            return;
        }
        AspectRatioHelper.updateMeasureSpec(spec, aspectRatio, layoutParams, paddingWidth,
                paddingHeight);
    }
}
