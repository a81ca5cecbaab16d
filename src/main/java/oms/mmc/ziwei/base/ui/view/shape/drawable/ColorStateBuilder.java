/*
 * Turns text-color attributes of a TypedArray into a ColorStateList. countStates sizes the arrays
 * at two entries for each state attribute found. createColorDrawable then writes each state and
 * its color from the front, while addState writes the matching negated state, with the default
 * text color, from the back. The shared stateIndex links the two ends, so each state and its
 * negation sit in mirror positions.
 */
package oms.mmc.ziwei.base.ui.view.shape.drawable;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import oms.mmc.ziwei.base.R;

public class ColorStateBuilder {
    private int[] colors;
    private TypedArray attrs;
    /**
     * Number of positive entries written so far; the k-th negated entry goes at index length - k.
     */
    private int stateIndex = 0;
    private int[][] stateSets;

    public ColorStateBuilder(TypedArray typedArray) {
        this.stateSets = new int[0][];
        this.colors = new int[0];
        this.attrs = typedArray;
    }

    private int countStates() {
        int count = 0;
        if (this.attrs != null && this.attrs.getIndexCount() > 0) {
            if (this.attrs.hasValue(R.styleable.HTextView_g_selector_pressed_text_color)) {
                count = 0 + 1;
            }
            if (this.attrs.hasValue(R.styleable.Background_g_selector_checked_text_color)) {
                count++;
            }
            if (this.attrs.hasValue(R.styleable.Background_g_selector_selected_text_color)) {
                count++;
            }
            if (this.attrs.hasValue(R.styleable.Background_g_selector_enable_text_color)) {
                count++;
            }
            // Doubled because each state found needs its own entry and a negated entry, so pressed
            // and enabled both set gives 4.
            count *= 2;
        }
        return count;
    }

    /**
     * Fills a slot from the end of the arrays with the negated state and the default text color,
     * which is 0 when unset, so every negated entry comes after all the state entries.
     */
    private void addState(int state) {
        if (this.stateIndex > 0) {
            this.colors[this.colors.length - this.stateIndex] = this.attrs.getColor(R.styleable.Background_g_selector_default_text_color, 0);
            this.stateSets[this.stateSets.length - this.stateIndex] = new int[]{state};
        }
    }

    public ColorStateList createColorDrawable() {
        int count = countStates();
        // Null comes back when the attributes are null, have no indices or hold none of the four
        // states, so the empty arrays from the constructor never reach ColorStateList.
        if (count <= 0) {
            return null;
        }
        // With pressed and enabled set, count is 4 and the finished order is pressed, enabled,
        // -enabled, -pressed, as the front and back fill meet in the middle. Every negated entry
        // follows all positive ones, so a state that is on wins over the default color.
        this.stateSets = new int[count][];
        this.colors = new int[count];
        if (this.attrs.hasValue(R.styleable.HTextView_g_selector_pressed_text_color)) {
            // ColorStateList takes the first matching entry, so the pressed entry is checked before
            // the others.
            this.stateSets[this.stateIndex] = new int[]{16842919};
            this.colors[this.stateIndex] = this.attrs.getColor(R.styleable.Background_g_selector_pressed_text_color, 0);
            this.stateIndex++;
            addState(-16842919);
        }
        if (this.attrs.hasValue(R.styleable.Background_g_selector_checked_text_color)) {
            this.stateSets[this.stateIndex] = new int[]{16842912};
            this.colors[this.stateIndex] = this.attrs.getColor(R.styleable.Background_g_selector_checked_text_color, 0);
            this.stateIndex++;
            addState(-16842912);
        }
        if (this.attrs.hasValue(R.styleable.Background_g_selector_selected_text_color)) {
            this.stateSets[this.stateIndex] = new int[]{16842913};
            this.colors[this.stateIndex] = this.attrs.getColor(R.styleable.Background_g_selector_selected_text_color, 0);
            this.stateIndex++;
            addState(-16842913);
        }
        if (this.attrs.hasValue(R.styleable.Background_g_selector_enable_text_color)) {
            this.stateSets[this.stateIndex] = new int[]{16842910};
            this.colors[this.stateIndex] = this.attrs.getColor(R.styleable.Background_g_selector_enable_text_color, 0);
            this.stateIndex++;
            addState(-16842910);
        }
        return new ColorStateList(this.stateSets, this.colors);
    }
}
