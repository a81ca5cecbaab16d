// Stand-in for the maker's fast-list library (oms.mmc.fastlist.view): a page's title bar.
package oms.mmc.fastlist.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A centred title between a left and a right row of items. The g- fields are the defaults of every
 * bar created afterwards.
 */
public class TopBarView extends FrameLayout {

    /** Drawable of a back item. */
    public static int gBackResId;
    /** Background colour resource. */
    public static int gTopBarBg;
    /** Title colour (a colour value, not a resource). */
    public static int gTopBarTitleColor;
    /** Title size in pixels. */
    public static float gTopBarTitleSize;

    private final LinearLayout leftContainer;
    private final LinearLayout rightContainer;
    private final TextView titleView;

    public TopBarView(Context context) {
        this(context, null);
    }

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dp(48));
        if (gTopBarBg != 0) {
            setBackgroundResource(gTopBarBg);
        }
        titleView = new TextView(context);
        titleView.setSingleLine();
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        if (gTopBarTitleColor != 0) {
            titleView.setTextColor(gTopBarTitleColor);
        }
        if (gTopBarTitleSize > 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, gTopBarTitleSize);
        }
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        leftContainer = row(context, Gravity.START | Gravity.CENTER_VERTICAL);
        rightContainer = row(context, Gravity.END | Gravity.CENTER_VERTICAL);
    }

    private LinearLayout row(Context context, int gravity) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return row;
    }

    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleBold() {
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /** Size in pixels. */
    public void setTitleSize(float size) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public LinearLayout getRightContainer() {
        return rightContainer;
    }

    /**
     * Adds items to the left row. Each item is a list of its content (a drawable resource id, or a
     * text) and its View.OnClickListener.
     */
    public void addLeftContainerItem(List<? extends List<?>> items) {
        addItems(leftContainer, items);
    }

    /** Adds items to the right row, in the same form as {@link #addLeftContainerItem}. */
    public void addRightContainerItem(List<? extends List<?>> items) {
        addItems(rightContainer, items);
    }

    private void addItems(LinearLayout container, List<? extends List<?>> items) {
        for (List<?> item : items) {
            Object content = item.isEmpty() ? null : item.get(0);
            View view;
            if (content instanceof Integer) {
                ImageView image = new ImageView(getContext());
                image.setImageResource((Integer) content);
                image.setPadding(dp(12), 0, dp(12), 0);
                view = image;
            } else {
                TextView text = new TextView(getContext());
                text.setText(content == null ? "" : content.toString());
                text.setGravity(Gravity.CENTER);
                text.setPadding(dp(12), 0, dp(12), 0);
                view = text;
            }
            if (item.size() > 1 && item.get(1) instanceof OnClickListener) {
                view.setOnClickListener((OnClickListener) item.get(1));
            }
            container.addView(view, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }
}
