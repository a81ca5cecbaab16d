/*
 * Builds GradientDrawable backgrounds from a TypedArray of Background attributes. Every create
 * method starts from a new GradientDrawable and applies the shared shape, corner radii and
 * gradient through applyShapeAndCorners, which itself calls applyGradient. It then sets a fill
 * color and stroke from its own group of attributes: the base ones for createDrawable and a
 * per-state group for each selector method. StateDrawableBuilder calls these methods to fill each
 * entry of its StateListDrawable, with createDrawable as the last, default entry. A null
 * TypedArray yields a bare GradientDrawable.
 */
package oms.mmc.ziwei.base.ui.view.shape.drawable;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;

import oms.mmc.ziwei.base.R;

public class ShapeDrawableBuilder {
    private TypedArray attrs;

    public ShapeDrawableBuilder(TypedArray typedArray) {
        this.attrs = typedArray;
    }

    private void applyShapeAndCorners(GradientDrawable drawable) {
        //设置控件他的形状
        drawable.setShape(this.attrs.getInt(R.styleable.Background_g_shape_type, 0));
        //设置圆角弧度
        float radius = this.attrs.getDimension(R.styleable.Background_g_shape_corners_radius, 0.0f);
        // A positive uniform radius wins; otherwise each corner is read on its own and unset
        // corners give 0, so a shape with no radius attributes ends with all-zero radii.
        if (radius <= 0.0f) {
            float leftTopRadius = this.attrs.getDimension(R.styleable.Background_g_shape_corners_radius_left_top, 0.0f);
            float leftBottomRadius = this.attrs.getDimension(R.styleable.Background_g_shape_corners_radius_left_bottom, 0.0f);
            float rightTopRadius = this.attrs.getDimension(R.styleable.Background_g_shape_corners_radius_right_top, 0.0f);
            float rightBottomRadius = this.attrs.getDimension(R.styleable.Background_g_shape_corners_radius_right_bottom, 0.0f);
            // setCornerRadii takes x and y radii in pairs in the order top-left, top-right,
            // bottom-right, bottom-left, which is why each corner value is written twice and the
            // left-bottom pair comes last.
            drawable.setCornerRadii(new float[]{leftTopRadius, leftTopRadius, rightTopRadius, rightTopRadius, rightBottomRadius, rightBottomRadius, leftBottomRadius, leftBottomRadius});
        } else {
            drawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        }
        // Called here so that every create method gets the gradient along with the shape and
        // corners.
        applyGradient(drawable);
    }

    private void applyGradient(GradientDrawable drawable) {
        //设置渐变颜色
        int startColor = this.attrs.getColor(R.styleable.Background_g_shape_gradient_start_color, 0);
        // A start color of 0 counts as no gradient, so a fully transparent start color can't start
        // one; the end color defaults to 0, which is transparent.
        if (startColor != 0) {
            int endColor = this.attrs.getColor(R.styleable.Background_g_shape_gradient_end_color, 0);
            drawable.setColors(new int[]{startColor, endColor});
            // The remainder keeps the sign, so 450 becomes 90 and picks BOTTOM_TOP. By contrast,
            // -90 stays -90 and, like any angle that is not one of the eight listed multiples of
            // 45, matches no case and keeps LEFT_RIGHT.
            int angle = this.attrs.getInt(R.styleable.Background_g_shape_gradient_angle, 0) % 360;
            //Orientation 渐变色的方向
            Orientation orientation = Orientation.LEFT_RIGHT;
            switch (angle) {
                case 0:
                    orientation = Orientation.LEFT_RIGHT;
                    break;
                case 45:
                    orientation = Orientation.BL_TR;
                    break;
                case 90:
                    orientation = Orientation.BOTTOM_TOP;
                    break;
                case 135:
                    orientation = Orientation.BR_TL;
                    break;
                case 180:
                    orientation = Orientation.RIGHT_LEFT;
                    break;
                case 225:
                    orientation = Orientation.TR_BL;
                    break;
                case 270:
                    orientation = Orientation.TOP_BOTTOM;
                    break;
                case 315:
                    orientation = Orientation.TL_BR;
                    break;
            }
            drawable.setOrientation(orientation);
        }
    }

