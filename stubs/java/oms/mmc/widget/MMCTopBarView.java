// Stand-in for the maker's top bar widget (oms.mmc.widget.MMCTopBarView): a RelativeLayout with a
// back button on the left, a centred title and a right-hand LinearLayout holding one button.
package oms.mmc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MMCTopBarView extends RelativeLayout {

    private Button leftButton;
    private TextView topTextView;
    private LinearLayout rightLayout;
    private Button rightButton;

    public MMCTopBarView(Context context) {
        this(context, null);
    }

    public MMCTopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        buildDefault();
    }

    private void buildDefault() {
        Context context = getContext();
        int barHeight = dp(48);
        setMinimumHeight(barHeight);

        leftButton = new Button(context);
        leftButton.setId(android.R.id.button1);
        leftButton.setText("\u2190");
        leftButton.setBackground(null);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftButton, leftParams);

        topTextView = new TextView(context);
        topTextView.setId(android.R.id.title);
        topTextView.setGravity(Gravity.CENTER);
        topTextView.setSingleLine(true);
        topTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(topTextView, titleParams);

        rightLayout = new LinearLayout(context);
        rightLayout.setId(android.R.id.widget_frame);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightLayout, rightParams);

        rightButton = new Button(context);
        rightButton.setId(android.R.id.button2);
        rightButton.setBackground(null);
        rightLayout.addView(rightButton, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Replaces the bar's content with the given layout. Views in it with the ids
     * android.R.id.button1 (left), title, widget_frame (right layout) and button2 (right) take the
     * place of the default ones; the defaults stay for ids the layout lacks.
     */
    public void setLayout(int layoutId) {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        View v = findViewById(android.R.id.button1);
        if (v instanceof Button) {
            leftButton = (Button) v;
        }
        v = findViewById(android.R.id.title);
        if (v instanceof TextView) {
            topTextView = (TextView) v;
        }
        v = findViewById(android.R.id.widget_frame);
        if (v instanceof LinearLayout) {
            rightLayout = (LinearLayout) v;
        }
        v = findViewById(android.R.id.button2);
        if (v instanceof Button) {
            rightButton = (Button) v;
        }
    }

    public Button getLeftButton() {
        return leftButton;
    }

    public TextView getTopTextView() {
        return topTextView;
    }

    public Button getRightButton() {
        return rightButton;
    }

    public LinearLayout getRightLayout() {
        return rightLayout;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
