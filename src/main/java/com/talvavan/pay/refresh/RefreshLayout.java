/*
 * Pull-to-refresh container whose "can the content still scroll up" test can be supplied from
 * outside, so that a refresh starts only when the chosen view is at its top.
 */
package com.talvavan.pay.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 支持刷新判断，刷新容器
 */
public class RefreshLayout extends SwipeRefreshLayout {
    private ChildScrollChecker scrollChecker;
    private View targetView;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canChildScrollUp() {
        // The checker is used only when both checker and target are set; otherwise
        // SwipeRefreshLayout's own test of its child applies. Returning true keeps the pull
        // gesture from starting a refresh.
        if (null != scrollChecker && null != targetView) {
            return scrollChecker.checkCanScrollUp(targetView);
        }
        return super.canChildScrollUp();
    }

    public void setRefreshHandler(ChildScrollChecker checker, View target) {
        scrollChecker = checker;
        targetView = target;
    }
}