    public Drawable createDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        if (this.attrs == null) {
            return drawable;
        }
        //设置形状、圆角和渐变
        applyShapeAndCorners(drawable);
        //设置填充颜色
        if (this.attrs.hasValue(R.styleable.Background_g_shape_solid)) {
            // Runs after the gradient, so a set solid color replaces the gradient colors, since
            // GradientDrawable.setColor switches the drawable to a single color.
            int solidColor = this.attrs.getColor(R.styleable.Background_g_shape_solid, 0);
            drawable.setColor(solidColor);
        }
        //设置边框
        float strokeWidth = this.attrs.getDimension(R.styleable.Background_g_shape_stroke_width, 0.0f);
        // getDimension gives pixels and the cast truncates, so 2.75 gives a 2-pixel stroke and
        // widths between 0 and 1 give 0; the stroke color defaults to transparent.
        if (strokeWidth > 0.0f) {
            int strokeColor = this.attrs.getColor(R.styleable.Background_g_shape_stroke_color, 0);
            drawable.setStroke((int) strokeWidth, strokeColor);
        }
        return drawable;
    }

    /**
     * Same shape, corners and gradient as createDrawable, but fill and stroke come only from the
     * pressed attributes. The base solid color and stroke are not used as fallbacks, so with only
     * a pressed stroke set, the fill stays the gradient or stays empty.
     */
    public Drawable createSelectorPressedDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        if (this.attrs == null) {
            return drawable;
        }
        applyShapeAndCorners(drawable);
        if (this.attrs.hasValue(R.styleable.Background_g_selector_pressed_solid)) {
            drawable.setColor(this.attrs.getColor(R.styleable.Background_g_selector_pressed_solid, 0));
        }
        float strokeWidth = this.attrs.getDimension(R.styleable.Background_g_selector_pressed_stroke_width, 0.0f);
        if (strokeWidth > 0.0f) {
            int strokeColor = this.attrs.getColor(R.styleable.Background_g_selector_pressed_stroke_color, 0);
            drawable.setStroke((int) strokeWidth, strokeColor);
        }
        return drawable;
    }

    /**
     * Like createSelectorPressedDrawable, reading the selected solid color and stroke attributes.
     */
    public Drawable createSelectorSelectedDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        if (this.attrs == null) {
            return drawable;
        }
        applyShapeAndCorners(drawable);
        if (this.attrs.hasValue(R.styleable.Background_g_selector_selected_solid)) {
            drawable.setColor(this.attrs.getColor(R.styleable.Background_g_selector_selected_solid, 0));
        }
        float strokeWidth = this.attrs.getDimension(R.styleable.Background_g_selector_selected_stroke_width, 0.0f);
        if (strokeWidth > 0.0f) {
            int strokeColor = this.attrs.getColor(R.styleable.Background_g_selector_selected_stroke_color, 0);
            drawable.setStroke((int) strokeWidth, strokeColor);
        }
        return drawable;
    }

    /**
     * Checked counterpart of createSelectorPressedDrawable.
     */
    public Drawable createSelectorCheckedDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        if (this.attrs == null) {
            return drawable;
        }
        applyShapeAndCorners(drawable);
        if (this.attrs.hasValue(R.styleable.Background_g_selector_checked_solid)) {
            drawable.setColor(this.attrs.getColor(R.styleable.Background_g_selector_checked_solid, 0));
        }
        float strokeWidth = this.attrs.getDimension(R.styleable.Background_g_selector_checked_stroke_width, 0.0f);
        if (strokeWidth > 0.0f) {
            int strokeColor = this.attrs.getColor(R.styleable.Background_g_selector_checked_stroke_color, 0);
            drawable.setStroke((int) strokeWidth, strokeColor);
        }
        return drawable;
    }

    /**
     * Enable counterpart; a stroke width above zero with no enable stroke color draws a
     * transparent stroke.
     */
    public Drawable createSelectorEnableDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        if (this.attrs == null) {
            return drawable;
        }
        applyShapeAndCorners(drawable);
        if (this.attrs.hasValue(R.styleable.Background_g_selector_enable_solid)) {
            drawable.setColor(this.attrs.getColor(R.styleable.Background_g_selector_enable_solid, 0));
        }
        float strokeWidth = this.attrs.getDimension(R.styleable.Background_g_selector_enable_stroke_width, 0.0f);
        if (strokeWidth > 0.0f) {
            int strokeColor = this.attrs.getColor(R.styleable.Background_g_selector_enable_stroke_color, 0);
            drawable.setStroke((int) strokeWidth, strokeColor);
        }
        return drawable;
    }

    /**
     * Focused counterpart, used by StateDrawableBuilder as the last state entry before the default
     * drawable.
     */
    public Drawable createSelectorFocusedDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        if (this.attrs == null) {
            return drawable;
        }
        applyShapeAndCorners(drawable);
        if (this.attrs.hasValue(R.styleable.Background_g_selector_focused_solid)) {
            drawable.setColor(this.attrs.getColor(R.styleable.Background_g_selector_focused_solid, 0));
        }
        float strokeWidth = this.attrs.getDimension(R.styleable.Background_g_selector_focused_stroke_width, 0.0f);
        if (strokeWidth > 0.0f) {
            int strokeColor = this.attrs.getColor(R.styleable.Background_g_selector_focused_stroke_color, 0);
            drawable.setStroke((int) strokeWidth, strokeColor);
        }
        return drawable;
    }
}
