/*
 * Builds its layout in code during construction: a vertical box holds the centred message, then a
 * row with two equal-width buttons, cancel on the left and confirm on the right. The setters fill
 * the text and attach the listeners afterwards. No code here dismisses the dialog on a button
 * press, so a listener closes it if needed.
 */
package com.talvavan.pay;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with a confirm and a cancel button; each button runs the listener set for it.
 */
public class ConfirmDialog extends BaseDialog {
    private final TextView contentView;
    private final Button sureButton;
    private final Button cancelButton;

    public ConfirmDialog(Activity activity) {
        super(activity);
        // 20 dp is converted to pixels for the screen density, e.g. 60 px at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                activity.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // The bottom gets half the padding (10 dp), since the button row adds its own top padding.
        root.setPadding(padding, padding, padding, padding / 2);
        contentView = new TextView(activity);
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        root.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, padding, 0, 0);
        cancelButton = new Button(activity);
        cancelButton.setText("取消");
        sureButton = new Button(activity);
        sureButton.setText("确定");
        // A width of 0 with weight 1 splits the row evenly between the two buttons.
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(sureButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    /**
     * resId is a string resource id.
     */
    public void setContent(int resId) {
        contentView.setText(resId);
    }

    public void setSureListener(View.OnClickListener listener) {
        sureButton.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }
}
