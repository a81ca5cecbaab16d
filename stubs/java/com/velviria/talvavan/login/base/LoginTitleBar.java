// Stand-in for the maker's login SDK (com.velviria.talvavan.login.base): the title bar above every
// account screen (back button, title, optional left/right text buttons), built in code.
package com.velviria.talvavan.login.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LoginTitleBar extends FrameLayout {
    private final TextView backBtn;
    private final TextView titleTv;
    private final TextView leftTv;
    private final TextView rightTv;

    public LoginTitleBar(Context context) {
        super(context);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        int pad = height / 4;
        setMinimumHeight(height);
        setBackgroundColor(Color.WHITE);

        backBtn = newText(context, "\u2039", 26, Gravity.START | Gravity.CENTER_VERTICAL, pad);
        titleTv = newText(context, "", 18, Gravity.CENTER, pad);
        leftTv = newText(context, "", 15, Gravity.START | Gravity.CENTER_VERTICAL, pad);
        rightTv = newText(context, "", 15, Gravity.END | Gravity.CENTER_VERTICAL, pad);
        leftTv.setVisibility(GONE);
        rightTv.setVisibility(GONE);
        backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context c = getContext();
                while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                    c = ((ContextWrapper) c).getBaseContext();
                }
                if (c instanceof Activity) {
                    ((Activity) c).onBackPressed();
                }
            }
        });
    }

    private TextView newText(Context context, String text, int sp, int gravity, int pad) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(pad, 0, pad, 0);
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return tv;
    }

    public void setTitle(int resId) {
        titleTv.setText(resId);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    /** The back button; its click goes back (Activity.onBackPressed) unless replaced. */
    public View getLeftBackBtn() {
        return backBtn;
    }

    public void setBackClick(OnClickListener listener) {
        backBtn.setOnClickListener(listener);
    }

    /** Text buttons in place of the back button: left and right. */
    public void setLeftRight(String left, OnClickListener leftClick, String right, OnClickListener rightClick) {
        backBtn.setVisibility(GONE);
        leftTv.setText(left);
        leftTv.setOnClickListener(leftClick);
        leftTv.setVisibility(VISIBLE);
        rightTv.setText(right);
        rightTv.setOnClickListener(rightClick);
        rightTv.setVisibility(VISIBLE);
    }
}
