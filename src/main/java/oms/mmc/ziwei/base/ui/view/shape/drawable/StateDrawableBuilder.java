package oms.mmc.ziwei.base.ui.view.shape.drawable;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import oms.mmc.ziwei.base.R;

/**
 * Builds a StateListDrawable from the Background selector attributes. Each state whose solid color
 * or stroke width is set adds an entry for that state, and the plain drawable follows them all.
 */
public class StateDrawableBuilder {
    private TypedArray attrs;

    public StateDrawableBuilder(TypedArray typedArray) {
        this.attrs = typedArray;
    }

    /**
     * Returns null when no selector solid or stroke width is set, so callers must handle a missing
     * drawable.
     */
    public Drawable createDrawable() {
        ShapeDrawableBuilder helper = new ShapeDrawableBuilder(this.attrs);
        StateListDrawable state = null;
        if (this.attrs.hasValue(R.styleable.Background_g_selector_pressed_solid) || this.attrs.hasValue(R.styleable.Background_g_selector_pressed_stroke_width)) {
            state = new StateListDrawable();
            // StateListDrawable shows the first entry that matches, so the order of these blocks
            // decides which drawable shows when several apply.
            // Each helper call builds a new drawable, so no instance is shared between entries.
            state.addState(new int[]{16842919}, (GradientDrawable) helper.createSelectorPressedDrawable());
        }
        if (this.attrs.hasValue(R.styleable.Background_g_selector_selected_solid) || this.attrs.hasValue(R.styleable.Background_g_selector_selected_stroke_width)) {
            if (state == null) {
                state = new StateListDrawable();
            }
            state.addState(new int[]{16842913}, (GradientDrawable) helper.createSelectorSelectedDrawable());
        }
        if (this.attrs.hasValue(R.styleable.Background_g_selector_checked_solid) || this.attrs.hasValue(R.styleable.Background_g_selector_checked_stroke_width)) {
            if (state == null) {
                state = new StateListDrawable();
            }
            state.addState(new int[]{16842912}, (GradientDrawable) helper.createSelectorCheckedDrawable());
        }
        if (this.attrs.hasValue(R.styleable.Background_g_selector_enable_solid) || this.attrs.hasValue(R.styleable.Background_g_selector_enable_stroke_width)) {
            if (state == null) {
                state = new StateListDrawable();
            }
            state.addState(new int[]{16842910}, (GradientDrawable) helper.createSelectorEnableDrawable());
        }
        if (this.attrs.hasValue(R.styleable.Background_g_selector_focused_solid) || this.attrs.hasValue(R.styleable.Background_g_selector_focused_stroke_width)) {
            if (state == null) {
                state = new StateListDrawable();
            }
            state.addState(new int[]{16842908}, (GradientDrawable) helper.createSelectorFocusedDrawable());
        }
        if (state != null) {
            // The plain drawable comes last, so it shows only when none of the states above is on.
            state.addState(new int[]{}, (GradientDrawable) helper.createDrawable());
        }
        return state;
    }
}
