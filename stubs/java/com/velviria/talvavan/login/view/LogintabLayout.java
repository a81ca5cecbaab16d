// Stand-in for the maker's login SDK (com.velviria.talvavan.login.view): the two login tabs,
// 快捷登录 (phone + SMS code, "direct") and 账号登录 (account + password).
package com.velviria.talvavan.login.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LogintabLayout extends LinearLayout {

    public interface WayChangeListener {
        /** true: SMS-code login, false: account + password. */
        void loginDirect(boolean isDirect);
    }

    private final TextView directTab;
    private final TextView accountTab;
    private WayChangeListener wayChange;

    public LogintabLayout(Context context) {
        this(context, null);
    }

    public LogintabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        directTab = addTab(context, "快捷登录", true);
        accountTab = addTab(context, "账号登录", false);
        setDirectLogin(true);
    }

    private TextView addTab(Context context, String text, final boolean direct) {
        TextView tab = new TextView(context);
        tab.setText(text);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        tab.setPadding(0, pad, 0, pad);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setDirectLogin(direct);
                if (wayChange != null) {
                    wayChange.loginDirect(direct);
                }
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return tab;
    }

    public void setWayChange(WayChangeListener listener) {
        wayChange = listener;
    }

    /** Marks the selected tab without telling the listener. */
    public void setDirectLogin(boolean direct) {
        directTab.setSelected(direct);
        accountTab.setSelected(!direct);
        directTab.setTextColor(direct ? Color.BLACK : Color.GRAY);
        accountTab.setTextColor(direct ? Color.GRAY : Color.BLACK);
    }

    /** Hides the tabs: the login mode can no longer be switched. */
    public void setHideAccoutLogin() {
        setVisibility(GONE);
    }
}
